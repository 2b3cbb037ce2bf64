/*
 * Requests Android runtime permissions for one activity and reports the outcome through a
 * PermissionCallback. An instance is made through Builder, which stores the activity, a caller's
 * string tag echoed in every callback, the permissions and the callback. execute() or retry() then
 * asks only for the permissions not yet granted. The host activity must forward its
 * onRequestPermissionsResult and onActivityResult calls to the same instance, which sorts the
 * answers into granted, denied and permanently denied lists, and checks again when the user
 * returns from the app settings page. getPermission turns a comma-separated list of short names
 * into full permission names.
 */
package com.teldavo.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

public class PermissionUtils
{
    private PermissionCallback callback;
    private String[] permissions ;
    private Activity activity;
    /**
     * A caller-chosen string tag handed back in every callback; it is separate from the int code
     * given to Android.
     */
    private String requestCode;

    private PermissionUtils(Activity activity){
        this.activity = activity;
    }

    /**
     * Int request codes passed to Android; the two result handlers match on them to pick out this
     * class's own requests.
     */
    private static final int REQ_PERMISSION = 38;
    private static final int REQUEST_PERMISSION_SETTING = 39;

    /**
     * requestPermission must have been called first, since the loop reads permissions directly.
     */
    private void executeRequest(){

        ArrayList<String> permissionsToRequest = new ArrayList<String>();
        for(String permission : permissions){
            if(ContextCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED){
                permissionsToRequest.add(permission);
            }
        }
        // Only the missing permissions are requested, and the answer arrives later through
        // onRequestPermissionsResult.
        if(permissionsToRequest.size()>0){
            String[] permissionArray =new String[permissionsToRequest.size()];
            ActivityCompat.requestPermissions(activity,permissionsToRequest.toArray(permissionArray),REQ_PERMISSION);
        }else{
            // When everything is already granted, the callback fires at once with the full array
            // as granted and null for both denied arrays, so callers must accept nulls.
            if(callback!=null)
                callback.onResult(requestCode,true,permissions,null,null);
        }
    }

    /**
     * resend permission request for for first time setup
     * only used if monitory permission(location,sms etc is granted disabled
     */
    public void retry(){
        executeRequest();
    }

    /**
     * if runtime permission denied  by user > you can call this  method.it will redirect to settings page to  give permission manually
     */
    public static void showExplicitPermissionSetting(Activity activity){

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }

    public void execute(){
        executeRequest();
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch(requestCode){
            case REQ_PERMISSION:{
                // An empty result array comes back when the request was interrupted. That case
                // reports every asked permission as denied, with null granted and forever-denied
                // arrays.
                if(grantResults != null &&  grantResults.length >=1) {
                    if (permissions.length > 0) {
                        ArrayList<String> listGranted = new ArrayList<>();
                        ArrayList<String> listDenied = new ArrayList<>();
                        ArrayList<String> listForeverDenied = new ArrayList<>();
                        // Index i pairs each permission with its result, because Android returns
                        // both arrays in the same order.
                        for (int i = 0; i < permissions.length; i++) {
                            String  permission = permissions[i];


                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                                // From Android M, a denial with no rationale to show counts as
                                // permanent, meaning the user chose not to be asked again; below
                                // M, every denial goes to listDenied. Example: CAMERA granted and
                                // SMS refused for good gives granted [CAMERA], denied [], forever
                                // denied [SMS] and a false result.
                                if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) && !activity.shouldShowRequestPermissionRationale(permission))
                                    listForeverDenied.add(permission);
                                else
                                    listDenied.add(permission);
                            } else
                               listGranted.add(permission);

                        }


                        String[] grantedArray =new String[listGranted.size()];
                        String[] deniedArray =new String[listDenied.size()];
                        String[] foreverDeniedArray =new String[listForeverDenied.size()];


                        grantedArray = listGranted.toArray(grantedArray);
                        deniedArray = listDenied.toArray(deniedArray);
                        foreverDeniedArray = listForeverDenied.toArray(foreverDeniedArray);


                        if(callback!=null){
                            boolean result = listDenied.size()==0&& listForeverDenied.size()==0?  true: false;
                            // Passes the caller's string tag from the builder, not the int
                            // parameter of the same name.
                            callback.onResult(this.requestCode,result, grantedArray,deniedArray,foreverDeniedArray);
                        }


                    }

                }else {
                    if(callback!=null)
                        callback.onResult(this.requestCode,false,null,permissions,null);
                }

            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data){

        switch (requestCode){
            // The recheck skips permissions already granted in settings, so if the user granted
            // all of them the callback reports true without showing a new dialog.
            case  REQUEST_PERMISSION_SETTING:{
                retry();// resend or verify permission when user leave activity to settings page
            }
                break;
        }
    }


    public void showInfoDialog(String message,boolean showSettingsdialog){
        showDialog(null,message, new DialogInfoCallback() {
            @Override
            public void onPositiveButtonClicked() {
                if(showSettingsdialog){
                    showExplicitPermissionSetting(activity);
                }else
                    retry();
            }
        });



    }



    private void showDialog(String title,String message, final DialogInfoCallback callback){




    }

    private interface DialogInfoCallback {
        void onPositiveButtonClicked();
    }


    public static class Builder{
        private PermissionUtils permissionUtils;
        public Builder(Activity activity,String requestCode){
            permissionUtils = new PermissionUtils(activity);
            permissionUtils.requestCode=requestCode;
        }


        public Builder requestPermission(String...permissions){
            if(permissions == null || permissions.length<1)
                throw new IllegalArgumentException("You must specify atleast one permission for request");
            permissionUtils.permissions=permissions;

            return this;
        }


        public Builder setCallback(PermissionCallback callback){
            permissionUtils.callback = callback;
            return this;
        }
        public PermissionUtils build(){
            return permissionUtils;
        }

    }


    public interface PermissionCallback {
        /**
         * The default empty body leaves the interface with no abstract method, so it cannot be
         * written as a lambda; callers override onResult in a class.
         */
        default void onResult(String requestCode,boolean isAllGranted,String[] granted,String[] denied,String[] deniedForever) {}
    }
    /**
     * Example: "camera,read_sms" becomes android.permission.CAMERA and
     * android.permission.READ_SMS. Parts are upper-cased but not trimmed, so a space after a comma
     * stays in the name.
     */
    public static String[] getPermission(String permission){
        if(TextUtils.isEmpty(permission))
            return null;

        String[] permissionArray = permission.split(",",0);



        // The parameter is reused to hold the prefix once its parts have been split out.
        permission = "android.permission.";

        String[] processedPermission;

        // split with limit 0 drops trailing empty parts, so input made only of commas gives an
        // empty array and a null return.
        if(permissionArray!=null && permissionArray.length>0){

            processedPermission = new String[permissionArray.length];//keep the original length of permission
            for(int i=0;i<permissionArray.length;i++){
                processedPermission[i] = (permission+permissionArray[i].toUpperCase(Locale.US));
            }
        }
        else
            return null;

        return processedPermission;

    }
}
