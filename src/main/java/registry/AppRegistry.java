// The app-wide registry of the screen framework (a singleton; CITGeneratorFragment only asks for it).
package registry;

public final class AppRegistry {
    private static AppRegistry instance;

    private AppRegistry() {
    }

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            instance = new AppRegistry();
        }
        return instance;
    }
}
