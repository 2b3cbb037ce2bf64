// The unboxed flow-type valueOf that R8 outlined (LocalWsProcessor).
package androidx.recyclerview.widget;

import java.util.Objects;

public final class FlowTypes {

    // com.teldavo.localdbutils.LocalWS.FlowType: the unboxed enum value is ordinal + 1
    public static int valueOf(String str) {
        Objects.requireNonNull(str, "Name is null");
        switch (str) {
            case "QUERY":
                return 1;
            case "NOTIFY_EMAIL":
                return 2;
            case "PUSH_NOTIFICATION_1":
                return 3;
            case "PUSHNOTIFY":
                return 4;
            case "FUNCTION":
                return 5;
            case "CONDITION":
                return 6;
            case "FINISH":
                return 7;
            case "STARTLOOP":
                return 8;
            case "ENDLOOP":
                return 9;
            case "RAC":
                return 10;
            case "BREAK":
                return 11;
            case "CONTINUE":
                return 12;
            case "VARIABLE":
                return 13;
            default:
                throw new IllegalArgumentException("No enum constant com.teldavo.localdbutils.LocalWS.FlowType.".concat(str));
        }
    }
}
