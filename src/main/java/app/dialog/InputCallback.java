/*
 * Delivers dialog key, button text, button id and two field texts.
 */
package app.dialog;

public interface InputCallback {
    void onResult(String key, String buttonText,
                  int which,
                  String primaryField,
                  String secondaryField
    );
}
