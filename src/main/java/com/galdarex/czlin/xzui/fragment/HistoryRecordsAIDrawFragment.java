/*
 * One tab of the drawing history: the user's drawings of one type ("1" = text to image) as the
 * backend lists them (request "1014", {"type"}), answered as [{"url", "prompt"}]; shows each picture and prompt.
 */
package com.galdarex.czlin.xzui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdarex.czlin.R;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.chat.socket.ApiRequest;
import com.galdarex.czlin.network.requests.bean.AiDrawInfo;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.xzui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the drawings as two parallel lists. prompts feeds the adapter's rows directly, and urls,
 * read by index through urls::get, gives each row's picture, so both must keep the same length and
 * order.
 */
public class HistoryRecordsAIDrawFragment extends BaseFragment {
    final List<String> prompts = new ArrayList<>();
    final List<String> urls = new ArrayList<>();

    /**
     * The type travels in the fragment's arguments; onCreateView reads it with requireArguments,
     * which throws if the fragment was built without them.
     */
    public static HistoryRecordsAIDrawFragment newInstance(String type) {
        HistoryRecordsAIDrawFragment fragment = new HistoryRecordsAIDrawFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_records_ai_draw, container, false);
        ListView list = view.findViewById(R.id.m_draw_lv);
        // The empty view is shown while prompts is empty, for example before the answer arrives or
        // when the answer holds no items.
        list.setEmptyView(view.findViewById(R.id.m_empty_tv));
        ArrayAdapter<String> adapter = new DrawingAdapter(requireContext(), prompts, urls::get);
        list.setAdapter(adapter);
        // The body is built by concatenation: type "1" gives {"type":"1"}.
        ApiRequest.request(requireContext(), "1014", "{\"type\":\"" + requireArguments().getString("type") + "\"}", 0, new ApiCallback2() {
            @Override
            public void onSuccess(String s) {
                List<AiDrawInfo.DrawItem> items = GsonUtils.jsonToList(s, AiDrawInfo.DrawItem.class);
                // Both lists are cleared and refilled in one pass, so index i of prompts and of
                // urls refers to the same item; the adapter is then told to redraw.
                prompts.clear();
                urls.clear();
                if (items != null) for (AiDrawInfo.DrawItem item : items) {
                    prompts.add(item.getPrompt());
                    urls.add(item.getUrl());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                // A failure only shows the message; the lists keep whatever they held.
                showError(msg);
            }
        });
        return view;
    }
}
