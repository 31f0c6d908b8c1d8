/*
 * Feedback screen: the user types a message and submits it to the server through
 * SendMessageRequest, with a loading dialog covering the request. initViewsAndEvents only moves
 * the cursor to the end of the text. onViewClicked routes both the back and submit taps, and
 * submission is gated by ClickUtils.isFastClick and a non-blank check before the request is built.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.SendMessageRequest;
import com.jalvelia.say.widegt.LoadingDialog;

/**
 *  消息反馈页面
 */
public class MessageBackActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    RelativeLayout llBack;       //返回键
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.et_message)
    EditText etMessage;            //反馈内容
    @BindView(R.id.btn_submit_message)
    Button btnSubmitMessage;      // 提交


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_back;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        //将光标移到输入框末尾
        Editable etext = etMessage.getText();
        // Puts the cursor after any existing text, e.g. text of length 5 gives position 5; an
        // empty field gives 0.
        Selection.setSelection(etext, etext.length());
    }

    @OnClick({R.id.ll_back, R.id.btn_submit_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit_message:
                // submitMessage runs only when ClickUtils.isFastClick() returns true; otherwise
                // the tap does nothing.
                if (ClickUtils.isFastClick()) {
                    submitMessage();
                }
                break;
        }
    }


    //提交反馈
    private void submitMessage() {
        // Trimming means text of only spaces counts as empty: the message is shown and no request
        // is sent. The trimmed text is what gets sent.
        if ("".equals(etMessage.getText().toString().trim())) {
            ViewUtils.showMessage("反馈内容不能为空");
            return;
        }
        new SendMessageRequest(this,etMessage.getText().toString().trim()){
            @Override
            public void onSuccess(Object result, ResponseBase responseBase) {
                super.onSuccess(result, responseBase);
                LoadingDialog.dismiss(MessageBackActivity.this);
                // Only code 200 counts as success and clears the text; any other code reaching
                // onSuccess shows the network-error message and keeps the text to send again.
                if(responseBase.getCode()==200){
                    ViewUtils.showMessage("提交成功");
                    etMessage.setText("");
                }else {
                    ViewUtils.showMessage("网络错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                Logger.e(error.toString());
                LoadingDialog.dismiss(MessageBackActivity.this);
            }
        }.execute(this);
        // The dialog is shown right after execute is called; both callbacks dismiss it.
        LoadingDialog.show(this, "正在提交...");
    }
}
