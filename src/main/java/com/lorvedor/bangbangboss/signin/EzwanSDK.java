/*
 * Gives the game one shared entry object for logging in, buying products, reporting role data and
 * logging out. It hands sign-in state to EzwanSignInMgr and purchases to BillingDataSource. init
 * must run first, because the Activity it stores is read back through getInstance().getActivity()
 * by the memory query and by EzwanSignInMgr. Login and payment results arrive later through the
 * callback objects passed in, not through return values.
 */
package com.lorvedor.bangbangboss.signin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.lorvedor.bangbangboss.billing.BillingDataSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EzwanSDK {
    private static EzwanSDK ezwanSDK;
    private Boolean iswkp = true;
    private int wk = 0;
    private int offset = 4;

    protected Activity activity;

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static EzwanSDK getInstance() {
        if (ezwanSDK == null) {
            synchronized (EzwanSDK.class) {
                if (ezwanSDK == null) {
                    ezwanSDK = new EzwanSDK();
                }
            }
        }
        return ezwanSDK;
    }

    public void init(Activity activity) {
        this.activity = activity;
        EzwanSignInMgr.initSignIn(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Stores the callback and raises isLoginCallBack before opening the login screen, because
     * EzwanSignInMgr.onLoaderUrl sends the user JSON to _callBack only while that flag is set.
     */
    public void login(Activity activity, EzwanCallBackListener<String> loginCallBack) {
        EzwanSignInMgr.isLoginCallBack = true;
        EzwanSignInMgr._callBack = loginCallBack;
        Intent intent = new Intent(activity, EzwanLoginActivity.class);
        activity.startActivity(intent);
    }
    public void getEnvirParam(String isIos) {
        try {
            Map map = new HashMap();
            map.put("memery", getSystemTotalMemorySize());
            map.put("isIos", "1");
            map.put("isMic", "0");
            map.put("iswk", wk+"");
            map.put("offset", offset+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void pay(Activity activity, String orderData,
                    String userData, EzwanSDKPayCallback<String> payCallback) {
        try {
            // Only productId is read from orderData, so {"productId":"gem_100"} buys gem_100. A
            // missing key or malformed JSON throws JSONException, which is reported below as
            // DEVELOPER_ERROR without starting billing.
            String productId = new JSONObject(orderData).getString("productId");
            BillingDataSource.getInstance(activity.getApplication()).buy(activity, productId, payCallback);
        } catch (JSONException e) {
            payCallback.onError(new ErrorInfo(BillingClient.BillingResponseCode.DEVELOPER_ERROR, e.getMessage()));
        }
    }

    //判断设备内存大小
    private String getSystemTotalMemorySize() {
        // Reads total device RAM in bytes from ActivityManager; activity must already be set by
        // init.
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public void reportData(String type, String userData) {
        JSONObject reportInfo = new JSONObject();
        try {
            JSONObject userInfo = new JSONObject(userData);
            // getString throws on the first absent key, so if vip is missing the fields before it
            // are already put and payLevel and extension are not.
            reportInfo.put("type", type);
            // 区服Id
            reportInfo.put("serverId", userInfo.getString("zoneId"));
            // 区服名称
            reportInfo.put("serverName", userInfo.getString("zoneName"));
            // 游戏角色ID
            reportInfo.put("roleId", userInfo.getString("roleId"));
            // 游戏角色名称
            reportInfo.put("roleName", userInfo.getString("roleName"));
            // 用户等级
            reportInfo.put("roleLevel", userInfo.getString("roleLevel"));
            // 充值等级
            reportInfo.put("payLevel", userInfo.getString("vip"));
            // 透传参数
            reportInfo.put("extension", userInfo.getString("extension"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logOut(EzwanCallBackListener<Void> callBack) {
        EzwanSignInMgr.logOut(callBack);
    }


    public void onDestroy() {

    }
}
