/*
 * Shares text through the system share sheet.
 */
package com.galdarex.czlin.manager;

import android.content.Context;
import android.content.Intent;

public class ShareManager {
    private static ShareManager instance;

    /**
     * Created lazily without locking; the instance holds no state.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) instance = new ShareManager();
        return instance;
    }

    /**
     * Sends the text as EXTRA_TEXT of a plain-text ACTION_SEND inside a chooser titled 分享到, so the
     * user picks the target app each time.
     */
    public void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
