/*
 * Fills two grids: a fixed tool grid, whose tile names and icons line up with the tools array, and
 * a template grid, filled when TemplateRepository answers. A tool tap at position i starts
 * tools[i]. A template tap opens the template list with that template's title in the "TITLE"
 * extra, and either "more" link opens the list with no extra. templateAdapter is kept as a field
 * because the template tap reads the item back from its data.
 */
package com.galdarex.czlin.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.galdarex.czlin.R;
import com.galdarex.czlin.http.callback.ApiCallback;
import com.galdarex.czlin.manager.TemplateRepository;
import com.galdarex.czlin.network.requests.bean.OfficeBean;
import com.galdarex.czlin.ui.adapter.ImageAdapter;
import com.galdarex.czlin.ui.adapter.TotsAdapter;
import com.galdarex.czlin.xzui.BaseFragment;
import com.galdarex.czlin.xzui.activity.CameraWritingActivity;
import com.galdarex.czlin.xzui.activity.home.AICreateActivity;
import com.galdarex.czlin.xzui.activity.home.ExtractCopyActivity;
import com.galdarex.czlin.xzui.activity.home.MaterialTemplateActivity;
import com.galdarex.czlin.xzui.activity.home.OriginalActivity;
import com.om.baseutils.widget.GridViewForScrollView;

/**
 * The materials tab: a grid of tool screens and a grid of text templates; a template or a "more"
 * link opens the template list.
 */
public class MaterialFragment extends BaseFragment {
    LinearLayout mRootLl;
    GridViewForScrollView mToolsGv;
    GridViewForScrollView mTxtGv;
    /**
     * Order must match the names and icons set in onCreateView: index 0 opens AICreateActivity and
     * index 3 opens CameraWritingActivity.
     */
    final Class<?>[] tools = {AICreateActivity.class, OriginalActivity.class, ExtractCopyActivity.class, CameraWritingActivity.class};
    ImageAdapter templateAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);
        TotsAdapter toolsAdapter = new TotsAdapter(requireContext());
        toolsAdapter.setNames(new String[]{"智能写作", "AI伪原创", "文案提取", "拍照写作"});
        toolsAdapter.setIcons(new int[]{R.mipmap.home_znxz, R.mipmap.home_wyc, R.mipmap.home_watq, R.mipmap.tool_cam_write});
        mToolsGv.setAdapter(toolsAdapter);
        templateAdapter = new ImageAdapter(requireContext(), R.layout.adapter_image2);
        mTxtGv.setAdapter(templateAdapter);
        // Only success is handled here; each answer replaces the adapter's data with
        // bean.getData().
        TemplateRepository.getInstance().fetchTemplates(new ApiCallback<OfficeBean>() {
            @Override
            public void onSuccess(OfficeBean bean) {
                templateAdapter.setData(bean.getData());
            }
        });
        return view;
    }

    public void OnToolsItemClick(int position) {
        startActivity(new Intent(requireActivity(), tools[position]));
    }

    public void OnTxtItemClick(int position) {
        // The position indexes the adapter's current data, so it must match the template grid as
        // currently shown.
        startActivity(new Intent(requireActivity(), MaterialTemplateActivity.class).putExtra("TITLE", templateAdapter.getData().get(position).getTitle()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both "more" ids share one case, and any other id falls through and does nothing.
            case R.id.m_more_tv:
            case R.id.m_more_tv2:
                startActivity(new Intent(requireActivity(), MaterialTemplateActivity.class));
                break;
        }
    }
}
