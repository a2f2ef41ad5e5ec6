/*
 * Unchecked error that carries the server's numeric code alongside the message, read back through
 * getCode.
 */
package com.sollabex.api.exception;

/**
 * 服务器返回的错误：错误码和错误信息
 */
public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
