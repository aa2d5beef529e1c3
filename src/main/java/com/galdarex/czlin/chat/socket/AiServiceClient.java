package com.galdarex.czlin.chat.socket;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galdarex.czlin.AppConfig;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.utils.Base64DES;
import com.galdarex.czlin.utils.CryptoHelper;
import com.galdarex.czlin.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sdk.util.logging.LogHelper;

public class AiServiceClient {

    Context context;
    volatile u5b4eu9246u885au650fu85fdu8bb6.u5657u8db1u657cu640du54f3_2 call;

    public AiServiceClient(Context context) {
        this.context = context;
    }

    public void generateAiImage(HashMap<String,Object> param, RequestCallback callback) {

        ExecutorUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String url = "https://api.service.example/chat/api3/c="+1013+"&v="+4+"&a="+AppConfig.appId;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "aiImage");
                jsonObject.put("base", Utils.getBaseInfo());
                jsonObject.put("param", param);

                String json = jsonObject.toJSONString();

                String postData = Base64DES.encrypt2(json,"1013");

                LogHelper.log(url);
                LogHelper.log(json);
                LogHelper.log(postData);

                u5b4eu9246u885au650fu85fdu8bb6.u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762 body = u5b4eu9246u885au650fu85fdu8bb6.u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762.create(u5b4eu9246u885au650fu85fdu8bb6.u52b2u7801u9fa2u5bf7u589cu55cb.塱悀郩勵壈暠桕刴沵丞("application/json"), postData);

                u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37 request = new u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2()
                        .皑唡禙脱羉倔(url)
                        .刢獔砒佧鰑婫鯵("Content-Type","application/json; charset=utf-8")
                        .蘺喼彣佭岠(body)
                        .婡锉窦();

                try {
                    u5b4eu9246u885au650fu85fdu8bb6.u7691u5521u7999u8131u7f89u5014 client = new u5b4eu9246u885au650fu85fdu8bb6.u7691u5521u7999u8131u7f89u5014.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2()
                            .焅訖醅嵿篧倜禮(180L, TimeUnit.SECONDS)
                            .靃晇璱僥(180L, TimeUnit.SECONDS)
                            .伶慨葒檥泑濛癿茱砞啥(180L, TimeUnit.SECONDS)
                            .鋒旮劋臫癭噤噉供煰(new u5b4eu9246u885au650fu85fdu8bb6.u7105u8a16u9185u5d7fu7be7u501cu79ae(20, 5, TimeUnit.MINUTES))
                            .棺寫嫈钹錛转萨雽劅赁托();

                    // kept in the field so that cancel() can abort it
                    call = client.婡锉窦(request);

                    u5b4eu9246u885au650fu85fdu8bb6.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 response;
                    response = call.玃軁快珙啧鑜牆畢();

                    String returnStr = new String(response.煋扨嘛舓矅().string());
                    response.close();

                    LogHelper.log(returnStr);

                    callback.onSuccess(returnStr);

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    callback.onFailed("请求失败");
                }
            }
        });

    }

    public void createTextImage(Map<String, Object> param, RequestCallback callback) {
        ExecutorUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String appId = AppConfig.appId;
                String url = "https://api.service.example/tuiwen/tts/api/c=13023&v=9.1&a=" + appId + "&t=" + (System.currentTimeMillis() / 1000);
                Map<String, Object> params = new HashMap<>();
                params.put("cmd", "textCreateImgV2");
                params.put("base", ChatStreamClient.getInstance().baseParams());
                params.put("param", param);

                String paramsStr = new Gson().toJson(params);

                String postData = CryptoHelper.encrypt(paramsStr, "13023", appId, (System.currentTimeMillis() / 1000) + "");


                LogHelper.log(url);
                LogHelper.log(paramsStr);
                LogHelper.log(postData);

                u5b4eu9246u885au650fu85fdu8bb6.u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762 body = u5b4eu9246u885au650fu85fdu8bb6.u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762.create(u5b4eu9246u885au650fu85fdu8bb6.u52b2u7801u9fa2u5bf7u589cu55cb.塱悀郩勵壈暠桕刴沵丞("application/json"), postData);

                u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37 request = new u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2()
                        .皑唡禙脱羉倔(url)
                        .刢獔砒佧鰑婫鯵("Content-Type", "application/json; charset=utf-8")
                        .蘺喼彣佭岠(body)
                        .婡锉窦();

                try {

                    u5b4eu9246u885au650fu85fdu8bb6.u7691u5521u7999u8131u7f89u5014 client = new u5b4eu9246u885au650fu85fdu8bb6.u7691u5521u7999u8131u7f89u5014.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2()
                            .焅訖醅嵿篧倜禮(180L, TimeUnit.SECONDS)
                            .靃晇璱僥(180L, TimeUnit.SECONDS)
                            .伶慨葒檥泑濛癿茱砞啥(180L, TimeUnit.SECONDS)
                            .鋒旮劋臫癭噤噉供煰(new u5b4eu9246u885au650fu85fdu8bb6.u7105u8a16u9185u5d7fu7be7u501cu79ae(20, 5, TimeUnit.MINUTES))
                            .棺寫嫈钹錛转萨雽劅赁托();

                    u5b4eu9246u885au650fu85fdu8bb6.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 response = client.婡锉窦(request).玃軁快珙啧鑜牆畢();

                    String returnStr = new String(response.煋扨嘛舓矅().string());
                    response.close();

                    LogHelper.log( returnStr);

                    callback.onSuccess(returnStr);

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    callback.onFailed("请求失败");
                }
            }
        });

    }

    public void fetchFreeTimes(RequestCallback callback) {

        ExecutorUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                String id = AppConfig.appId;

                String url = "https://api.service.example/chat/api3/c=" + 1016 + "&v=" + 4 + "&a=" + id;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmd", "getFreeTimes");
                jsonObject.put("base", Utils.getBaseInfo());
                jsonObject.put("param", new HashMap<String,Object>());

                String postData = Base64DES.encrypt2(jsonObject.toJSONString(),"1016");

                u5b4eu9246u885au650fu85fdu8bb6.u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762 body = u5b4eu9246u885au650fu85fdu8bb6.u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762.create(u5b4eu9246u885au650fu85fdu8bb6.u52b2u7801u9fa2u5bf7u589cu55cb.塱悀郩勵壈暠桕刴沵丞("application/json"), postData);

                u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37 request = new u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2()
                        .皑唡禙脱羉倔(url)
                        .刢獔砒佧鰑婫鯵("Content-Type","application/json; charset=utf-8")
                        .蘺喼彣佭岠(body)
                        .婡锉窦();


                try {
                    u5b4eu9246u885au650fu85fdu8bb6.u7691u5521u7999u8131u7f89u5014 client = new u5b4eu9246u885au650fu85fdu8bb6.u7691u5521u7999u8131u7f89u5014.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2()
                            .焅訖醅嵿篧倜禮(180L, TimeUnit.SECONDS)
                            .靃晇璱僥(180L, TimeUnit.SECONDS)
                            .伶慨葒檥泑濛癿茱砞啥(180L, TimeUnit.SECONDS)
                            .鋒旮劋臫癭噤噉供煰(new u5b4eu9246u885au650fu85fdu8bb6.u7105u8a16u9185u5d7fu7be7u501cu79ae(20, 5, TimeUnit.MINUTES))
                            .棺寫嫈钹錛转萨雽劅赁托();


                    u5b4eu9246u885au650fu85fdu8bb6.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 response;
                    response = client.婡锉窦(request).玃軁快珙啧鑜牆畢();

                    String returnStr = response.煋扨嘛舓矅().string();
                    response.close();

                    callback.onSuccess(returnStr);

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    callback.onFailed("请求失败");
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

}
