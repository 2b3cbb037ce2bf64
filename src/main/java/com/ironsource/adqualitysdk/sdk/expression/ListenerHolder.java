/*
 * Keeps the listener given at construction and returns it from getListener; the constructor
 * accepts null.
 */
package com.ironsource.adqualitysdk.sdk.expression;

public class ListenerHolder<T> implements ResultHolder<T> {

    private T listener;

    public ListenerHolder(T listener) {
        this.listener = listener;
    }

    @Override
    public final T getListener() {
        return listener;
    }
}
