// Loading-indicator settings of the app ("1" in customLoader selects the app's own progress dialog).
package appcore;

public class LoaderSettings {
    public String customLoader = "0";
    public String loaderColor = "";
    public String loaderBackgroundColor = "";
    public String loaderMessage = "";
}
