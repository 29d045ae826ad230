/*
 * Holds one income or expense entry, with every value as a string.
 */
package com.alsavo.user.sgg.domain;

/**
 * 收支明细
 */
public class ShouZhiInfo {

    // 标题
    private String title;
    // 说明
    private String content;
    // 时间(秒)
    private String create_time;
    // 0 收入 1 支出
    private String symbol;
    // 金额
    private String money;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * create_time is in seconds, not milliseconds.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Compare symbol as a string. A displayed sign comes from it: symbol "1" with money "5.00"
     * shows as -5.00, and symbol "0" as +5.00.
     */
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
