package com.lorvedor.bangbangboss.signin;

/**
 * 支付错误信息: the billing response code and its message.
 */
public class ErrorInfo {
    /**
     * In BillingDataSource the code is a BillingResponseCode and the message is its debug message.
     */
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
