/*
 * Shows a web page whose address arrives in the starting intent's extras under "url", in a WebView
 * with JavaScript and file access turned on. After super.onDestroy, the WebView's child views are
 * removed and it is destroyed, if it was bound.
 */
package com.alsavo.user.sgg.ui.index;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

public class IndexWebAty extends BaseToolbarAty {

    @Bind(R.id.web)
    WebView mWeb;

    @Override
    public int getLayoutId() {
        return R.layout.index_web_layout;
    }

    @Override
    public void initData() {

        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWeb.setWebViewClient(new WebViewClient());

        // The starting intent must carry extras that hold a url string.
        mWeb.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWeb != null) {
            mWeb.removeAllViews();
            mWeb.destroy();
        }

    }
}
