/*
 * Builds a dialog with no title whose window is configured at creation to span the width, sit at
 * the bottom and use the keyboard's slide animation. Callers fill it by adding views to one
 * vertical container.
 */
package com.normelor.yzy.frame.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * 底部弹出的对话框: as wide as the screen, sitting at the bottom and sliding up.
 * The content is whatever view the caller adds with setFB_AddCustomView.
 */
public class FormBotomDialogBuilder extends Dialog {

    private final LinearLayout mContainer;

    public FormBotomDialogBuilder(Context context) {
        super(context);
        // This has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        setContentView(mContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the dim area above the sheet closes it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window settings go in onCreate, which runs on the first show, so each call applies once
        // per dialog.
        Window window = getWindow();
        if (window != null) {
            // Swapping the default dialog background for a transparent one drops its padded frame,
            // so only the added content is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This system style slides the window in from the bottom and out again, like the soft
            // keyboard.
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }

    /**
     * 添加自定义的内容
     */
    public FormBotomDialogBuilder setFB_AddCustomView(View view) {
        // Views stack top to bottom in the order they are added, each one full width.
        mContainer.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
