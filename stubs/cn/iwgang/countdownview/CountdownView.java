// Stands for iwgang countdownview's CountdownView: a TextView counting down to zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    private boolean showDay, showHour = true, showMinute = true, showSecond = true, showMillisecond;
    private CountDownTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dynamicShow(DynamicConfig config) {
        if (config.showDay != null) showDay = config.showDay;
        if (config.showHour != null) showHour = config.showHour;
        if (config.showMinute != null) showMinute = config.showMinute;
        if (config.showSecond != null) showSecond = config.showSecond;
        if (config.showMillisecond != null) showMillisecond = config.showMillisecond;
    }

    /** start(long millis) */
    public void 焅訖醅嵿篧倜禮(long millis) {
        if (timer != null) timer.cancel();
        show(Math.max(millis, 0));
        if (millis <= 0) return;
        timer = new CountDownTimer(millis, showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        };
        timer.start();
    }

    private void show(long ms) {
        long day = ms / 86400000, hour = ms / 3600000 % 24, minute = ms / 60000 % 60, second = ms / 1000 % 60;
        if (!showDay) hour += day * 24;
        StringBuilder sb = new StringBuilder();
        if (showDay) sb.append(day).append(':');
        if (showHour) sb.append(String.format("%02d:", hour));
        if (showMinute) sb.append(String.format("%02d:", minute));
        if (showSecond) sb.append(String.format("%02d:", second));
        if (sb.length() > 0) sb.setLength(sb.length() - 1);
        if (showMillisecond) sb.append(String.format(".%02d", ms % 1000 / 10));
        setText(sb);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.cancel();
    }
}
