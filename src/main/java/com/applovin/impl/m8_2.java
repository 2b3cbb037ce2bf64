// R8 outlines merged into one class: a string+int concatenation and the unboxed operand-type valueOf of QueryBuilder.
package com.applovin.impl;

import java.util.Objects;

public final class m8_2 {

    public static String a(String str, int i) {
        return str + i;
    }

    // Operand types of a local web service condition: QUERY (a query step's result), VARIABLE (a flow variable),
    // STATIC (the value as written), DEVICE (a device property); the unboxed enum value is ordinal + 1.
    public static int e(String str) {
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
