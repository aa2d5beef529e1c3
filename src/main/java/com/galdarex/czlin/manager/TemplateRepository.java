/*
 * Material templates: fetchTemplates loads the list from the server (an OfficeBean, on the main
 * thread) and keeps it; getTemplatesByTitle picks the kept templates of one category title.
 */
package com.galdarex.czlin.manager;

import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.ApiClient;
import com.galdarex.czlin.http.callback.ApiCallback;
import com.galdarex.czlin.network.requests.bean.OfficeBean;
import com.galdarex.czlin.network.requests.bean.OfficeDTO;
import com.galdarex.czlin.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateRepository {

    private static final TemplateRepository INSTANCE = new TemplateRepository();
    /**
     * The last successfully fetched templates. It is empty until fetchTemplates succeeds, and each
     * success replaces it whole.
     */
    private List<OfficeDTO> templates = new ArrayList<>();

    public static TemplateRepository getInstance() {
        return INSTANCE;
    }

    public void fetchTemplates(ApiCallback<OfficeBean> callback) {
        // Posts {"base": common params} to serverUrl + "/tool/templates". checked turns a non-zero
        // code into onFailed, so the kept list only changes on code 0.
        ApiClient.tool("templates", new JSONObject(), ApiClient.checked(new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                // The whole answer is parsed, so its data array becomes the list. It is stored
                // before the callback runs, which lets the callback use getTemplatesByTitle right
                // away.
                OfficeBean bean = GsonUtils.jsonToBean(s, OfficeBean.class);
                templates = bean.getData();
                callback.onSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        }));
    }

    /**
     * Exact-match filter over the kept list that returns a new list. No match, or nothing fetched
     * yet, gives an empty list.
     */
    public List<OfficeDTO> getTemplatesByTitle(String title) {
        List<OfficeDTO> list = new ArrayList<>();
        for (OfficeDTO template : templates) {
            if (template.getTitle().equals(title)) list.add(template);
        }
        return list;
    }
}
