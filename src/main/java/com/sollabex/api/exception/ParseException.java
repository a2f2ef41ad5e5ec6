/*
 * Unchecked, so it can propagate from parsing code without throws clauses.
 */
package com.sollabex.api.exception;

/**
 * 解析异常：服务器返回的内容无法解析
 */
public class ParseException extends RuntimeException {

    public ParseException(String message) {
        super(message);
    }
}
