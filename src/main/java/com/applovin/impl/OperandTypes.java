// The unboxed operand-type valueOf of QueryBuilder that R8 outlined.
package com.applovin.impl;

import java.util.Objects;

public final class OperandTypes {

    // Operand types of a local web service condition: QUERY (a query step's result), VARIABLE (a flow variable),
    // STATIC (the value as written), DEVICE (a device property); the unboxed enum value is ordinal + 1.
    public static int valueOf(String str) {
        Objects.requireNonNull(str, "Name is null");
        switch (str) {
            case "QUERY":
                return 1;
            case "VARIABLE":
                return 2;
            case "STATIC":
                return 3;
            case "DEVICE":
                return 4;
            default:
                throw new IllegalArgumentException("No enum constant com.teldavo.localdbutils.HBQueryHandler.OperandType.".concat(str));
        }
    }
}
