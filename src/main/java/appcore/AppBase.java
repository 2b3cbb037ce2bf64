// The Application base of BaseApplication: app-wide web-service settings, messages and the centre screen name.
package appcore;

import android.app.Application;

import wsconfig.WsSettings;

public class AppBase extends Application {

    public String baseUrl = "";
    public WsSettings wsSettings;
    public String okButtonTitle;
    public String networkErrorMessage;
    public String offlineMessage;
    public String centerPanelLayoutName = "home";
    public LoaderSettings loaderSettings;
    public int notificationCount = 0;

    public String getCenterPanelLayoutName() {
        return centerPanelLayoutName;
    }

    public void setCenterPanelLayout(String layoutName) {
        centerPanelLayoutName = layoutName;
    }

    public LoaderSettings getLoaderSettings() {
        if (loaderSettings == null) {
            loaderSettings = new LoaderSettings();
        }
        return loaderSettings;
    }

    /** The app's external files folder (internal files folder when there is no external storage). */
    public String getExternalFilePath() {
        java.io.File dir = getExternalFilesDir(null);
        return (dir != null ? dir : getFilesDir()).getAbsolutePath();
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int count) {
        notificationCount = count;
    }
}
