/*
 * Launch screen that compares the app's version code with the one saved under "code" to choose
 * between a short splash and a guide carousel. On a newer version it shows the welcome image,
 * swaps to a three-page, non-looping banner after two seconds and starts a long countdown.
 * Otherwise it hides the banner and starts a two-second countdown. The end of either countdown, or
 * a tap on the last banner page, opens MainAty and closes this screen. onDestroy cancels both the
 * Handler and the timer.
 */
package com.alsavo.user.sgg.ui.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.AppUtils;
import com.normelor.yzy.frame.util.DensityUtils;
import com.normelor.yzy.frame.util.SPUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseAty;
import com.alsavo.user.sgg.ui.MainAty;

import java.util.ArrayList;
import java.util.List;

public class FirstAty extends BaseAty{
    @Bind(R.id.iv_wecome)
    ImageView mImageView;//欢迎页
    @Bind(R.id.convenientBanner)
    ConvenientBanner mBanner;//图片切换
    // 切换页面的延时和倒计时, 离开界面时取消
    private Handler handler = new Handler();
    /**
     * Assigned in both branches of initData, so onDestroy and the click handler can cancel it
     * without a null check.
     */
    private MyCount myCount;

    @Override
    public int getLayoutId() {
        return R.layout.first_layout;
    }

    @Override
    public void initData() {
        SPUtils spUtils =new SPUtils("code");
        // Defaults to 0 when nothing is stored. For example, version code 3 > 0 shows the guide
        // and stores 3, and the next launch (3 > 3 false) gets the short splash.
        int code=(int)spUtils.get("code",0);
        if(AppUtils.getVersionCode(this)>code){
            //切换页面
            myCount =new MyCount(12000,1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBanner.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    myCount.start();
                }
            },2000);
            //添加本地图片请求路径:
            List<Drawable> mBannerImages = new ArrayList<>();
            mBannerImages.add(getResources().getDrawable(R.drawable.ic_01));
            mBannerImages.add(getResources().getDrawable(R.drawable.ic_02));
            mBannerImages.add(getResources().getDrawable(R.drawable.ic_03));
            //本地图片例子
            mBanner.setCanLoop(false);
            mBanner.setPages(new CBViewHolderCreator<LocalHolderView>() {
                @Override
                public LocalHolderView createHolder() {
                    return new LocalHolderView();
                }
            }, mBannerImages).setPageIndicator(new int[]{R.drawable.yindao, R.drawable.yindao2}, DensityUtils.dp2px(this, 5)).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    //触发点击监听
            .setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Index 2 is the last of the three pages, and taps on other pages do nothing.
                    // The timer is cancelled first so onFinish cannot open MainAty a second time.
                    if(position==2){
                        myCount.cancel();
                        setHasAnimiation(false);
                                startActivity(MainAty.class, null);
                                setHasAnimiation(false);
                        finish();
                    }
                }
            });
            // Saved as soon as the guide is set up, not when it is finished, so the guide shows
            // once per version even if the user quits early.
            spUtils.put("code",AppUtils.getVersionCode(this));
        }else{
            mBanner.setVisibility(View.GONE);
            myCount =new MyCount(2000,1000);
            myCount.start();
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending banner swap so the Runnable cannot run against this screen after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        myCount.cancel();
    }

    /**
     * 内部类
     */
    private class MyCount extends CountDownTimer{

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Shared exit for both paths: the animation flag is turned off around starting
            // MainAty, then finish removes this screen so back does not return to it.
            setHasAnimiation(false);
                startActivity(MainAty.class, null);
                setHasAnimiation(false);
            finish();
        }
    }
    /**
     * 轮播图片的视图
     */
    class LocalHolderView implements Holder<Drawable> {
        private ImageView  imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, Drawable data) {
            // Relies on createView having run for this holder, since imageView is only assigned
            // there.
            imageView.setImageDrawable(data);
        }
    }
}
