/*
 * A mutable pair of a label and a code, built by the app. cycleType is a String, so it is sent
 * exactly as set, with no check that it lies in 1..4.
 */
package com.sollabex.bean;

/**
 * One period-cycle choice: its label and the cycle type code ("1".."4") sent to the server.
 */
public class PeriodCycleObj {
    private String name;
    private String cycleType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }
}
