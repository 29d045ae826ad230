/*
 * Builds a plain white card dialog entirely in code: a title, a message and a right-aligned row of
 * two text buttons. The chained setters fill the texts and the confirm callback, and may be called
 * before or after show; onCreate then sizes the window. Dimensions are converted from dp against
 * the context's display metrics.
 */
package com.normelor.yzy.frame.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Material风格的提示框: an optional title, a message and the buttons 取消 / 确定.
 * 确定 runs the callback and then closes the dialog; 取消 only closes it.
 */
public class MaterialDialog extends Dialog {

    /**
     * A teal accent used for both button labels.
     */
    private static final int BUTTON_COLOR = Color.parseColor("#009688");

    private final TextView mTitleView;
    private final TextView mMessageView;
    /**
     * This may stay null; 确定 then only closes the dialog.
     */
    private DialogBtnCallBack mCallBack;

    public MaterialDialog(Context context) {
        super(context);
        // Removing the title bar has to happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The corners are rounded on this drawable because the window background is made
        // transparent in onCreate.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(2));
        root.setBackground(bg);
        // The padding is uneven on purpose to fit the layout: 24dp left, 20dp top, 16dp right, 8dp
        // bottom.
        root.setPadding(dp(24), dp(20), dp(16), dp(8));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(Color.parseColor("#212121"));
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(0, 0, dp(8), dp(12));
        // 没有设置标题时不显示
        mTitleView.setVisibility(View.GONE);
        root.addView(mTitleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessageView = new TextView(context);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMessageView.setTextColor(Color.parseColor("#757575"));
        mMessageView.setPadding(0, 0, dp(8), dp(20));
        root.addView(mMessageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // END gravity pushes both buttons to the right, with 取消 placed before 确定.
        buttons.setGravity(Gravity.END);

        TextView cancel = createButton(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel);

        TextView confirm = createButton(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so an activity it starts opens while the
                // dialog is still up.
                if (mCallBack != null) {
                    mCallBack.dialogBtnOnClick();
                }
                dismiss();
            }
        });
        buttons.addView(confirm);

        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 85% of the screen, so a 1080px-wide screen gives a 918px dialog, and
            // the height follows the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public MaterialDialog setMDTitle(CharSequence title) {
        mTitleView.setText(title);
        // A null or empty title hides the view again, so no space is left above the message.
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * This is shown as given, with line breaks kept, as the "\n" from AppUpdateUtil shows.
     */
    public MaterialDialog setMDMessage(CharSequence message) {
        mMessageView.setText(message);
        return this;
    }

    public MaterialDialog setMDConfirmBtnClick(DialogBtnCallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    /**
     * A TextView is styled as a flat button, with at least 64dp of width so short labels still
     * give a usable touch target.
     */
    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(BUTTON_COLOR);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(64));
        button.setPadding(dp(8), dp(10), dp(8), dp(10));
        button.setClickable(true);
        return button;
    }

    /**
     * The cast truncates: at density 1.5, dp(2) is 3.0 and dp(24) is 36, while at density 2.75,
     * dp(2) is 5.5 and becomes 5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * 确定按钮的回调
     */
    public interface DialogBtnCallBack {
        void dialogBtnOnClick();
    }
}
