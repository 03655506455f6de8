/*
 * Opens the URL given to start in a WebView with JavaScript enabled. The bar shows the title given
 * to start or, when that is empty, each loaded page's own title. Back, whether from the button or
 * the system key, first walks back through the WebView's history and finishes the activity only
 * when there is no page left to go back to.
 */
package com.dorsabex.gongdi.halfstep.activity.home.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.constant.Constants;

/**
 * Shows one web page (the service agreement and privacy pages); it is opened before login, so it
 * needs no account.
 */
public class SimpleWebViewActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(Constants.INTENT_KEY.URL, url);
        intent.putExtra(Constants.INTENT_KEY.TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web_view;
    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra(Constants.INTENT_KEY.TITLE);
        tvTitle.setText(title);
        // The pages are hash-routed script pages.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it
        // off to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title is read once from the intent; when it is empty or missing, every
                // loaded page's title replaces the bar text.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The page is loaded in initData, after initView has enabled JavaScript and set both
        // clients.
        webView.loadUrl(getIntent().getStringExtra(Constants.INTENT_KEY.URL));
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
