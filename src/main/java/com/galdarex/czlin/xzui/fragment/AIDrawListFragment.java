/*
 * Shows one page of drawing prompts in a grid: newInstance or setList supplies the items, and
 * showList copies each item's prompt into the list the adapter was given. A "refresh" bus event of
 * type "refresh_draw" whose index matches this page shows the list again; the fragment registers
 * with RxBus in onCreate and unregisters in onDestroy.
 */
package com.galdarex.czlin.xzui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.AiDrawInfo;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home drawing wall; shows its list again when its tab is selected.
 */
public class AIDrawListFragment extends BaseFragment {
    int index;
    List<AiDrawInfo.DrawItem> list = new ArrayList<>();
    /**
     * Handed to the adapter and only cleared and refilled, never reassigned, so the adapter keeps
     * seeing current prompts.
     */
    final List<String> prompts = new ArrayList<>();
    ArrayAdapter<String> adapter;

    public static AIDrawListFragment newInstance(int index, List<AiDrawInfo.DrawItem> list) {
        AIDrawListFragment fragment = new AIDrawListFragment();
        fragment.index = index;
        fragment.list = list;
        return fragment;
    }

    public void setList(List<AiDrawInfo.DrawItem> list) {
        this.list = list;
        showList();
    }

    void showList() {
        // Before onCreateView there is no adapter, so setList only stores the list and
        // onCreateView shows it later.
        if (adapter == null) return;
        prompts.clear();
        for (AiDrawInfo.DrawItem item : list) prompts.add(item.getPrompt());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_ai_draw_list, container, false);
        // The lambda reads list at call time, so it follows setList; positions match because
        // prompts is built from list in the same order.
        adapter = new DrawingAdapter(requireContext(), prompts, position -> list.get(position).getUrl());
        grid.setAdapter(adapter);
        showList();
        return grid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        if ("refresh_draw".equals(event.type) && event.index == index) showList();
    }
}
