/*
 * Evaluates a field-access node in an expression tree by resolving the operand and then reading a
 * named member from the resulting value. If the value is a Context2, the name is looked up as a
 * scope variable; otherwise it is read as a declared Java field through reflection, and any
 * failure yields a result holding null. equals and hashCode both depend only on the operand and
 * the field name. toString joins the operand's text, a separator built by decodeString, and the
 * field name.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

public final class FieldAccess extends Expression {
    /**
     * the operand
     */
    private Expression _operand;

    /**
     * the field name
     */
    private String _fieldName;

    /**
     * Constructs a field access expression node.
     */
    public FieldAccess(Expression op, String fieldName, Cursor2 location) {
        super(location);
        _operand = op;
        _fieldName = fieldName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires exactly the same runtime class, then compares operand and field name, with two
        // nulls counting as equal.
        if (obj != null && getClass() == obj.getClass()) {
            FieldAccess that = (FieldAccess) obj;

            if (_operand != null ? !_operand.equals(that._operand) : that._operand != null)
                return false;
            return _fieldName != null ? _fieldName.equals(that._fieldName) : that._fieldName == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hc = _operand == null ? 0 : _operand.hashCode();
        // Computes operandHash * 31 + nameHash, using 0 for a null part, so nodes that are equal
        // also hash alike; for example, hashes 2 and 5 give 67.
        hc = hc * 31 + (_fieldName == null ? 0 : _fieldName.hashCode());
        return hc;
    }

    @Override
    public final Result2 evaluate(CallbackHandle data, Context2 context) {

        // The operand is resolved first, and the type of its value decides whether the name is
        // treated as a scope variable or a Java field.
        Result2 result = _operand.resolve(data, context);
        Object op = result.getValue();

        if (op instanceof Context2) {
            Context2 entityScope = (Context2) op;
            // Whatever getVariable returns for the name, including for an unknown name, becomes
            // the result value.
            return new Result2(entityScope.getVariable(_fieldName));
        } else {
            try {
                // getDeclaredField finds only fields declared on the value's own runtime class,
                // not inherited ones, and get throws for an inaccessible field; a null operand
                // value makes getClass throw.
                Field javaField = op.getClass().getDeclaredField(_fieldName);
                return new Result2(javaField.get(op));
            } catch (Exception ex) {
                // Every such failure, including a missing field, becomes a result holding null
                // instead of propagating.
                return new Result2(null);
            }
        }
    }

    @Override
    public final String toString() {
        return _operand.toString() + decodeString("\0",true,new int[]{0, 1, 0, 1}).intern() + _fieldName;
    }

    /**
     * Source characters for decodeString: tag[0] is the start offset into this array and tag[1] is
     * how many characters are copied.
     */
    private static char[] keyChars = {23};

    // Decodes an obfuscated string constant
    private static String decodeString(String encoded, boolean needsReverse, int[] tag) {
        String str = "";
        byte[] strBytes1 = (encoded != null) ? encoded.getBytes(StandardCharsets.ISO_8859_1) : null;
        int step = tag[0];
          int key = tag[1];
        int key2 = tag[2];
        int step2 = tag[3];
        // CipherState.index is a shared static counter used by the loops below, so the whole
        // decode runs under CipherState.lock to keep concurrent calls from disturbing it.
        synchronized (CipherState.lock) {
            char[] keyData = new char[key];
            System.arraycopy(keyChars, step, keyData, 0, key);
            if (strBytes1 != null) {
                char[] outChars = new char[key];
                CipherState.index = 0;
                for (char keyChar = 0x0; CipherState.index < key; CipherState.index++) {
                    if (strBytes1[CipherState.index] == 1) {
                        // Each output char is twice the key char, plus one where the matching
                        // input byte is 1, minus the previous output char, which is 0 for the
                        // first.
                        outChars[CipherState.index] = (char) ((keyData[CipherState.index] << 1) + 1 - keyChar);
                    } else {
                        outChars[CipherState.index] = (char) ((keyData[CipherState.index] << 1) - keyChar);
                    }
                    keyChar = outChars[CipherState.index];
                }
                keyData = outChars;
            }

            char[] buffer = keyData;
            // Rotates the buffer left by step2 positions; with the tag {0,1,0,1} used here the
            // length is 1, so this rotation and the reversal below leave the single character
            // unchanged.
            if (step2 > 0) {
                char[] rotated = new char[key];
                System.arraycopy(buffer, 0, rotated, 0, key);
                System.arraycopy(rotated, 0, buffer, key - step2, step2);
                System.arraycopy(rotated, step2, buffer, 0, key - step2);
            }

            // Reverse if flag is set
            if (needsReverse) {
                char[] reversed = new char[key];
                CipherState.index = 0;
                while (CipherState.index < key) {
                    reversed[CipherState.index] = buffer[key - CipherState.index - 1];
                    CipherState.index++;
                }
                buffer = reversed;
            }

            // Final adjustment using key2
            if (key2 > 0) {
                CipherState.index = 0;
                while (CipherState.index < key) {
                    // Subtracts tag[2] from every char; the only call passes 0, so this step is
                    // skipped.
                    buffer[CipherState.index] -= tag[2];
                    CipherState.index++;
                }
            }

            // Convert to String
            String s = new String(buffer);
            str = s;
        }
        return str;
    }
}
