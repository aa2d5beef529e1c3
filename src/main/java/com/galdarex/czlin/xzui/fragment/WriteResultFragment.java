/*
 * One "第N版" page of WriteResultActivity: version N (1-based) from WriteDataManager.
 */
package com.galdarex.czlin.xzui.fragment;

import android.os.Bundle;

import com.galdarex.czlin.manager.WriteDataManager;

public class WriteResultFragment extends TopicFragment {

    /**
     * The version number travels in the arguments, so it survives recreation of the fragment.
     * pageText reads it with requireArguments, which throws if newInstance was bypassed.
     */
    public static WriteResultFragment newInstance(int version) {
        WriteResultFragment fragment = new WriteResultFragment();
        Bundle args = new Bundle();
        args.putInt("version", version);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String pageText() {
        // The stored number is passed unchanged to getVersion.
        return WriteDataManager.getInstance().getVersion(requireArguments().getInt("version"));
    }
}
