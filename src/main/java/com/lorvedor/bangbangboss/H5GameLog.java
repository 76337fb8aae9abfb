package com.lorvedor.bangbangboss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class H5GameLog {
    /**
     * 只显示log输出
     */
    public static final int SHOW_LEVEL_ONLY_LOG = 1;
    /**
     * 不输出表示不启动log和toast
     */
    public static final int SHOW_LEVEL_ALL_CLOSE = 0;
    /**
     * 输出log和toast 即显示所有信息
     */
    public static final int SHOW_LEVEL_ALL_SHOW = 2;
    /**
     * 用于控制显示是否启动, 可以进入static中统一设置
     */
    private static boolean SHOW_LOG_STATE = false;
    /**
     * 用于控制是否显示toast,可以进入static中统一设置
     */
    private static boolean SHOW_TOAST_STATE = false;

    /**
     * log的TAG
     */
    private final static String TAG_LOG = "H5GAME-GDSDK";

    /**
     * 设置调试模式
     * 有三种模式： SHOW_LEVEL_ALL_CLOSE   SHOW_LEVEL_ONLY_LOG  SHOW_LEVEL_ALL_SHOW
     *
     * @param level 调节模式
     */
    public static void setDebug(int level) {
        // Any level at or above 2 enables both log and toast, and any level below 1, including
        // negatives, disables both.
        if (level >= SHOW_LEVEL_ALL_SHOW) {
            SHOW_TOAST_STATE = true;
            SHOW_LOG_STATE = true;
        } else if (level >= SHOW_LEVEL_ONLY_LOG) {
            SHOW_TOAST_STATE = false;
            SHOW_LOG_STATE = true;

        } else {
            SHOW_TOAST_STATE = false;
            SHOW_LOG_STATE = false;
        }
    }

    /**
     * 设置调试模式
     *
     * @param open true表示启动 调试模式可以输出错误信息和Toast(一般Toast较少) ；false表示关闭
     */
    public static void setDebug(boolean open) {
        SHOW_TOAST_STATE = open;
        SHOW_LOG_STATE = open;
    }

    /**
     * <h3>输出V级别的log信息</h3>
     *
     * @param msg <p>log信息</p>
     */
    public static void showLogV(String msg) {
        showLogV(null, msg);
    }

    /**
     * <h3>输出V级别的log信息</h3>
     *
     * @param TAG 会用于区分具体的模块步骤
     * @param msg <p>log信息</p>
     */
    public static void showLogV(String TAG, String msg) {
        showLog(Log.VERBOSE, TAG, msg);
    }

    /**
     * <h3>输出d级别的log信息</h3>
     *
     * @param msg <p>log信息</p>
     */
    public static void showLogD(String msg) {
        showLogD(null, msg);
    }

    /**
     * <h3>输出d级别的log信息</h3>
     *
     * @param TAG 会用于区分具体的模块步骤
     * @param msg <p>log信息</p>
     */
    public static void showLogD(String TAG, String msg) {
        showLog(Log.DEBUG, TAG, msg);
    }

    /**
     * <h3>输出I级别的log信息，不启用TAG</h3>
     *
     * @param msg <p>log信息</p>
     */
    public static void showLogI(String msg) {
        showLogI(null, msg);
    }

    /**
     * <h3>输出I级别的log信息</h3>
     *
     * @param TAG 会用于区分具体的模块步骤
     * @param msg <p>log信息</p>
     */
    public static void showLogI(String TAG, String msg) {
        showLog(Log.INFO, TAG, msg);
    }

    /**
     * <h3>输出W级别的log信息，不启用TAG</h3>
     *
     * @param msg <p>log信息</p>
     */
    public static void showLogW(String msg) {
        showLogW(null, msg);
    }

    /**
     * <h3>输出W级别的log信息</h3>
     *
     * @param TAG 会用于区分具体的模块步骤
     * @param msg <p>log信息</p>
     */
    public static void showLogW(String TAG, String msg) {
        showLog(Log.WARN, TAG, msg);
    }

    /**
     * <h3>输出E级别的log信息，不启用TAG</h3>
     *
     * @param msg <p>log信息</p>
     */
    public static void showLogE(String msg) {
        showLogE(null, msg);
    }

    /**
     * <h3>输出E级别的log信息</h3>
     *
     * @param TAG 会用于区分具体的模块步骤
     * @param msg <p>log信息</p>
     */
    public static void showLogE(String TAG, String msg) {
        showLog(Log.ERROR, TAG, msg);
    }

    /**
     * debug模式，显示toast
     *
     * @param context 上下文
     * @param msg     Toast 信息
     */
    public static void Toast(final Context context, final String msg) {
        Toast(context, msg, false);
    }

    /**
     * debug模式，显示toast
     *
     * @param context      上下文
     * @param msg          Toast 信息
     * @param longDuration 长时间提示
     */
    public static void Toast(final Context context, final String msg, final boolean longDuration) {
        // The message is logged first, so with log output on it shows up even while toasts are
        // off.
        showLogI("Toast:" + msg);
        if (SHOW_TOAST_STATE) {
            if (isMainThread()) {
                Toast toast = Toast.makeText(context, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Off the main thread the toast is posted to the main looper, so this thread
                // returns at once.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast toast = Toast.makeText(context, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                });
            }
        }
    }


    /**
     * Output only goes out when log state is on. A non-empty TAG is added to the message and to
     * the tag, for example TAG "pay" gives tag "H5GAME-GDSDK_pay" and message "pay : msg". Levels
     * outside the Log constants are dropped without output.
     */
    protected static void showLog(int level, String TAG, String msg) {
        if (SHOW_LOG_STATE) {
            if (!TextUtils.isEmpty(TAG)) {
                msg = TAG + " : " + msg;
                TAG = TAG_LOG + "_" + TAG;
            } else {
                TAG = TAG_LOG;
            }
            switch (level) {
                case Log.VERBOSE:
                    Log.v(TAG, msg);
                    break;
                case Log.DEBUG:
                    Log.d(TAG, msg);
                    break;
                case Log.INFO:
                    Log.i(TAG, msg);
                    break;
                case Log.WARN:
                    Log.w(TAG, msg);
                    break;
                case Log.ERROR:
                    Log.e(TAG, msg);
                    break;
                case Log.ASSERT:
                    Log.wtf(TAG, msg);
                    break;
                default:
                    break;
            }
        }
    }

    private static boolean isMainThread() {
        // True only when the current thread's looper is the main looper. A thread with no looper
        // compares null and gives false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
