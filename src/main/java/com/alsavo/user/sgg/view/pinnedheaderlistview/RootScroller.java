/*
 * Scroll view whose single LinearLayout child holds the image view, a second view and a list area.
 * The inner list drives it through scrollByFather. Touch interception is turned off, so the list
 * gets the moves. The scroll is clamped between 0 and the image height minus the title height, and
 * the title view fades in as the scroll grows. setTittleView must be called before the view is
 * sized, because onSizeChanged reads the title's height.
 */
package com.alsavo.user.sgg.view.pinnedheaderlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.normelor.yzy.frame.util.DensityUtils;
import com.nineoldandroids.view.ViewHelper;

/**
 * 根ScrollView
 * 
 */

public class RootScroller extends ScrollView {
	private View imgView;
	// tittle的View
	private View tittleView;
	private int ViewPagerHeight;
	// 每滑动一个像素对透明度的改变值
	private float progressApha;
	// 屏幕高度
	private int screenHeight;
	// 是否只计算一次
	private boolean isCalculated;
	private Context context;

	public void setTittleView(View tittleView) {
		this.tittleView = tittleView;
	}

	public RootScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// 获取屏幕高度
		screenHeight = wm.getDefaultDisplay().getHeight();
		this.context = context;

		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// 获取View的布局完成事件，在该事件中，计算出内容区域的宽高
					@Override
					public void onGlobalLayout() {
						// 确保只计算一次
						if (!isCalculated) {
							// This assumes the child is a ViewGroup with at least three children,
							// and that the third one uses LinearLayout.LayoutParams.
							ViewGroup v = (ViewGroup) getChildAt(0);
							// 获取内容区域的View
							View v1 = v.getChildAt(2);
							// 根据屏幕高度减去前两个子View的高度，计算内容区域的高度
							LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) v1
									.getLayoutParams());
							// For example, with a 1920 px screen, first two children of 600 and
							// 120 px, and 40 dp equal to 120 px, the list area becomes 1920 - 600
							// - 120 + 120 = 1320 px.
							params.height = screenHeight
									- v.getChildAt(0).getHeight()
									- v.getChildAt(1).getHeight()
									+ DensityUtils.dp2px(context, 40f);
							v1.setLayoutParams(params);
							// The flag is set after the first pass, so later layouts, including
							// the one this change triggers, skip the resize.
							isCalculated = true;
						}

					}
				});

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The scale is worked out from the measured sizes. With an image of 600 px and a title of
		// 120 px, progressApha is 1/480. If the two heights are equal, the float division gives
		// Infinity.
		imgView = ((ViewGroup) getChildAt(0)).getChildAt(0);
		// 测量View的宽高，布局走完后View的宽高值就是测量后的值，所以在计算时可以直接拿来用。
		progressApha = 1f / (imgView.getMeasuredHeight() - tittleView
				.getMeasuredHeight());
		Log.i("huoying", "getScrollY()" + getScrollY());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 由于RootScrollView和childListView没有分开，所以一开始
		// banner显示时，如果childListView显示的数据没有填满屏幕，这个时候childListView会跟着动。
		// 就会导致RootScrollView滚动,tittleBar会隐藏。所以tittleBar隐藏时，要强制
		// root回到初始位置.
		if (getScrollY() > 0) {
			float tittleViewAlpha = ViewHelper.getAlpha(tittleView);
			if (tittleViewAlpha <= 0) {
				scrollTo(0, 0);
			}
		}

	}

	/**
	 * 获取ImgView的高度
	 * 
	 * @return
	 */
	public int getImgViewHeight() {
		if (imgView != null) {
			Log.i("huoying",
					"imgView.getMeasuredHeight():"
							+ imgView.getMeasuredHeight());
			return imgView.getMeasuredHeight();
		} else {
			throw new RuntimeException("子view不能为空");
		}

	}

	/**
	 * 获取tittleView的高度
	 * 
	 * @return
	 */
	public int getTittleViewHeight() {
		if (tittleView != null) {
			Log.i("huoying",
					"tittleView.getMeasuredHeight():"
							+ tittleView.getHeight());
			return tittleView.getMeasuredHeight();
		} else {
			throw new RuntimeException("子view不能为空");
		}
	}

	/**
	 * 是否距顶部距离大于或等于 ImgView与tittleView的高度之差，即tittleView是否靠上显示
	 * 
	 * @return
	 */
	public boolean isInTop() {
		// With an image of 600 px and a title of 120 px, this is true from scroll 480 onward, the
		// same limit scrollByFather clamps to.
		return getScrollY() >= getImgViewHeight() - getTittleViewHeight();
	}

	/**
	 * 是否距离顶部距离小于等于0,即tittleView是在imgView的bottom位置
	 * 
	 * @return
	 */
	public boolean isInBottom() {
		Log.i("huoying", "getScrollY22():" + getScrollY());
		return getScrollY() <= 0;
	}

	// childListView通过这个方法拖动RootScrollView滚
	public void scrollByFather(int disX, int disY) {
		Log.i("huoying", "disY" + disY);
		// After the move, the position is clamped to the range from 0 to the image height minus
		// the title height. The title alpha is then worked out from that final position.
		scrollBy(disX, disY);

		if (getScrollY() <= 0) {
			scrollTo(0, 0);
		} else if (getScrollY() >= (getImgViewHeight() - getTittleViewHeight())) {
			scrollTo(0, getImgViewHeight() - getTittleViewHeight());
		}

		changeAlpha(getScrollY());
	}

	private void changeAlpha(int disY) {
		Log.i("huoying", "progressApha:" + progressApha);
		// Between the limits the image alpha falls linearly. At scroll 240 with progressApha
		// 1/480, imgViewAlpha is 0.5 and the title also gets 0.5. At 0 the title is hidden, and at
		// the limit it is fully shown.
		if (disY > 0 && disY < (getImgViewHeight() - getTittleViewHeight())) {
			float imgViewAlpha = 1f - disY * progressApha;
			Log.i("huoying", "imgViewAlpha:" + imgViewAlpha);
			setAlpha(imgViewAlpha, 1 - imgViewAlpha);
		} else if (disY == 0) {
			setAlpha(1f, 0f);
		} else {
			setAlpha(0f, 1f);
		}
	}

	/**
	 * 设置透明度
	 * 
	 * @param tittleViewAlpha
	 */
	private void setAlpha(float imgViewAlpha, float tittleViewAlpha) {
		// tittleView:随着滚动的距离增大透明度
		ViewHelper.setAlpha(tittleView, tittleViewAlpha);
	}

	// 不拦截点击事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves every touch to the children. This view moves only through
		// scrollByFather and the reset in onLayout.
		return false;
	}

}
