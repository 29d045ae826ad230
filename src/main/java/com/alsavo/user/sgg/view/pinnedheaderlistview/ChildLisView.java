/*
 * List view that passes each vertical finger move to the RootScroller given through setHeader
 * while the list sits at its start, so the parent scrolls along with the finger. The event always
 * goes on to ListView afterwards, so the list still handles the touch itself.
 */
package com.alsavo.user.sgg.view.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 主要处理子ListView滑动事件响应
 * 
 */

public class ChildLisView extends ListView {
	// 手指相对上一次位置在Y方向上的滑动距离
	private float distanceY;
	// RootScroller引用
	protected RootScroller header;

	public void setHeader(RootScroller header) {
		this.header = header;
	}

	public ChildLisView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 按下或上一次移动时的Y坐标
	private float lastY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Log.i("huoying", "header:" + header);
		if (header != null) {
			// Acts only when row 0 is visible and its top is not above the list's top edge, which
			// means the list is scrolled fully to its start.
			if (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastY = ev.getY();
					Log.i("huoying", "ACTION_DOWN");
					break;
				case MotionEvent.ACTION_MOVE:
					// Distance is measured from the previous move, so the root follows the finger.
					distanceY = ev.getY() - lastY;
					lastY = ev.getY();
					// A move down gives a positive distance and pushes the parent back toward 0; a
					// move up pushes it toward its upper limit. For example, a 12 px move down
					// calls scrollByFather(0, -12).
					if (distanceY > 0) {
						if (!header.isInBottom()) {
							Log.i("huoying", "childdistanceY" + distanceY);
							header.scrollByFather(0, (int) -distanceY);
						}
					} else {
						if (!header.isInTop()) {
							Log.i("huoying", "childdistanceY" + distanceY);
							header.scrollByFather(0, (int) -distanceY);
						}
					}
					break;
				default:
					break;
				}

			}
		}
		return super.onTouchEvent(ev);
	}
}
