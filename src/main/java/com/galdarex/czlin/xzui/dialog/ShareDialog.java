/*
 * Presents a bottom sheet of share options and reports the chosen one to an ItemClickListener as a
 * code: 2 for the m_wx_ll row, 1 for the poster row and 3 for the link row. Every option checks
 * the storage permission first. When the permission is missing, the permission flow starts,
 * nothing is reported and the dialog stays open for another try. The type and the listener must be
 * set before the dialog is shown, since onCreate reads type to decide whether the poster row
 * appears.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdarex.czlin.R;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.utils.Utils;

import java.util.ArrayList;

public class ShareDialog extends Dialog {
    @BindView(R.id.m_wx_ll)
    LinearLayout mWxLl;
    @BindView(R.id.m_poster_ll)
    LinearLayout mPosterLl;
    @BindView(R.id.m_link_ll)
    LinearLayout mLinkLl;

    ItemClickListener listener;
    Context context;
    /**
     * Read only in onCreate, so a change made after the dialog is first shown is not applied.
     */
    int type;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Returns true when the permission is missing, after sending the user to Utils.goPermission
     * with reason as the only explanation; the caller must then stop. A false result means the
     * permission is present and the action can go ahead.
     */
    private boolean requestPermission(String reason) {
        if(!PermissionUtils.checkPermission(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add(reason);
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(getContext(), reasons, permissions);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        // type 1 hides the poster option
        if (type == 1) {
            mPosterLl.setVisibility(View.GONE);
        } else {
            mPosterLl.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.m_close_iv, R.id.m_wx_ll, R.id.m_poster_ll, R.id.m_link_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_wx_ll:
                // The early return keeps the dialog open and skips the listener, so the user taps
                // again once the permission is granted.
                if (requestPermission("存储权限用于保存结果文件，请同意授予权限!")) {
                    return;
                }
                listener.onItemsClick(2);
                dismiss();
                break;
            case R.id.m_poster_ll:
                if (requestPermission("存储权限用于保存海报，请同意授予权限!")) {
                    return;
                }
                listener.onItemsClick(1);
                dismiss();
                break;
            case R.id.m_link_ll:
                if (requestPermission("存储权限用于保存结果文件，请同意授予权限!")) {
                    return;
                }
                listener.onItemsClick(3);
                dismiss();
                break;
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }
}
