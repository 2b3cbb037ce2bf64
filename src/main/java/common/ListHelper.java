// Holder of the list options a local web service call hands back with its answer.
package common;

public final class ListHelper {

    // options of the list that asked for the data (passed through to the answer unchanged)
    public static final class Options {
    }
}
