/*
 * Shows one page of an exam. The page is either a section header, built from a Testbody with no
 * QuestionsBean (title, instruction text and one media item), or a sub-question, which adds its
 * own media, an HTML passage in the web view, and a list of fill-in or multiple-choice rows. One
 * of the two newInstance factories packs the arguments, initViewsAndEvents reads them and sets up
 * the resizable split, and each visibility callback calls showByType, which picks a layout method
 * from the Testbody type. Answers, playback speed and cached media paths all live in the default
 * SharedPreferences. Blanks marked "___" in the passage are redrawn from those stored answers, and
 * audio plays through a WlMusic handle that every lifecycle exit stops and clears.
 */
package com.jalvelia.say.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.QuesAnswersAdapter;
import com.jalvelia.say.apputils.FileUtils;
import com.jalvelia.say.apputils.PicassoUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.message.ChangeProgressMessage;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.widegt.CountDownTimerCopyFromAPI26;
import com.jalvelia.say.widegt.MyListview;
import com.jalvelia.say.widegt.MyTextWatcher;
import com.jalvelia.say.widegt.MyWebView;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnInfoListener;
import com.ywl5320.listener.OnPreparedListener;
import com.ywl5320.util.WlTimeUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewTypeQuesFragment extends BaseLazyFragment {

    /**
     * Bundle keys written by the two newInstance factories and read back in initViewsAndEvents; a
     * key the chosen factory did not write reads back as null or 0.
     */
    private static final String BATCHID = "batchid";
    private static final String HOMEWORKID = "homeworkid";
    private static final String TESTBODY = "testbody";
    private static final String QUESTIONBEAN = "question_bean";
    private static final String KAOSHITYPE = "type";
    private static final String EXAMPAGERTYPE = "exampagertype";
    private static final String SPOKENID = "spokenid";
    private static final String POSITION_POS = "position_pos";

    /**
     * mTestbody is dereferenced without a null check in initViewsAndEvents and every layout
     * method, so a page needs a Testbody argument; a null mQuestionsBean selects the header
     * layout.
     */
    private Testbody mTestbody;
    private QuestionsBean mQuestionsBean;
    private int mPosition_pos;

    @BindView(R.id.ig_playandpause)
    ImageView igPlayandpause;
    @BindView(R.id.tv_playing_time)
    TextView tvPlayingTime;
    @BindView(R.id.playback_progress)
    SeekBar mSeekBar;
    @BindView(R.id.ll_play_audio)
    LinearLayout llPlayAudio;
    @BindView(R.id.tv_title_miaoshu)
    TextView tvTitleMiaoshu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ig_dicpic)
    ImageView igDicpic;
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.xuanze_answer)
    ListView xuanzeAnswer;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.tiankong_answer)
    ListView tiankongAnswer;
    @BindView(R.id.ig_move)
    LinearLayout igMove;
    @BindView(R.id.ll_topcontent)
    LinearLayout llTopcontent;
    @BindView(R.id.ll_bottomcontent)
    LinearLayout llBottomcontent;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    /**
     * Holds the single pending delayed audio start; setAudio cancels the old one before making a
     * new one, and every visibility and teardown callback cancels it so audio cannot start on a
     * page that has left.
     */
    private CountDownTimerCopyFromAPI26 mMCountDownTimer;
    private int mTime;
    private String mDuration = "";

    /**
     * Bound to the looper of the thread that constructs the fragment; it receives what=1 messages
     * carrying a TimeBean from the player's OnInfoListener and moves progress into the seek bar
     * and time label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    TimeBean timeBean ;
                    try {
                        timeBean = (TimeBean) msg.obj;
                        // Integer percent of elapsed time, e.g. 30 of 120 seconds gives 30*100/120
                        // = 25; a zero total throws ArithmeticException, which the catch below
                        // swallows, leaving the bar unchanged.
                        mSeekBar.setProgress(timeBean.getCurrSecs() * 100 / timeBean.getTotalSecs());
                        tvPlayingTime.setText(WlTimeUtil.secdsToDateFormat(timeBean.getCurrSecs(), timeBean.getTotalSecs()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Default shared preferences, assigned in initViewsAndEvents before any layout method runs;
     * keys are media URLs (cached file paths), "progress_speed", and each question's
     * exam_module_id with and without a "position" suffix.
     */
    private SharedPreferences sprefs;

    @Override
    protected void onMessageComing(EventCenter eventCenter) {
        super.onMessageComing(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 4231:
                if (hasStarted) {
                    // Maps the slider value to a speed offset by 0.8, e.g. progress 20 gives 0.2 +
                    // 0.8 = 1.0 and progress 0 gives 0.8; the value is saved only when a player
                    // exists, and setAudio reads it back for the next clip.
                    float speed = ((ChangeProgressMessage) eventCenter).getProgress() / 100f + 0.8F;
                    Logger.e("" + speed);
                    if (myMusic != null) {
                        myMusic.setPlaySpeed(speed);
                        sprefs.edit().putFloat("progress_speed", speed).apply();
                    }
                }
                break;
            case 4232:
                // 翻页时停止音频播放
                if (hasStarted) {
                    Logger.e("翻页消息");
                    if (myMusic != null) {
                        // Clearing the field makes the next setAudio or playAudio fetch a new
                        // handle through WlMusic.getInstance.
                        myMusic.stop();
                        myMusic = null;
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (mMCountDownTimer != null) {
            mMCountDownTimer.cancel();
        }
        if (videoview != null) {
            videoview.pause();
            // Rewinding means that when the page returns and setVideo runs again, the video starts
            // from the beginning.
            videoview.seekTo(0);
        }
        if (myMusic!=null) {
            myMusic.stop();
            myMusic = null;
        }
    }


    /**
     * A player or timer left from an earlier visit is released first, so showByType never starts a
     * second clip over a running one.
     */
    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (myMusic!=null) {
            myMusic.stop();
            myMusic = null;
        }
        if (mMCountDownTimer != null) {
            mMCountDownTimer.cancel();
        }
        if (hasStarted) {
            showByType();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (myMusic!=null) {
            myMusic.stop();
            myMusic = null;
        }
        if (mMCountDownTimer != null) {
            mMCountDownTimer.cancel();
        }
        if (hasStarted) {
            showByType();
        }
    }


    /**
     * Dispatch by type: 13, 16 and 23 go to setTypeTHHD; 14, 24 and 26 go to setTianKongData; 15
     * and 25 go to setTypeWXTK; 17 goes to setTypeYDLJ.
     */
    private void showByType() {
        int type = mTestbody.getType();
        switch (type) {
            case 13:
                setTypeTHHD();
                Logger.e("类型为听后回答" + mTestbody.getType());
                break;
            case 14:
                Logger.e("类型为填空题" + mTestbody.getType());
                setTianKongData();
                break;
            case 15:
                Logger.e("类型为形填空" + mTestbody.getType());
                setTypeWXTK();
                break;
            case 16:
                Logger.e("类型为听后回答" + mTestbody.getType());
                setTypeTHHD();
                break;
            case 17:
                Logger.e("类型为阅读理解" + mTestbody.getType());
                setTypeYDLJ();
                break;
            case 23:
                setTypeTHHD();
                Logger.e("类型为听后回答" + mTestbody.getType());
                break;
            case 24:
                setTianKongData();
                Logger.e("类型为填空题" + mTestbody.getType());
                break;
            case 25:
                setTypeWXTK();
                Logger.e("类型为形填空" + mTestbody.getType());
                break;
            case 26:
                setTianKongData();
                Logger.e("类型为改错题" + mTestbody.getType());
                break;
            // Any other type leaves every view as the layout inflated it, and no media starts.
            default:
                break;
        }

    }

    /**
     * 大填空
     */
    private void setTianKongData() {
        // Every layout method is gated on the inherited hasStarted flag, so calls made before it
        // is set change nothing.
        if (hasStarted) {
            if (mQuestionsBean == null) {//题干
                // The header shows at most one media item, in the order video, then audio, then
                // image; with none of the three, the visibility of those views is left as it was.
                if (mTestbody.getDirection_video() != null) {//如果有视频就播放视频
                    llPlayAudio.setVisibility(View.GONE);
                    igDicpic.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mTestbody.getDirection_video());
                } else {//如果没有直接播放音频
                    if (mTestbody.getDirection_audio() != null) {
                        igDicpic.setVisibility(View.GONE);
                        videoview.setVisibility(View.GONE);
                        llPlayAudio.setVisibility(View.VISIBLE);
                        setAudio(mTestbody.getDirection_audio());
                    } else {
                        if (mTestbody.getImage() != null) {//如果有图片就显示
                            igDicpic.setVisibility(View.VISIBLE);
                            videoview.setVisibility(View.GONE);
                            llPlayAudio.setVisibility(View.GONE);
                            setDicPic();
                        }
                    }
                }
                // Header pages have no answers, so both answer lists and the passage are hidden
                // and only the title and instruction text remain.
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                // Title numbering is one-based, e.g. mPosition_pos 0 gives "1、" followed by the
                // section name; only the position-taking factory stores this value, and only
                // header pages read it.
                tvTitleName.setText((mPosition_pos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
                //小题目

                if (mQuestionsBean.getDirection_video() == null) {
                    if (videoview != null) {
                        videoview.pause();
                        videoview.setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the header, a sub-question checks video, audio and image
                    // independently, so several can be shown together.
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mQuestionsBean.getDirection_video());
                }
                // With no audio for this question, a playing clip is stopped and dropped; a player
                // that is held but not playing is kept.
                if (mQuestionsBean.getDirection_audio() == null) {
                    if (myMusic != null) {
                        if (myMusic.isPlaying()) {
                            myMusic.stop();
                            myMusic = null;
                        }
                    }
                    llPlayAudio.setVisibility(View.GONE);
                } else {
                    llPlayAudio.setVisibility(View.VISIBLE);
                    setAudio(mQuestionsBean.getDirection_audio());
                }

                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.GONE);
                // An empty content string hides the passage, but the load below still runs; a null
                // content throws inside getHtmlData.
                if (!"".equals(mQuestionsBean.getContent())) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }

                // The passage goes through getHtmlData, so it gets the page wrapper, image size
                // limits and background.
                webview.loadDataWithBaseURL(null, getHtmlData(mQuestionsBean.getContent()), "text/html", "utf-8", null);
                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.VISIBLE);
                // A new fill-in adapter is built on each visit; it restores typed text from
                // preferences, not from the previous adapter.
                TianKongListAdapter tianKongListAdapter = new TianKongListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                tiankongAnswer.setAdapter(tianKongListAdapter);
            }
        }
    }

    /**
     * Wraps a body fragment in a full HTML page with a scalable viewport, images capped at 200px
     * high, and a light background; bodyHTML must not be null.
     */
    private String getHtmlData(String bodyHTML) {
        Logger.e("---" + bodyHTML);
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, user-scalable=yes, initial-scale=1.0, maximum-scale=2.0, minimum-scale=0.5\">"
                + "<style>img{ width:auto!important; max-height:200px!important;}html,body{max-width:100%!important;background:#FAFAFA;}</style>"
                + "</head><body>";
        String foot = "</body></html>";
        // Each pair of consecutive newlines is removed, e.g. "a\n\nb" becomes "ab", while a single
        // newline is kept.
        return head + bodyHTML.replaceAll("\n\n", "") + foot;
    }

    /**
     * 阅读后理解
     */
    private void setTypeYDLJ() {
        // Header path matches setTianKongData; the sub-question path shows the multiple-choice
        // list instead of the fill-in list.
        if (hasStarted) {

            if (mQuestionsBean == null) {//题干
                if (mTestbody.getDirection_video() != null) {//如果有视频就播放视频
                    llPlayAudio.setVisibility(View.GONE);
                    igDicpic.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mTestbody.getDirection_video());
                } else {//如果没有直接播放音频
                    if (mTestbody.getDirection_audio() != null) {
                        igDicpic.setVisibility(View.GONE);
                        videoview.setVisibility(View.GONE);
                        llPlayAudio.setVisibility(View.VISIBLE);
                        setAudio(mTestbody.getDirection_audio());
                    } else {
                        if (mTestbody.getImage() != null) {//如果有图片就显示
                            igDicpic.setVisibility(View.VISIBLE);
                            videoview.setVisibility(View.GONE);
                            llPlayAudio.setVisibility(View.GONE);
                            setDicPic();
                        }
                    }
                }
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mPosition_pos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
                //小题目

                if (mQuestionsBean.getDirection_video() == null) {
                    if (videoview != null) {
                        videoview.pause();
                        videoview.setVisibility(View.GONE);
                    }
                } else {
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mQuestionsBean.getDirection_video());
                }
                if (mQuestionsBean.getDirection_audio() == null) {
                    if (myMusic != null) {
                        if (myMusic.isPlaying()) {
                            myMusic.stop();
                            myMusic = null;
                        }
                    }
                    llPlayAudio.setVisibility(View.GONE);
                } else {
                    llPlayAudio.setVisibility(View.VISIBLE);
                    setAudio(mQuestionsBean.getDirection_audio());
                }

                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.GONE);
                // The fill-in list is hidden because this type answers through the choice list
                // further down.
                tiankongAnswer.setVisibility(View.GONE);
                if (!"".equals(mQuestionsBean.getContent())) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }

                webview.loadDataWithBaseURL(null, getHtmlData(mQuestionsBean.getContent()), "text/html", "utf-8", null);
                xuanzeAnswer.setVisibility(View.VISIBLE);
                // Each question row gets its own nested answer list; choices are written to the
                // same preferences under the question's exam_module_id.
                QuestionListAdapter questionListAdapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(questionListAdapter);


            }

        }

    }

    /**
     * 听后回答
     */
    private void setTypeTHHD() {
        // Same flow and views as setTypeYDLJ, for the types that showByType sends here.
        if (hasStarted) {

            if (mQuestionsBean == null) {//题干
                if (mTestbody.getDirection_video() != null) {//如果有视频就播放视频
                    llPlayAudio.setVisibility(View.GONE);
                    igDicpic.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mTestbody.getDirection_video());
                } else {//如果没有直接播放音频
                    if (mTestbody.getDirection_audio() != null) {
                        igDicpic.setVisibility(View.GONE);
                        videoview.setVisibility(View.GONE);
                        llPlayAudio.setVisibility(View.VISIBLE);
                        setAudio(mTestbody.getDirection_audio());
                    } else {
                        if (mTestbody.getImage() != null) {//如果有图片就显示
                            igDicpic.setVisibility(View.VISIBLE);
                            videoview.setVisibility(View.GONE);
                            llPlayAudio.setVisibility(View.GONE);
                            setDicPic();
                        }
                    }
                }
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mPosition_pos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
                //小题目

                if (mQuestionsBean.getDirection_video() == null) {
                    if (videoview != null) {
                        videoview.pause();
                        videoview.setVisibility(View.GONE);
                    }
                } else {
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mQuestionsBean.getDirection_video());
                }
                if (mQuestionsBean.getDirection_audio() == null) {
                    if (myMusic != null) {
                        if (myMusic.isPlaying()) {
                            myMusic.stop();
                            myMusic = null;
                        }
                    }
                    llPlayAudio.setVisibility(View.GONE);
                } else {
                    llPlayAudio.setVisibility(View.VISIBLE);
                    setAudio(mQuestionsBean.getDirection_audio());
                }

                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                if (!"".equals(mQuestionsBean.getContent())) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }
                webview.loadDataWithBaseURL(null, getHtmlData(mQuestionsBean.getContent()), "text/html", "utf-8", null);
                xuanzeAnswer.setVisibility(View.VISIBLE);
                QuestionListAdapter questionListAdapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(questionListAdapter);


            }

        }

    }

    /**
     * 听看理解填空
     */
    private void setTypeWXTK() {
        // Header path matches the other layout methods; the sub-question path draws the chosen
        // answers into the blanks of the passage itself.
        if (hasStarted) {

            if (mQuestionsBean == null) {//题干
                if (mTestbody.getDirection_video() != null) {//如果有视频就播放视频
                    llPlayAudio.setVisibility(View.GONE);
                    igDicpic.setVisibility(View.GONE);
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mTestbody.getDirection_video());
                } else {//如果没有直接播放音频
                    if (mTestbody.getDirection_audio() != null) {
                        igDicpic.setVisibility(View.GONE);
                        videoview.setVisibility(View.GONE);
                        llPlayAudio.setVisibility(View.VISIBLE);
                        setAudio(mTestbody.getDirection_audio());
                    } else {
                        if (mTestbody.getImage() != null) {//如果有图片就显示
                            igDicpic.setVisibility(View.VISIBLE);
                            videoview.setVisibility(View.GONE);
                            llPlayAudio.setVisibility(View.GONE);
                            setDicPic();
                        }
                    }
                }
                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mPosition_pos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
                //小题目

                if (mQuestionsBean.getDirection_video() == null) {
                    if (videoview != null) {
                        videoview.pause();
                        videoview.setVisibility(View.GONE);
                    }
                } else {
                    videoview.setVisibility(View.VISIBLE);
                    setVideo(mQuestionsBean.getDirection_video());
                }
                if (mQuestionsBean.getDirection_audio() == null) {
                    if (myMusic != null) {
                        if (myMusic.isPlaying()) {
                            myMusic.stop();
                            myMusic = null;
                        }
                    }
                    llPlayAudio.setVisibility(View.GONE);
                } else {
                    llPlayAudio.setVisibility(View.VISIBLE);
                    setAudio(mQuestionsBean.getDirection_audio());
                }

                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.GONE);
                if (!"".equals(mQuestionsBean.getContent())) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }


                // The passage is loaded as built here, without getHtmlData, so it gets no viewport
                // or image rules.
                StringBuilder sb = new StringBuilder();
                // Without a limit, trailing empty pieces are dropped, e.g. "I ___ to ___ school."
                // gives ["I ", " to ", " school."], while "x ___ y ___" gives only ["x ", " y "].
                String[] split = mQuestionsBean.getContent().split("___");
                if (split.length > 1) {
                    for (int i = 0; i < mQuestionsBean.getList().size(); i++) {
                        sb.append(split[i]);
                        // For these types the stored value is the index of the chosen answer as
                        // text, written by QuestionListAdapter's click handler; an empty string
                        // means not answered yet.
                        String yeshao_position = sprefs.getString(mQuestionsBean.getList().get(i).getExam_module_id(), "");
                        String s = "";
                        if (!"".equals(yeshao_position)) {
                            // The stored index selects the answer text, e.g. "2" picks
                            // getAnswers().get(2); the split must have at least as many pieces as
                            // the list has questions, or split[i] goes out of range.
                            s = mQuestionsBean.getList().get(i).getAnswers().get(Integer.parseInt(yeshao_position));
                        }

                        sb.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + s + "</span>");

                    }
                    // Appends the text after the last blank only when one exists: the "I ___ to
                    // ___ school." example has 3 pieces for 2 questions, so " school." is added,
                    // while "x ___ y ___" has 2 and adds nothing.
                    if (split.length > mQuestionsBean.getList().size()) {
                        sb.append(split[split.length - 1]);
                    }
                    webview.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                } else {
                    // Content with no "___" marker is shown unchanged.
                    webview.loadDataWithBaseURL(null, mQuestionsBean.getContent(), "text/html", "utf-8", null);
                }

                tiankongAnswer.setVisibility(View.GONE);
                xuanzeAnswer.setVisibility(View.VISIBLE);
                QuestionListAdapter questionListAdapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(questionListAdapter);


            }

        }
    }

    /**
     * Loads the header image from the Testbody into the shared picture view.
     */
    private void setDicPic() {
        PicassoUtils.loadimg(mContext, mTestbody.getImage(), igDicpic);
    }

    /**
     * Seek target, in the units returned by getDuration, recomputed from the seek bar percentage
     * and reset to 0 each time setAudio runs.
     */
    private int position = 0;
    /**
     * Player handle taken from WlMusic.getInstance; it is null until setAudio or playAudio needs
     * it, and again after each stop.
     */
    private WlMusic myMusic;

    /**
     * Configures the player and seek bar, then arms a short timer whose onFinish calls playAudio;
     * playback itself begins only when the player reports it is prepared.
     */
    private void setAudio(String audioUrl) {
        if (hasStarted) {
            position = 0;
            if (myMusic == null) {
                myMusic = WlMusic.getInstance();
            }
            // Settings are applied again on every call, so a reused handle does not keep another
            // page's speed or listeners; the speed falls back to 1.0 when none has been saved.
            myMusic.setCallBackPcmData(false);
            myMusic.setShowPCMDB(false);
            myMusic.setPlayCircle(false);
            myMusic.setVolume(100);
            myMusic.setPlaySpeed(sprefs.getFloat("progress_speed", 1.0f));
            myMusic.setPlayPitch(1.0f);
            // prePared in playAudio leads here, so every successful source load starts playback at
            // once.
            myMusic.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    myMusic.start();
                }
            });
            myMusic.setOnErrorListener(new OnErrorListener() {
                @Override
                public void onError(int code, String msg) {
                    Logger.e("code :" + code + ", msg :" + msg);
                    Logger.e("ywl5320", "code :" + code + ", msg :" + msg);
                }
            });

            // Progress callbacks are sent through the handler as what=1, so the seek bar and label
            // updates run on the handler's thread and not on the callback's.
            myMusic.setOnInfoListener(new OnInfoListener() {
                @Override
                public void onInfo(TimeBean timeBean) {
                    Message msg = Message.obtain();
                    msg.obj = timeBean;
                    msg.what = 1;
                    handler.sendMessage(msg);

                }
            });
            //延时自动播放
            if (mMCountDownTimer != null) {
                mMCountDownTimer.cancel();
            }
            // Built with 100 and 1000 as its arguments; only onFinish does work, calling playAudio
            // with the URL captured by this call.
            mMCountDownTimer = new CountDownTimerCopyFromAPI26(100, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    playAudio(audioUrl);
                }
            };
            mMCountDownTimer.start();

            // The bar is reset before playback starts; the listener below is replaced on each call
            // and reads the current myMusic field.
            mSeekBar.setProgress(0);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (myMusic != null) {
                        // Converts percent to a position, e.g. duration 200 at progress 25 gives
                        // 200*25/100 = 50; it also runs when the handler sets progress during
                        // playback, so position follows the clip.
                        position = myMusic.getDuration() * progress / 100;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (myMusic != null) {
                        // Seeks when a drag begins and again when it ends, both to the value last
                        // computed in onProgressChanged.
                        myMusic.seek(position, false, false);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (myMusic != null) {
                        myMusic.seek(position, true, true);
                    }
                }
            });

        }

    }

    /**
     * Picks the source for the clip and starts loading it; the OnPreparedListener installed by
     * setAudio then starts playback.
     */
    private void playAudio(String audioUrl) {

        if (myMusic == null) {
            myMusic = WlMusic.getInstance();
        }
        // A cached file path is stored under the URL itself as the key; the local file is used
        // only when the path is stored and the file exists, and otherwise the URL is streamed.
        String cacheFile = sprefs.getString(audioUrl, "");
        if (!"".equals(cacheFile)) {
            if (FileUtils.fileIsExists(cacheFile)) {
                myMusic.setSource(cacheFile);
                myMusic.prePared();
            } else {
                myMusic.setSource(audioUrl);
                myMusic.prePared();
            }
        } else {
            myMusic.setSource(audioUrl);
            myMusic.prePared();
        }
        // The play button, too, uses the cached path only if the file exists.
        igPlayandpause.setOnClickListener(v -> {
            if (FileUtils.fileIsExists(cacheFile)) {
                myMusic.playNext(cacheFile);
            } else {
                myMusic.playNext(audioUrl);
            }
        });
    }

    /**
     * Uses the same cached-path lookup as playAudio, keyed by the video URL, and starts playback
     * right away with no delay.
     */
    private void setVideo(String videoUrl) {
        if (hasStarted) {
            String mCacheFile = sprefs.getString(videoUrl, "");
            if (!"".equals(mCacheFile)) {
                if (FileUtils.fileIsExists(mCacheFile)) {
                    videoview.setVideoPath(mCacheFile);
                } else {
                    Uri uri = Uri.parse(videoUrl);
                    videoview.setVideoURI(uri);
                }
            } else {
                Uri uri = Uri.parse(videoUrl);
                videoview.setVideoURI(uri);
            }
            if (hasStarted) {
                // The error listener returns true, which marks the error handled, so VideoView
                // shows no error dialog of its own and playback is simply stopped.
                videoview.start();
                videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        videoview.stopPlayback();
                        return true;
                    }
                });

                videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            }

        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_newtypeques;
    }

    /**
     * Runs once views are bound: reads the arguments, loads preferences, and sets up the drag
     * handle that resizes the bottom pane.
     */
    @Override
    protected void initViewsAndEvents() {
        webview.setLongClickable(true);
        // Returning true consumes every long press on the passage, so the web view's own
        // long-press handling does not run.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Must be set before any layout method or adapter runs, since all of them read or write
        // these preferences.
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (getArguments() != null) {
            mTestbody = (Testbody) getArguments().getSerializable(TESTBODY);
            mQuestionsBean = (QuestionsBean) getArguments().getSerializable(QUESTIONBEAN);
            // The sub-question factory writes no position, so getInt returns 0 for those pages;
            // only header pages use the value.
            mPosition_pos = getArguments().getInt(POSITION_POS);
            getArguments().getString(SPOKENID);
            getArguments().getString(BATCHID);
            getArguments().getString(KAOSHITYPE);
            getArguments().getString(EXAMPAGERTYPE);
            getArguments().getString(HOMEWORKID);
        }
        // For types 14, 15, 17, 23, 24 and 25 a sub-question gets a draggable split and a header
        // collapses its bottom pane; every other type collapses the top pane instead.
        if (mTestbody.getType() == 14 ||
                mTestbody.getType() == 15 ||
                mTestbody.getType() == 17 ||
                mTestbody.getType() == 23 ||
                mTestbody.getType() == 25 ||
                mTestbody.getType() == 24) {
            if (mQuestionsBean == null) {
                igMove.setVisibility(View.GONE);
                // Width matches the parent, height wraps the content, and weight 0, so the pane
                // keeps only the height of its content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                llBottomcontent.setLayoutParams(layoutParams);
            } else {
                igMove.setVisibility(View.VISIBLE);
            }
        } else {
            igMove.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            llTopcontent.setLayoutParams(layoutParams);
        }

        // Resizes the bottom pane by vertical drags on the handle; the params copied at setup are
        // changed in place and applied on each move.
        igMove.setOnTouchListener(new View.OnTouchListener() {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(llBottomcontent.getLayoutParams());
            int startY, endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        endY = (int) event.getY();
                        // Dragging upward grows the pane, e.g. down at y=40 and move to y=30 adds
                        // 40-30 = 10 px; startY is not reset during a move.
                        lp.height += startY - endY;
                        // A negative height is replaced by the pane's current measured height.
                        if (lp.height < 0) {
                            lp.height = llBottomcontent.getHeight();
                        }
                        // A pane drawn under 10 px tall is forced to 20 px.
                        if (llBottomcontent.getHeight() < 10) {
                            lp.height = 20;
                            llBottomcontent.setLayoutParams(lp);
                        }
                        llBottomcontent.setLayoutParams(lp);

                        break;
                    case MotionEvent.ACTION_UP:
                        startY = (int) event.getY();
                        break;
                }
                //返回true，消费该触摸事件
                return true;
            }
        });
        // The only call passes 1, so the seek bar is left enabled and focusable.
        setSeekBarClickable(1);
    }

    /**
     * Status 1 enables every interaction flag on the seek bar; any other value disables all four.
     */
    private void setSeekBarClickable(int status) {
        if (status == 1) {
            mSeekBar.setClickable(true);
            mSeekBar.setEnabled(true);
            mSeekBar.setSelected(true);
            mSeekBar.setFocusable(true);
        } else {
            mSeekBar.setClickable(false);
            mSeekBar.setEnabled(false);
            mSeekBar.setSelected(false);
            mSeekBar.setFocusable(false);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMCountDownTimer != null) {
            mMCountDownTimer.cancel();
        }
        if (myMusic!=null) {
            myMusic.stop();
            myMusic = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMCountDownTimer != null) {
            mMCountDownTimer.cancel();
        }
        if (hasStarted) {
            if (myMusic!=null) {
                myMusic.stop();
                myMusic = null;
            }

        }
        // AdapterView is skipped when recursing because its removeAllViews throws
        // UnsupportedOperationException.
        unbindDrawables(llContent);
    }

    /**
     * Header-page factory: stores no QuestionsBean, so the page takes the header layout, and
     * stores the position used in the title.
     */
    public static NewTypeQuesFragment newInstance(Testbody testbody, int position, String spokenid, String batchid, String kaoshiType, String examPagerType, String homeworkid) {
        NewTypeQuesFragment fragment = new NewTypeQuesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TESTBODY, testbody);
        bundle.putInt(POSITION_POS, position);
        bundle.putString(SPOKENID, spokenid);
        bundle.putString(BATCHID, batchid);
        bundle.putString(KAOSHITYPE, kaoshiType);
        bundle.putString(EXAMPAGERTYPE, examPagerType);
        bundle.putString(HOMEWORKID, homeworkid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sub-question factory: stores the QuestionsBean but no position.
     */
    public static NewTypeQuesFragment newInstance(Testbody testbody, QuestionsBean questionsBean, String spokenid, String batchid, String kaoshiType, String examPagerType, String homeworkid) {
        NewTypeQuesFragment fragment = new NewTypeQuesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TESTBODY, testbody);
        bundle.putSerializable(QUESTIONBEAN, questionsBean);
        bundle.putString(SPOKENID, spokenid);
        bundle.putString(BATCHID, batchid);
        bundle.putString(KAOSHITYPE, kaoshiType);
        bundle.putString(EXAMPAGERTYPE, examPagerType);
        bundle.putString(HOMEWORKID, homeworkid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fill-in rows, one EditText per blank. Typed text is stored as plain text under
     * exam_module_id, with the row index under exam_module_id+"position"; that is the reverse of
     * QuestionListAdapter's scheme, which stores an index under the bare id.
     */
    class TianKongListAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
        private Context mContext;
        private List<QuestionsBean> mList;
        private SharedPreferences sprefs;

        public TianKongListAdapter(SharedPreferences sprefs, Context context, List<QuestionsBean> mList1) {
            mContext = context;
            mList = mList1;
            this.sprefs = sprefs;
            saveMap = new HashMap<>();

        }

        /**
         * In-memory text per row index, used to refill recycled rows; it starts empty each time an
         * adapter is built.
         */
        HashMap<Integer, String> saveMap;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TianKongHolder holder;
            if (convertView == null) {
                holder = new TianKongHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_tiankong_item, null);
                holder.questionContent = (TextView) convertView.findViewById(R.id.question_content);
                holder.tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
                holder.etTiankong = (EditText) convertView.findViewById(R.id.et_tiankong);
                convertView.setTag(holder);
            } else {
                holder = (TianKongHolder) convertView.getTag();
            }

            // Listeners and the position tag are reset on every bind, because a recycled EditText
            // may have belonged to another row.
            holder.etTiankong.setOnTouchListener(this);
            holder.etTiankong.setOnFocusChangeListener(this);
            holder.etTiankong.setTag(position);
            // Only the row last touched keeps focus; every other row loses it and is refilled from
            // saveMap, or set to empty when nothing is mapped.
            if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {// 如果当前的position等于传过来的position
                holder.etTiankong.requestFocus();
            } else {
                holder.etTiankong.clearFocus();
                holder.etTiankong.setText(saveMap.get(position));
            }
            // The passage is rebuilt on every row bind so the blanks show the stored text, unlike
            // the choice types, which rebuild only on a click.
            if (!"".equals(mQuestionsBean.getContent())) {
                StringBuilder sb = new StringBuilder();
                // The -1 limit keeps trailing empty pieces, e.g. "x ___ y ___" gives ["x ", " y ",
                // ""], so each of the 2 blanks has a piece before it and the empty last piece is
                // skipped below.
                String[] split = mQuestionsBean.getContent().split("___", -1);
                if (split.length > 1) {
                    for (int i = 0; i < mList.size(); i++) {
                        sb.append(split[i]);
                        sb.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + sprefs.getString(mList.get(i).getExam_module_id(), "") + "</span>");
                    }
                    if (!TextUtils.isEmpty(split[split.length - 1])) {
                        sb.append(split[split.length - 1]);
                    }
                    webview.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                } else {
                    webview.loadDataWithBaseURL(null, mQuestionsBean.getContent(), "text/html", "utf-8", null);
                }
            }
            holder.etTiankong.setSelection(holder.etTiankong.getText().length());//将光标追踪到内容的最后
            holder.questionContent.setText(mList.get(position).getContent());
            // Row labels come from AppConstants.INDEXS, so the list must not have more rows than
            // that array has entries.
            holder.tvIndex.setText(AppConstants.INDEXS[position]);
            // 111 is only the default when nothing is stored; saved text is restored into a row
            // only when the stored row index equals this row, e.g. a stored index of 2 refills row
            // 2 after the page is rebuilt.
            if (sprefs.getInt(mList.get(position).getExam_module_id() + "position", 111) == position) {
                holder.etTiankong.setText(sprefs.getString(mList.get(position).getExam_module_id(), ""));
            }
            convertView.setTag(R.id.item_root, position);
            return convertView;
        }

        /**
         * Row whose EditText was last touched, or -1 before any touch; the text watcher writes
         * only to this row.
         */
        private int selectedEditTextPosition = -1;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Records the row on finger-up; returning false lets the EditText still handle the
            // touch itself.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                EditText txt = (EditText) v;
                selectedEditTextPosition = (Integer) txt.getTag();
            }
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            // The shared watcher is attached only while a field has focus, so text set on
            // unfocused rows during binding is not written back.
            if (hasFocus) {
                editText.addTextChangedListener(mTextWatcher);
            } else {
                editText.removeTextChangedListener(mTextWatcher);
            }
        }

        /**
         * A single watcher shared by all rows; on each change it saves the text and redraws the
         * passage.
         */
        MyTextWatcher mTextWatcher = new MyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selectedEditTextPosition != -1) {
                    // Preferences get the trimmed text and saveMap the raw text, so a restored row
                    // may differ from what was typed by surrounding spaces.
                    sprefs.edit().putString(mList.get(selectedEditTextPosition).getExam_module_id(), s.toString().trim()).apply();
                    sprefs.edit().putInt(mList.get(selectedEditTextPosition).getExam_module_id() + "position", selectedEditTextPosition).apply();
                    saveMap.put(selectedEditTextPosition, s.toString());
                    if (!"".equals(mQuestionsBean.getContent())) {
                        StringBuilder sb = new StringBuilder();
                        String[] split = mQuestionsBean.getContent().split("___", -1);
                        if (split.length > 1) {
                            for (int i = 0; i < mList.size(); i++) {
                                sb.append(split[i]);
                                sb.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + sprefs.getString(mList.get(i).getExam_module_id(), "") + "</span>");
                            }
                            if (!TextUtils.isEmpty(split[split.length - 1])) {
                                sb.append(split[split.length - 1]);
                            }
                            webview.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                        } else {
                            webview.loadDataWithBaseURL(null, mQuestionsBean.getContent(), "text/html", "utf-8", null);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入结束
            }

        };

        class TianKongHolder {
            TextView questionContent;
            TextView tvIndex;
            EditText etTiankong;
        }
    }

    /**
     * Multiple-choice rows: each question shows bold text over a nested single-choice list of its
     * answers, and a click stores the choice.
     */
    class QuestionListAdapter extends BaseAdapter {
        private Context mContext;
        private List<QuestionsBean> mList;
        private SharedPreferences spres;

        public QuestionListAdapter(SharedPreferences spres, Context context, List<QuestionsBean> mlist) {
            mContext = context;
            mList = mlist;
            this.spres = spres;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuestionHolder holder;
            if (convertView == null) {
                holder = new QuestionHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.question_item, null);
                holder.mListView = (MyListview) convertView.findViewById(R.id.question_list);
                holder.questionContent = (TextView) convertView.findViewById(R.id.question_content);
                convertView.setTag(holder);
            } else {
                holder = (QuestionHolder) convertView.getTag();
            }

            holder.questionContent.setText(mList.get(position).getContent());
            //加粗
            holder.questionContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Fake bold is applied on top of the bold typeface.
            holder.questionContent.getPaint().setFakeBoldText(true);
            // A new answers adapter is made on every bind, given the question, its answers, the
            // preferences and the nested list.
            QuesAnswersAdapter answersAdapter = new QuesAnswersAdapter(spres, mContext, mList.get(position), mList.get(position).getAnswers(), holder.mListView);
            holder.mListView.setAdapter(answersAdapter);
            holder.mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            QuestionHolder finalHolder = holder;
            holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    answersAdapter.notifyDataSetChanged();
                    long[] checkedItems = finalHolder.mListView.getCheckedItemIds();
                    // The first checked id is used as an index into getAnswers(), so this relies
                    // on the answer adapter's ids matching answer positions.
                    int chosenAnswer = (int) checkedItems[0];
                    // Stores the answer text under id+"position" and the answer index under the
                    // bare id; setTypeWXTK and the rebuild below parse that index back.
                    spres.edit().putString(mList.get(position).getExam_module_id() + "position", mList.get(position).getAnswers().get(chosenAnswer)).apply();
                    spres.edit().putString(mList.get(position).getExam_module_id(), chosenAnswer + "").apply();
                    // Only types 15 and 25 show the choices inside the passage, so only they
                    // rebuild it on a click.
                    if (mTestbody.getType() == 15 || mTestbody.getType() == 25) {
                        StringBuilder sb = new StringBuilder();
                        // Same blank-filling rule as setTypeWXTK; it reads the fragment's sprefs,
                        // which is the same instance passed in as spres.
                        String[] split = mQuestionsBean.getContent().split("___");
                        Logger.e("" + Arrays.toString(split));
                        if (split.length > 1) {
                            for (int i = 0; i < mList.size(); i++) {
                                sb.append(split[i]);
                                String yeshao_position = sprefs.getString(mList.get(i).getExam_module_id(), "");
                                String s = "";
                                if (!"".equals(yeshao_position)) {
                                    s = mList.get(i).getAnswers().get(Integer.parseInt(yeshao_position));
                                }

                                sb.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + s + "</span>");

                            }
                            if (split.length > mList.size()) {
                                sb.append(split[split.length - 1]);
                            }
                            webview.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                        } else {
                            webview.loadDataWithBaseURL(null, mQuestionsBean.getContent(), "text/html", "utf-8", null);
                        }

                    }


                }
            });

            return convertView;
        }


        class QuestionHolder {
            MyListview mListView;
            TextView questionContent;
        }
    }

    /**
     * Walks the tree depth-first, detaching each background drawable's callback and then emptying
     * each non-adapter container.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
