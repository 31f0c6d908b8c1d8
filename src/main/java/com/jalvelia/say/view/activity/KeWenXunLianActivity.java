/*
 * Loads a package's lines through SentenceReader.load and shows them once they arrive. It then
 * builds a SentenceReader and the adapter that fits the mode. The reader reports each line's state
 * to onLine, which highlights the line, scrolls to it and sets the start button text. onDestroy
 * releases the reader.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.RenJiDuiHuaAdapter;
import com.jalvelia.say.adapter.YuanWenBoFangAdapter;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.word.SentenceBook;

import java.util.List;

/**
 * A package's lines as one exercise (extras "shopResourceId", "shopResourceName", "homeWorkId",
 * "mode", 朗读训练 when none): 原文播放 plays them in turn, 朗读训练 records and scores the user reading each line,
 * 跟读学习 plays each line before the user repeats it, and 人机对话 plays the other roles and
 * records the user's role (a double tap on a line takes its speaker's role).
 */
public class KeWenXunLianActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView tvStart;
    private TextView tvRole;
    private YuanWenBoFangAdapter yuanWenAdapter;
    private RenJiDuiHuaAdapter duiHuaAdapter;
    private SentenceReader reader;

    public static void launch(Activity activity, String resourceId, String resourceName, String homeWorkId, int mode) {
        activity.startActivity(new Intent(activity, KeWenXunLianActivity.class)
                .putExtra("shopResourceId", resourceId)
                .putExtra("shopResourceName", resourceName)
                .putExtra("homeWorkId", homeWorkId)
                .putExtra("mode", mode));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ke_wen_xun_lian;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("shopResourceName"));
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvStart = findViewById(R.id.tv_start);
        tvRole = findViewById(R.id.tv_role);
        CheckBox cbExplain = findViewById(R.id.cb_explain);
        // The explanation toggle is stored in the default preferences, and changing it redraws the
        // list so every row reads the new value.
        cbExplain.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("showExplain", false));
        cbExplain.setOnCheckedChangeListener((button, checked) -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("showExplain", checked).apply();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        // showLines runs as a callback once the lines arrive, which may be after the screen has
        // started finishing.
        SentenceReader.load(this, getIntent().getStringExtra("shopResourceId"), this::showLines);
    }

    private void showLines(List<SentenceBook.RelationListBean> lines) {
        if (isFinishing()) {
            return;
        }
        // With no lines the empty view shows, while the start button stays hidden and reader stays
        // null.
        if (lines.isEmpty()) {
            findViewById(R.id.ll_notiku).setVisibility(View.VISIBLE);
            return;
        }
        // A missing "mode" extra falls back to MODE_READ.
        int mode = getIntent().getIntExtra("mode", SentenceReader.MODE_READ);
        reader = new SentenceReader(this, getIntent().getStringExtra("shopResourceId"),
                getIntent().getStringExtra("homeWorkId"), lines, mode, this::onLine);
        // Play mode uses YuanWenBoFangAdapter; every other mode uses RenJiDuiHuaAdapter, with the
        // chosen name left empty outside dialogue mode.
        if (mode == SentenceReader.MODE_PLAY) {
            yuanWenAdapter = new YuanWenBoFangAdapter(R.layout.item_yuanwen, lines, recyclerView);
            yuanWenAdapter.setOnItemClickListener((adapter, view, position) -> reader.play(position));
            recyclerView.setAdapter(yuanWenAdapter);
        } else {
            duiHuaAdapter = new RenJiDuiHuaAdapter(recyclerView, lines);
            duiHuaAdapter.setChoseName(mode == SentenceReader.MODE_DIALOGUE ? reader.getRole() : "");
            duiHuaAdapter.setItemListener((view, data, position) -> reader.play(position));
            if (mode == SentenceReader.MODE_DIALOGUE) {
                duiHuaAdapter.setmDoubleListener((view, data, position) -> {
                    // The role can change only while the reader is not recording, and the role
                    // label is updated along with the highlighted speaker.
                    if (!reader.isReading()) {
                        reader.setRole(SentenceReader.speaker((SentenceBook.RelationListBean) data));
                        duiHuaAdapter.setChoseName(reader.getRole());
                        tvRole.setText("我的角色：" + reader.getRole() + "（双击句子换角色）");
                    }
                });
                tvRole.setText("我的角色：" + reader.getRole() + "（双击句子换角色）");
                tvRole.setVisibility(View.VISIBLE);
            }
            recyclerView.setAdapter(duiHuaAdapter);
        }
        // The start button is shown only once reader exists, so its listener never runs with
        // reader still null.
        tvStart.setVisibility(View.VISIBLE);
        tvStart.setOnClickListener(v -> reader.start());
    }

    /**
     * Exactly one of the two adapters is set by showLines. In play mode a line is highlighted only
     * while it plays, and -1 clears the highlight.
     */
    private void onLine(int index, int state) {
        if (yuanWenAdapter != null) {
            yuanWenAdapter.setSelectedIndex(state == SentenceReader.STATE_PLAYING ? index : -1);
        } else {
            duiHuaAdapter.setSelectedIndex(index, state, -1);
        }
        recyclerView.scrollToPosition(index);
        tvStart.setText(state == SentenceReader.STATE_READING ? "结束朗读"
                : state == SentenceReader.STATE_PLAYING ? "停止" : "开始");
    }

    @Override
    protected void onDestroy() {
        // reader is null when no lines loaded or the screen closed first; it is released before
        // the base class's onDestroy runs.
        if (reader != null) {
            reader.release();
        }
        super.onDestroy();
    }
}
