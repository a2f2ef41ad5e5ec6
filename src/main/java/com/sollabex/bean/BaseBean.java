/*
 * The type argument tells Gson how to parse result, so a caller asks for, say,
 * BaseBean<GridInfoBean>. The primitive fields default to false and 0 when their keys are missing,
 * so an absent success flag reads as failure.
 */
package com.sollabex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every Retrofit answer: success flag, code and message, and the payload in
 * result.
 */
public class BaseBean<T> {
    @SerializedName("success")
    private boolean success;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
