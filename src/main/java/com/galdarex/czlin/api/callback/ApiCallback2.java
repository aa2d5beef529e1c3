/*
 * Callback for a request that gets either the answer text or a failure message.
 */
package com.galdarex.czlin.api.callback;

public interface ApiCallback2 {
    void onSuccess(String s);

    void onFailed(String msg);
}
