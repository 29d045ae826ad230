/*
 * Feedback screen with a toolbar. It shows the face_back_aty layout, sets the title and requests
 * no data.
 */
package com.alsavo.user.sgg.ui.mine;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

public class FacebackAty extends BaseToolbarAty {


    @Override
    public int getLayoutId() {
        return R.layout.face_back_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("意见反馈");

    }

    @Override
    public void requestData() {

    }
}
