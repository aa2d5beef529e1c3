/*
 * Holder of the download listener of Context3.
 */
package com.galdarex.czlin.manager;

public class NodeVisitor {

    public interface TreeRewriter {
        void onSuccess();

        void onError(String msg);
    }
}
