// Stands for Umeng share's UMShareAPI (WeChat sign-in): answers with a profile computed on this device, contacts nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import standin.DeviceIds;

/**
 * Unlike the SDK, which answers later through the WeChat app, getPlatformInfo calls onStart and
 * then onComplete before it returns, and never calls onError or onCancel.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    public final EnumSet<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        authorized.add(platform);
        Map<String, String> data = new HashMap<>();
        String openid = DeviceIds.id(context, "openid:" + platform);
        data.put("openid", openid);
        data.put("unionid", DeviceIds.id(context, "unionid:" + platform));
        data.put("name", "用户" + openid.substring(0, 6));
        data.put("iconurl", "");
        listener.onComplete(platform, 0, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) listener.onComplete(platform, 1, null);
    }
}
