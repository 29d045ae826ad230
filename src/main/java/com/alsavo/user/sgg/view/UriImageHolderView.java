/*
 * Banner page holder: createView builds a centre-cropped network image view and keeps it. UpdateUI
 * loads the advert's picture URL into that same view.
 */
package com.alsavo.user.sgg.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavo.user.sgg.domain.IndexResult;

/**
 * 首页广告图: one banner page showing the advert's picture from the network.
 */
public class UriImageHolderView implements Holder<IndexResult.AdvertEntity> {

    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, IndexResult.AdvertEntity data) {
        // Depends on createView having run first on this holder, since imageView is only set
        // there.
        imageView.setImageURI(Uri.parse(data.getAd_pic()));
    }
}
