/*
 * Holds a named event with its parameters map, stamping each instance with a random UUID string as
 * its id and the wall-clock creation time in milliseconds. Equality and hashing use all four
 * fields, so two events built from the same name and parameters still differ by id and timestamp.
 */
package com.applovin.impl;

import androidx.activity.StringBuilderKt;
import strings.JsonStrings;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class l1 {
    private final long d;
    private final String a;
    private final Map c;
    private final String b;

    /**
     * The map reference is stored as passed, so later changes to it show up in equals, hashCode
     * and toString.
     */
    public l1(String name, Map parameters) {
        this.b = name;
        this.a = UUID.randomUUID().toString();
        this.c = parameters;
        this.d = System.currentTimeMillis();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        l1 event = (l1) other;
        if (this.d != event.d || !Objects.equals(this.b, event.b) || !Objects.equals(this.c, event.c) || !Objects.equals(this.a, event.a)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i;
        String str = this.b;
        int i2 = 0;
        int intValue = (str != null ? str.hashCode() : 0) * 31;
        Map map = this.c;
        if (map != null) {
            i2 = map.hashCode();
        }
        long j = this.d;
        String str2 = this.a;
        if (str2 != null) {
            i = str2.hashCode();
        } else {
            i = 0;
        }
        // The timestamp is folded to 32 bits by XORing its high and low halves; null fields
        // contribute 0.
        return ((((intValue + i2) * 31) + ((int) (j ^ (j >>> 32)))) * 31) + i;
    }

    public String toString() {
        StringBuilder sb = StringBuilderKt.newStringBuilder("Event{name='");
        JsonStrings.appendField(sb, this.b, '\'', ", id='");
        JsonStrings.appendField(sb, this.a, '\'', ", creationTimestampMillis=");
        sb.append(this.d);
        sb.append(", parameters=");
        sb.append(this.c);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Accessors return creation time, id, name and parameters, in that order.
     */
    public long a() {
        return this.d;
    }

    public String b() {
        return this.a;
    }

    public String c() {
        return this.b;
    }

    public Map d() {
        return this.c;
    }
}
