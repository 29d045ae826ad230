/*
 * Holds one left-side menu entry with an id, a name and a selected flag.
 */
package com.alsavo.user.sgg.domain;

/**左侧菜单
 */

public class LeftMenuInfo {
    private String menu_id;//分类ID
    private boolean isSelect = false;//是否选中
    private String menu_name;//分类名称

    /**
     * Sets only the name and the selection, so menu_id stays null until setMenu_id is called.
     */
    public LeftMenuInfo(String menu,boolean isSelect){
        menu_name = menu;
        this.isSelect = isSelect;
    }

    /**
     * Leaves every field unset, so isSelect keeps its false default.
     */
    public LeftMenuInfo() {

    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }
}
