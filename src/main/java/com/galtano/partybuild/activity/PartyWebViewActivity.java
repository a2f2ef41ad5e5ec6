/*
 * Shows a web page in a WebView with an optional action button in the header, configured entirely
 * from the launching Intent. initUI reads the id, type, title, URL and enable flag, and lets the
 * type choose the final URL and the button state. It then applies WebView settings, attaches the
 * clients and loads the page with auth headers. A successful button request sets hadOper, which
 * onBackPressed turns into a RESULT_OK with a type-specific extra once the web history is used up.
 * The inner clients route page events back into the activity's hideProgressView, loadHtmlStart and
 * shouldOverrideUrlLoading hooks.
 */
package com.galtano.partybuild.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.sollabex.R;
import com.sollabex.common.ConstantParser;
import com.sollabex.util.callback.HttpCallBack;
import com.sollabex.util.http.HttpUtil;
import com.galtano.partybuild.utils.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class PartyWebViewActivity extends BaseActivity {
    /**
     * Intent extra keys read once in initUI; callers must use these names for the values to
     * arrive.
     */
    public static final String EXT_ID = "webview_id";
    public static final String EXT_TYPE = "webview_type";
    public static final String EXT_TITLE = "webview_title";
    public static final String EXT_URL = "webview_url";
    public static final String EXT_OPER_STATUS = "webview_oper_status";

    /**
     * Values for EXT_TYPE that pick a branch in initUI; any other value, including the -1 default,
     * matches no case and loads the given URL unchanged without touching the header views.
     */
    public static final int WEB_TYPE_HUODONG = 1;
    public static final int WEB_TYPE_WORK_OPEN = 2;
    public static final int WEB_TYPE_STUDY_CENTER = 3;
    public static final int WEB_TYPE_DEFAULT_SHOW = 4;

    @BindView(R.id.iv_back)
    public View iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.webView)
    public WebView webView;

    /**
     * Both default to -1 when the extra is missing; the id is substituted into the URL and sent
     * with the apply and finish requests.
     */
    private long id;
    private int type;
    private String title;
    private String url;
    /**
     * When false the button is shown disabled with its done label; when true it is clickable and
     * issues the server request.
     */
    private boolean enableOper = false;


    /**
     * Set only after a successful apply or finish request; read by onBackPressed to decide whether
     * to report a result.
     */
    boolean hadOper = false;

    @Override
    public int initLayout() {
        return R.layout.activity_party_webview_layout;
    }

    @Override
    protected void onCreated() {

    }

    @Override
    protected void initUI() {
        iv_back.setOnClickListener(v -> onBackPressed());

        Intent intent = getIntent();
        id = intent.getLongExtra(EXT_ID, -1);
        type = intent.getIntExtra(EXT_TYPE, -1);
        title = intent.getStringExtra(EXT_TITLE);
        url = intent.getStringExtra(EXT_URL);
        enableOper = intent.getBooleanExtra(EXT_OPER_STATUS, false);
        switch (type) {
            case WEB_TYPE_HUODONG:
                // Replaces the &id& placeholder with the numeric id, e.g. a URL ending in /&id&
                // with id 42 becomes /42; this type and STUDY_CENTER need EXT_URL present, since
                // replace is called on it directly.
                url = url.replace("&id&", id + "");
                tv_right.setVisibility(View.VISIBLE);
                if (!enableOper) {
                    tv_right.setEnabled(false);
                    tv_right.setText("已报名");
                } else {
                    tv_right.setEnabled(true);
                    tv_right.setText("报名参加");
                    // On success the button is disabled and relabelled, so the same item cannot be
                    // submitted twice from this screen; on failure it stays enabled so the user
                    // can retry.
                    tv_right.setOnClickListener(v -> {
                        HttpUtil.applyPartyGroupHuodong(id, new HttpCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                MyToast.showToast("报名成功");
                                hadOper = true;
                                tv_right.setEnabled(false);
                                tv_right.setText("已报名");
                            }

                            @Override
                            public void onFailure(String error) {
                                MyToast.showToast("报名失败");
                            }
                        });
                    });
                }
                break;
            case WEB_TYPE_WORK_OPEN:
                tv_right.setVisibility(View.GONE);
                // This type ignores EXT_URL and always builds its address from the fixed template
                // plus the id.
                url = "https://community.example/server/party/app/party/partywork/&id&";
                url = url.replace("&id&", id + "");
                break;
            case WEB_TYPE_STUDY_CENTER:
                url = url.replace("&id&", id + "");
                tv_right.setVisibility(View.VISIBLE);
                if (!enableOper) {
                    tv_right.setEnabled(false);
                    tv_right.setText("已学习");
                } else {
                    tv_right.setEnabled(true);
                    tv_right.setText("完成学习");
                    tv_right.setOnClickListener(v -> {
                        HttpUtil.finishPartyStudy(id, new HttpCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                MyToast.showToast("操作成功");
                                hadOper = true;
                                tv_right.setEnabled(false);
                                tv_right.setText("已完成");
                            }

                            @Override
                            public void onFailure(String error) {
                                MyToast.showToast("操作失败");
                            }
                        });
                    });
                }
                break;
            // The URL is loaded exactly as passed; this is the only branch that sets the header
            // title, and it shows the title only when non-empty.
            case WEB_TYPE_DEFAULT_SHOW:
                tv_right.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                    tv_title.setVisibility(View.VISIBLE);
                }
                break;
        }

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Must run before loadUrl so JavaScript, storage and the clients are in place when the
        // first page starts.
        initWebViewSettings();

        // These headers go with this initial request only; pages reached by later navigation are
        // loaded by the WebView without them.
        Map<String, String> header = new HashMap<String, String>();
        header.put("User-Type", "Gov_User");
        header.put("Authorization", ConstantParser.getTokent());

        webView.loadUrl(url, header);
        LogUtil.d("webview.url: " + url);
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only leaves the activity once there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Without an operation no result is set, so the caller gets the default cancelled
            // result; only types 1 and 3 can ever set hadOper.
            if (hadOper) {
                Intent intent = new Intent();
                switch (type) {
                    case WEB_TYPE_HUODONG:
                        intent.putExtra("party_huodong_apply", true);
                        break;
                    case WEB_TYPE_STUDY_CENTER:
                        intent.putExtra("party_study_finish", true);
                        break;
                }
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Applies rendering, zoom, storage and caching options, then installs the clients through
     * setListeners; the same private app directory serves as both the database and geolocation
     * path.
     */
    protected void initWebViewSettings() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //支持js调用
        webView.addJavascriptInterface(new ObjJsInteraction(), "jsObj");
        webView.getSettings().setDisplayZoomControls(false);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(dir);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setGeolocationDatabasePath(dir);
        //不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setListeners();
    }

    protected void setListeners() {
        webView.setWebViewClient(new WaveWebViewClient());
        webView.setWebChromeClient(new HellowebViewClient());
        // Consuming the long click suppresses the WebView's default long-press handling, such as
        // text selection.
        webView.setOnLongClickListener(v -> {
            return true;
        });
    }

    /**
     * Forwards page lifecycle events to the activity: a page start goes to the loadHtmlStart hook,
     * while finish and errors hide the progress view.
     */
    private class WaveWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadHtmlStart(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressView();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On error the view is forced visible and progress is hidden, so a failed load does
            // not leave the progress view showing.
            webView.setVisibility(View.VISIBLE);
            hideProgressView();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The activity hook always returns false, so the result comes from the superclass and
            // navigation stays inside this WebView.
            return PartyWebViewActivity.this.shouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class HellowebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress reaching 100 also hides the progress view, so either this or onPageFinished
            // can end the progress display for a load.
            if (newProgress == 100) {
                hideProgressView();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(PartyWebViewActivity.this)
                    .setTitle("提示：")
                    .setMessage(message)
                    .setPositiveButton("确认", (dialog, which) -> {
                        result.confirm();
                    });
            // Non-cancelable so the button is the only way out, which guarantees confirm is called
            // and the page is not left waiting.
            localBuilder.setCancelable(false);
            localBuilder.create();
            localBuilder.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Empty hook called from onPageStarted; subclasses can override it to react when a page begins
     * loading.
     */
    protected void loadHtmlStart(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Always returns false after logging, so the activity intercepts no URL.
     */
    public boolean shouldOverrideUrlLoading(String url) {
        LogUtil.e("shouldOverrideUrlLoading: url : " + url);
        if (TextUtils.isEmpty(url)) {

        }
        return false;
    }


    public void loadHtmlFinish(Message msg) {
        hideProgressView();
    }

    public class ObjJsInteraction {
        public void getDecription(String str) {
        }

        public void getTitle(String str) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
