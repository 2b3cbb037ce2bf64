package mapping;

/**
 * Enum constants kept as ints (1-based): the helper R8 leaves behind when it unboxes an enum.
 */
public final class FlowTypeMapper {

    private FlowTypeMapper() {
    }

    /* the constants of an enum with n values */
    public static int[] values(int n) {
        // Values start at 1 so that 0 stays free for null; n = 3 gives {1, 2, 3}.
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /* the ordinal of a constant; 0 stands for null */
    public static int ordinal(int value) {
        if (value == 0) {
            // throw null raises a NullPointerException, as calling ordinal on a null constant
            // would.
            throw null;
        }
        return value - 1;
    }
}
