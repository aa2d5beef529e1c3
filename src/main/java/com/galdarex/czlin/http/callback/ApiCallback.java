/*
 * Typed callback where failures are dropped unless onFailed is overridden.
 */
package com.galdarex.czlin.http.callback;

public interface ApiCallback<T> {
    void onSuccess(T t);

    default void onFailed(String msg) {
    }
}
