package com.lorvedor.bangbangboss.signin;

/**
 * 支付回调
 *
 */
public interface EzwanSDKPayCallback<T> {

    /**
     * 支付成功回调
     *
     * @param t 回调数据
     */
    void onSuccess(T t);

    /**
     * 支付取消回调
     */
    void onCancel();

    /**
     * 支付出错回调
     *
     * @param errorInfo 回调数据
     */
    void onError(ErrorInfo errorInfo);
}
