/*
 * Listener that is told the position of the clicked item.
 */
package com.galdarex.czlin.common.listener;

public interface ItemClickListener {
    void onItemsClick(int position);
}
