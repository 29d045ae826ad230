/*
 * Plus/minus count button that takes its layout from add_and_delete_button and sets its minimum
 * count to 0.
 */
package com.alsavo.user.sgg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.normelor.yzy.frame.view.button.SelectNumberButtonBase;
import com.alsavo.user.sgg.R;

/**
 * 圆角的数量加减按钮
 * 
 */
public class CircleSelectNumberBtn extends SelectNumberButtonBase {

	public CircleSelectNumberBtn(Context context) {
		// Passes null attrs on, so both constructors end up setting the minimum to 0.
		this(context, null);
	}

	public CircleSelectNumberBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setMinNumber(0);
	}

	@Override
	public int setLayoutId() {
		return R.layout.add_and_delete_button;
	}


}
