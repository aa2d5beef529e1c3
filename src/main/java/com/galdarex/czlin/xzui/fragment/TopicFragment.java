/*
 * The "原题" page of WriteResultActivity: the recognised topic from WriteDataManager.
 */
package com.galdarex.czlin.xzui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.WriteDataManager;

/**
 * Shows one text page in fragment_write_text. The text comes from pageText, which subclasses
 * override to show another WriteDataManager entry in the same layout.
 */
public class TopicFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_text, container, false);
        ((TextView) view.findViewById(R.id.m_text_tv)).setText(pageText());
        return view;
    }

    /**
     * This hook is read once per onCreateView; here it returns the topic.
     */
    String pageText() {
        return WriteDataManager.getInstance().getTopic();
    }
}
