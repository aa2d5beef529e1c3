/*
 * A small modal dialog with a spinner and a message, shown while work runs.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galdarex.czlin.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_message_tv)).setText(message);
    }

    public void showDialog() {
        show();
    }

    public void hideDialog() {
        if (isShowing()) dismiss();
    }
}
