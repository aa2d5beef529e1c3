/*
 * Request-parameter bag with only public fields and no methods. Callers fill the fields a request
 * needs and leave the rest null, 0 or false. Several fields hold further ParamsInfos, so one
 * request can carry nested parameter groups of the same shape.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.HashMap;
import java.util.List;

/**
 * 请求参数信息
 */
public class ParamsInfos {

    public String cmd;
    public String userid;
    public String sign;
    public String content;
    public String photo;
    /**
     * Each element is a full ParamsInfos, so messages use the same field set as the outer request.
     */
    public List<ParamsInfos> message;
    public HashMap<String, String> conditionsMap;
    public boolean newFormat;
    public List<String> conditions;
    public String gradeType;
    public String sid;

    public String changeType;

    public String version;

    public String pid;

    public String timestamp;

    public String sha1;

    public String plateform;
    public String deviceid;
    public String token;


    public String telephone;
    public String weixin;
    public String qq;
    public String role;
    public String sex;
    public String authtype;
    public String ap;
    public String email;
    public String authname;
    public String authpassword;
    public String osid;
    public String authunionid;
    public String openid;
    public String appid;
    public ParamsInfos param;
    public ParamsInfos base;
    public String df;
    public String appId;
    public String ua;
    public String apiVersion;
    public String system;
    public String name;
    public String lg;
    public boolean isNewFormat;
    public String chatId;
    public String promptId;

    public int intensity;

    /**
     * These two flags are the only fields with explicit defaults. isSecProduce starts false and
     * deductGold starts true, so a caller must clear deductGold to turn it off.
     */
    public boolean isSecProduce = false;
    public boolean deductGold = true;
}
