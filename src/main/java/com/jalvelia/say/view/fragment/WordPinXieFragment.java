/*
 * Shows one word's meaning, phonetics and example sentence and asks the learner to spell it in a
 * boxed input sized to the word's letter count. initViewsAndEvents reads the arguments packed by
 * newIntence and fills the text views. It keeps the commit button disabled until the input
 * finishes with non-empty text. Commit runs comitResult, which replaces the input with the answer
 * and a green or red result, records the outcome on the word, posts a MessageBus message and sends
 * 1 or 0 through sendPinceJieGuo. A layout listener hides a top spacer while the soft keyboard is
 * open.
 */
package com.jalvelia.say.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.SoftKeyboardUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.SaveWordResultRequest;
import com.jalvelia.say.net.response.SaveWordResultResponse;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.widegt.PasswordInputView;

public class WordPinXieFragment extends BaseLazyFragment {
    /**
     * 传递参数常量
     */
    private static final String WORD_DATA = "word_date";
    private static final String RESOURC_EHOMEWORKID = "homeworkid";
    private static final String RESOURCEID = "resourceId";
    /**
     * The word being tested. It is read from the arguments and later changed by comitResult
     * through setIsRight and setFalseNum.
     */
    private WordListByNum word;
    /**
     * Homework id sent with each result; getString leaves it null if the argument was never
     * supplied.
     */
    private String homeworkid;
    /**
     * 中文释义
     */
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    /**
     * 英文音标
     */
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    /**
     * 显示答案单词
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * 结果文字
     */
    @BindView(R.id.tv_jieguo)
    TextView tvJieguo;
    /**
     * 结果显示
     */
    @BindView(R.id.ll_fenshu)
    LinearLayout llFenshu;
    /**
     * 例句显示
     */
    @BindView(R.id.ll_liju)
    LinearLayout llLiju;
    /**
     * 输入的答案
     */
    @BindView(R.id.password_view)
    PasswordInputView passwordView;
    /**
     * 提示语
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * 英文例句
     */
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    /**
     * 中文例句
     */
    @BindView(R.id.tv_sentence_meaning)
    TextView tvSentenceMeaning;
    /**
     * 提交按钮
     */
    @BindView(R.id.btn_press_commit)
    Button btnPressCommit;
    /**
     * 解决键盘挡住内容问题用的
     */
    @BindView(R.id.word_content)
    LinearLayout wordContent;
    /**
     * 解决键盘挡住内容问题用的
     */
    @BindView(R.id.ll_topempty)
    LinearLayout llTopempty;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_pingxie_jidanci;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            // word is used below without a null check, so the fragment must be created through
            // newIntence with a non-null word.
            word = (WordListByNum) getArguments().getSerializable(WORD_DATA);
            homeworkid=getArguments().getString(RESOURC_EHOMEWORKID);
        }
        // The word class follows the explanation, shown as small grey text.
        tvMeaning.setText(Html.fromHtml(word.getWordExplain() + "<font color='#666666'><small> " + word.getWordClass() + "</small></font>"));
        tvName.setText(word.getWord());
        tvPronunciation.setText(word.getSoundmark());
        if (!TextUtils.isEmpty(word.getSentence())) {
            // Html.fromHtml treats a raw newline as ordinary whitespace, so line breaks become
            // <br> to survive. The "&#39;" entity is turned into an apostrophe beforehand.
            tvSentence.setText(Html.fromHtml(word.getSentence().replaceAll("&#39;", "'").replaceAll("\n","<br>")));
        }
        if (!TextUtils.isEmpty(word.getSentenceExplain())) {
            tvSentenceMeaning.setText(Html.fromHtml(word.getSentenceExplain().replaceAll("&#39;","'").replaceAll("\n","<br>")));
        }
        passwordView.setPasswordText("");
        if (!TextUtils.isEmpty(word.getWord())) {
            // The box count ignores all whitespace, so "ice cream" gives 8 boxes. comitResult
            // strips the expected word the same way when grading.
            int length = word.getWord().replaceAll("\\s*", "").length();
            passwordView.setPasswordLength(length);
            // The length filter stops input beyond the box count.
            InputFilter[] filters = {new InputFilter.LengthFilter(length)};
            passwordView.setFilters(filters);
        } else {
            // With no word there is nothing to spell, so the input is hidden and the commit button
            // stays disabled.
            passwordView.setVisibility(View.GONE);
        }
        //第一次进入界面提交按钮不可以点击
        btnPressCommit.setEnabled(false);
        //监听输入完成
        passwordView.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void onFinish(String text) {
                // The button state follows the text reported on completion; an empty string
                // disables it again.
                if (TextUtils.isEmpty(text)) {
                    btnPressCommit.setEnabled(false);
                } else {
                    btnPressCommit.setEnabled(true);
                }
            }
        });
        /***解决键盘挡住内容问题START***/
        wordContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //当布局的状态或者控件的可见性发生改变回调的接口
            wordContent.postDelayed(() -> {
                //判断软键盘是否显示
                if (SoftKeyboardUtils.isSoftShowing(mActivity)) {
                    llTopempty.setVisibility(View.GONE);
                } else {
                    llTopempty.setVisibility(View.VISIBLE);
                }
            }, 100);
        });
        /***解决键盘挡住内容问题END***/
    }

    /**
     * 创建拼写单词页面
     */
    public static WordPinXieFragment newIntence(WordListByNum word, String resourceId, String homeworkId) {
        // Values go into the arguments Bundle rather than fields, so Android restores them when it
        // re-creates the fragment.
        WordPinXieFragment wordPinXieFragment = new WordPinXieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(WORD_DATA, word);
        bundle.putString(RESOURCEID, resourceId);
        bundle.putString(RESOURC_EHOMEWORKID,homeworkId);
        wordPinXieFragment.setArguments(bundle);
        return wordPinXieFragment;
    }

    /**
     * 点击评分生成
     */
    @OnClick(R.id.btn_press_commit)
    public void onViewClicked() {
        comitResult();
    }

    /***
     * 评分结果
     */
    private void comitResult() {
        // If nothing has been typed, a message is shown and the screen is left unchanged.
        String originText = passwordView.getOriginText();
        if (TextUtils.isEmpty(originText)) {
            ViewUtils.showMessage("您还没有输入单词哦");
            return;
        }
        //隐藏输入法
        SoftKeyboardUtils.hideSoftKeyboard(mActivity);
        // The input controls are hidden and the answer word is shown, so the commit button is gone
        // after one grading.
        tvTip.setVisibility(View.GONE);
        btnPressCommit.setVisibility(View.GONE);
        passwordView.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        //例句
        if (!TextUtils.isEmpty(word.getSentence()) && !TextUtils.isEmpty(word.getSentenceExplain())) {
            llLiju.setVisibility(View.VISIBLE);
        } else {
            llLiju.setVisibility(View.GONE);
        }
        llFenshu.setVisibility(View.VISIBLE);
        //判断输入是否正确
        int pingceJieGuo = 1;
        // Whitespace is stripped from the expected word but not from the input, and the comparison
        // is exact and case-sensitive. For "ice cream", "icecream" is right and "IceCream" is
        // wrong.
        if (TextUtils.equals(word.getWord().replaceAll("\\s*", ""), originText)) {
            llFenshu.setBackgroundResource(R.drawable.bg_fenshu_green);
            tvJieguo.setText("答对了！");
            // On the word object 0 marks correct and 1 wrong, the reverse of the 1/0 sent to the
            // server.
            word.setIsRight(0);
            //发送消息给ui
            MessageBus.getInstance().postMsgToUIModel(4370);
            pingceJieGuo = 1;
        } else {
            llFenshu.setBackgroundResource(R.drawable.bg_fenshu_red);
            tvJieguo.setText("答错了！");
            word.setIsRight(1);
            word.setFalseNum(1);
            //发送消息给ui
            MessageBus.getInstance().postMsgToUIModel(4371);
            pingceJieGuo = 0;
        }
        //清空上次输入的内容
        passwordView.setPasswordText("");
        //发送评测的结果给后台
        sendPinceJieGuo(pingceJieGuo+"");
    }

    /**
     * 发送评测的结果给后台
     *
     * @param pingceJieGuo 1 正确，0 错误
     */
    private void sendPinceJieGuo(String pingceJieGuo) {
        // Only the word, the homework and the 1/0 result vary between calls.
        SaveWordResultRequest request = new SaveWordResultRequest(mContext, word.getWord(), "2", homeworkid, pingceJieGuo) {
            @Override
            public void onSuccess(Object url, ResponseBase response) {
                // The base handling runs first. The response is then cast and only its message is
                // logged, so nothing on screen changes on success.
                super.onSuccess(url, response);
                SaveWordResultResponse result = (SaveWordResultResponse) response;
                if (result != null) {
                    Logger.d(result.getMsg());
                }
            }

            @Override
            public void onFailure(Object message) {
                super.onFailure(message);
                // A failure is only logged, and the locally graded result stays on screen.
                Logger.e(message.toString());
            }
        };
        request.execute(this);
    }
}
