package com.lorvedor.bangbangboss.signin;

/**
 * 回调接口
 */
public interface EzwanCallBackListener<T> {

    /**
     * @param t 回调数据
     */
    void onCallback(T t);
}
