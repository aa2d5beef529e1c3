/*
 * Robolectric tests of the writing screens that lead to ResultShowActivity, using the base class's
 * click, which idles the main looper around each click. Creating, rewriting and chatting each
 * start the result screen by intent; result builds that screen and waits until the streamed text
 * has finished typing, while readyText builds one with its text already in the intent so no stream
 * runs. The later tests drive the result screen's own buttons: a second rewrite once free uses are
 * spent, refused by the backend or locally, a flagged text, copying and saving.
 */
package com.galdarex.czlin.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.camera.StreamEditText;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.requests.bean.ToolsBean;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.activity.ResultShowActivity;
import com.galdarex.czlin.xzui.activity.creater.ChatActivity;
import com.galdarex.czlin.xzui.activity.home.AICreateActivity;
import com.galdarex.czlin.xzui.activity.home.OriginalActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

public class WritingCreationTest extends WritingTestBase {

    /** Opens the result screen with the intent an opener started and returns it once typing has ended. */
    private ResultShowActivity result(Intent intent) throws InterruptedException {
        ResultShowActivity activity = Robolectric.buildActivity(ResultShowActivity.class, intent).setup().get();
        StreamEditText tv = activity.findViewById(R.id.m_result_tv);
        // Typing counts as ended when the field has text, is neither sending nor typing, and the
        // copy label's colour has become opaque white, 0xFFFFFFFF; await polls until all four
        // hold.
        await(() -> tv.length() > 0 && !tv.isSending() && !tv.isTyping() && ((TextView) activity.findViewById(R.id.m_copy)).getCurrentTextColor() == 0xFFFFFFFF);
        return activity;
    }

    private static String text(ResultShowActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createTypesTheTextWrittenOnTheTopic() throws Exception {
        AICreateActivity create = Robolectric.buildActivity(AICreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.m_input_et)).setText("秋天");
        // The base class's click is used so ButterKnife does not drop the tap.
        click(create.findViewById(R.id.m_create_tv));
        ResultShowActivity result = result(shadowOf(create).getNextStartedActivity());
        assertEquals("以“秋天”为题：秋天，是一个值得细细品味的话题。", text(result, R.id.m_result_tv));
    }

    @Test
    public void rewriteTypesTheRewordedTextWithOriginalityAndComparison() throws Exception {
        OriginalActivity original = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        ((EditText) original.findViewById(R.id.m_input_et)).setText("秋天我们非常喜欢，但是下雨了");
        click(original.findViewById(R.id.m_create_tv));
        Intent intent = shadowOf(original).getNextStartedActivity();
        // The rewrite screen passes these values on to the result screen as string extras.
        assertEquals("14019", intent.getStringExtra("key"));
        assertEquals("3", intent.getStringExtra("intensity"));
        ResultShowActivity result = result(intent);
        assertEquals("秋天咱们十分喜欢，然而下雨了", text(result, R.id.m_result_tv));
        assertTrue(text(result, R.id.m_originality_tv).endsWith("%"));
        // the comparison marks the characters kept from the source, the first one included
        Spanned compare = (Spanned) ((TextView) result.findViewById(R.id.m_compare_tv)).getText();
        assertEquals("秋天咱们十分喜欢，然而下雨了", compare.toString());
        // getSpans(0, 1) returns the spans covering the first character; exactly one colour span
        // is expected there.
        assertEquals(1, compare.getSpans(0, 1, ForegroundColorSpan.class).length);
    }

    @Test
    public void chatShowsTheToolAndTypesTheAnswerToASampleQuestion() throws Exception {
        // One sample question, parsed into the ToolsBean that the chat screen receives as its TEXT
        // extra.
        ToolsBean tools = GsonUtils.jsonToBean("{\"name\":\"智能对话\",\"desc\":\"可以尝试这样问我!\",\"questionList\":[{\"content\":\"写一篇关于秋天的文章\"}]}", ToolsBean.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("TITLE", "AI对话").putExtra("TEXT", tools)).setup().get();
        assertEquals("AI对话", ((TextView) chat.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals("智能对话", ((TextView) chat.findViewById(R.id.m_name_tv)).getText().toString());
        LinearLayout questions = chat.findViewById(R.id.m_question_ll);
        // With one sample question, the last child of the list is taken as that question's row.
        questions.getChildAt(questions.getChildCount() - 1).performClick();
        click(chat.findViewById(R.id.m_send_tv));
        ResultShowActivity result = result(shadowOf(chat).getNextStartedActivity());
        // The question 写一篇关于秋天的文章 has 10 characters, the count the answer states.
        assertEquals("你的问题是“写一篇关于秋天的文章”，共10个字。", text(result, R.id.m_result_tv));
    }

    @Test
    public void aRefusedStreamLeavesTheScreenUsable() throws Exception {
        ResultShowActivity result = null;
        // Each pass spends one of the backend's FREE_USES streams; result keeps the last screen
        // for the refusal below.
        for (int i = 0; i < BackendServer.FREE_USES; i++) {
            OriginalActivity original = Robolectric.buildActivity(OriginalActivity.class).setup().get();
            ((EditText) original.findViewById(R.id.m_input_et)).setText("我们非常喜欢");
            click(original.findViewById(R.id.m_create_tv));
            result = result(shadowOf(original).getNextStartedActivity());
        }
        // the day's free streams are spent: the second rewrite is refused
        ResultShowActivity screen = result;
        click(screen.findViewById(R.id.secondary_creation_ll));
        // The refusal arrives through the stream, so the test waits for the message and for the
        // bottom bar to come back.
        await(() -> "次数已用完".equals(text(screen, R.id.m_result_tv)) && screen.findViewById(R.id.m_bottom_ll).getVisibility() == View.VISIBLE);
        assertEquals(ChargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Copying still works after the refusal.
        click(screen.findViewById(R.id.copy_ll));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Puts the text in the intent with changeType "2" and intensity "3" as string extras, so the
     * screen is filled without waiting for a stream.
     */
    private ResultShowActivity readyText(String text) {
        return Robolectric.buildActivity(ResultShowActivity.class, new Intent()
                .putExtra("result", text).putExtra("changeType", "2").putExtra("intensity", "3")).setup().get();
    }

    @Test
    public void secondRewriteIsRefusedOnceTheTrialsAreUsed() {
        // Storing TOTAL_FREE_USES under help_total_3 marks the trials as used, and the outcome is
        // checked right after the click without waiting.
        SPUtils.put("help_total_3", Utils.TOTAL_FREE_USES);
        ResultShowActivity activity = readyText("一段文字");
        click(activity.findViewById(R.id.secondary_creation_ll));
        assertEquals(activity.getString(R.string.trial_procedure), ShadowToast.getTextOfLatestToast());
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The bottom bar stays visible after the refusal.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m_bottom_ll).getVisibility());
    }

    @Test
    public void secondRewriteOfAFlaggedTextSaysWhatWasFlagged() throws Exception {
        ResultShowActivity activity = readyText("这里有赌博的内容");
        click(activity.findViewById(R.id.secondary_creation_ll));
        // The answer for a flagged text comes asynchronously, so the test waits for the alert
        // dialog.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("赌博"));
        // The loading animation is hidden once the dialog shows.
        assertEquals(View.GONE, activity.findViewById(R.id.animation_view).getVisibility());
    }

    @Test
    public void saveStoresTheTextOnceInTheHistory() {
        ResultShowActivity activity = readyText("保存的文字");
        click(activity.findViewById(R.id.save_ll));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved text is read back as record 1.
        assertEquals("保存的文字", AppDatabase.getDatabase().getRecord(1).record);
        click(activity.findViewById(R.id.save_ll));
        assertEquals("已保存，请勿重复保存!", ShadowToast.getTextOfLatestToast());
        // The repeated save adds no second record.
        assertEquals(null, AppDatabase.getDatabase().getRecord(2));
    }
}
