/*
 * Binds the web screen's views. super.bind first attaches the views that the toolbar base screen
 * declares, then the WebView with id web goes into mWeb; unbind releases the base views before
 * clearing mWeb.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class IndexWebAty$$ViewBinder<T extends IndexWebAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.web, "field 'mWeb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWeb = null;
  }
}
