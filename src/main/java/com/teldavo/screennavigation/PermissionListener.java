/*
 * Implements PermissionUtils.PermissionCallback with an empty body, adding no members.
 */
package com.teldavo.screennavigation;

import com.teldavo.permission.PermissionUtils;

public final class PermissionListener implements PermissionUtils.PermissionCallback
{
}
