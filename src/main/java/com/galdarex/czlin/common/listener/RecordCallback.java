/*
 * Listener that is told an item position and the action chosen for it.
 */
package com.galdarex.czlin.common.listener;

public interface RecordCallback {
    void onAction(int position, int action);
}
