/*
 * Loads a paper and runs it as a timed exam over a pager that the user cannot swipe. The paper is
 * flattened into pages: one title page per question group, followed by one page per top-level
 * question. startPage turns a page into a list of steps. playNext walks these steps, playing each
 * audio step and handing each timed step to countDown. When an answer countdown ends, a message
 * goes to the page fragment, and the fragment's 4229 reply moves the exam on. mPagerposition,
 * mSteps, num and handingIn hold the shared progress. Answer keys stored in preferences are
 * removed in onDestroy.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.NewTypeAdapter;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.FileUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.audioplay.AudioPlayer;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.model.testdetails.TestDataResponse;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetTestDataRequest;
import com.jalvelia.say.view.fragment.NewExamAnswerFragment;
import com.jalvelia.say.widegt.CountDownTimerCopyFromAPI26;
import com.jalvelia.say.widegt.NewTypeViewpaer;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试: the timed exam of a paper. Each page runs on the paper's own times (reading time, the
 * question audio, answer time) and is driven by messages: 4241 answer time starts, 4242 start
 * recording, 4243 answer time over, 4244 stop recording and submit, 4233 hand in. A page posts 4229
 * when it has submitted (next page) and 4240 when the hand-in is done (result page).
 */
public class ExaminationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip_pager)
    TextView tvTipPager;
    @BindView(R.id.tv_waitingtime)
    TextView tvWaitingtime;
    @BindView(R.id.vp_content)
    NewTypeViewpaer vpContent;

    private NewTypeAdapter mAdapter;
    /**
     * mFragments, mPageTestbodys and mPageQuestions are parallel lists indexed by page number;
     * addPage is the only place that appends to them, so they stay the same length.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /** 每页的题型和题（标题页的题为 null） */
    private List<Testbody> mPageTestbodys = new ArrayList<>();
    private List<QuestionsBean> mPageQuestions = new ArrayList<>();
    /**
     * Null until a load succeeds; cleanAnswer uses that null to skip cleanup.
     */
    private List<Testbody> mTestbodyList;
    private TestDataResponse mTestDataResponse;
    private AllShopTypeBean mExampapersBean;
    private String mMoshiType;
    private String exampaperType;
    private String mHomeworkid;
    private SharedPreferences sprefs;
    /**
     * The page the exam is on; the page-change listener snaps the pager back to it whenever the
     * pager moves elsewhere.
     */
    private int mPagerposition = 0;
    /** 本页的步骤：音频地址、"读题时间N"、"作答时间N" */
    private List<String> mSteps = new ArrayList<>();
    /**
     * Index into mSteps of the step now running.
     */
    private int num;
    private AudioPlayer audioPlayer;
    private CountDownTimerCopyFromAPI26 mCountDownTimer;
    /**
     * Once true it stays true: playNext stops, 4229 no longer advances and the submit button is
     * ignored.
     */
    private boolean handingIn;
    /**
     * Guards against a repeated 4240 opening the result screen a second time.
     */
    private boolean showResult;

    public static void launcher(Activity activity, AllShopTypeBean bean, int position, String moshiType, int type,
                                String exampaperType, String homeworkid) {
        activity.startActivity(new Intent(activity, ExaminationActivity.class)
                .putExtra("exampapersBean", bean)
                .putExtra("position", position)
                .putExtra("moshiType", moshiType)
                .putExtra("type", type)
                .putExtra("exampaperType", exampaperType)
                .putExtra("homeworkid", homeworkid));
    }

    @Override
    protected int getContentViewLayoutID() {
        // The screen is kept on for the whole exam, so the display does not sleep while the timed
        // steps run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_examination;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mExampapersBean = (AllShopTypeBean) getIntent().getSerializableExtra("exampapersBean");
        mMoshiType = getIntent().getStringExtra("moshiType");
        exampaperType = getIntent().getStringExtra("exampaperType");
        mHomeworkid = getIntent().getStringExtra("homeworkid");
        // The "exampapersBean" extra must be present, because it is used without a null check; a
        // null resource name shows an empty title.
        tvTitle.setText(mExampapersBean.getResourceName() == null ? "" : mExampapersBean.getResourceName());
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Resets the two flags at the start of each exam; onDestroy sets "answering" back to
        // false.
        sprefs.edit().putBoolean("isclicksubmit", false).putBoolean("answering", true).apply();
        mAdapter = new NewTypeAdapter(getSupportFragmentManager(), mFragments);
        vpContent.setAdapter(mAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 考试中页面由考试控制
                if (position != mPagerposition) {
                    vpContent.setCurrentItem(mPagerposition);
                }
            }
        });
        getDataFromNet();
    }

    private void getDataFromNet() {
        new GetTestDataRequest(mContext, mExampapersBean.getResourceId(), mMoshiType) {
            @Override
            public void onSuccess(Object tag, ResponseBase info) {
                super.onSuccess(tag, info);
                mTestDataResponse = (TestDataResponse) info;
                // A null response or null data closes the screen with the no-questions message.
                if (info == null || mTestDataResponse.getData() == null) {
                    noQuestions();
                    return;
                }
                String spokenId = mTestDataResponse.getSpokenId();
                String batchId = mTestDataResponse.getBatchId();
                mTestbodyList = mTestDataResponse.getData();
                // Example: two groups holding 2 and 1 top-level questions give the pages T0, Q, Q,
                // T1, Q, which is five pages.
                for (int i = 0; i < mTestbodyList.size(); i++) {
                    Testbody testbody = mTestbodyList.get(i);
                    // The title page is added before the empty-questions check, but on that path
                    // the screen finishes anyway.
                    addPage(NewExamAnswerFragment.newInstance(testbody, i, spokenId, batchId, mMoshiType, exampaperType, mHomeworkid), testbody, null);
                    if (testbody.getQuestions().size() == 0) {
                        noQuestions();
                        return;
                    }
                    // 小题（isExaminput==1）放到前面的大题下
                    List<QuestionsBean> mQuestionsBeen = new ArrayList<>();
                    // Example: [A(0), b(1), c(1), D(0), e(1)] becomes A{b, c} and D{e}. A first
                    // question with a non-zero flag has no parent, so the paper is rejected.
                    for (QuestionsBean bean : testbody.getQuestions()) {
                        if (bean.getIsExaminput() == 0) {
                            mQuestionsBeen.add(bean);
                        } else if (mQuestionsBeen.size() > 0) {
                            mQuestionsBeen.get(mQuestionsBeen.size() - 1).getList().add(bean);
                        } else {
                            Logger.e("题型有误");
                            noQuestions();
                            return;
                        }
                    }
                    // The group keeps only top-level questions, each holding its sub-questions,
                    // and cleanAnswer later relies on this shape.
                    testbody.getQuestions().clear();
                    testbody.getQuestions().addAll(mQuestionsBeen);
                    // A top-level question's answer time becomes the sum of its sub-questions'
                    // times and replaces its own value. For example, b=10 and c=15 give A 25; a
                    // question with no sub-questions gets 0.
                    for (QuestionsBean bean : mQuestionsBeen) {
                        int waitSum = 0;
                        for (QuestionsBean item : bean.getList()) {
                            waitSum += item.getWaitTime();
                        }
                        bean.setWaitTime(waitSum);
                        addPage(NewExamAnswerFragment.newInstance(testbody, bean, spokenId, batchId, mMoshiType, exampaperType, mHomeworkid), testbody, bean);
                    }
                }
                // The adapter is refreshed once, after every page has been added, and then the
                // first page starts.
                mAdapter.notifyDataSetChanged();
                startPage(0);
            }

            @Override
            public void onFailure(Object tag) {
                super.onFailure(tag);
                Logger.e(tag.toString());
                ViewUtils.showMessage("试题加载失败");
                finish();
            }
        }.execute(this);
    }

    /**
     * A null bean marks a title page; startPage reads that null to choose its steps.
     */
    private void addPage(Fragment fragment, Testbody testbody, QuestionsBean bean) {
        mFragments.add(fragment);
        mPageTestbodys.add(testbody);
        mPageQuestions.add(bean);
    }

    private void noQuestions() {
        ViewUtils.showMessage("暂无试题");
        finish();
    }

    /**
     * 显示一页并按试题的时间走：标题页播放题型说明音频；题目页读题时间、播放音频 a_play_count 遍、作答时间
     */
    private void startPage(int position) {
        // mPagerposition is set before setCurrentItem, so the page-change listener sees a match
        // and does not revert.
        mPagerposition = position;
        vpContent.setCurrentItem(position);
        // The counter is 1-based, for example "1/5" on the first of five pages.
        tvTipPager.setText((position + 1) + "/" + mFragments.size());
        QuestionsBean bean = mPageQuestions.get(position);
        mSteps.clear();
        // A title page without direction audio has no steps, so playNext moves straight on to the
        // next page.
        if (bean == null) {
            if (mPageTestbodys.get(position).getDirection_audio() != null) {
                mSteps.add(mPageTestbodys.get(position).getDirection_audio());
            }
        } else {
            // Example: afterWaitTime 10, a_play_count 2 and waitTime 25 give ["读题时间10", audio,
            // audio, "作答时间25"]. A question page always ends with its answer step, even at 0
            // seconds.
            if (bean.getAfterWaitTime() != 0) {
                mSteps.add("读题时间" + bean.getAfterWaitTime());
            }
            if (bean.getDirection_audio() != null) {
                for (int i = 0; i < bean.getA_play_count(); i++) {
                    mSteps.add(bean.getDirection_audio());
                }
            }
            mSteps.add("作答时间" + bean.getWaitTime());
        }
        num = 0;
        playNext();
    }

    private void playNext() {
        if (handingIn) {
            return;
        }
        // Only title pages get here. A question page's last step is the answer countdown, which
        // never advances num, so those pages move on through 4229 or the hand-in.
        if (num >= mSteps.size()) {
            // 标题页走完，进入下一页
            startPage(mPagerposition + 1);
            return;
        }
        // A step is a countdown if it starts with one of the two labels; any other step is an
        // audio address.
        String url = mSteps.get(num);
        if (url.startsWith("读题时间") || url.startsWith("作答时间")) {
            countDown(url);
            return;
        }
        tvWaitingtime.setVisibility(View.GONE);
        // A single player is created once and reused; only its listener is replaced on each step.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(mContext);
        }
        audioPlayer.setOnAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
            @Override
            public void onStartPlay() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onPlayFinished() {
                // Both finishing and failing move on to the next step, so a broken audio file does
                // not stall the exam.
                num++;
                playNext();
            }

            @Override
            public void onError() {
                Logger.e("播放失败");
                num++;
                playNext();
            }
        });
        // Preferences may map the audio address to a local file path; the address itself is played
        // when no such file exists.
        String path = sprefs.getString(url, "");
        audioPlayer.playPath(FileUtils.fileIsExists(path) ? path : url);
    }

    private void countDown(String step) {
        final boolean answer = step.startsWith("作答时间");
        final String tvShow = answer ? "作答时间:" : "读题时间:";
        final int type = mPageTestbodys.get(mPagerposition).getType();
        // Question types 21 and 22 get the recording messages 4242 and 4244; every other type gets
        // 4241 and 4243. Only answer countdowns send a start message.
        final boolean speaking = type == 21 || type == 22;
        if (answer) {
            MessageBus.getInstance().postMsgToUIModel(speaking ? 4242 : 4241);
        }
        tvWaitingtime.setVisibility(View.VISIBLE);
        // 4 个字的说明后是秒数
        int waitingTime = Integer.parseInt(step.substring(4)) * 1000;
        // Cancelling the previous timer stops two countdowns from both finishing and advancing num
        // twice. Example: "作答时间25" parses to 25000 ms, ticking every 1000 ms.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimerCopyFromAPI26(waitingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding shows whole seconds, for example 24600 ms as "25s".
                tvWaitingtime.setText(tvShow + (Math.round(millisUntilFinished / 1000.0)) + "s");
            }

            @Override
            public void onFinish() {
                // A reading countdown moves to the next step. An answer countdown on the last page
                // hands in; on any other page it posts the end message and waits for the
                // fragment's 4229.
                if (!answer) {
                    num++;
                    playNext();
                } else if (mPagerposition == mFragments.size() - 1) {
                    // 最后一题作答结束，交卷
                    handIn();
                } else {
                    tvWaitingtime.setVisibility(View.GONE);
                    MessageBus.getInstance().postMsgToUIModel(speaking ? 4244 : 4243);
                }
            }
        };
        mCountDownTimer.start();
    }

    private void handIn() {
        // handingIn is set first so no callback advances the exam; the result screen opens only
        // when 4240 comes back.
        handingIn = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        tvWaitingtime.setVisibility(View.GONE);
        MessageBus.getInstance().postMsgToUIModel(4233);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // The hand-in goes ahead only when ClickUtils.isFastClick() returns true, nothing is being
        // handed in and the pages have loaded.
        if (!ClickUtils.isFastClick() || handingIn || mFragments.isEmpty()) {
            return;
        }
        // Marks the hand-in as started by the button rather than by the last countdown.
        sprefs.edit().putBoolean("isclicksubmit", true).apply();
        handIn();
    }

    @Override
    protected void onMessageComing(EventCenter eventCenter) {
        super.onMessageComing(eventCenter);
        if (eventCenter.getEventCode() == 4229) {
            // 本页已提交
            if (!handingIn) {
                startPage(mPagerposition + 1);
            }
        } else if (eventCenter.getEventCode() == 4240 && !showResult) {
            // 交卷完成
            showResult = true;
            // The result screen gets the spoken and batch ids of the loaded paper and the mode as
            // "kind".
            Intent intent = new Intent(this, KaoshiResultActivity.class);
            intent.putExtra("spokenid", mTestDataResponse.getSpokenId());
            intent.putExtra("batchid", mTestDataResponse.getBatchId());
            intent.putExtra("kind", mMoshiType);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and the player so no callback runs after the screen is gone, then clears
        // the answering flag and the stored answers.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (audioPlayer != null) {
            audioPlayer.finish();
            audioPlayer = null;
        }
        sprefs.edit().putBoolean("answering", false).apply();
        cleanAnswer();
    }

    private void cleanAnswer() {
        if (mTestbodyList == null) {
            return;
        }
        // Only sub-questions are visited, since after regrouping they are the entries of each
        // top-level list. For the id "m7", the keys "m7" and "m7position" are removed.
        SharedPreferences.Editor editor = sprefs.edit();
        for (Testbody testbody : mTestbodyList) {
            for (QuestionsBean bean : testbody.getQuestions()) {
                for (QuestionsBean item : bean.getList()) {
                    editor.remove(item.getExam_module_id()).remove(item.getExam_module_id() + "position");
                }
            }
        }
        editor.apply();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
