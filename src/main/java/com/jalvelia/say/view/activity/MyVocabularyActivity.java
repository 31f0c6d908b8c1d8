/*
 * Loads the user's words with GetWordListByTypeRequest, passing an empty type, into the list that
 * WordListAdapter shows. It reuses the word-list layout with the start button hidden. A loading
 * dialog covers the request, and tvEmpty reports either that there are no words or a network
 * error.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.WordListAdapter;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetWordListByTypeRequest;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.net.response.WordListResponse;
import com.jalvelia.say.widegt.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的单词: every word the user has practised, with its level.
 */
public class MyVocabularyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.word_recycler)
    RecyclerView wordRecycler;
    @BindView(R.id.btn_start)
    TextView btnStart;

    private final List<WordListByNum> words = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_word_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        tvTitle.setText("我的单词");
        // The start button in the shared layout is not used on this screen.
        btnStart.setVisibility(View.GONE);
        WordListAdapter adapter = new WordListAdapter(words);
        wordRecycler.setLayoutManager(new LinearLayoutManager(this));
        wordRecycler.setAdapter(adapter);
        LoadingDialog.show(this, "加载中...");
        new GetWordListByTypeRequest(this, "") {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                LoadingDialog.dismiss(MyVocabularyActivity.this);
                WordListResponse result = (WordListResponse) response;
                if (result != null && result.isRequestSuccess() && result.getData() != null) {
                    words.addAll(result.getData());
                }
                // tvEmpty becomes null once the binding is unbound, so a response that arrives
                // after that stops here without touching any views.
                if (tvEmpty == null) {
                    return;
                }
                tvEmpty.setVisibility(words.isEmpty() ? View.VISIBLE : View.GONE);
                tvEmpty.setText("你还没有练过单词");
                // The adapter was built over this same list, so notifying it after the append is
                // enough.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object error) {
                LoadingDialog.dismiss(MyVocabularyActivity.this);
                // The same unbound-view guard as in onSuccess.
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText("网络异常，请稍后再试");
                }
            }
        }.execute(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
