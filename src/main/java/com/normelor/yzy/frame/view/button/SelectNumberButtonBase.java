/*
 * A compound counter view whose subclass supplies the layout; taps on either button reread the
 * current text, step it and clamp it. The lower bound can be changed at runtime, while the upper
 * bound is fixed. The text can also be set directly and is only checked on the next tap.
 */
package com.normelor.yzy.frame.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.user.sgg.R;

/**
 * 数量加减按钮: a minus button, the number and a plus button, inflated from the
 * subclass's layout (ids btn_select_num_down, tv_select_num, btn_select_num_up).
 * Each tap moves the number one step within [minNumber, 999] and then tells the
 * listener the new number.
 */
public abstract class SelectNumberButtonBase extends LinearLayout implements View.OnClickListener {

    private static final int MAX_NUMBER = 999;

    /**
     * This is the lower clamp and also the number shown at construction.
     */
    private int minNumber = 1;

    private View btn_down;
    private View btn_up;
    private TextView tv_num;

    private NumberButtonListener numberButtonListener;

    public SelectNumberButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setLayoutId runs inside the superclass constructor, before any subclass fields are set,
        // so it must return a constant.
        LayoutInflater.from(context).inflate(setLayoutId(), this, true);
        btn_down = findViewById(R.id.btn_select_num_down);
        btn_up = findViewById(R.id.btn_select_num_up);
        tv_num = (TextView) findViewById(R.id.tv_select_num);
        btn_down.setOnClickListener(this);
        btn_up.setOnClickListener(this);
        tv_num.setText(String.valueOf(minNumber));
    }

    /**
     * @return 按钮的布局
     */
    public abstract int setLayoutId();

    /**
     * Changes only the clamp for later taps; the number already shown is left as it is.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    /**
     * The text is not checked here; text that doesn't parse is treated as minNumber on the next
     * tap.
     */
    public void setNum(String num) {
        tv_num.setText(num);
    }

    /**
     * 显示或隐藏减号和数量
     */
    public void setBtn_downVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the space, so the plus button doesn't shift when the
        // minus and the number are hidden.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        btn_down.setVisibility(visibility);
        tv_num.setVisibility(visibility);
    }

    public void setNumberButtonListener(NumberButtonListener numberButtonListener) {
        this.numberButtonListener = numberButtonListener;
    }

    @Override
    public void onClick(View v) {
        // Any click not from the plus button, which here means the minus button, counts as a
        // decrease.
        boolean isAdd = v == btn_up;
        int num;
        try {
            num = Integer.parseInt(tv_num.getText().toString().trim());
        } catch (NumberFormatException e) {
            num = minNumber;
        }
        num = isAdd ? num + 1 : num - 1;
        // With minNumber 1 and "1" shown, minus gives 0 and is clamped back to 1; with "999"
        // shown, plus gives 1000 and is clamped to 999.
        if (num < minNumber) {
            num = minNumber;
        } else if (num > MAX_NUMBER) {
            num = MAX_NUMBER;
        }
        String text = String.valueOf(num);
        tv_num.setText(text);
        if (numberButtonListener != null) {
            // The listener is told even when clamping left the number unchanged.
            numberButtonListener.btnNumber(text, isAdd);
        }
    }

    public interface NumberButtonListener {
        void btnNumber(String num, boolean isAdd);
    }
}
