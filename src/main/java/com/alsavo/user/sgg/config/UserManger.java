/*
 * Provides static helpers that store and read location values and fastjson-serialised user and
 * index data in the SPUtils store named userConfig. Each call opens a new SPUtils on that name and
 * reads or writes one key, so nothing is cached between calls.
 */
package com.alsavo.user.sgg.config;

import com.alibaba.fastjson.JSON;
import com.normelor.yzy.frame.config.UserInfoManger;
import com.normelor.yzy.frame.util.SPUtils;
import com.alsavo.user.sgg.domain.IndexResult;
import com.alsavo.user.sgg.domain.UserInfo;

public class UserManger extends UserInfoManger {

//地址
    public static void setBaiDuLat(String lat){
        SPUtils spUtils = new SPUtils("userConfig");
        spUtils.put("BaiDuLat", lat);
    }
    public static void setBaiDuCity(String city){
        SPUtils spUtils = new SPUtils("userConfig");
        spUtils.put("BaiDuCity", city);
    }
    public static void setBaiDuLon(String lon){
        SPUtils spUtils = new SPUtils("userConfig");
        spUtils.put("BaiDuLon", lon);
    }

    /**
     * Returns the stored latitude string, or a fixed default when none has been saved. The city
     * and longitude getters follow the same pattern with their own defaults.
     */
    public static String getBaiDuLat() {
        SPUtils spUtils = new SPUtils("userConfig");
        return (String) spUtils.get("BaiDuLat", "39.098411");
    }
    public static String getBaiDuCity() {
        SPUtils spUtils = new SPUtils("userConfig");
        return (String) spUtils.get("BaiDuCity", "天津市");
    }
    public static String getBaiDuLon() {
        SPUtils spUtils = new SPUtils("userConfig");
        return (String) spUtils.get("BaiDuLon", "117.159644");
    }

//userInfo
    public static void setUserInfo(UserInfo user) {
        SPUtils spUtils = new SPUtils("userConfig");

        // Stored as a JSON string under userInfo. getUserInfo parses it back into a UserInfo.
        spUtils.put("userInfo", JSON.toJSONString(user));
    }

    public static void setIndex(IndexResult info) {
        SPUtils spUtils = new SPUtils("userConfig");

        spUtils.put("indexResult", JSON.toJSONString(info));
    }

    public static UserInfo getUserInfo() {
        SPUtils spUtils = new SPUtils("userConfig");
        // With nothing stored, the default "{}" parses to a UserInfo with no fields set rather
        // than to null.
        String userdata = (String) spUtils.get("userInfo", "{}");
        return JSON.parseObject(userdata, UserInfo.class);
    }
    public static IndexResult getIndexResult() {
        SPUtils spUtils = new SPUtils("userConfig");
        String indexJson = (String) spUtils.get("indexResult", "{}");
        // Unlike getUserInfo, this turns the empty default into null, so callers must check for
        // null before using the result.
        if(indexJson.equals("{}")){
            return null;
        }
        return JSON.parseObject(indexJson, IndexResult.class);
    }
    public static String getM_id() {
        // Calls getUserInfo twice, so the preferences are read and parsed twice per call.
        return getUserInfo()==null?null:getUserInfo().getM_id();
    }
}
