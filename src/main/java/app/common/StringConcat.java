package app.common;

/**
 * String-concat outline R8 left behind: joins three parts.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
