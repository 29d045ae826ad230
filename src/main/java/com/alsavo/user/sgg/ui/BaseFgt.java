package com.alsavo.user.sgg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.normelor.yzy.frame.base.BaseFrameAty;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * App 的 Fragment 基类. onCreateView inflates getLayoutId() and binds the views;
 * onActivityCreated runs initData, then requestData when setIsInitRequestData() answers true.
 * Requests and their callbacks work as in BaseAty; toasts and loading views go to the hosting
 * activity. In a ViewPager, onUserVisible reports a built page being shown (its first showing
 * included; a page not built yet gets initData / requestData instead) and, on every onResume but
 * the first, the built page that is the one shown; onUserInvisible reports it being hidden again.
 */
public abstract class BaseFgt extends Fragment implements RequestHelper.Receiver {

    /**
     * Whether the base onFailure shows the server's message.
     */
    protected boolean isShowToast = true;

    /**
     * This skips the onResume after the first build, which initData and requestData already cover.
     */
    private boolean isFirstResume = true;
    /**
     * A pager's first setUserVisibleHint(false) comes before the page was ever shown, so it is not
     * reported.
     */
    private boolean isFirstInvisible = true;
    /**
     * isPrepared is true only while the views are bound and initData has run, and it gates both
     * visibility callbacks.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        if (setIsInitRequestData()) {
            requestData();
        }
        // This is set last, so a visibility change during initData or requestData does not call
        // onUserVisible early.
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else if (getUserVisibleHint() && isPrepared) {
            onUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is cleared before unbinding, so visibility changes while the view is gone report
        // nothing.
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before onCreateView. Without isPrepared, onUserVisible would touch
        // unbound views.
        if (isVisibleToUser) {
            if (isPrepared) {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
            } else if (isPrepared) {
                onUserInvisible();
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void requestData();

    /**
     * true makes onActivityCreated call requestData right after initData.
     */
    public boolean setIsInitRequestData() {
        return false;
    }

    /**
     * Click handler the view binders call; subclasses switch on the view id.
     */
    public void btnClick(View view) {
    }

    /**
     * A built page is shown, or its screen comes back with it shown.
     */
    public void onUserVisible() {
    }

    /**
     * The page is hidden again (not the first time).
     */
    public void onUserInvisible() {
    }

    /**
     * Sends the request; what comes back unchanged in the callbacks.
     */
    public void doHttp(Call<ResponseBody> call, int what) {
        RequestHelper.enqueue(call, what, this);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoading();
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        dismissLoading();
        if (isShowToast) {
            String message = AppJsonUtil.getResultInfo(result).getMessage();
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
        }
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        dismissLoading();
        showToast("网络连接失败,请检查网络");
    }

    public void showToast(String msg) {
        // getActivity() is null after detach, and the toast is then dropped.
        BaseFrameAty activity = getBaseActivity();
        if (activity != null) {
            activity.showToast(msg);
        }
    }

    public void showLoadingDialog(String msg) {
        BaseFrameAty activity = getBaseActivity();
        if (activity != null) {
            activity.showLoadingDialog(msg);
        }
    }

    public void showLoadingContentDialog() {
        BaseFrameAty activity = getBaseActivity();
        if (activity != null) {
            activity.showLoadingContentDialog();
        }
    }

    private void dismissLoading() {
        BaseFrameAty activity = getBaseActivity();
        if (activity != null) {
            activity.dismissLoadingDialog();
            activity.dismissLoadingContentDialog();
        }
    }

    /**
     * Starts the activity; the bundle becomes its extras only when it is not null.
     */
    public void startActivity(Class<?> cls, Bundle options) {
        Intent intent = new Intent(getActivity(), cls);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivity(intent);
        // The new screen slides in from the right. getActivity() must not be null here.
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Started through the Fragment, so the result comes back to this fragment's
     * onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle options, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private BaseFrameAty getBaseActivity() {
        // The hosting activity must extend BaseFrameAty, or this cast fails.
        return (BaseFrameAty) getActivity();
    }
}
