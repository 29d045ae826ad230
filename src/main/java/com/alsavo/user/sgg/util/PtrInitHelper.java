package com.alsavo.user.sgg.util;

import android.content.Context;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新的统一设置: ultra-ptr's classic header (arrow, text, last update time). Each caller
 * sets its own PtrHandler afterwards.
 */
public class PtrInitHelper {

    public static void initPtr(Context ctx, PtrFrameLayout frame) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ctx);
        frame.setHeaderView(header);
        // The header must also be added as a UI handler, or its arrow and text never change.
        frame.addPtrUIHandler(header);
        frame.setResistance(1.7f);
        // The pull must reach 1.2 header heights before a refresh can start.
        frame.setRatioOfHeaderHeightToRefresh(1.2f);
        frame.setDurationToClose(200);
        frame.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the finger is released, not as soon as that distance
        // is passed.
        frame.setPullToRefresh(false);
        frame.setKeepHeaderWhenRefresh(true);
    }
}
