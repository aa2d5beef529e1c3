/*
 * Loads the subscription list into SubscribeAdapter and reloads it after a confirmed cancel, so
 * the list reflects the backend after each change. Each response is read twice: into beans for the
 * adapter, and as a raw JSONArray kept in rows, from which the cancel takes the tradeno. The two
 * must stay in the same order.
 */
package com.galdarex.czlin.xzui.activity.mine;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.galdarex.czlin.R;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.ApiClient;
import com.galdarex.czlin.network.requests.bean.Bills;
import com.galdarex.czlin.network.requests.bean.BizPath;
import com.galdarex.czlin.ui.adapter.SubscribeAdapter;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * The user's subscriptions (backend 10407); a row's button cancels one (10408) after a confirmation.
 */
public class SubscribeRecordActivity extends BaseActivity {
    SubscribeAdapter adapter;
    /**
     * Raw history entries, index for index with the adapter's beans; null until the first load
     * succeeds.
     */
    JSONArray rows;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_record;
    }

    @Override
    protected void initView() {
        setHeaderTitle("订阅管理");
        ListView listView = findViewById(R.id.m_subscribe_lv);
        adapter = new SubscribeAdapter(this);
        adapter.setOnItemClickListener(position -> Utils.showTip(this, "确定取消该订阅吗？", "再想想", "取消订阅", which -> {
            // Only the answer 1 cancels, and the other answer does nothing.
            if (which == 1) cancel(rows.getJSONObject(position).getString("tradeno"));
        }));
        listView.setAdapter(adapter);
        load();
    }

    void load() {
        ApiClient.request(this, BizPath.SUBSCRIBE_LIST.getPath(), "10407", new HashMap<>(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                // Both reads come from the same response string, so the entry at a row position
                // matches the bean shown there.
                rows = JSON.parseObject(s).getJSONArray("history");
                List<Bills.HistoryBean> list = GsonUtils.jsonToBean(s, Bills.class).getHistory();
                adapter.setHistoryList(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }
        });
    }

    void cancel(String tradeno) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("tradeno", tradeno);
        ApiClient.request(this, BizPath.SUBSCRIBE_CANCEL.getPath(), "10408", param, new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                showToast("已取消订阅");
                // Reloading replaces both rows and the adapter list, so later taps index the fresh
                // data.
                load();
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }
        });
    }
}
