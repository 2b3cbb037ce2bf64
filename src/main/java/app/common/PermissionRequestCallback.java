package app.common;

import com.teldavo.permission.PermissionUtils;

public final class PermissionRequestCallback implements PermissionUtils.PermissionCallback {

    /* the permission is asked for the next read of the value; nothing waits for the answer */
    @Override
    public void onResult(String requestCode, boolean isAllGranted, String[] granted, String[] denied, String[] deniedForever) {
    }
}
