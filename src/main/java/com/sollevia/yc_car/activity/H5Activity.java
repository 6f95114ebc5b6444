/*
 * Opens a web page whose title and URL come from the intent extras set by start, with JavaScript
 * and DOM storage turned on. Back, from the system or from the title icon, first steps back
 * through the page history and closes the screen only when there is none.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;

/**
 * describe：网页（协议、指南、充值等H5页面）
 */
public class H5Activity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.web)
    WebView mWeb;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        mTvCenterTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //页面内的链接仍在本页打开
        mWeb.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            mWeb.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown in super.onDestroy().
        mWeb.destroy();
        super.onDestroy();
    }
}
