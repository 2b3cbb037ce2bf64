package app.melmenix;

// A control holding child controls whose values can be set by the child's key.
public interface ChildControlValueSetter {
    void setChildValue(String childKey, String value, Object data, int position, Object extra);
}
