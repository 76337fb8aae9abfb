/*
 * Shows and hides a single shared progress dialog by posting every dialog operation to a handler
 * bound to the main looper, so callers on any thread can use it. The static progressDialog field
 * is the only state: showProgress replaces whatever dialog it holds with a new one, and
 * hiddenProgress dismisses and clears it.
 */
package com.lorvedor.bangbangboss;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CreateDialog {
    private static ProgressDialog progressDialog;
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    public static void showProgress(Context context, String text, Boolean cancelable) {
        UIHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // A dialog still on screen is dismissed before the new one is built, so
                        // only one progress dialog is visible and referenced at a time.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(context, R.style.EzwanLoginDialogTheme);
                        // The cancelable flag only governs taps outside the dialog.
                        progressDialog.setCanceledOnTouchOutside(cancelable);
                        progressDialog.setMessage(text);
                        progressDialog.show();
                    }
                });

    }

    /**
     * Posted like showProgress, so it runs after a show asked for before it, and does nothing
     * when no dialog exists.
     */
    public static void hiddenProgress() {
        UIHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
    }
}
