package com.teldavo.screennavigation;

import com.teldavo.citpermissionlib.PermissionUtils;

public final class PermissionListener implements PermissionUtils.PermissionCallback
{
}
