/*
 * Stand-in for the maker's permission library: the answer to a permission request.
 */
package com.cm.permissions;

public interface PermissionCallback {
    void onPermissionResult(boolean success);
}
