/*
 * Shows a grid of templates for one title and opens a detail screen for a tapped item. newInstance
 * stores the title in the arguments, and onCreateView binds the grid, registers with RxBus and
 * starts loading. The repository callback then builds the adapter from the templates for that
 * title. Item clicks read from that adapter, and onDestroy undoes the RxBus registration.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.hwangjr.rxbus.RxBus;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.OfficeBean;
import com.galdarex.czlin.network.requests.bean.OfficeDTO;
import com.galdarex.czlin.manager.TemplateRepository;
import com.galdarex.czlin.http.callback.ApiCallback;
import com.galdarex.czlin.xzui.BaseFragment;
import com.galdarex.czlin.xzui.activity.home.MaterialTemplateInfoActivity;
import com.galdarex.czlin.ui.adapter.ImageAdapter;

import java.util.List;

public class MaterialTemplateFragment extends BaseFragment {

    /**
     * Use this instead of the constructor, because loadTemplates reads the title only from the
     * arguments set here.
     */
    public static MaterialTemplateFragment newInstance(String title) {
        Bundle bundle=new Bundle();
        bundle.putString("TITLE",title);
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @BindView(R.id.m_tools_gv)
    GridView mToolsGv;
    private String title;
    ImageAdapter adapter;


    private void loadTemplates(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Falls back to "-1" when the key is absent; with no arguments at all, title stays
            // null.
            title= bundle.getString("TITLE","-1");
        }

        TemplateRepository.getInstance().fetchTemplates(new ApiCallback<OfficeBean>() {
            @Override
            public void onSuccess(OfficeBean res) {
                // The response object is not read; once the fetch succeeds, the list is taken from
                // the repository by title. A page already gone shows nothing.
                if (!isAdded()) return;
                List<OfficeDTO> usableList = TemplateRepository.getInstance().getTemplatesByTitle(title);

                // Every successful fetch replaces the adapter with a new one.
                adapter = new ImageAdapter(requireContext(), R.layout.adapter_image2);
                adapter.setData(usableList);

                mToolsGv.setAdapter(adapter);
            }
        });
    }

    @OnItemClick(R.id.m_tools_gv)
    public void OnToolsItemClick(int position) {
        OfficeDTO item = adapter.getData().get(position);

        Intent intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
        // The key "TITLE" here carries the whole item, not a title string.
        intent.putExtra("TITLE",item);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_material_template,null);
        ButterKnife.bind(this,contextView);
        RxBus.get().register(this);
        //默认加载
        loadTemplates();

        return contextView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
