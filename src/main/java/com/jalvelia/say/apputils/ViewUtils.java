/*
 * Shows short feedback to the user. The toast uses the context App supplies, so it needs no
 * activity. The network dialog is shown over the given activity and has a single confirm button.
 */
package com.jalvelia.say.apputils;

import android.app.Activity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.App;

public class ViewUtils {

    public static void showMessage(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNotNetTipDialog(Activity activity) {
        new MaterialDialog.Builder(activity)
                .title("网络不可用")
                .content("请检查网络连接后重试")
                .positiveText("确定")
                .show();
    }
}
