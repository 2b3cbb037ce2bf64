package app.common;

import com.teldavo.citpermissionlib.PermissionUtils;

public final class PermissionRequestCallback implements PermissionUtils.PermissionCallback {

}
