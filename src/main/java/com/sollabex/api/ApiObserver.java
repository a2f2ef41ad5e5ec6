/*
 * RxJava observer for BaseBean-wrapped responses that turns each outcome into one of two
 * callbacks. onSuccess receives the unwrapped result of a successful response, and onFailed
 * receives a Throwable with a short message. A null body becomes a ParseException and a body
 * reporting failure becomes a ServerException, both passed through onError. onError replaces known
 * network, HTTP and JSON exceptions with new ones carrying fixed messages. Subclasses override
 * onSuccess and onFailed, and because onError is final this mapping cannot be bypassed.
 */
package com.sollabex.api;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.sollabex.api.exception.ParseException;
import com.sollabex.api.exception.ServerException;
import com.sollabex.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 自定义的观察者
 */
public class ApiObserver<T> implements Observer<BaseBean<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseBean<T> baseResponse) {
        if (baseResponse == null) {
            onError(new ParseException("解析错误"));
        } else if (baseResponse.isSuccess()) {
            onSuccess(baseResponse.getResult());
        } else {
            //服务端返回error时会走onNext（）方法。
            onError(new ServerException(baseResponse.getCode(), baseResponse.getMessage()));
        }
    }

    public void onSuccess(T response) {
    }

    public void onFailed(Throwable e) {
    }

    //异常统一处理
    @Override
    public final void onError(Throwable e) {
        Throwable error = null;

        if (e != null) {
            e.printStackTrace();
        }

        // SocketTimeoutException and ConnectException are IOExceptions, so they are tested before
        // the IOException branch; otherwise they would get its generic message.
        if (e instanceof TimeoutException) {

            error = new TimeoutException("连接超时");

        } else if (e instanceof UnknownHostException) {

            error = new UnknownHostException("连接异常，请打开网络！");

        } else if (e instanceof SocketTimeoutException) {
            error = new SocketTimeoutException("请求超时");

        } else if (e instanceof HttpException) {

            // Any HTTP error status is reported as code 500 with one message, whatever code the
            // server sent.
            error = new ServerException(500, "服务器异常");

        } else if (e instanceof ConnectException) {

            error = new ConnectException("连接服务器失败");

        } else if (e instanceof IOException) {

            error = new IOException("连接失败");

        } else if (e instanceof SocketException) {

            error = new SocketException("网络连接异常");

        } else if (e instanceof JsonSyntaxException) {

            error = new JsonSyntaxException("服务器响应异常");

        }

        // An unmatched exception is passed on as is, unless its message is empty, in which case a
        // generic one replaces it.
        if (error == null) {
            if (TextUtils.isEmpty(e.getMessage())) {
                error = new Throwable("未知错误");
            } else
                error = e;
        }

        onFailed(error);
    }

    @Override
    public void onComplete() {
    }
}
