/*
 * Screen for joining a class with a code from the teacher, built on the shared code-form layout
 * with its own title, hint and button text. A tap on the button trims the input, refuses an empty
 * code with a message, and otherwise sends the code through JoinClassRequest while a loading
 * dialog is shown. Both callbacks close the dialog. Success writes the server's message into the
 * result text and also shows it through ViewUtils.showMessage; failure shows only the error, after
 * a fixed prefix.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.JoinClassRequest;
import com.jalvelia.say.widegt.LoadingDialog;

/**
 * 加入班级: joins a class by its code.
 */
public class AddClassActivity extends BaseActivity {

    /**
     * Static entry point that needs only the calling Activity; no extras are passed.
     */
    public static void launcher(Activity activity) {
        activity.startActivity(new Intent(activity, AddClassActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shared with ActivationCodeActivity; the title, hint and button texts are set in
        // initViewsAndEvents.
        return R.layout.activity_code_form;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        EditText etCode = findViewById(R.id.et_code);
        TextView tvResult = findViewById(R.id.tv_result);
        ((TextView) findViewById(R.id.tv_title)).setText("加入班级");
        etCode.setHint("请输入老师给的班级码");
        ((TextView) findViewById(R.id.btn_send)).setText("加入");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // A code of only spaces is empty after trim, so the message is shown and nothing is
            // sent.
            if (TextUtils.isEmpty(code)) {
                ViewUtils.showMessage("请输入班级码");
                return;
            }
            new JoinClassRequest(this, code) {
                @Override
                public void onSuccess(Object tag, ResponseBase response) {
                    super.onSuccess(tag, response);
                    // Dismissed before the message is shown, so the dialog does not stay over the
                    // result.
                    LoadingDialog.dismiss(AddClassActivity.this);
                    tvResult.setText(response.getMessage());
                    ViewUtils.showMessage(response.getMessage());
                }

                @Override
                public void onFailure(Object error) {
                    super.onFailure(error);
                    LoadingDialog.dismiss(AddClassActivity.this);
                    // The error object is appended in its string form after the prefix.
                    ViewUtils.showMessage("加入失败 " + error);
                }
            }.execute(this);
            // Shown right after the request is started; either callback dismisses it through this
            // activity.
            LoadingDialog.show(this, "正在提交...");
        });
    }
}
