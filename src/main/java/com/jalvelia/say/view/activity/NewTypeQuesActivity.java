/*
 * Runs a paper of questions as swipeable pages. It loads the paper over the network, regroups each
 * body's questions and builds one fragment for the body followed by one per question group. In the
 * type 2 branch it also builds a playlist of media URLs and timed countdown entries and plays it
 * entry by entry, each finished entry advancing the shared index num. Answers are read from
 * default SharedPreferences, keyed by each sub-item's exam_module_id; submitting scores each
 * sub-item locally, posts it, and uses a shared counter to open the result page or a retry popup
 * once every post has answered. On destroy it reports the session time, releases the player and
 * timer, and removes the stored answers.
 */
package com.jalvelia.say.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.DaTiCardAdapter;
import com.jalvelia.say.adapter.NewTypeAdapter;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.FileUtils;
import com.jalvelia.say.apputils.TimeUtils;
import com.jalvelia.say.apputils.UIUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.audioplay.AudioPlayer;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.message.SendQuestionIdMessage;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.model.testdetails.TestDataResponse;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetTestDataRequest;
import com.jalvelia.say.net.request.SendTimeDataRequest;
import com.jalvelia.say.view.fragment.KSNewTypeQuesFragment;
import com.jalvelia.say.view.fragment.NewTypeQuesFragment;
import com.jalvelia.say.widegt.CountDownTimerCopyFromAPI26;
import com.jalvelia.say.widegt.NewTypeViewpaer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * Holds the question pager, the playlist state and the submission logic; the list fields below
 * stay empty until a test-data response arrives and fills them.
 */
public class NewTypeQuesActivity extends BaseActivity {
  @BindView(R.id.ig_close)
  ImageView igClose;
  @BindView(R.id.ll_notiku)
  RelativeLayout llNotiku;
  @BindView(R.id.tv_tip_pager)
  TextView tvTipPager;
  @BindView(R.id.ig_setting)
  ImageView igSetting;
  @BindView(R.id.tv_card)
  TextView tvCard;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.vp_content)
  NewTypeViewpaer vpContent;
  private NewTypeAdapter mAdapter;
  /**
   * Pages shown by the pager, shared with mAdapter. For each body there is one body page followed
   * by one page per question group, and onMessageComing relies on this order when it turns an item
   * id into a page index.
   */
  private List<Fragment> mFragments = new ArrayList<>();
  private AllShopTypeBean mExampapersBean;
  /**
   * Most recent answer card or submit-failure popup; onMessageComing dismisses whatever it holds.
   */
  private PopupWindow mWindow;
  @BindView(R.id.line_view)
  View lineView;
  /**
   * Bodies from the response, with their questions regrouped in place. Stays null until data
   * arrives; submitAnwser and cleanAnswer return early on null.
   */
  private List<Testbody> mTestbodyList;
  private int mPagerposition = 0;
  private String mMoshiType;
  private TestDataResponse mTestDataResponse;
  private SharedPreferences sprefs;
  @BindView(R.id.ll_play_audio)
  LinearLayout llPlayAudio;
  @BindView(R.id.playback_progress)
  SeekBar mSeekBar;
  @BindView(R.id.tv_playing_time)
  TextView tvPlayingTime;
  @BindView(R.id.videoview)
  VideoView videoview;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  /**
   * Playback queue for the type 2 branch. It holds media URLs ending in .mp3 or .mp4, plus
   * countdown entries made of a 4-character label followed by a number of seconds, and it is
   * played strictly in list order.
   */
  private List<String> audioAndvideoPath = new ArrayList<>();
  @BindView(R.id.ig_playandpause)
  ImageView igPlayandpause;
  /**
   * Index into audioAndvideoPath of the entry now playing; each completion handler increments it
   * before deciding whether another entry follows.
   */
  private int num;
  /**
   * Stays true until the first audio start callback. While it is true, seekbar moves do not
   * rewrite the time label, so the duration is read only after the player has started.
   */
  private boolean preparing = true;
  private AudioPlayer audioPlayer;
  private CountDownTimerCopyFromAPI26 mCountDownTimer;
  @BindView(R.id.tv_waitingtime)
  TextView tvWaitingtime;
  /**
   * Time taken when the screen opens, sent together with the close time in sendTimeToNet.
   */
  private long startTime = 0L;
  private String exampaperType;
  private String mHomeworkid;

  @Override
  protected int getContentViewLayoutID() {
    // The keep-screen-on flag is set here so the display stays awake for the whole session.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    return R.layout.activity_new_type_ques;
  }

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    startTime = TimeUtils.getTimelong13();
    mExampapersBean = (AllShopTypeBean) getIntent().getSerializableExtra("bean");
    getIntent().getIntExtra("position", 0);
    mMoshiType = getIntent().getStringExtra("moshi");
    exampaperType = getIntent().getStringExtra("exampaperType");
    mHomeworkid = getIntent().getStringExtra("homeworkid");
    int type = getIntent().getIntExtra("type", 0);
    // A null resource name shows an empty title rather than the text null.
    tvTitle.setText(mExampapersBean.getResourceName() == null ? "" : mExampapersBean.getResourceName());
    sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    llNotiku.setVisibility(View.GONE);
    // Type 2 fixes the speed, progress and answer-display preferences, hides the settings and play
    // buttons, locks the seekbar and loads data that also feeds the playlist. Any other type hides
    // the media views, shows the settings button and loads pages without media.
    if (type == 2) {
      igSetting.setVisibility(View.GONE);
      igPlayandpause.setVisibility(View.GONE);
      sprefs.edit().putFloat("progress_speed", 1.0f).apply();
      sprefs.edit().putInt("progress", 20).apply();
      sprefs.edit().putInt("isshowAnswer", 3).apply();
      getDataFromNetKS();
      setSeekBarClickable(0);
    } else {
      tvWaitingtime.setVisibility(View.GONE);
      llPlayAudio.setVisibility(View.GONE);
      videoview.setVisibility(View.GONE);
      igSetting.setVisibility(View.VISIBLE);
      igPlayandpause.setVisibility(View.VISIBLE);
      igSetting.setEnabled(true);
      getDataFromNetLX();
    }
    // The adapter is attached while mFragments is still empty; the request callbacks fill that
    // same list and call notifyDataSetChanged, so pages appear once data arrives.
    mAdapter = new NewTypeAdapter(getSupportFragmentManager(), mFragments);
    vpContent.setAdapter(mAdapter);
    vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // On each page change this refreshes the n/total counter, remembers the page and posts
        // event 4232 on the message bus.
        setNum(position);
        mPagerposition = position;
        MessageBus.getInstance().postMsgToUIModel(4232);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    vpContent.setCurrentItem(0);
  }

  /**
   * Passing 1 enables every kind of interaction with the seekbar; any other value disables them
   * all.
   */
  private void setSeekBarClickable(int i) {
    if (i == 1) {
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

  /**
   * Builds the pages and the playlist from the response. Questions whose isExaminput is 0 start a
   * group, and each one flagged 1 is appended to the list of the latest group, so flags 0,1,1,0,1
   * give two groups holding two sub-items and one sub-item. Null data, an empty question list or a
   * 1 before any 0 shows the empty-state view and returns before playback starts.
   */
  private void getDataFromNetKS() {
    new GetTestDataRequest(mContext, mExampapersBean.getResourceId(), mMoshiType) {
      @Override
      public void onSuccess(Object tag, ResponseBase info) {
        super.onSuccess(tag, info);
        // The cast happens before the null check; a null info casts to null and falls into the
        // else branch.
        mTestDataResponse = (TestDataResponse) info;

        if (info != null) {
          String spokenId = mTestDataResponse.getSpokenId();
          String batchId = mTestDataResponse.getBatchId();

          mTestbodyList = mTestDataResponse.getData();
          if (mTestbodyList == null) {
            llNotiku.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
          }
          for (int i = 0; i < mTestbodyList.size(); i++) {
            // The body page is added before its group pages, so each body's run of pages starts
            // with it.
            mFragments.add(KSNewTypeQuesFragment.newInstance(mTestbodyList.get(i), i, spokenId, batchId, mMoshiType, exampaperType, mHomeworkid));
            // Body-level directions are queued before any of the body's groups, with audio ahead
            // of video.
            if (mTestbodyList.get(i).getDirection_audio() != null) {
              audioAndvideoPath.add(mTestbodyList.get(i).getDirection_audio());
            }
            if (mTestbodyList.get(i).getDirection_video() != null) {
              audioAndvideoPath.add(mTestbodyList.get(i).getDirection_video());
            }
            if (mTestbodyList.get(i).getQuestions().size() == 0) {
              llNotiku.setVisibility(View.VISIBLE);
              mAdapter.notifyDataSetChanged();
              return;
            }
            List<QuestionsBean> mQuestionsBeen = new ArrayList<>();
            for (int m = 0; m < mTestbodyList.get(i).getQuestions().size(); m++) {
              if (mTestbodyList.get(i).getQuestions().get(m).getIsExaminput() == 0) {
                mQuestionsBeen.add(mTestbodyList.get(i).getQuestions().get(m));
              }
              if (mTestbodyList.get(i).getQuestions().get(m).getIsExaminput() == 1) {
                if (mQuestionsBeen.size() > 0) {
                  mQuestionsBeen.get(mQuestionsBeen.size() - 1).getList().add(mTestbodyList.get(i).getQuestions().get(m));
                } else {
                  Logger.e("题型有误");
                  llNotiku.setVisibility(View.VISIBLE);
                  mAdapter.notifyDataSetChanged();
                  return;
                }
              }
            }
            // Replaces the body's questions with the group heads only. Later code and the answer
            // card therefore see one entry per group, with the sub-items held in getList().
            mTestbodyList.get(i).getQuestions().clear();
            mTestbodyList.get(i).getQuestions().addAll(mQuestionsBeen);
            for (int m = 0; m < mTestbodyList.get(i).getQuestions().size(); m++) {
              mFragments.add(KSNewTypeQuesFragment.newInstance(mTestbodyList.get(i), mTestbodyList.get(i).getQuestions().get(m), spokenId, batchId, mMoshiType, exampaperType, mHomeworkid));
              // A group's answer time is the sum of its sub-items' wait times. Waits of 10 and 20
              // give 30, which queues an answer-time countdown entry ending in 30.
              int waitSum = 0;
              for (int wait = 0; wait < mTestbodyList.get(i).getQuestions().get(m).getList().size(); wait++) {
                waitSum += mTestbodyList.get(i).getQuestions().get(m).getList().get(wait).getWaitTime();
              }
              mTestbodyList.get(i).getQuestions().get(m).setWaitTime(waitSum);
              // Queue order per group: the read-time countdown when afterWaitTime is non-zero, the
              // group audio a_play_count times, the group video v_play_count times, then the
              // answer-time countdown when the summed wait is non-zero.
              if (!("" + mTestbodyList.get(i).getQuestions().get(m).getAfterWaitTime()).equals("")) {
                if (mTestbodyList.get(i).getQuestions().get(m).getAfterWaitTime() != 0) {
                  audioAndvideoPath.add("读题时间" + mTestbodyList.get(i).getQuestions().get(m).getAfterWaitTime());
                }
              }
              if (mTestbodyList.get(i).getQuestions().get(m).getDirection_audio() != null) {
                // A play count of 0 queues nothing for that medium, even when its URL is set.
                for (int q1 = 0; q1 < mTestbodyList.get(i).getQuestions().get(m).getA_play_count(); q1++) {
                  audioAndvideoPath.add(mTestbodyList.get(i).getQuestions().get(m).getDirection_audio());
                }
              }
              if (mTestbodyList.get(i).getQuestions().get(m).getDirection_video() != null) {
                for (int q2 = 0; q2 < mTestbodyList.get(i).getQuestions().get(m).getV_play_count(); q2++) {
                  audioAndvideoPath.add(mTestbodyList.get(i).getQuestions().get(m).getDirection_video());
                }
              }
              if (!("" + mTestbodyList.get(i).getQuestions().get(m).getWaitTime()).equals("")) {
                if (mTestbodyList.get(i).getQuestions().get(m).getWaitTime() != 0) {
                  audioAndvideoPath.add("作答时间" + mTestbodyList.get(i).getQuestions().get(m).getWaitTime());
                }
              }
            }
          }
          // Playback starts only after every body has been processed; the early returns above skip
          // it.
          mAdapter.notifyDataSetChanged();
          setNum(0);
          playAudioAndvVideo();
        } else {
          llNotiku.setVisibility(View.VISIBLE);
          mAdapter.notifyDataSetChanged();

        }
      }

      @Override
      public void onFailure(Object tag) {
        super.onFailure(tag);
        // A failure is only logged, and the pager stays empty.
        Logger.e(tag.toString());
      }
    }.execute(this);
  }

  /**
   * Shows the player's current position in the mm : ss form.
   */
  private void updatePlayingTime() {
    int playedTime = audioPlayer.getCurrentDuration();
    String displayPlayedTime = getDisplayTime(playedTime);
    tvPlayingTime.setText(displayPlayedTime);
  }

  /**
   * Converts milliseconds to mm : ss and drops the fraction of a second. For example, 125000 gives
   * 125 s, so m is 2 and s is 5, producing "02 : 05". Minutes are not capped, so 6000000 ms shows
   * "100 : 00".
   */
  public String getDisplayTime(int time) {
    time = time / 1000;
    int m = time / 60;
    int s = time % 60;

    String displayM, displayS;
    if (m < 10) {
      displayM = "0" + m;
    } else {
      displayM = m + "";
    }

    if (s < 10) {
      displayS = "0" + s;
    } else {
      displayS = s + "";
    }

    return displayM + " : " + displayS;
  }

  /**
   * Treats progress as a percentage of the track: a 60000 ms track at progress 25 gives 15000 ms,
   * shown as "00 : 15".
   */
  private void updateSeekbarTime(int progress) {
    if (!preparing) {
      audioPlayer.getDuration();
      int position = audioPlayer.getDuration() * progress / 100;
      String displayPauseTime = getDisplayTime(position);
      tvPlayingTime.setText(displayPauseTime);
    }
  }

  /**
   * Restarts the queue from its first entry; an empty queue plays nothing.
   */
  private void playAudioAndvVideo() {
    if (audioAndvideoPath != null && audioAndvideoPath.size() > 0) {
      num = 0;
      playNext(audioAndvideoPath.get(num));
    }
  }

  /**
   * Plays one queue entry and chains to the next. The video completion listener, the audio finish
   * callback and the countdown finish each increment num and call this method again, so the queue
   * runs in order until num passes the last index, at which point the matching view is hidden. A
   * media entry is first looked up in preferences as a local path; any other entry is treated as a
   * countdown.
   */
  private void playNext(final String url) {
    if (url.endsWith(".mp3") || url.endsWith(".mp4")) {
      tvWaitingtime.setVisibility(View.GONE);
      // not downloaded: the URL itself, played from the network below
      String path = sprefs.getString(url, url);
      // An empty stored path skips playback without advancing num.
      if (!"".equals(path)) {
        if (path.endsWith(".mp4")) {
          videoview.setVisibility(View.VISIBLE);
          llPlayAudio.setVisibility(View.GONE);
          // Plays the local copy when that file exists; otherwise it streams the original URL.
          if (FileUtils.fileIsExists(path)) {
            videoview.setVideoPath(path);
          } else {
            videoview.setVideoPath(url);
          }
          videoview.start();
          // The listener is set again for each video entry, and the new one replaces the old.
          videoview.setOnCompletionListener(mediaPlayer -> {
            num++;
            Logger.e("-------------------num=" + num);
            if (num <= audioAndvideoPath.size() - 1) {
              playNext(audioAndvideoPath.get(num));
            } else {
              videoview.setVisibility(View.GONE);
            }
          });
        }
        if (path.endsWith(".mp3")) {
          videoview.setVisibility(View.GONE);
          llPlayAudio.setVisibility(View.VISIBLE);
          // One AudioPlayer is created lazily and reused for every audio entry; its listener is
          // replaced on each entry.
          if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(mContext);
          }
          audioPlayer.setOnAudioPlayerListener(new AudioPlayer.AudioPlayerListener() {
            @Override
            public void onStartPlay() {
              // The first start clears preparing so that seekbar changes begin updating the time
              // label, then rewinds to the beginning.
              preparing = false;
              audioPlayer.seekToDuration(0);
              updatePlayingTime();
            }


            @Override
            public void onProgress(int progress) {
              mSeekBar.setProgress(progress);
              updatePlayingTime();
            }

            @Override
            public void onPlayFinished() {
              // Resets the bar and moves to the next entry; past the last entry the audio bar is
              // hidden.
              preparing = false;
              mSeekBar.setProgress(0);
              num++;
              Logger.e("-------------------num=" + num);
              if (num <= audioAndvideoPath.size() - 1) {
                playNext(audioAndvideoPath.get(num));
                Logger.e("-------------------playNext,num=" + num);
              } else {
                llPlayAudio.setVisibility(View.GONE);
              }
            }

            @Override
            public void onError() {
              // An error is only logged and num is not advanced, so no further entry is started
              // from here.
              Logger.e("播放失败");
            }
          });
          mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              updateSeekbarTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
              if (audioPlayer != null) {
                // Converts the bar position to a percentage: progress 30 on a max of 60 sends 50.
                audioPlayer.seekTo((int) (seekBar.getProgress() * 1.0f / seekBar.getMax() * 100.0f));
              }
            }
          });
          if (FileUtils.fileIsExists(path)) {
            audioPlayer.playPath(path);
            Logger.e("播放本地音频");
          } else {
            audioPlayer.playPath(url);
            Logger.e("播放网络音频");
          }
        }
      } else {
        Logger.e("没有本地音频");
      }

    } else {
      // Countdown entry: shows its caption, counts down once per second, then advances like a
      // finished media entry.
      tvWaitingtime.setVisibility(View.VISIBLE);
      int waitingTime;
      String tvShow = "";
      // An entry starting with neither label counts down with an empty caption.
      if (url.startsWith("读题时间")) {
        tvShow = "读题时间:";
      } else if (url.startsWith("作答时间")) {
        tvShow = "作答时间:";
      }
      final String finalTvShow = tvShow;
      // the entry is a 4-character label followed by the seconds to wait
      waitingTime = Integer.parseInt(url.substring(4, url.length())) * 1000;
      // Only one countdown runs at a time; any previous one is cancelled first.
      if (mCountDownTimer != null) {
        mCountDownTimer.cancel();
      }
      mCountDownTimer = new CountDownTimerCopyFromAPI26(waitingTime, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Rounds to whole seconds, so 29995 ms left shows the caption followed by 30s.
          tvWaitingtime.setText(finalTvShow + (Math.round(millisUntilFinished / 1000.0)) + "s");
        }

        @Override
        public void onFinish() {
          num++;
          if (num <= audioAndvideoPath.size() - 1) {
            playNext(audioAndvideoPath.get(num));
          } else {
            tvWaitingtime.setVisibility(View.GONE);
          }
        }
      };
      mCountDownTimer.start();
    }
  }

  /**
   * Shows the 1-based page against the page count: position 2 of 12 pages gives "3/12".
   */
  private void setNum(int position) {
    tvTipPager.setText((position + 1) + "/" + mFragments.size());
  }


  /**
   * Uses the same grouping and empty-state handling as getDataFromNetKS, but builds
   * NewTypeQuesFragment pages, queues no playlist and starts no playback.
   */
  private void getDataFromNetLX() {
    new GetTestDataRequest(mContext, mExampapersBean.getResourceId(), mMoshiType) {
      @Override
      public void onSuccess(Object tag, ResponseBase info) {
        super.onSuccess(tag, info);
        mTestDataResponse = (TestDataResponse) info;
        if (info != null) {
          String spokenId = mTestDataResponse.getSpokenId();
          String batchId = mTestDataResponse.getBatchId();

          mTestbodyList = mTestDataResponse.getData();
          if (mTestbodyList == null) {
            llNotiku.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
          }
          for (int i = 0; i < mTestbodyList.size(); i++) {
            // The body page again comes before its group pages, keeping the index layout that
            // onMessageComing expects.
            mFragments.add(NewTypeQuesFragment.newInstance(mTestbodyList.get(i), i, spokenId, batchId, mMoshiType, exampaperType, mHomeworkid));
            if (mTestbodyList.get(i).getQuestions().size() == 0) {
              llNotiku.setVisibility(View.VISIBLE);
              mAdapter.notifyDataSetChanged();
              return;
            }
            List<QuestionsBean> mQuestionsBeen = new ArrayList<>();
            for (int m = 0; m < mTestbodyList.get(i).getQuestions().size(); m++) {
              if (mTestbodyList.get(i).getQuestions().get(m).getIsExaminput() == 0) {
                mQuestionsBeen.add(mTestbodyList.get(i).getQuestions().get(m));
              }
              if (mTestbodyList.get(i).getQuestions().get(m).getIsExaminput() == 1) {
                if (mQuestionsBeen.size() > 0) {
                  mQuestionsBeen.get(mQuestionsBeen.size() - 1).getList().add(mTestbodyList.get(i).getQuestions().get(m));
                } else {
                  Logger.e("题型有误");
                  llNotiku.setVisibility(View.VISIBLE);
                  mAdapter.notifyDataSetChanged();
                  return;
                }
              }
            }
            mTestbodyList.get(i).getQuestions().clear();
            mTestbodyList.get(i).getQuestions().addAll(mQuestionsBeen);
            for (int m = 0; m < mTestbodyList.get(i).getQuestions().size(); m++) {
              mFragments.add(NewTypeQuesFragment.newInstance(mTestbodyList.get(i), mTestbodyList.get(i).getQuestions().get(m), spokenId, batchId, mMoshiType, exampaperType, mHomeworkid));
            }
          }
          mAdapter.notifyDataSetChanged();
          setNum(0);
        } else {
          llNotiku.setVisibility(View.VISIBLE);
          mAdapter.notifyDataSetChanged();

        }
      }

      @Override
      public void onFailure(Object tag) {
        super.onFailure(tag);
        Logger.e(tag.toString());
      }
    }.execute(this);
  }

  /**
   * Packs the extras that initViewsAndEvents reads back; the keys used here and there must match.
   */
  public static void launcher(Activity activity, AllShopTypeBean allShopTypeBean, int position, String moshiType, int type, String exampaperType, String homeworkid) {
    Intent intent = new Intent(activity, NewTypeQuesActivity.class);
    intent.putExtra("bean", allShopTypeBean);
    intent.putExtra("position", position);
    intent.putExtra("moshi", moshiType);
    intent.putExtra("type", type);
    intent.putExtra("exampaperType", exampaperType);
    intent.putExtra("homeworkid", homeworkid);
    activity.startActivity(intent);
  }

  @OnClick({R.id.ig_close, R.id.ig_setting, R.id.tv_card, R.id.tv_submit})
  public void onViewClicked(View view) {
    // Clicks that ClickUtils rejects as too fast are dropped for all four buttons.
    if (!ClickUtils.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.ig_close:
        finish();
        break;
      case R.id.ig_setting:
        showPopSetting();
        break;
      case R.id.tv_card:
        showAnswerCard(view);
        break;
      case R.id.tv_submit:
        submitAnwser();
        break;
    }
  }

  @Override
  protected void onMessageComing(EventCenter eventCenter) {
    super.onMessageComing(eventCenter);
    if (eventCenter.getEventCode() == 4230) {
      SendQuestionIdMessage message = (SendQuestionIdMessage) eventCenter;
      String examModuleId = message.getExamModuleId();
      message.getTiganPosition();
      message.getTimuPosition();
      int position = 0;
      for (int i = 0; i < mTestbodyList.size(); i++) {
        position++;
        for (int j = 0; j < mTestbodyList.get(i).getQuestions().size(); j++) {
          position++;
          for (int k = 0; k < mTestbodyList.get(i).getQuestions().get(j).getList().size(); k++) {
            if (examModuleId.equals(mTestbodyList.get(i).getQuestions().get(j).getList().get(k).getExam_module_id())) {
              // Closes whatever popup mWindow holds before switching pages and posting 4232.
              mWindow.dismiss();
              vpContent.setCurrentItem(position - 1);
              MessageBus.getInstance().postMsgToUIModel(4232);
              return;
            }
          }
        }
      }
    }
  }


  /**
   * Dims the window and shows the answer card listing every body. Closing it by any route restores
   * full brightness through the dismiss listener.
   */
  private void showAnswerCard(View view) {
    setPingMuValue(0.7f);
    View contentView = LayoutInflater.from(this).inflate(R.layout.tip_answercard, null);
    mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    View touch_outside = contentView.findViewById(R.id.touch_outside);
    ImageView ig_finish = (ImageView) contentView.findViewById(R.id.ig_finish);
    LinearLayout ll_submit = (LinearLayout) contentView.findViewById(R.id.ll_submit);
    ListView listview = (ListView) contentView.findViewById(R.id.listview);
    DaTiCardAdapter daTiCardAdapter = new DaTiCardAdapter(mContext, mTestbodyList, mExampapersBean);
    listview.setAdapter(daTiCardAdapter);
    mWindow.setBackgroundDrawable(new BitmapDrawable());
    // 设置可以获取集点
    mWindow.setOutsideTouchable(true);
    mWindow.setFocusable(true);
    mWindow.setOnDismissListener(() -> setPingMuValue(1f));
    touch_outside.setOnClickListener(v -> mWindow.dismiss());
    ig_finish.setOnClickListener(v -> mWindow.dismiss());
    // Submitting from the card runs the same unanswered-item check as the submit button, then
    // closes the card.
    ll_submit.setOnClickListener(v -> {
      submitAnwser();
      mWindow.dismiss();
    });
    mWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Checks every sub-item for a stored answer, where the default 5200 returned for a missing key
   * marks it unanswered. At the first unanswered item it shows a confirm popup and returns;
   * confirming there submits anyway. When all items are answered it submits directly, and null
   * data submits nothing.
   */
  private void submitAnwser() {
    if (mTestbodyList == null) {
      return;
    }
    for (int i = 0; i < mTestbodyList.size(); i++) {
      for (int j = 0; j < mTestbodyList.get(i).getQuestions().size(); j++) {
        for (int k = 0; k < mTestbodyList.get(i).getQuestions().get(j).getList().size(); k++) {
          String content = sprefs.getString(mTestbodyList.get(i).getQuestions().get(j).getList().get(k).getExam_module_id(), "5200");
          if ("5200".equals(content)) {
            setPingMuValue(0.7f);
            View tipview = LayoutInflater.from(this).inflate(R.layout.tip_submit, null);
            PopupWindow tipwindow = new PopupWindow(tipview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            TextView btnSure = (TextView) tipview.findViewById(R.id.btn_sure);
            TextView btnCancle = (TextView) tipview.findViewById(R.id.btn_cancle);
            btnCancle.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                tipwindow.dismiss();
              }
            });
            btnSure.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                tipwindow.dismiss();
                submitALLAnswer();

              }
            });
            tipwindow.setOnDismissListener(() -> {
              setPingMuValue(1f);
            });
            tipwindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
            return;
          }
        }
      }
    }

    submitALLAnswer();

  }

  /**
   * Scores each sub-item locally and posts one scoring form per sub-item, choosing the rule by
   * body type. Types 14 and 24 use an exact text match, 26 gives partial credit over dot-separated
   * parts, and any other type compares option indexes. Every request callback reports to
   * afterUpload through the shared left counter and flag.
   */
  private void submitALLAnswer() {
    // Cleared by any failed upload; it is an array so the anonymous callbacks can change it.
    final boolean[] flag = {true};
    final int[] left = {1};   // uploads not answered yet, and this loop
    for (int l = 0; l < mTestbodyList.size(); l++) {
      for (int l1 = 0; l1 < mTestbodyList.get(l).getQuestions().size(); l1++) {
        for (int l2 = 0; l2 < mTestbodyList.get(l).getQuestions().get(l1).getList().size(); l2++) {
          // The type comes from the body, so all sub-items of one body share a scoring rule.
          final int type = mTestbodyList.get(l).getType();
          left[0]++;
          final String examId = mTestbodyList.get(l).getExamId() == null ? "" : mTestbodyList.get(l).getExamId();
          final String examInputId = mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExamInputId();
          final double score = mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getScore();
          final String id = mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getId();
          final int right_answer = mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getRight_answer();
          final String spokenId = mTestDataResponse.getSpokenId();
          final String batchId = mTestDataResponse.getBatchId();
          if (type == 14 || type == 24) {
            String content = sprefs.getString(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id(), "5200");
            // The lowercased copy is used only for matching; content1 keeps the stored case and is
            // the value that gets sent.
            content = content.toLowerCase();
            String content1 = sprefs.getString(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id(), "5200");

            String resultscore = "";
            DecimalFormat df = new DecimalFormat("######0.00");
            if (!"5200".equals(content)) {
              // full score if the answer matches any accepted answer, ignoring case
              double d = 0.0;
              for (int a = 0; a < mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getAnswers().size(); a++) {
                if (content.equals(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getAnswers().get(a).toLowerCase())) {
                  d = score;
                  break;
                }
              }
              resultscore = df.format(d);
            } else {
              // An unanswered item scores 0.00 and sends an empty answer instead of the default.
              resultscore = "0.00";
              content1 = "";
            }
            Logger.e("---------content-" + content1 + "------resultscore---" + resultscore);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", "获取分数成功");
            jsonObject.put("resultScore", resultscore);
            jsonObject.put("status", 200);
            jsonObject.put("studentAnswer", content1);

            // The form fields are the same in all three branches apart from the studentAnswer and
            // spokenResult values. homeworkId is added only when exampaperType is "30".
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
            builder.addFormDataPart("examPaperType", exampaperType);

            if ("30".equals(exampaperType)) {
              builder.addFormDataPart("homeworkId", mHomeworkid);
            }
            builder.addFormDataPart("spokenId", spokenId);
            builder.addFormDataPart("batchId", batchId);
            builder.addFormDataPart("examId", examId);
            builder.addFormDataPart("kind", "80");
            builder.addFormDataPart("examInputId", examInputId);
            builder.addFormDataPart("type", "" + type);
            builder.addFormDataPart("score", score + "");
            builder.addFormDataPart("id", id);
            builder.addFormDataPart("studentAnswer", content1);
            builder.addFormDataPart("num", "1");
            builder.addFormDataPart("deviceType", "pc");
            builder.addFormDataPart("recordingTime", "6");
            builder.addFormDataPart("shuobaDir", "0");
            // spokenResult carries the locally computed score as a JSON string with message,
            // resultScore, status 200 and studentAnswer.
            builder.addFormDataPart("spokenResult", jsonObject.toString());
            builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());

            MultipartBody body = builder.build();
            PostRequest post = OkGo.post("http://scoring.example/app/shuoba1/spoken/scoring.json").tag(this);

            // Both callbacks report to afterUpload; an error first clears the shared flag so that
            // the final check sees it.
            post.requestBody(body).execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                Logger.e(s);
                afterUpload(left, flag[0]);
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.e(e.getMessage());
                flag[0] = false;
                afterUpload(left, flag[0]);
              }
            });

          } else if (type == 26) {

            String content = sprefs.getString(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id(), "5200");
            content = content.toLowerCase();
            String content1 = sprefs.getString(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id(), "5200");

            String resultscore = "";
            DecimalFormat df = new DecimalFormat("######0.00");
            // Credit is the fraction of the first accepted answer's dot-separated parts found in
            // the student's answer. For example, expected a.b.c.d, answer a.c.x and score 4 give
            // ss1 = [b, d] and ss2 = [a, c], so 4 * 2 / 4 = "2.00". Only the first accepted answer
            // is used.
            List<String> ss = Arrays.asList(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getAnswers().get(0).toLowerCase().split("\\."));
            if (!"5200".equals(content)) {

              List<String> s = Arrays.asList(content.split("\\."));
              List<String> ss1 = new ArrayList<>();
              List<String> ss2 = new ArrayList<>();
              ss1.addAll(ss);
              ss2.addAll(ss);
              try {
                // removeAll drops every occurrence, so a part repeated in the expected answer is
                // credited once per occurrence when the student gives it even once.
                ss1.removeAll(s);
                ss2.removeAll(ss1);
              } catch (Exception e) {
                e.printStackTrace();
              }
              double q = ss.size();
              double n = score;
              double m = ss2.size();
              resultscore = df.format(n * m / q);


            } else {
              resultscore = "0.00";
              content1 = "";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", "获取分数成功");
            jsonObject.put("resultScore", resultscore);
            jsonObject.put("status", 200);
            jsonObject.put("studentAnswer", content1);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
            builder.addFormDataPart("examPaperType", exampaperType);

            if ("30".equals(exampaperType)) {
              builder.addFormDataPart("homeworkId", mHomeworkid);
            }
            builder.addFormDataPart("spokenId", spokenId);
            builder.addFormDataPart("batchId", batchId);
            builder.addFormDataPart("examId", examId);
            builder.addFormDataPart("kind", "80");
            builder.addFormDataPart("examInputId", examInputId);
            builder.addFormDataPart("type", "" + type);
            builder.addFormDataPart("score", score + "");
            builder.addFormDataPart("id", id);
            builder.addFormDataPart("studentAnswer", content1);
            builder.addFormDataPart("num", "1");
            builder.addFormDataPart("deviceType", "pc");
            builder.addFormDataPart("recordingTime", "6");
            builder.addFormDataPart("shuobaDir", "0");
            builder.addFormDataPart("spokenResult", jsonObject.toString());
            builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());

            MultipartBody body = builder.build();
            PostRequest post = OkGo.post("http://scoring.example/app/shuoba1/spoken/scoring.json").tag(this);

            post.requestBody(body).execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                Logger.e(s);
                afterUpload(left, flag[0]);
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.e(e.getMessage());
                flag[0] = false;
                afterUpload(left, flag[0]);
              }
            });

          } else {
            // The stored value must be an integer string: the 0-based option index, or the 5200
            // default when unanswered.
            String content = sprefs.getString(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id(), "5200");
            int content1 = Integer.parseInt(content);
            String resultscore = "";
            String content2 = "";
            DecimalFormat df = new DecimalFormat("######0.00");
            if (right_answer == 0) {
              resultscore = df.format(0L);
            }
            if (!"5200".equals(content)) {
              // right_answer is 1-based. A stored index of 2 with right_answer 3 scores full marks
              // and sends "3" as the student answer; an unanswered item sends score "0" and answer
              // "undefined".
              if (content1 == right_answer - 1) {
                resultscore = df.format(score);
              } else {
                resultscore = df.format(0L);
              }
              content2 = "" + (content1 + 1);
            } else {
              resultscore = "0";
              content2 = "undefined";
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", "获取分数成功");
            jsonObject.put("resultScore", resultscore);
            jsonObject.put("status", 200);
            jsonObject.put("studentAnswer", content2);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
            builder.addFormDataPart("examPaperType", exampaperType);

            if ("30".equals(exampaperType)) {
              builder.addFormDataPart("homeworkId", mHomeworkid);
            }
            builder.addFormDataPart("spokenId", spokenId);
            builder.addFormDataPart("batchId", batchId);
            builder.addFormDataPart("examId", examId);
            builder.addFormDataPart("kind", "80");
            builder.addFormDataPart("examInputId", examInputId);
            builder.addFormDataPart("type", "" + type);
            builder.addFormDataPart("score", score + "");
            builder.addFormDataPart("id", id);
            builder.addFormDataPart("studentAnswer", content2);
            builder.addFormDataPart("num", "1");
            builder.addFormDataPart("deviceType", "pc");
            builder.addFormDataPart("recordingTime", "6");
            builder.addFormDataPart("shuobaDir", "0");
            builder.addFormDataPart("spokenResult", jsonObject.toString());
            builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());

            MultipartBody body = builder.build();
            PostRequest post = OkGo.post("http://scoring.example/app/shuoba1/spoken/scoring.json").tag(this);

            post.requestBody(body).execute(new StringCallback() {
              @Override
              public void onSuccess(String s, Call call, Response response) {
                Logger.e(s);
                afterUpload(left, flag[0]);
              }

              @Override
              public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.e(e.getMessage());
                flag[0] = false;
                afterUpload(left, flag[0]);
              }
            });

          }
          try {
            // Pauses the calling thread for 10 ms after each upload is queued.
            Thread.sleep(10);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }


        }

      }
    }
    // The loop's own count is released here, so afterUpload cannot finish before every request has
    // been queued. With three uploads, left reaches 4, and only the fourth decrement, whichever of
    // the three callbacks or this call comes last, reaches 0.
    afterUpload(left, flag[0]);
  }

  /** Counts one upload answered (or the loop done); after the last, opens the result page if all were sent, else offers to send again. */
  private void afterUpload(int[] left, boolean sent) {
    // Decrements the count and returns while any upload remains; only the call that brings it to 0
    // continues.
    if (--left[0] > 0) {
      return;
    }
    // sent is the flag as read by that final caller; since the flag only ever turns false, it
    // reflects any failure reported before.
    if (sent) {
      // Everything posted: opens the result screen with the response ids and the mode, then closes
      // this one.
      Intent intent = new Intent(this, KaoshiResultActivity.class);
      intent.putExtra("spokenid", mTestDataResponse.getSpokenId());
      intent.putExtra("batchid", mTestDataResponse.getBatchId());
      intent.putExtra("kind", mMoshiType);
      startActivity(intent);
      finish();
    } else {
      Logger.e("部分提交失败");
      showTipDialog(tvSubmit);
    }
  }


  /**
   * Retry popup: confirming re-runs submitALLAnswer for every sub-item, including ones already
   * sent, while cancelling just closes it. Dimming here goes through UIUtils instead of the local
   * helper.
   */
  private void showTipDialog(View view) {
    UIUtils.setPingMuValue(this, 0.7f);
    View contentView = LayoutInflater.from(this).inflate(R.layout.submit_fail_tip, null);
    mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    TextView btn_sure = (TextView) contentView.findViewById(R.id.btn_sure);
    TextView btn_cancle = (TextView) contentView.findViewById(R.id.btn_cancle);
    btn_sure.setOnClickListener(v -> {
      mWindow.dismiss();
      submitALLAnswer();
    });
    btn_cancle.setOnClickListener(v -> mWindow.dismiss());
    mWindow.setOnDismissListener(() -> {
      UIUtils.setPingMuValue(this, 1f);
    });
    mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
  }


  /**
   * Settings popup for the isshowAnswer preference. Options wanbixianshi, zhijiexianshi and cb_bxs
   * map to 1, 2 and 3, and a missing or unknown value preselects cb_bxs. Each change is written at
   * once, and the popup drops below lineView.
   */
  private void showPopSetting() {
    View contentView = LayoutInflater.from(this).inflate(R.layout.tip_setting, null);
    PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_show);
    RadioButton wanbixianshi = (RadioButton) contentView.findViewById(R.id.wanbixianshi);
    RadioButton zhijiexianshi = (RadioButton) contentView.findViewById(R.id.zhijiexianshi);
    RadioButton cb_bxs = (RadioButton) contentView.findViewById(R.id.cb_bxs);

    // An empty bitmap drawable replaces each radio's button indicator.
    wanbixianshi.setButtonDrawable(new BitmapDrawable((Bitmap) null));
    zhijiexianshi.setButtonDrawable(new BitmapDrawable((Bitmap) null));
    cb_bxs.setButtonDrawable(new BitmapDrawable((Bitmap) null));

    contentView.findViewById(R.id.empty_view).setOnClickListener(v -> window.dismiss());
    int isshow = sprefs.getInt("isshowAnswer", 0);
    if (isshow == 1) {
      wanbixianshi.setChecked(true);
    } else if (isshow == 2) {
      zhijiexianshi.setChecked(true);
    } else if (isshow == 3) {
      cb_bxs.setChecked(true);
    } else {
      cb_bxs.setChecked(true);
    }
    radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
      switch (i) {
        case R.id.cb_bxs:
          sprefs.edit().putInt("isshowAnswer", 3).apply();
          break;
        case R.id.wanbixianshi:
          sprefs.edit().putInt("isshowAnswer", 1).apply();
          break;
        case R.id.zhijiexianshi:
          sprefs.edit().putInt("isshowAnswer", 2).apply();
          break;
      }
    });
    window.setBackgroundDrawable(new BitmapDrawable());
    window.setOutsideTouchable(true);
    window.setFocusable(true);
    window.showAsDropDown(lineView, 0, 0);
  }


  /**
   * Sets the alpha of the whole window; popups pass 0.7 to dim the screen and 1 on dismiss to
   * restore it.
   */
  private void setPingMuValue(float f) {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.alpha = f;
    window.setAttributes(lp);

  }

  @Override
  protected void onDestroy() {
    // Reports the session time before super.onDestroy, then stops the player, pauses the video,
    // cancels the countdown and removes the stored answers.
    sendTimeToNet(TimeUtils.getTimelong13());
    super.onDestroy();
    if (audioPlayer != null) {
      if (audioPlayer.isPlaying()) {
        audioPlayer.stop();
      }
      audioPlayer.finish();
      audioPlayer = null;
    }
    if (videoview != null) {
      videoview.pause();
    }
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    cleanAnswer();
  }

  /**
   * Sends the resource id, the start time and the given end time as strings, with startTime passed
   * again as the last argument. Success logs the server message, and failure is only logged.
   */
  private void sendTimeToNet(long timelong13) {
    new SendTimeDataRequest(this, mExampapersBean.getResourceId(), startTime + "", timelong13 + "", mHomeworkid, startTime + "") {
      @Override
      public void onSuccess(Object tag, ResponseBase info) {
        super.onSuccess(tag, info);
        Logger.e(info.getMessage());
      }

      @Override
      public void onFailure(Object tag) {
        super.onFailure(tag);
        Logger.e(tag.toString());
      }
    }.execute(this);

  }

  @Override
  protected void onPause() {
    // Pauses any playing media while the screen is hidden; onResume restarts both.
    super.onPause();
    if (videoview != null) {
      videoview.pause();
    }
    if (audioPlayer != null) {
      audioPlayer.pause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (videoview != null) {
      videoview.start();
    }
    if (audioPlayer != null) {
      audioPlayer.play();
    }
  }

  /**
   * Removes isshowAnswer and, for every sub-item, both its answer key (its exam_module_id) and
   * that key with "position" appended. With no data, only isshowAnswer is removed. Each removal is
   * applied separately and asynchronously.
   */
  private void cleanAnswer() {
    sprefs.edit().remove("isshowAnswer").apply();
    if (mTestbodyList == null || mTestbodyList.size() <= 0) {
      return;
    }
    for (int l = 0; l < mTestbodyList.size(); l++) {
      for (int l1 = 0; l1 < mTestbodyList.get(l).getQuestions().size(); l1++) {
        for (int l2 = 0; l2 < mTestbodyList.get(l).getQuestions().get(l1).getList().size(); l2++) {
          sprefs.edit().remove(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id()).apply();
          sprefs.edit().remove(mTestbodyList.get(l).getQuestions().get(l1).getList().get(l2).getExam_module_id() + "position").apply();
        }
      }
    }
  }

  @Override
  protected boolean isBindEventBusHere() {
    return true;
  }
}
