package com.galdarex.czlin.xzui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.dialog.ConfirmDialog;
import com.galdarex.czlin.xzui.dialog.DialogUtils;
import com.galdarex.czlin.xzui.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    private Activity activity;
    private final StringBuilder calls = new StringBuilder();
    private final ConfirmDialog.ArgumentNode listener = new ConfirmDialog.ArgumentNode() {
        @Override
        public void RenderFactory() {
            calls.append("confirm");
        }

        @Override
        public void onCancel() {
            calls.append("cancel");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog clickInConfirm(int buttonId) {
        DialogUtils.showConfirm(activity, "温馨提示", "是否要清除缓存？", "清除", "取消", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        return dialog;
    }

    @Test
    public void confirmClosesAndConfirms() {
        assertFalse(clickInConfirm(R.id.confirm_ok_tv).isShowing());
        assertEquals("confirm", calls.toString());
    }

    @Test
    public void cancelClosesAndCancels() {
        assertFalse(clickInConfirm(R.id.confirm_cancel_tv).isShowing());
        assertEquals("cancel", calls.toString());
    }

    @Test
    public void messageButtonRunsItsListener() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("出错了");
        dialog.setContent("请先选择文本，然后才可以进入下一步！");
        dialog.setPositiveButton("知道了", 0, 0, v -> dialog.dismiss());
        dialog.show();
        dialog.findViewById(R.id.message_positive_tv).performClick();
        assertFalse(dialog.isShowing());
    }
}
