/*
 * Generic response wrapper holding a message, a payload, a numeric code and a success flag.
 */
package com.galtano.partybuild.bean;

public class PartyResultBean<T> {
    public String msg;
    public T data;
    public int code;
    public boolean success;
}
