/*
 * Two fixed-size lists of negative integer codes, named for HTTP and network errors, which callers
 * can test with contains.
 */
package app.network;

import java.util.Arrays;
import java.util.List;

public interface ErrorCodes {

    List<Integer> httpErrorCodes = Arrays.asList(
            -2,
            -3,
            -4,
            -5,
            -200,
            -300,
            -400,
            -500
    );

    List<Integer> networkErrorCodes = Arrays.asList(
            -1,
            -100
    );

}
