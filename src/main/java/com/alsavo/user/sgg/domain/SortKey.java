package com.alsavo.user.sgg.domain;

/**
 * 筛选条件: a merchant category from the server, or one of the local sort options
 * (only a name). isSelect marks the option chosen in its tab.
 */
public class SortKey {

    // 分类ID
    private String merchant_type_id;
    // 分类名称 / 排序名称
    private String merchant_type_name;
    // 是否选中
    private boolean isSelect = false;

    /**
     * A local sort option sets only a name and a selection, and merchant_type_id stays null.
     */
    public SortKey(String name, boolean isSelect) {
        merchant_type_name = name;
        this.isSelect = isSelect;
    }

    public SortKey() {

    }

    public String getMerchant_type_id() {
        return merchant_type_id;
    }

    public void setMerchant_type_id(String merchant_type_id) {
        this.merchant_type_id = merchant_type_id;
    }

    public String getMerchant_type_name() {
        return merchant_type_name;
    }

    public void setMerchant_type_name(String merchant_type_name) {
        this.merchant_type_name = merchant_type_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only the caller keeps one option selected per tab; this setter does not clear the others.
     */
    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
