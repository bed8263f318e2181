/*
 * Shows one news article. bindViews reads the "id" extra, finds the title, time and web views, and
 * calls loadInfo. When NewsApi returns, the title and time are set and the Base64 content is
 * decoded and rendered by loadHtml in the WebView.
 */
package com.tellerel.sdk2.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.tellerel.sdk2.NewsApi;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.NewsInfo;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.weight.TitleView;

public class NewsInfoAct extends KyzhBaseActivity {

    // view
    public TextView titleView;
    public TextView timeView;
    public WebView contentWebView;

    /**
     * Configures the WebView on each call, then renders the HTML string with a null base URL, so
     * relative links in it have no base to resolve against.
     */
    public final void loadHtml(String html) {
        WebSettings settings = contentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE makes every resource the page loads come from the network each time.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentWebView.setHorizontalFadingEdgeEnabled(false);
        contentWebView.setVerticalScrollBarEnabled(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        contentWebView.setWebViewClient(new WebViewClient());
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public final void loadInfo(int id) {
        NewsApi.getNewsInfo(id, new RequestListener<NewsInfo.Data>() {

            @Override
            public void onSuccess(NewsInfo.Data data) {
                titleView.setText(data.getTitle());
                timeView.setText(data.getTime());

                // content arrives Base64-encoded HTML
                byte[] bytes = Base64.decode(data.getContent(), Base64.NO_WRAP);
                // new String(bytes) uses the platform default charset, which is UTF-8 on Android,
                // matching the "utf-8" given to the WebView.
                loadHtml(new String(bytes));
            }

            @Override
            public void error(String error) {
                Toast.makeText(NewsInfoAct.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void bindViews() {
        Intent intent = getIntent();
        TitleView titleBar = findViewById(CPResourceUtil.getId("titleView"));
        titleView = findViewById(CPResourceUtil.getId("tv1"));
        timeView = findViewById(CPResourceUtil.getId("tv2"));
        contentWebView = findViewById(CPResourceUtil.getId("webview"));

        // A missing extra yields 0, which is passed to the request as the id.
        loadInfo(intent.getIntExtra("id", 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CPResourceUtil.getLayoutId("act_news_info"));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bindViews();
    }
}
