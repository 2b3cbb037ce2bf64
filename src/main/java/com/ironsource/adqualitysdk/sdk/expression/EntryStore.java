/*
 * Holds per-key KeyState objects in a string-keyed map and exposes static helpers so tasks can
 * read, replace or look up that map. Adding a key stores a fresh KeyState, and the map may be set
 * to null, after which lookups return null. isIdle reports whether no stored state is pending.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EntryStore {
    /**
     * A HashMap, so keys match exactly and case-sensitively; AwClosure13 lowercases keys before
     * adding them.
     */
    private Map<String, KeyState> store = new HashMap<>();

    public interface StoreListener extends BridgeCallback {
    }

    public EntryStore() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces the whole map, possibly with null, and returns the new value.
     */
    public static Map setStore(EntryStore entryStore, Map map) {
        Map<String, KeyState> map2 = map;
        entryStore.store = map2;
        return map2;
    }

    /**
     * Null-tolerant lookup: returns null when the map has been dropped or the key is absent.
     */
    public static KeyState findState(EntryStore entryStore, String str) {
        Map<String, KeyState> map = entryStore.store;
        if (map != null) {
            return map.get(str);
        }
        return null;
    }

    /**
     * Adding the same key twice discards the earlier KeyState together with its events, error code
     * and call arguments.
     */
    public final void addEntry(String key) {
        String str = key;
        Map<String, KeyState> map = this.store;
        KeyState keyState = new KeyState(str);
        map.put(str, keyState);
    }

    /**
     * Returns null when the map is null or the key is absent, and otherwise whatever the
     * KeyState's getValue gives.
     */
    public final String getValue(String key) {
        String str = key;
        KeyState state = null;
        Map<String, KeyState> map = this.store;
        if (map != null) {
            state = map.get(str);
        }
        KeyState state2 = state;
        if (state2 != null) {
            return state2.getValue();
        }
        return null;
    }

    public static Map getStore(EntryStore entryStore) {
        return entryStore.store;
    }

    /**
     * Synchronized and iterating over a copy of the values, so the scan never walks the live map;
     * an empty map counts as idle, and the first pending state ends the scan with false.
     */
    public final synchronized boolean isIdle() {
        Iterator it2 = new ArrayList(this.store.values()).iterator();
        while (true) {
            if (!it2.hasNext()) {
                return true;
            }
            if (((KeyState) it2.next()).isPending()) {
                return false;
            }
        }
    }
}
