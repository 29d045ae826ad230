/*
 * Parses server JSON replies with fastjson. getResultInfo reads the whole reply into a ResultInfo.
 * Each other helper starts from that result and parses its data string a second time, as one
 * object, as a list, or as the value under one key. The two key-based helpers open the data with
 * org.json, and on a JSONException they print the trace and return null or an empty string.
 */
package com.alsavo.user.sgg.util;

import com.alibaba.fastjson.JSON;
import com.alsavo.user.sgg.domain.ResultInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析
 * 
 */
public class AppJsonUtil {

	// 将返回的Json数据解析成ResultInfo类型
	public static ResultInfo getResultInfo(String result) {

		return JSON.parseObject(result, ResultInfo.class);
	}
 // 将获得的Json数据中的Data转换成对象类型
	public static <T> T getObject(String result, Class<T> clazz) {

		return JSON.parseObject(getResultInfo(result).getData(), clazz);
	}
	// 将获得的Json数据中的Data转换成集合类型
	public static <T> List<T> getArrayList(String result, Class<T> clazz) {

		return JSON.parseArray(getResultInfo(result).getData(), clazz);
	}
	// 将获得的Json数据中的Data接着分离里面的键值对，然后取出又键值对对应值转换成集合类型数据
	public static <T> List<T> getArrayList(String result, String key, Class<T> clazz) {
		// Stays null if the data is not a JSON object or has no entry for key, because that
		// JSONException is caught below.
		List<T> list = null;
		try {
			JSONObject jsonObject = new JSONObject(getResultInfo(result).getData());
			list = JSON.parseArray(jsonObject.getString(key), clazz);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String getString(String result, String key) {
		// Returned as an empty string when the data cannot be opened or the key is absent.
		String value = "";
		try {
			JSONObject jsonObject = new JSONObject(getResultInfo(result).getData());
			value = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

}
