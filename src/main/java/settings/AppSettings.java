// Type of BaseApplication.navController (no member of it is used).
package settings;

public class AppSettings {
}
