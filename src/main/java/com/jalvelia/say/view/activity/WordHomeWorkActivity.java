/*
 * Lists the words of a resource and starts an exercise on them. The list is fetched in onResume
 * rather than at creation, so it reloads each time the screen returns to the front. words is
 * cleared and refilled in place because the adapter holds that same list. The start button does
 * nothing while the list is empty, and whether homeWorkId is set picks which exercise screen is
 * launched.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalvelia.say.net.request.GetWordListByNumRequest;
import com.jalvelia.say.net.response.WordListByNum;
import com.jalvelia.say.net.response.WordListResponse;
import com.jalvelia.say.widegt.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词作业: the words of a vocabulary package (extras shopResourceId, shopResourceName) or of a
 * homework's word item (homeWorkId), and the start of its exercises: ChoseWordTypeActivity for a
 * package, ChoseWordTypeActivity2 for a homework.
 */
public class WordHomeWorkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.word_recycler)
    RecyclerView wordRecycler;

    private String resourceId;
    private String resourceName;
    private String homeWorkId;
    /**
     * Shared with WordListAdapter; it is only cleared and refilled, never replaced.
     */
    private final List<WordListByNum> words = new ArrayList<>();
    private WordListAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_word_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        resourceId = getIntent().getStringExtra("shopResourceId");
        resourceName = getIntent().getStringExtra("shopResourceName");
        homeWorkId = getIntent().getStringExtra("homeWorkId");
        tvTitle.setText(resourceName);
        mAdapter = new WordListAdapter(words);
        wordRecycler.setLayoutManager(new LinearLayoutManager(this));
        wordRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so the levels changed by the exercises are shown.
        LoadingDialog.show(this, "加载中...");
        // The request always takes resourceId, also when the screen was opened for a homework.
        new GetWordListByNumRequest(this, resourceId) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                // The dialog is dismissed first in both callbacks, so it closes even when
                // showWords returns early.
                LoadingDialog.dismiss(WordHomeWorkActivity.this);
                WordListResponse result = (WordListResponse) response;
                words.clear();
                if (result != null && result.isRequestSuccess() && result.getData() != null) {
                    words.addAll(result.getData());
                }
                // A null argument means words exist and hides the empty text; otherwise the given
                // text is shown.
                showWords(words.isEmpty() ? "这里还没有单词" : null);
            }

            @Override
            public void onFailure(Object error) {
                LoadingDialog.dismiss(WordHomeWorkActivity.this);
                showWords("网络异常，请稍后再试");
            }
        }.execute(this);
    }

    private void showWords(String empty) {
        // tvEmpty is null once the ButterKnife binding has been cleared, so a response that
        // arrives after the screen is gone changes nothing.
        if (tvEmpty == null) {
            return;
        }
        tvEmpty.setVisibility(empty == null ? View.GONE : View.VISIBLE);
        tvEmpty.setText(empty);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_start, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // With no words loaded, including after a failed request, the start tap does
                // nothing.
                if (words.isEmpty()) {
                    return;
                }
                // An empty or absent homeWorkId means a package, so ChoseWordTypeActivity is
                // launched without a homework id.
                if (TextUtils.isEmpty(homeWorkId)) {
                    ChoseWordTypeActivity.launch(this, resourceId, resourceName);
                } else {
                    ChoseWordTypeActivity2.launch(this, resourceId, resourceName, homeWorkId);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
