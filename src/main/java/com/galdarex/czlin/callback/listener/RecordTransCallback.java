package com.galdarex.czlin.callback.listener;

/**
 * code 2 = the recognised text, 3 = error or quota spent, 4 = other error.
 */
public interface RecordTransCallback {
    void onRecordResult(int code, String msg);
}
