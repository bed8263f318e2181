/*
 * Opens a payment web page in a WebView and reports the result to the SDK pay listener when the
 * activity is destroyed. The order fields come from start. onCreate binds the views and calls
 * loadPayInfo. loadPayInfo builds a signed URL, sets up and loads the WebView, and fetches the
 * user's balances for the header. The page reports back through JavaScript alerts: a "支付成功" alert
 * sets paySuccess and closes the screen, and an alert containing "order" stores the order id.
 * onDestroy then calls success with that id or error, depending on paySuccess.
 */
package com.tellerel.sdk2.pager.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.tellerel.sdk2.ApiUrls;
import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.PayApi;
import com.tellerel.sdk2.act.RechargeRecordAct;
import com.tellerel.sdk2.base.KyzhBaseActivity;
import com.tellerel.sdk2.beans.PayJuBean;
import com.tellerel.sdk2.beans.UserInfo;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.RequestUtils;
import com.google.gson.Gson;
import com.tellerel.sdk2.utils.log.LogU;

import java.util.HashMap;
import java.util.Map;

public class KyzhPayWebActivity extends KyzhBaseActivity {
    public ImageView returnButton;
    public TextView rechargeButton;
    public TextView coinView;
    public TextView starView;
    public TextView bindView;
    public WebView webView;
    /**
     * Starts as the built payment URL, then shouldOverrideUrlLoading overwrites it with each URL
     * the WebView navigates to.
     */
    public String payUrl = "";
    /**
     * Only the success alert sets this to true, and onDestroy reads it to choose between success
     * and error.
     */
    public boolean paySuccess = false;
    /**
     * Stays empty unless the page sends an "order" alert, so a success without that alert reports
     * an empty id.
     */
    public String orderId = "";

    /**
     * The extras go under the short keys that loadPayInfo and onJsAlert read back, and roleName is
     * stored as "charid".
     */
    public static void start(Context context, String orderId, String serverId, String price, String extra, String roleName) {
        Intent intent = new Intent(context, KyzhPayWebActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("server", serverId);
        intent.putExtra("money", price);
        intent.putExtra("extinfo", extra);
        intent.putExtra("charid", roleName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_pay"));
        returnButton = findViewById(CPResourceUtil.getId("ivReturn"));
        returnButton.setOnClickListener(this::onBackClick);
        rechargeButton = findViewById(CPResourceUtil.getId("tvRechargeRecord"));
        rechargeButton.setOnClickListener(this::onRecordClick);
        coinView = findViewById(CPResourceUtil.getId("tvCoin"));
        starView = findViewById(CPResourceUtil.getId("tvStar"));
        bindView = findViewById(CPResourceUtil.getId("tvBind"));
        webView = findViewById(CPResourceUtil.getId("webView"));
        // Must run after the views are bound, because the user-info callback writes to coinView,
        // starView and bindView.
        loadPayInfo();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRecordClick(View view) {
        startActivity(new Intent(this, RechargeRecordAct.class));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and only leaves the activity when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    public final void loadPayInfo() {
        String oid = getIntent().getStringExtra("orderid");
        String server = getIntent().getStringExtra("server");
        String money = getIntent().getStringExtra("money");
        String extra = getIntent().getStringExtra("extinfo");
        String charid = getIntent().getStringExtra("charid");

        // The sign is the MD5 of uid, app id, server and money joined with no separators, so the
        // server must hash the same fields in the same order. The order id, role and extra are not
        // covered by it.
        String sing = RequestUtils.md5(GlobalState.smallAccount.getUid() + GlobalState.appId + server + money);

        // Values taken from the intent are percent-encoded with Uri.encode, while uid, appid and
        // sign go in as they are.
        payUrl = ApiUrls.fallbackBaseUrl + "?uid=" + GlobalState.smallAccount.getUid() + "&appid=" + GlobalState.appId + "&serverid=" + Uri.encode(server) + "&amount=" + Uri.encode(money) + "&charid=" + Uri.encode(charid) + "&system=android&xiaohao=1&cporderid=" + Uri.encode(oid) + "&extinfo=" + Uri.encode(extra) + "&sign=" + sing + "&sdk=1.0";
        LogU.getInstance("KYZH支付").i("url: " + payUrl);
        setupWebView();

        // This request runs apart from the page load, and on error the header text views keep
        // their layout defaults.
        PayApi.getUserInfo(new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo bean) {
                bindView.setText(bean.getData().getBind());
                coinView.setText(bean.getData().getCoin());
                starView.setText(bean.getData().getStar());
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * 初始化webView
     */
    public final void setupWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Exposes PayJsBridge to page scripts under the name "android", so the page can call
        // android.h5pay(json).
        this.webView.addJavascriptInterface(new PayJsBridge(), "android");
        settings.setBuiltInZoomControls(true);

        // LOAD_NO_CACHE makes each load go to the network instead of reusing cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.loadUrl(payUrl);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Every branch cancels the JsResult and returns true, so no native dialog is shown
                // and the page's alert call returns at once.
                if (message == null) {
                    result.cancel();
                    return true;
                } else {
                    if (TextUtils.equals(message, "支付成功")) {
                        paySuccess = true;
                        result.cancel();
                        // Only the integer part is reported, for example "12.50" splits to "12"
                        // and parses to 12. A null or non-numeric amount throws, the report is
                        // skipped, and finish still runs.
                        String money = getIntent().getStringExtra("money");
                        try {
                            String ls = money.split("\\.")[0];
                            int mMoney = Integer.parseInt(ls);
                            System.out.println(mMoney);
                            ConvertReportHelper.onEventPurchase("游戏", "游戏充值", "001", 1, "wechat", "¥", true, mMoney);
                        } catch (Exception e) {
                        }
                        // Finishing leads to onDestroy, which reports success because paySuccess
                        // is already true.
                        finish();
                    } else if (message.contains("order")) {
                        // Any message containing "order" matches, and the first five characters
                        // are removed, so "order12345" yields "12345".
                        orderId = message.substring(5);
                        result.cancel();
                        return true;
                    } else if (TextUtils.equals(message, "领取代金券")) {
                        result.cancel();
                    } else {
                        result.cancel();
                    }
                    return true;
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled, and the settings switch to never
                // allowing mixed content.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                payUrl = request.getUrl().toString();
                try {
                    // Any URL starting with "http", which includes https, is reloaded inside this
                    // WebView with a Referer header of ApiUrls.baseUrl.
                    if (payUrl.startsWith("http") || payUrl.startsWith("https")) {
                        Map<String, String> header = new HashMap<>();
                        header.put("Referer", ApiUrls.baseUrl);
                        view.loadUrl(payUrl, header);
                        return true;
                    }
                    // Other schemes go to the system as a browsable VIEW intent. Clearing the
                    // component and selector leaves the choice of handler to intent resolution. If
                    // no app can take it, startActivity throws and returning false lets the
                    // WebView handle the URL itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });
    }

    public class PayJsBridge {

        @JavascriptInterface
        public void h5pay(String json) {
            try {
                PayJuBean bean = new Gson().fromJson(json, PayJuBean.class);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // The result is reported here rather than in the alert handler. Leaving through the return
        // button, the back key or a page that never sends the success alert therefore gives
        // error("支付失败").
        if (paySuccess) {
            KyzhLib.getPayListener().success(orderId);
        } else {
            KyzhLib.getPayListener().error("支付失败");
        }
    }
}
