package com.example.changyuan.entity;

/**
 * The WeChat pay result, posted on EventBus by WXPayEntryActivity. errCode 0 means paid.
 */
public class PayEventMsg {

    private int errCode;

    public PayEventMsg(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
