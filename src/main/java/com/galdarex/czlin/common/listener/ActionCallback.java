/*
 * Callback with no arguments, run when an action has finished.
 */
package com.galdarex.czlin.common.listener;

public interface ActionCallback {
    void callBack();
}
