/*
 * Stand-in for the maker's permission library: the screen that asks the system for the
 * permissions and reports whether all were granted.
 */
package com.cm.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class PermissionRequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rationale = getIntent().getStringExtra(PermissionRequester.EXTRA_RATIONALE);
        if (rationale != null) {
            Toast.makeText(this, rationale, Toast.LENGTH_LONG).show();
        }
        requestPermissions(getIntent().getStringArrayExtra(PermissionRequester.EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionRequester.instance.onResult(granted);
        finish();
    }
}
