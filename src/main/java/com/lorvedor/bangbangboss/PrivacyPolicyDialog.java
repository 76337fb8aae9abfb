/*
 * Builds and shows a modal consent dialog whose message contains two tappable phrases that open
 * the agreement page and the privacy page in the hosting activity's web view. Accepting calls
 * saveUserChoice with false and then starts initEgret, while declining finishes the activity and
 * exits the process. Touching outside and pressing back are both blocked, so one of the two
 * buttons has to be chosen. The stored context must be a MainActivity, since every link and button
 * handler casts it.
 */
package com.lorvedor.bangbangboss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PrivacyPolicyDialog {

    private Context context;

    public PrivacyPolicyDialog(Context context) {
        this.context = context;
    }

    public void showAlertDialog() {
        // 创建 AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);

        // 设置对话框标题
        String title = context.getResources().getString(R.string.dialog_title);
        builder.setTitle(title);

        // 设置对话框消息，包括链接
        String message = context.getResources().getString(R.string.dialog_message);
        SpannableString messageSpan = new SpannableString(message);

        // 设置可点击的部分
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = context.getResources().getString(R.string.agreement_url);
                ((MainActivity) context).openWebView(url);
            }
        };

        // The link covers the first occurrence of the dialog_click_1 text in the message, so that
        // phrase must appear in dialog_message or setSpan rejects the start of -1; e.g. a phrase
        // starting at index 20 with length 8 gives the end-exclusive range 20 to 28.
        int startIndex = message.indexOf(context.getResources().getString(R.string.dialog_click_1));
        int endIndex = startIndex + context.getResources().getString(R.string.dialog_click_1).length();
        messageSpan.setSpan(clickableSpan1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpan.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpan.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = context.getResources().getString(R.string.privacy_url);
                ((MainActivity) context).openWebView(url);
            }
        };

        // Same pattern for the privacy link, using only the first occurrence of the dialog_click_2
        // text.
        int startIndex1 = message.indexOf(context.getResources().getString(R.string.dialog_click_2));
        int endIndex1 = startIndex1 + context.getResources().getString(R.string.dialog_click_2).length();
        messageSpan.setSpan(clickableSpan2, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpan.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageSpan.setSpan(new UnderlineSpan(), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setMessage(messageSpan);

        // 设置按钮
        String button1 = context.getResources().getString(R.string.dialog_btn1);
        String button2 = context.getResources().getString(R.string.dialog_btn2);
        // The dialog is dismissed before the activity records the choice and begins Egret
        // initialization.
        builder.setPositiveButton(button1, (dialog, which) -> {
            dialog.dismiss();
            ((MainActivity) context).saveUserChoice(false);
            ((MainActivity) context).initEgret();
        });

        builder.setNegativeButton(button2, (dialog, which) -> {
            dialog.dismiss();
            ((MainActivity) context).finish();
            // After finishing the activity, System.exit ends the whole process rather than leaving
            // it alive in the background.
            System.exit(0);
        });

        // 显示对话框
        final AlertDialog dialog = builder.create();
        // show must come before the lookups below, because the message TextView and buttons are
        // created only when the dialog is shown; LinkMovementMethod is then set on that TextView
        // so the clickable spans respond to taps.
        dialog.show();

        // 设置点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);

        // 设置返回键不可取消
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);

        // 设置消息可点击
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

        // 设置按钮文本颜色为黑色，背景着色为 button_gray
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.black));
        // Both the text colour and the background tint are set on each button, giving black labels
        // on button_gray.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.button_gray)));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.black));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.button_gray)));
    }
}
