/*
 * Start-up hook of the stream layer; streams open per request in ChatStreamClient, so there is
 * nothing to hold here.
 */
package com.galdarex.czlin.net.socket;

import android.content.Context;

public class SocketManager {

    public static final SocketManager INSTANCE = new SocketManager();

    public void init(Context context) {
    }
}
