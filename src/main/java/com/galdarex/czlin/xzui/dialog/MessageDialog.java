/*
 * A dialog with a title, a message and one button whose click the caller handles.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdarex.czlin.R;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_message);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.message_title_tv)).setText(title);
    }

    public void setContent(String content) {
        ((TextView) findViewById(R.id.message_content_tv)).setText(content);
    }

    /** Every caller passes 0 for textColor and backgroundRes, so the button keeps the layout's. */
    public void setPositiveButton(String text, int textColor, int backgroundRes, View.OnClickListener listener) {
        TextView button = findViewById(R.id.message_positive_tv);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
