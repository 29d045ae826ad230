package com.alsavo.user.sgg.event;

/**
 * 店内搜索: carries the goods name typed on the shop screen to its goods list.
 */
public class SerachEvent {

    private String key;

    /**
     * Only the typed name is carried; the goods list does the filtering.
     */
    public SerachEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
