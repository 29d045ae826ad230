/*
 * Holds one search-history keyword. The empty constructor allows creating an instance first and
 * setting key later.
 */
package com.alsavo.user.sgg.domain;

/**
 * 搜索历史
 */
public class SearchInfo {

    // 搜索关键字
    private String key;

    public SearchInfo() {
    }

    public SearchInfo(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
