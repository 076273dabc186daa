/*
 * Stand-in for the maker's permission library: asks the user for permissions from its own
 * screen, PermissionRequestActivity, and hands the answer to the callback.
 */
package com.cm.permissions;

import android.content.Context;
import android.content.Intent;

public class PermissionRequester {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";
    static PermissionRequester instance;

    private final Context context;
    private PermissionCallback callback;

    private PermissionRequester(Context context) {
        this.context = context;
    }

    public static synchronized PermissionRequester getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionRequester(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param rationale shown to the user before the request, or null
     */
    public void requestPermissions(PermissionCallback callback, String rationale, String... permissions) {
        this.callback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_RATIONALE, rationale)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void onResult(boolean granted) {
        PermissionCallback pending = callback;
        callback = null;
        if (pending != null) {
            pending.onPermissionResult(granted);
        }
    }
}
