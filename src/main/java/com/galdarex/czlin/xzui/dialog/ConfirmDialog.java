/*
 * A dialog with a title, a message and confirm/cancel buttons; either button closes it and then
 * tells the listener.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.galdarex.czlin.R;

/**
 * Built fully in the constructor; the caller only has to show it.
 */
public class ConfirmDialog extends Dialog {

    public interface Listener {
        /** The confirm button was tapped. */
        void onConfirm();

        /**
         * The cancel button was tapped; closing the dialog with Back calls neither method.
         */
        void onCancel();
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancelText, Listener listener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.confirm_title_tv)).setText(title);
        TextView contentTv = findViewById(R.id.confirm_content_tv);
        contentTv.setText(content);
        // Lets a long message scroll inside its TextView when the layout bounds its height.
        contentTv.setMovementMethod(new ScrollingMovementMethod());
        TextView ok = findViewById(R.id.confirm_ok_tv);
        ok.setText(confirmText);
        ok.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs; listener must not be null, as it
            // is called without a check.
            dismiss();
            listener.onConfirm();
        });
        TextView cancel = findViewById(R.id.confirm_cancel_tv);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
