/*
 * Holder of the listener of FileDownloader's downloads.
 */
package com.galdarex.czlin.manager;

public class Download {

    public interface Listener {
        void onSuccess();

        void onError(String msg);
    }
}
