// The response data a screen is opened with (argument "my_response_data"), handed on as a Serializable.
package response;

import java.io.Serializable;

public class DecodeTable implements Serializable {
}
