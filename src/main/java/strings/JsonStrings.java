package strings;

// R8 string-building outline: appends a value, its closing quote and the next field's label.
public final class JsonStrings {
    public static void appendField(StringBuilder builder, String value, char quote, String nextLabel) {
        builder.append(value);
        builder.append(quote);
        builder.append(nextLabel);
    }
}
