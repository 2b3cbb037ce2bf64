package app.dialog;

public interface InputCallback {
    void onResult(String key, String dialogType,
                  int which,
                  String primaryField,
                  String secondaryField
    );
}
