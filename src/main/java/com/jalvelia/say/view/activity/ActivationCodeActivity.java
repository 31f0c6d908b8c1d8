/*
 * Screen that reuses the shared code-form layout and relabels its title, hint and button for
 * activation codes. A tap on the button trims the entered code, rejects it with a message when
 * empty, and otherwise sends it with ActivationCodeRequest while a loading dialog is shown. On
 * success the server's message appears both in the result text and through ViewUtils.showMessage;
 * on failure only the error is shown, after a fixed prefix.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.ActivationCodeRequest;
import com.jalvelia.say.widegt.LoadingDialog;

/**
 * 激活码: sends an activation code and shows the server's answer.
 */
public class ActivationCodeActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        // Same layout as AddClassActivity; only the texts set below tell the two screens apart.
        return R.layout.activity_code_form;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        EditText etCode = findViewById(R.id.et_code);
        TextView tvResult = findViewById(R.id.tv_result);
        ((TextView) findViewById(R.id.tv_title)).setText("激活码");
        etCode.setHint("请输入激活码");
        ((TextView) findViewById(R.id.btn_send)).setText("激活");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // Input made only of spaces is empty after trim, so no request is sent for it.
            if (TextUtils.isEmpty(code)) {
                ViewUtils.showMessage("请输入激活码");
                return;
            }
            new ActivationCodeRequest(this, code) {
                @Override
                public void onSuccess(Object tag, ResponseBase response) {
                    super.onSuccess(tag, response);
                    LoadingDialog.dismiss(ActivationCodeActivity.this);
                    // Shows the server's message as given; this callback does not check
                    // isRequestSuccess itself.
                    tvResult.setText(response.getMessage());
                    ViewUtils.showMessage(response.getMessage());
                }

                @Override
                public void onFailure(Object error) {
                    super.onFailure(error);
                    LoadingDialog.dismiss(ActivationCodeActivity.this);
                    // The error object is appended in its string form after the prefix.
                    ViewUtils.showMessage("激活失败 " + error);
                }
            }.execute(this);
            // Shown once the request has been started; each callback dismisses it through this
            // activity.
            LoadingDialog.show(this, "正在激活...");
        });
    }
}
