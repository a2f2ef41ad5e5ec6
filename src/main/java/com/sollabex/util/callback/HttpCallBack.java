/*
 * Receives a request's reply text as a raw string, which the caller parses.
 */
package com.sollabex.util.callback;

/**
 * 网络请求回调：onSuccess 收到服务器返回的原始内容，onFailure 收到错误内容或错误信息。
 * Both run on the main thread.
 */
public interface HttpCallBack {

    void onSuccess(String jsonData);

    void onFailure(String jsonData);
}
