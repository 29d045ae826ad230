/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the text when a touch ends over that icon. init() picks and sizes the icon
 * once. onFocusChanged and onTextChanged then decide again whether it shows, through
 * setClearIconVisible. That method replaces only the right slot and keeps the left, top and bottom
 * drawables. mHasFocus mirrors the focus state, so text changes show the icon only while the field
 * is focused.
 */
package com.normelor.yzy.frame.view.other;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的输入框: the drawable on the right shows while the field has focus and
 * text; tapping it empties the field. A drawableRight given in the layout is used,
 * otherwise the system's clear icon.
 */
public class ClearEditText extends EditText {

    /**
     * Kept here even while hidden, because hiding puts null into the right slot.
     */
    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Compound drawables come in the order left, top, right, bottom, so index 2 is the
        // layout's drawableRight.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon is a square one and a half times the text size, e.g. 14 px text
            // gives a 21 px icon.
            int size = (int) (getTextSize() * 1.5f);
            mClearDrawable.setBounds(0, 0, size, size);
        } else if (mClearDrawable.getBounds().isEmpty()) {
            // setCompoundDrawables draws with the bounds it is given, so empty bounds would draw
            // nothing and give the tap area a width of 0.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        mHasFocus = isFocused();
        setClearIconVisible(mHasFocus && length() > 0);
    }

    /**
     * 点在右侧图标的范围内时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is null while the icon is hidden, so a tap there clears nothing unless
        // the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The tap area is a horizontal band as wide as the icon, ending at the right padding;
            // the vertical position is not checked. Example: width 600, paddingRight 20 and an
            // icon 42 wide give x from 538 to 580.
            int left = right - mClearDrawable.getBounds().width();
            boolean touchable = event.getX() >= left && event.getX() <= right;
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so cursor placement and focus handling go on as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mHasFocus = focused;
        // Losing focus hides the icon even when text remains.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before the drawable exists.
        if (mClearDrawable != null && mHasFocus) {
            setClearIconVisible(text.length() > 0);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // Relies on the bounds that init() made sure are set.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
