/*
 * A plain mutable record that a caller fills through its setters to describe one picked material.
 */
package com.sollabex.bean;

/**
 * One warehouse material picked for a request: its id and name, the number asked for and the
 * number in stock.
 */
public class RequestGetMakeObj {
    private int id;
    private String name;
    private int number;
    /**
     * No setter compares number with maxNumber, so keeping the asked number within stock is left
     * to whoever calls setNumber.
     */
    private int maxNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }
}
