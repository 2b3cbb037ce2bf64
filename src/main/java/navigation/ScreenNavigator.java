// The application-level navigator created by BaseApplication.getNavigator() (no member of it is called).
package navigation;

public class ScreenNavigator {
}
