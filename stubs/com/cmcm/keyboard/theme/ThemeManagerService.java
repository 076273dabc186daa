/*
 * Stand-in for the keyboard app's theme service (package panda.keyboard.emoji.theme), which is
 * not part of this project. A theme is applied when its package is installed and it is named.
 */
package com.cmcm.keyboard.theme;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.cmcm.keyboard.service.IThemeManagerService;

public class ThemeManagerService extends Service {

    private final IThemeManagerService.Stub binder = new IThemeManagerService.Stub() {
        @Override
        public boolean applyTheme(String packageName, String themeName) {
            if (TextUtils.isEmpty(themeName)) {
                return false;
            }
            try {
                getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
