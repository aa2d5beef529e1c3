/*
 * Shows a grid of tool tiles built from three parallel arrays (names, icons and screens). Tapping
 * the tile at a position starts the activity at screens[position]. The arrays are plain fields, so
 * a subclass can replace them in its constructor before onCreateView reads them.
 */
package com.galdarex.czlin.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdarex.czlin.R;
import com.galdarex.czlin.ui.adapter.TotsAdapter;
import com.galdarex.czlin.xzui.BaseFragment;
import com.galdarex.czlin.xzui.activity.CameraWritingActivity;
import com.galdarex.czlin.xzui.activity.tools.CameraActivity3;
import com.galdarex.czlin.xzui.activity.tools.CameraActivity4;

/**
 * First page of the home tool carousel: one tile per tool screen; a tap opens that screen.
 */
public class HomeToolsOneFragment extends BaseFragment {
    /**
     * The three arrays must have equal length: tile i shows names[i] with icons[i] and opens
     * screens[i].
     */
    String[] names = {"拍照写作", "作文批改", "拍照识字"};
    int[] icons = {R.mipmap.tool_cam_write, R.mipmap.tool_correct, R.mipmap.tool_cam_ocr};
    Class<?>[] screens = {CameraWritingActivity.class, CameraActivity3.class, CameraActivity4.class};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the GridView itself, hence the cast.
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_home_tools, container, false);
        TotsAdapter adapter = new TotsAdapter(requireContext());
        adapter.setNames(names);
        adapter.setIcons(icons);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(requireActivity(), screens[position])));
        return grid;
    }
}
