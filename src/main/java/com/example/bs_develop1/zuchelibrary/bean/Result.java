package com.example.bs_develop1.zuchelibrary.bean;

/**
 * The server's reply envelope: code C, text T and data D. A code of -1 means success.
 */
public class Result {
    public static final int CODE_OK = -1;

    private int C;
    private String T;
    private Object D;

    public boolean isOk() {
        return C == CODE_OK;
    }

    public int getC() {
        return C;
    }

    public void setC(int c) {
        C = c;
    }

    public String getT() {
        return T;
    }

    public void setT(String t) {
        T = t;
    }

    public Object getD() {
        return D;
    }

    public void setD(Object d) {
        D = d;
    }
}
