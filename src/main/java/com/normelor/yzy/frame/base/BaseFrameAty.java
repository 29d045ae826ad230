package com.normelor.yzy.frame.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.DensityUtils;

/**
 * 框架 Activity 基类. onCreate: joins AppManger's stack, sets the layout, binds the views, runs
 * initData, then requestData when setIsInitRequestData() answers true.
 */
public abstract class BaseFrameAty extends FragmentActivity {

    // Height of the toolbar: showLoadingContentDialog() leaves it uncovered.
    private static final int TOOLBAR_HEIGHT_DP = 56;

    private boolean hasAnimiation = true;

    private ProgressDialog mLoadingDialog;
    private View mLoadingContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joined before setup. onDestroy removes the screen from AppManger again.
        AppManger.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding comes after setContentView so the views exist. initData can then use them.
        ButterKnife.bind(this);
        // initData runs before requestData, so values read from the intent are ready for the first
        // request.
        initData();
        if (setIsInitRequestData()) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound fields are null, so a reply arriving later must not touch the
        // views.
        ButterKnife.unbind(this);
        // Both dismiss calls do nothing when the loading view was never shown.
        dismissLoadingDialog();
        dismissLoadingContentDialog();
        AppManger.getInstance().killActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void requestData();

    /**
     * true makes onCreate call requestData right after initData.
     */
    public boolean setIsInitRequestData() {
        // false by default, so a subclass that wants the automatic first load must return true.
        return false;
    }

    /**
     * Click handler the view binders call; subclasses switch on the view id.
     */
    public void btnClick(View view) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A small modal dialog with a spinner and the text (a default text when empty).
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // Created once and reused. A later call only changes the text.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // A call while it is already showing keeps the one dialog instead of opening another.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A loading view over the content area below the toolbar.
     */
    public void showLoadingContentDialog() {
        showLoadingContentDialog(TOOLBAR_HEIGHT_DP, 0);
    }

    /**
     * A loading view over the content area, leaving spacingTopDp at the top and spacingBottomDp
     * at the bottom uncovered. It takes the touches on the part it covers.
     */
    public void showLoadingContentDialog(int spacingTopDp, int spacingBottomDp) {
        if (mLoadingContentView == null) {
            FrameLayout layout = new FrameLayout(this);
            layout.setBackgroundColor(Color.WHITE);
            layout.setClickable(true);
            ProgressBar progressBar = new ProgressBar(this);
            layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingContentView = layout;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The margins are in dp, turned into px. At density 2, the 56 dp default is 112 px.
        params.topMargin = DensityUtils.dp2px(this, spacingTopDp);
        params.bottomMargin = DensityUtils.dp2px(this, spacingBottomDp);
        // Added only once. A second call while it is showing only moves it to the new margins.
        if (mLoadingContentView.getParent() == null) {
            // Added to android.R.id.content, so it lies over the layout set in onCreate.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(mLoadingContentView, params);
        } else {
            mLoadingContentView.setLayoutParams(params);
        }
    }

    public void dismissLoadingContentDialog() {
        if (mLoadingContentView != null && mLoadingContentView.getParent() != null) {
            ((ViewGroup) mLoadingContentView.getParent()).removeView(mLoadingContentView);
        }
    }

    /**
     * Starts the activity; the bundle becomes its extras only when it is not null.
     */
    public void startActivity(Class<?> cls, Bundle options) {
        Intent intent = new Intent(this, cls);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivity(intent);
        // The slide is set right after startActivity, which is where overridePendingTransition has
        // to be called.
        if (hasAnimiation) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    public void startActivityForResult(Class<?> cls, Bundle options, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivityForResult(intent, requestCode);
        if (hasAnimiation) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * Turns the slide transitions of startActivity and finish on or off.
     */
    public void setHasAnimiation(boolean hasAnimiation) {
        this.hasAnimiation = hasAnimiation;
    }

    @Override
    public void finish() {
        // Set right after super.finish, this slide runs the opening one in reverse.
        super.finish();
        if (hasAnimiation) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }
}
