/*
 * Smart rewriting: takes a text, typed or imported (TextWordActivity posts the chosen file as
 * RefreshEvent "update_audio" with tradeno "txt"; .doc/.docx are read with WordUtil), a rewrite
 * kind and a strength, and opens ResultShowActivity: key "14019" (deep) or "14020" (plain) with
 * changeType and intensity.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.OriginalExtraInfo;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.network.requests.bean.RewriteIntensityInfo;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.WordUtil;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.ResultShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public class OriginalActivity extends BaseActivity {
    /**
     * One entry per rewrite-kind button; the selection lives here rather than in the RadioGroup,
     * and rewrite reads it back.
     */
    private final List<OriginalExtraInfo> types = new ArrayList<>();
    /**
     * One entry per strength from 1 to 5, in the same role as types.
     */
    private final List<RewriteIntensityInfo> intensities = new ArrayList<>();
    private EditText inputEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_original;
    }

    @Override
    protected void initView() {
        adjustStatusBar(findViewById(R.id.m_root_ll));
        setHeaderTitle("智能改写");
        // Registered so onRefresh receives imported files; onDestroy unregisters.
        RxBus.get().register(this);
        inputEt = findViewById(R.id.m_input_et);
        String[] typeNames = {"普通改写", "深度改写"};
        for (int i = 0; i < typeNames.length; i++) {
            OriginalExtraInfo info = new OriginalExtraInfo();
            // Button index 0 becomes changeType 1 (plain) and index 1 becomes changeType 2 (deep),
            // which rewrite maps to the request key.
            info.setChangeType(i + 1);
            info.setExtraText(typeNames[i]);
            // A button starts checked when its kind equals the changeType of a freshly built
            // OriginalExtraInfo.
            info.setSelect(info.getChangeType() == new OriginalExtraInfo().getChangeType());
            types.add(info);
            addOption(findViewById(R.id.m_type_rg), typeNames[i], info.isSelect(), () -> {
                // Checking a button marks exactly that info as selected and clears the rest,
                // compared by identity.
                for (OriginalExtraInfo t : types) t.setSelect(t == info);
            });
        }
        for (int level = 1; level <= 5; level++) {
            RewriteIntensityInfo info = new RewriteIntensityInfo();
            // The comparison runs before the level is set, so it is against the intensity of a
            // freshly built RewriteIntensityInfo.
            info.setSelect(level == info.getRewriteIntensity());
            info.setRewriteIntensity(level);
            intensities.add(info);
            addOption(findViewById(R.id.m_intensity_rg), "强度" + level, info.isSelect(), () -> {
                for (RewriteIntensityInfo t : intensities) t.setSelect(t == info);
            });
        }
        findViewById(R.id.m_import_tv).setOnClickListener(v -> startActivity(new Intent(this, TextWordActivity.class)));
        findViewById(R.id.m_create_tv).setOnClickListener(v -> rewrite());
    }

    /**
     * The button is added to the group before it is checked so the RadioGroup sees the check. The
     * listener is attached only afterwards, so the initial check does not run onChecked, and
     * unchecking never does.
     */
    private void addOption(RadioGroup group, String text, boolean checked, Runnable onChecked) {
        RadioButton button = new RadioButton(this);
        button.setText(text);
        group.addView(button);
        button.setChecked(checked);
        button.setOnCheckedChangeListener((b, isChecked) -> {
            if (isChecked) onChecked.run();
        });
    }

    private void rewrite() {
        String text = inputEt.getText().toString().trim();
        if (StringUtil.isEmpty(text)) {
            showToast("请输入或导入需要改写的文本");
            return;
        }
        // Fallbacks when nothing is selected: deep rewrite at strength 3.
        int changeType = 2;
        int intensity = 3;
        // If several entries were marked, the last selected one in list order wins.
        for (OriginalExtraInfo t : types) if (t.isSelect()) changeType = t.getChangeType();
        for (RewriteIntensityInfo t : intensities) if (t.isSelect()) intensity = t.getRewriteIntensity();
        ParamsInfos params = new ParamsInfos();
        params.content = text;
        params.changeType = String.valueOf(changeType);
        params.intensity = intensity;
        // changeType 2 selects key 14019 and any other value selects 14020; changeType and
        // intensity also go as separate string extras beside the JSON. For example, plain at
        // strength 4 sends 14020 with changeType "1" and intensity "4".
        startActivity(new Intent(this, ResultShowActivity.class)
                .putExtra("key", changeType == 2 ? "14019" : "14020")
                .putExtra("key_index", new Gson().toJson(params))
                .putExtra("changeType", String.valueOf(changeType))
                .putExtra("intensity", String.valueOf(intensity)));
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only picks tagged txt concern this screen; other update_audio events pass by untouched.
        if (!"update_audio".equals(event.type) || !"txt".equals(event.getTradeno())) return;
        String path = event.getMp3Info().getUrl();
        // The extension check ignores case, so NOTE.TXT is read as plain text; any other path goes
        // to WordUtil.
        if (!path.toLowerCase().endsWith(".txt")) {
            inputEt.setText(WordUtil.readWord(path));
            return;
        }
        // The file is read whole as UTF-8 and replaces the current input; on a read error the old
        // text stays and a toast is shown.
        try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
            inputEt.setText(source.readUtf8());
        } catch (Exception e) {
            showToast("文件读取失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from calling onRefresh on a destroyed screen.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
