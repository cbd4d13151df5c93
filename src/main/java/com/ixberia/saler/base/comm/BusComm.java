/*
 * Three shared string keys, each equal to its own constant name.
 */
package com.ixberia.saler.base.comm;

public class BusComm {
    public static final String LOGOUT = "LOGOUT";
    public static final String FINISH_ORDER = "FINISH_ORDER";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
}
