package com.alsavo.user.sgg.event;

/**
 * 地址被删除: carries the id of the deleted address to screens that may show it.
 */
public class AddressEvent {

    private String address_id;

    /**
     * Only the id is carried, and receivers match it against what they show.
     */
    public AddressEvent(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }
}
