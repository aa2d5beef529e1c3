package com.galdarex.czlin;

public class AppConfig {
    public static String appId = "1";
    /** Ad-tracker id, looked up once (see ApiConfig). */
    public static String cachedAppName;
    public static String agreementUrl = "https://biz.app-host.example/agreement/vip.html";
    public static String autoCostUrl = "https://biz.app-host.example/agreement/renew.html";
}
