package com.galdarex.czlin.xzui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.activity.HistoryRecordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenOpensBoundAndBackViewFinishesIt() {
        HistoryRecordsActivity activity = Robolectric.buildActivity(HistoryRecordsActivity.class).setup().get();
        // initView wrote the title through the bound field
        assertEquals("历史记录", ((TextView) activity.findViewById(R.id.m_title_tv)).getText().toString());
        activity.findViewById(R.id.m_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
