/*
 * Shows a dialog anchored to the bottom of the screen with a horizontal list of ParagraphInfo
 * items, and reports the user's choices through a RecordCallback. The caller sets the paragraphs
 * and the callback before the dialog is first shown, because onCreate reads both when it builds
 * the adapter. Tapping an item records its position and sends action 1 at once. The use button
 * sends action 2 with the last tapped position and then closes the dialog.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.bean.ParagraphInfo;
import com.galdarex.czlin.ui.adapter.ParagraphAdapter;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.common.listener.RecordCallback;

import java.util.List;

public class RecordDialog extends Dialog {

    @BindView(R.id.m_record_rv)
    RecyclerView mRecordRv;

    List<ParagraphInfo> paragraphs;
    Context context;
    ParagraphAdapter adapter;
    /**
     * Position of the most recently tapped item. It stays 0 until an item is tapped, so pressing
     * the use button first reports position 0.
     */
    int selectedIndex;
    RecordCallback recordCallback;
    RecordCallback callback;

    public RecordDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window!=null){
            // Full width with height fitted to the content; together with bottom gravity, this
            // makes the dialog sit as a sheet along the lower edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        adapter = new ParagraphAdapter(context);
        // The list is handed to the adapter only here, so calling setParagraphs after the dialog
        // is created does not reach the adapter.
        adapter.setData(paragraphs);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                selectedIndex = position;
                recordCallback.onAction(position,1);
            }
        });
        mRecordRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        mRecordRv.setAdapter(adapter);
    }

    @OnClick({R.id.m_close_iv, R.id.m_use_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_use_tv:
                recordCallback.onAction(selectedIndex,2);
                dismiss();
                break;
        }
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
        // Both fields hold the same callback; the click handlers call it through recordCallback.
        this.recordCallback = callback;
    }

    public void setParagraphs(List<ParagraphInfo> paragraph){
        this.paragraphs = paragraph;
    }
}
