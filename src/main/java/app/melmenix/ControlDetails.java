/*
 * Plain holder of one control's settings. The two-argument constructor sets controlName, name and
 * controlType. Every other field keeps its default (null, false or 0) until the caller fills it.
 */
package app.melmenix;

// The attributes of a framework control as read from its layout attributes: name, type, data key, theme and border.
public class ControlDetails {
    public String controlName;
    public String name;
    public int controlType;
    public String dataKey;
    public String keyName;
    public String keyNameToData;
    public String keyToDataSource;
    public String parentId;
    public String extraValue;
    public String extraTag;
    public String actionValue;
    public String expandStateKey;
    public Object detailData;
    public boolean hidden;
    public boolean disabled;
    public boolean required;
    public boolean applyBackgroundTheme;
    public boolean applyBorderTheme;
    public boolean applyTextTheme;
    public String themeBackgroundColor;
    public boolean hasBorder;
    public String borderColor;
    public int cornerRadius;
    public int borderWidth;
    public int dashWidth;
    public int spaceWidth;

    public ControlDetails() {
    }

    /**
     * name starts as a copy of controlName; changing one later does not change the other.
     */
    public ControlDetails(String controlName, int controlType) {
        this.controlName = controlName;
        this.name = controlName;
        this.controlType = controlType;
    }
}
