/*
 * Builds the tab title views for a MagicIndicator navigator, one `CommonPagerTitleView` per entry
 * in the `titles` list inherited from `NavigatorAdapter`. Each title inflates
 * `layout_home_indicator` and changes its background, text colour and weight when the navigator
 * reports a selection change. Tapping a title moves the inherited `viewPager` to that position and
 * reports the click to `GravityEngineAutoTrackHelper`.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.galdarex.czlin.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IndicatorTitleAdapter extends NavigatorAdapter {

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.layout_home_indicator);
        // These views are final so the listeners below can restyle this particular title.
        final TextView textView = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        final LinearLayout itemLayout = commonPagerTitleView.findViewById(R.id.home_indicator_item);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                itemLayout.setBackgroundResource(R.mipmap.home_toolbar_bg);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                // The current text is copied to a plain string and wrapped in a bold span from 0
                // to its full length, so a span left by an earlier `onDeselected` is dropped.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                itemLayout.setBackgroundResource(R.drawable.rect_050c24_8);
                textView.setTextColor(ContextCompat.getColor(context, R.color.lrc_normal_text_color));
                // This mirrors `onSelected`: the text is rebuilt with a NORMAL span, so the bold
                // weight is cleared when the tab loses selection.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                spannableString.setSpan(styleSpan, 0, spannableString.length(), 0);
                textView.setText(spannableString);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `position` is the captured final parameter, so each title always jumps to its
                // own page.
                viewPager.setCurrentItem(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // The text is set after the listeners are attached. `onSelected` and `onDeselected` read
        // it back from the view, so they style whatever title is current.
        textView.setText(titles.get(position));

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
