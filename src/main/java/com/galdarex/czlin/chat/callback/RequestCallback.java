/*
 * Callback where failures are silently ignored unless onFailed is overridden.
 */
package com.galdarex.czlin.chat.callback;

public interface RequestCallback {
    void onSuccess(String s);

    default void onFailed(String msg) {
    }
}
