/*
 * Shows one word in a word-review quiz. The meaning and example sentence are visible, and the word
 * must be picked from a shuffled list of options. newIntence packs the word and the homework id
 * into arguments. initViewsAndEvents fills the texts and hides the word and its pronunciation
 * until an option is tapped. A tap reveals them, hides the options and calls setResult. setResult
 * colours the result panel, sends the outcome through sendPinceJieGuo, marks the word object and
 * posts a message code on MessageBus.
 */
package com.jalvelia.say.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.GongGuRecyclerAdapter;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.SaveWordResultRequest;
import com.jalvelia.say.net.response.SaveWordResultResponse;
import com.jalvelia.say.net.response.WordListByNum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @describe：单词详细
 */
public class WordGongGuJiFragment extends BaseLazyFragment {
    /**
     * Argument keys. newIntence writes under them and initViewsAndEvents reads them back.
     */
    private final static String WORD_DATA = "word_date";
    private final static String RESOURCEID = "resourceId";
    private final static String RESOURC_EHOMEWORKID = "homeworkid";
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    @BindView(R.id.tv_pronunciation)
    TextView tvPronunciation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_clazz)
    TextView tvClazz;
    @BindView(R.id.tv_sentence)
    TextView tvSentence;
    @BindView(R.id.tv_sentence_meaning)
    TextView tvSentenceMeaning;
    @BindView(R.id.ll_liju)
    LinearLayout llLiju;
    @BindView(R.id.gonggu_recycler)
    RecyclerView gongguRecycler;
    @BindView(R.id.tv_jieguo)
    TextView tvJieguo;
    @BindView(R.id.ll_fenshu)
    LinearLayout llFenshu;
    /*传递的事一个wordlistbynum的实体*/

    private WordListByNum word;
    private String homeworkid;

    public WordGongGuJiFragment() {
    }

    /**
     * The fragment should be created through this method. initViewsAndEvents dereferences word
     * without a null check, so the arguments must carry it.
     */
    public static WordGongGuJiFragment newIntence(WordListByNum wordInfo, String resouceID, String resourceHomeworkid){
        WordGongGuJiFragment wordGongGuJiFragment=new WordGongGuJiFragment();
        Bundle arguments=new Bundle();
        arguments.putSerializable(WORD_DATA,wordInfo);
        arguments.putString(RESOURCEID,resouceID);
        arguments.putString(RESOURC_EHOMEWORKID,resourceHomeworkid);
        wordGongGuJiFragment.setArguments(arguments);
        return wordGongGuJiFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gonggujidanci;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            word = (WordListByNum) getArguments().getSerializable(WORD_DATA);
            getArguments().getString(RESOURCEID);
            homeworkid = getArguments().getString(RESOURC_EHOMEWORKID);
        }
        // Appends the word class in small grey text after the meaning. A null class becomes an
        // empty string instead of the text "null".
        tvMeaning.setText(Html.fromHtml(word.getWordExplain()
                + "<font color='#666666'><small>"
                +" "+( word.getWordClass()== null? "": word.getWordClass())
                + "</small></font>"));
        Logger.e("word.getWordClass()="+word.getWordClass());
        tvName.setText(word.getWord());

        // Prefers the newer sound mark and falls back to getSoundmark when it is empty.
        if (!TextUtils.isEmpty(word.getNewSoundMark())){
            tvPronunciation.setText(word.getNewSoundMark());
        }else {
            tvPronunciation.setText(word.getSoundmark());
        }
        if (!TextUtils.isEmpty(word.getSentence())){
            // Turns the &#39; entity into an apostrophe and newlines into <br>, because
            // Html.fromHtml folds raw newlines into spaces.
            tvSentence.setText(Html.fromHtml(word.getSentence().replaceAll("&#39;", "'")
                    .replaceAll("\n", "<br>")));
        }
        if (!TextUtils.isEmpty(word.getSentenceExplain())){
            tvSentenceMeaning.setText(Html.fromHtml(word.getSentenceExplain().replaceAll("&#39;", "'")
                    .replaceAll("\n","<br>")));
        }
        // Hides the answer and its pronunciation while the options are on screen, so the options
        // do not give the word away.
        tvName.setVisibility(View.GONE);
        tvPronunciation.setVisibility(View.GONE);
        gongguRecycler.setVisibility(View.VISIBLE);
        //设置recycler

        final List<String> data = new ArrayList<>();
        // The options are every word in the newword list plus the correct word. With three extra
        // words there are four options. If the list is null or empty, no options are shown.
        if (word.getNewwordlist()!=null&&word.getNewwordlist().size()>0){
            for (int i = 0; i < word.getNewwordlist().size(); i++) {
            data.add(word.getNewwordlist().get(i).getWord());
            }
            data.add(word.getWord());
        }
        // Shuffling puts the correct word at a random position, so the tapped position has to be
        // mapped back through data.
        Collections.shuffle(data);
        final GongGuRecyclerAdapter adapter = new GongGuRecyclerAdapter(R.layout.gonggu_word_item,data);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        gongguRecycler.setLayoutManager(manager);
        gongguRecycler.setAdapter(adapter);
        //条目的click事件
        adapter.setOnItemClickListener(( baseQuickAdapter,  view,  position)-> {
                tvName.setVisibility(View.VISIBLE);
                tvPronunciation.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(word.getSentence())&&!TextUtils.isEmpty(word.getSentenceExplain())){
                llLiju.setVisibility(View.VISIBLE);
            }else {
                llLiju.setVisibility(View.GONE);
            }
                adapter.setPosition(position);
                gongguRecycler.setVisibility(View.GONE);
                setResult(data.get(position));
        });
    }
    /**
     * TextUtils.equals also copes with nulls. A correct pick gives green, a result of "1", isRight
     * 0 and code 4370. A wrong pick gives red, "0", isRight 1, falseNum 1 and code 4371.
     */
    private void setResult(String s) {
        llFenshu.setVisibility(View.VISIBLE);
        if (TextUtils.equals(word.getWord(),s)){
            llFenshu.setBackgroundResource(R.drawable.bg_fenshu_green);
            tvJieguo.setText("答对了！");
            sendPinceJieGuo("1");
            word.setIsRight(0);
            MessageBus.getInstance().postMsgToUIModel(4370);
        }else {
            //结果传递回主页面
            llFenshu.setBackgroundResource(R.drawable.bg_fenshu_red);
            tvJieguo.setText("答错了！");
            sendPinceJieGuo("0");
            word.setIsRight(1);
            word.setFalseNum(1);
            MessageBus.getInstance().postMsgToUIModel(4371);

        }

    }
    /*提交拼此的结果*/
    private void sendPinceJieGuo(String pinci) {
         new SaveWordResultRequest(mContext, word.getWord(), "5", homeworkid, pinci) {
             @Override
             public void onSuccess(Object data, ResponseBase response) {
                 super.onSuccess(data,response);
                 SaveWordResultResponse saveWordResultResponse = (SaveWordResultResponse) response;
                 if (saveWordResultResponse !=null){
                     Logger.e(saveWordResultResponse.getMsg());
                 }
             }

             @Override
             public void onFailure(Object e) {
                 super.onFailure(e);
                 Logger.e(e.toString());
             }
         }.execute(this);
    }
}
