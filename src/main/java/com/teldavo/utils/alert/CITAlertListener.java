// Receives the button a CITAlert dialog was closed with (request code, button text, button index, input values).
package com.teldavo.utils.alert;

public interface CITAlertListener {
    void onPerformClick(String requestCode, String buttonText, int buttonIndex, String inputValue, String inputValue2);
}
