/*
 * Models one goods of a shop, together with the state the shop screen keeps on it, and implements
 * Parcelable by hand. writeToParcel and the Parcel constructor must list the fields in the same
 * order and with the same types, because a Parcel holds no field names. CREATOR is what Android
 * uses to rebuild single instances and arrays.
 */
package com.alsavo.user.sgg.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺商品: one goods of a shop, with the fields the shop screen keeps for it
 * (number in the cart, index of its group, last of its group). Parcelable so the
 * cart can be handed to the order screen.
 */
public class BusinessSortInfo implements Parcelable {

    // 商品ID
    private String goods_id;
    // 商品名称
    private String goods_name;
    // 商品图片
    private String goods_picture;
    // 商品价格
    private String goods_price;
    // 销量
    private String sales;
    // 单位
    private String unit;
    // 商品分类名称
    private String g_t_name;
    // 购物车中的数量
    private int number = 0;
    // 所在分组(从1开始)
    private int type = 0;
    // 是否分组的最后一个
    private boolean isLast = false;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this no-argument
     * constructor has to be written out.
     */
    public BusinessSortInfo() {

    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. A new field has to be
     * added at the same position in both.
     */
    protected BusinessSortInfo(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_picture = in.readString();
        goods_price = in.readString();
        sales = in.readString();
        unit = in.readString();
        g_t_name = in.readString();
        number = in.readInt();
        type = in.readInt();
        // isLast comes back from a single byte, and any nonzero value counts as true.
        isLast = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_picture);
        dest.writeString(goods_price);
        dest.writeString(sales);
        dest.writeString(unit);
        dest.writeString(g_t_name);
        dest.writeInt(number);
        dest.writeInt(type);
        dest.writeByte((byte) (isLast ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field. Without it, reading the object from a
     * Bundle or Intent fails at run time.
     */
    public static final Creator<BusinessSortInfo> CREATOR = new Creator<BusinessSortInfo>() {
        @Override
        public BusinessSortInfo createFromParcel(Parcel in) {
            return new BusinessSortInfo(in);
        }

        @Override
        public BusinessSortInfo[] newArray(int size) {
            return new BusinessSortInfo[size];
        }
    };

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getG_t_name() {
        return g_t_name;
    }

    public void setG_t_name(String g_t_name) {
        this.g_t_name = g_t_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    /**
     * Groups are numbered from 1, so the default 0 lies outside that range and marks an item with
     * no group set yet.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}
