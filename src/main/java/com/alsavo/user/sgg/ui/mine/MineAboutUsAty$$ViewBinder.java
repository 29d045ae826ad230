package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class MineAboutUsAty$$ViewBinder<T extends MineAboutUsAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_banquan, "field 'mTvBanquan'");
    target.mTvBanquan = finder.castView(view, R.id.tv_banquan, "field 'mTvBanquan'");
  }

  @Override
  public void unbind(T target) {
    // Runs the base unbind first, then nulls the two fields added here.
    super.unbind(target);
    target.mTvName = null;
    target.mTvBanquan = null;
  }
}
