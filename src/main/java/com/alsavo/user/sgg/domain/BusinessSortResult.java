/*
 * Holds only the collection flag string, with a plain getter and setter.
 */
package com.alsavo.user.sgg.domain;

public class BusinessSortResult {

    private String is_collection;

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }
}
