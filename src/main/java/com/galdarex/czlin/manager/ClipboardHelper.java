/*
 * Copies text to the clipboard and says so in a toast.
 */
package com.galdarex.czlin.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardHelper {
    /**
     * Created lazily without locking; it holds no state, so any instance behaves the same.
     */
    private static ClipboardHelper instance;

    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) instance = new ClipboardHelper();
        return instance;
    }

    /**
     * Replaces the primary clip with plain text labelled "text". Call this on the main thread,
     * because Toast.makeText needs a looper thread.
     */
    public void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
