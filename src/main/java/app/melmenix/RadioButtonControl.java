package app.melmenix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

// A radio button control of a named group (radio buttons of one group name are collected together).
public class RadioButtonControl extends AppCompatRadioButton {

    public String groupName;

    public RadioButtonControl(Context context) {
        super(context);
    }

    public RadioButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            groupName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "hbGroupName");
        }
    }

    public String getHbGroupName() {
        return groupName == null ? "" : groupName;
    }
}
