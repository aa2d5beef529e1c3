/*
 * Editable text field that types streamed text out one character at a time on the main looper.
 * setTypingText queues text; resetInput marks a new request as sending, and setSend(false) that its
 * reply has opened, ended or failed. Callers may be on any thread: every change is posted to the main
 * looper in call order. Once the queue has drained, sending is over and no more text came for a short
 * while, every registered OnStreamListener is told.
 */
package com.galdarex.czlin.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class StreamEditText extends AppCompatEditText {
    private static final long TYPE_DELAY = 20;
    /** Longer than the delay callers add before typing a chunk, so a late chunk is not cut off. */
    private static final long END_DELAY = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder queue = new StringBuilder();
    private final List<OnStreamListener> listeners = new ArrayList<>();
    private boolean sending;
    private boolean typing;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (queue.length() > 0) {
                append(queue.substring(0, 1));
                queue.deleteCharAt(0);
                handler.postDelayed(this, TYPE_DELAY);
            } else {
                typing = false;
                scheduleEnd();
            }
        }
    };

    private final Runnable endCheck = () -> {
        if (!typing && !sending) {
            for (OnStreamListener l : new ArrayList<>(listeners)) l.onStreamEnd();
        }
    };

    public StreamEditText(Context context) {
        super(context);
    }

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnStreamListener {
        void onStreamEnd();
    }

    /** Adds a listener; one registered again from the same place replaces the earlier one. */
    public void setOnStreamListener(OnStreamListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).getClass() == listener.getClass()) listeners.remove(i);
        }
        listeners.add(listener);
    }

    public void setTypingText(String text) {
        if (text == null || text.isEmpty()) return;
        handler.post(() -> {
            queue.append(text);
            if (!typing) {
                typing = true;
                typeNext.run();
            }
        });
    }

    public void setSend(boolean send) {
        handler.post(() -> {
            sending = send;
            scheduleEnd();
        });
    }

    public boolean isSending() {
        return sending;
    }

    public boolean isTyping() {
        return typing;
    }

    /** Drops queued text and marks a new request as sending; the shown text stays. */
    public void resetInput() {
        handler.post(() -> {
            handler.removeCallbacks(typeNext);
            handler.removeCallbacks(endCheck);
            queue.setLength(0);
            typing = false;
            sending = true;
        });
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (!typing && !sending) handler.postDelayed(endCheck, END_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
