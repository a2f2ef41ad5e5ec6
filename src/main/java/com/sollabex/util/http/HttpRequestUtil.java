/*
 * Turns one call into an xUtils request. The public methods differ only in base URL and in how
 * params travel, which the private request chooses by a kind code. request sets a 30-second
 * connect timeout with no retries, adds the auth headers if asked, places the params, adds file
 * parts for uploads and sends. It then translates the xUtils callback into the HttpCallBack,
 * taking the reply body out of an HttpException.
 */
package com.sollabex.util.http;

import com.google.gson.Gson;
import com.sollabex.common.ConstantParser;
import com.sollabex.util.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The requests under HttpUtil, on xUtils. Paths are joined to ConstantParser.HTTP_URI_LINE (or
 * HTTP_URI_PARTY_TEST for the party calls). With auth the stored token and the user type go with
 * the request, as ServiceFactory's interceptor sends them. The callback runs on the main thread:
 * onSuccess with the body of every 2xx reply, onFailure with the body of a refused one (or the
 * error's message). A refused token (401) also posts "重新登录", which MainActivity answers.
 */
public class HttpRequestUtil {
    /**
     * How params travel: as a JSON body (the query string for GET), the query string, a form body,
     * or a multipart body.
     */
    private static final int JSON = 0, QUERY = 1, FORM = 2, MULTIPART = 3;

    /** GET: params in the query string; POST: params as a JSON body. */
    public static void send(HttpMethod method, String path, Map<String, Object> params, boolean auth, HttpCallBack callBack) {
        request(method, ConstantParser.HTTP_URI_LINE + path, params, auth, JSON, null, null, callBack);
    }

    /** Params in the query string, also for POST. */
    public static void send02(HttpMethod method, String path, Map<String, Object> params, boolean auth, HttpCallBack callBack) {
        request(method, ConstantParser.HTTP_URI_LINE + path, params, auth, QUERY, null, null, callBack);
    }

    public static void sendParty(HttpMethod method, String path, Map<String, Object> params, boolean auth, HttpCallBack callBack) {
        // Follows the same JSON rule as send, against the party base URL.
        request(method, ConstantParser.HTTP_URI_PARTY_TEST + path, params, auth, JSON, null, null, callBack);
    }

    /** Params as an application/x-www-form-urlencoded body. */
    public static void sendByFormData(HttpMethod method, String path, Map<String, Object> params, boolean auth, HttpCallBack callBack) {
        request(method, ConstantParser.HTTP_URI_LINE + path, params, auth, FORM, null, null, callBack);
    }

    /** multipart/form-data: each file as a part named fileField, params as text parts. */
    public static void upload(HttpMethod method, String path, String fileField, List<File> files, Map<String, Object> params, boolean auth, HttpCallBack callBack) {
        request(method, ConstantParser.HTTP_URI_LINE + path, params, auth, MULTIPART, fileField, files, callBack);
    }

    public static void upload(HttpMethod method, String path, Map<String, Object> params, List<File> files, boolean auth, HttpCallBack callBack) {
        // Uses "files" as the part name; params and files are in swapped order compared with the
        // other overload.
        upload(method, path, "files", files, params, auth, callBack);
    }

    private static void request(HttpMethod method, String url, Map<String, Object> params, boolean auth, int kind, String fileField, List<File> files, final HttpCallBack callBack) {
        RequestParams rp = new RequestParams(url);
        // 30-second connect timeout. With zero retries, a failed request reaches onError once.
        rp.setConnectTimeout(30 * 1000);
        rp.setMaxRetryCount(0);
        if (auth) {
            // The token is read on every request, so a refreshed token applies at once.
            rp.addHeader("Authorization", ConstantParser.getTokent());
            rp.addHeader("User-Type", "Gov_User");
        }
        // Only a JSON POST gets a body. For example, send with GET falls through and puts the
        // params in the query string. Gson turns a null map into the text "null".
        if (kind == JSON && method == HttpMethod.POST) {
            rp.setAsJsonContent(true);
            rp.setBodyContent(new Gson().toJson(params));
        } else if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Null values are left out instead of being sent as "null".
                if (e.getValue() == null) {
                    continue;
                }
                if (kind == FORM || kind == MULTIPART) {
                    // Values are sent in their string form; for example, 5 becomes "5".
                    rp.addBodyParameter(e.getKey(), String.valueOf(e.getValue()));
                } else {
                    rp.addQueryStringParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        if (kind == MULTIPART) {
            rp.setMultipart(true);
            if (files != null) {
                // Every file gets the same part name, so the server receives a list under
                // fileField.
                for (File file : files) {
                    rp.addBodyParameter(fileField, file);
                }
            }
        }
        x.http().request(method, rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isOnCallback) {
                    // a fault in the caller's own onSuccess, not a refusal from the server
                    ex.printStackTrace();
                    return;
                }
                // Without an HttpException, such as no connection or a timeout, the message is all
                // there is, and it may be null.
                String body = ex.getMessage();
                if (ex instanceof HttpException) {
                    HttpException he = (HttpException) ex;
                    // The server's error body takes priority over the message when there is one,
                    // so callers can parse its code.
                    body = he.getResult() != null ? he.getResult() : body;
                    if (he.getCode() == 401) {
                        // Posted before onFailure, and onFailure still runs afterwards.
                        EventBus.getDefault().post("重新登录");
                    }
                }
                callBack.onFailure(body);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
