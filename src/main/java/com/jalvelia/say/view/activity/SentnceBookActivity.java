/*
 * Loads the homework text's lines by shopResourceId, then builds three pages over one shared line
 * list and one SentenceReader. The tab group and the pager follow each other, and each page change
 * sets the reader's mode from MODES. The reader reports every line and state change through
 * onLine, which updates the selection in all adapters, the position text and every start button
 * label. Scores that the reader writes onto the shared lines feed the result dialog.
 */
package com.jalvelia.say.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.SentenceBookAdapter;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.widegt.DispatchHorizontalViewpager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 作业课文: a homework text in three tabs over its lines: 点读 (a tapped line is played), 练读 (the
 * user reads each line, recorded and scored) and 对话 (the other roles are played and the user's
 * role is read). tv_position shows the current line, look_result the lines' scores.
 */
public class SentnceBookActivity extends BaseActivity {

    @BindView(R.id.rb_diandu)
    RadioButton rbDiandu;
    @BindView(R.id.rb_liandu)
    RadioButton rbLiandu;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.ll_back)
    RelativeLayout rlFinish;
    @BindView(R.id.dispatch_viewpager_lx)
    DispatchHorizontalViewpager viewpager;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.look_result)
    TextView lookResult;
    @BindView(R.id.rb_duihua)
    RadioButton rbDuihua;

    /**
     * One mode per page, by index: pages 0 and 1 both use MODE_READ and page 2 uses MODE_DIALOGUE.
     * Page 0 differs only in hiding its start button, so on that page only taps act, each playing
     * one line alone.
     */
    private static final int[] MODES = {SentenceReader.MODE_READ, SentenceReader.MODE_READ, SentenceReader.MODE_DIALOGUE};
    private final List<View> pages = new ArrayList<>();
    private final List<SentenceBookAdapter> adapters = new ArrayList<>();
    /**
     * Replaced by the loaded list in showLines. The reader and every adapter then hold the same
     * list object, so a score the reader sets on a line is seen by the adapters and by the result
     * dialog.
     */
    private List<SentenceBook.RelationListBean> lines = new ArrayList<>();
    /**
     * Null until a non-empty list loads; onDestroy checks for this.
     */
    private SentenceReader reader;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sentnce_book;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("shopResourceName"));
        // load shows a loading dialog and calls showLines with an empty list when the request
        // fails, so the failure and empty cases end in the same place.
        SentenceReader.load(this, getIntent().getStringExtra("shopResourceId"), this::showLines);
    }

    private void showLines(List<SentenceBook.RelationListBean> list) {
        // The callback can arrive after the activity has begun finishing; no views are built then.
        if (isFinishing()) {
            return;
        }
        // With no lines, only ll_notiku is shown. The reader stays null and no pages are built, so
        // look_result then lists nothing and shows an average of 0.
        if (list.isEmpty()) {
            findViewById(R.id.ll_notiku).setVisibility(View.VISIBLE);
            return;
        }
        lines = list;
        // Starts in MODES[0], the first page's mode. Its role starts as the first line's speaker.
        reader = new SentenceReader(this, getIntent().getStringExtra("shopResourceId"),
                getIntent().getStringExtra("homeWorkId"), lines, MODES[0], this::onLine);
        for (int i = 0; i < MODES.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.page_sentence_book, viewpager, false);
            RecyclerView recyclerView = page.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            SentenceBookAdapter adapter = new SentenceBookAdapter(this, R.layout.item_sentence_book, lines);
            // Taps on any page go to the single reader; play() ignores them while the user is
            // reading.
            adapter.setOnItemClickListener((a, view, position) -> reader.play(position));
            recyclerView.setAdapter(adapter);
            adapters.add(adapter);
            TextView tvRecord = page.findViewById(R.id.tv_start);
            // Page 0 has no start button, so it has no run of its own.
            tvRecord.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            // One button with three uses: it starts a run in the current mode, stops a run that is
            // playing, or ends the user's reading.
            tvRecord.setOnClickListener(v -> reader.start());
            if (MODES[i] == SentenceReader.MODE_DIALOGUE) {
                TextView tvRole = page.findViewById(R.id.tv_role);
                tvRole.setVisibility(View.VISIBLE);
                tvRole.setText("我的角色：" + reader.getRole() + "（点击换角色）");
                tvRole.setOnClickListener(v -> nextRole(tvRole));
            }
            pages.add(page);
        }
        // With three pages, a limit of 2 keeps every page attached, so destroyItem is not reached
        // during normal paging.
        viewpager.setOffscreenPageLimit(MODES.length - 1);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pages are built in advance; instantiating a page only re-adds the stored
                // view.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab listener below also moves the pager, so the two listeners call each
                // other. Each round ends once the tab and the page already agree.
                rgMain.check(position == 0 ? R.id.rb_diandu : position == 1 ? R.id.rb_liandu : R.id.rb_duihua);
                // setMode halts the reader first, so switching pages stops any playing.
                reader.setMode(MODES[position]);
            }
        });
        // Any id other than the first two tabs maps to page 2.
        rgMain.setOnCheckedChangeListener((group, checkedId) ->
                viewpager.setCurrentItem(checkedId == R.id.rb_diandu ? 0 : checkedId == R.id.rb_liandu ? 1 : 2));
        // Draws the first line as idle before any callback arrives, for example "1/12" with 开始 on
        // every start button.
        onLine(0, SentenceReader.STATE_IDLE);
    }

    /** The 对话 tab's role: the next speaker of the text. */
    private void nextRole(TextView tvRole) {
        // The role stays fixed while the user is reading.
        if (reader.isReading()) {
            return;
        }
        // Lists the distinct speakers in order of first appearance. Unnamed lines count once, as
        // Narrator.
        List<String> roles = new ArrayList<>();
        for (SentenceBook.RelationListBean line : lines) {
            if (!roles.contains(SentenceReader.speaker(line))) {
                roles.add(SentenceReader.speaker(line));
            }
        }
        // Moves to the next speaker and wraps around. Example: with roles [Narrator, Tom, Amy] and
        // role Amy at index 2, (2+1)%3=0 gives Narrator. A role not in the list gives indexOf -1,
        // which leads to the first speaker.
        reader.setRole(roles.get((roles.indexOf(reader.getRole()) + 1) % roles.size()));
        tvRole.setText("我的角色：" + reader.getRole() + "（点击换角色）");
    }

    /**
     * The reader calls this on every line and state change. It updates every page, not only the
     * visible one.
     */
    private void onLine(int index, int state) {
        for (SentenceBookAdapter adapter : adapters) {
            adapter.setSelectedIndex(index);
        }
        // The index is 0-based but shown 1-based, so index 0 of 12 lines reads "1/12".
        tvPosition.setText((index + 1) + "/" + lines.size());
        for (View page : pages) {
            ((RecyclerView) page.findViewById(R.id.recyclerview)).scrollToPosition(index);
            ((TextView) page.findViewById(R.id.tv_start)).setText(state == SentenceReader.STATE_READING ? "结束朗读"
                    : state == SentenceReader.STATE_PLAYING ? "停止" : "开始");
        }
    }

    @OnClick({R.id.ll_back, R.id.look_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.look_result:
                StringBuilder text = new StringBuilder();
                double sum = 0;
                int read = 0;
                // Lists every line with its score, or 未读 when it has none.
                for (int i = 0; i < lines.size(); i++) {
                    String score = lines.get(i).getWordscore();
                    text.append(i + 1).append(". ").append(lines.get(i).getEnglishContent())
                            .append("  ").append(TextUtils.isEmpty(score) ? "未读" : score + "分").append("\n");
                    // Unread lines are left out of the average. Example: scores 80 and 90 with one
                    // unread line give sum 170 and read 2, so the average is 85.
                    if (!TextUtils.isEmpty(score)) {
                        sum += Double.parseDouble(score);
                        read++;
                    }
                }
                // When no line has been read, this prints 0 instead of dividing by zero.
                text.append("平均分：").append(read == 0 ? 0 : Math.round(sum / read)).append("分");
                new AlertDialog.Builder(this).setTitle("朗读成绩").setMessage(text).setPositiveButton("确定", null).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The reader is null when loading failed or gave no lines. release() stops the audio and
        // destroys the evaluator.
        if (reader != null) {
            reader.release();
        }
        super.onDestroy();
    }
}
