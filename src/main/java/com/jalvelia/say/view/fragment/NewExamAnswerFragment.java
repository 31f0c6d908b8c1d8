/*
 * Shows one exam page, lays out its question by page type, and reacts to numbered bus events that
 * open answering, stop recording and submit answers. Types 21 and 22 use a plain item list, 23 and
 * 25 choice lists, and 24 fill-in blanks. The inner adapters write choice and blank answers into
 * the default SharedPreferences under each item's exam_module_id; events 4243 and 4233 read them
 * back, score them on the device and post one form per item. Type 22 recordings go through
 * AudioRecorder, SpeechEvaluator or EngineManager, chosen by the examFlag preference, and type 21
 * recordings go through AudioRecorder; upload callbacks then post 4229 or 4240 on MessageBus, with
 * 4240 on the hand-in path. The fragment needs arguments from a newInstance factory, since
 * initViewsAndEvents takes the page type from the Testbody in them.
 */
package com.jalvelia.say.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.TextView;

import bean.KGTwoQues;
import bean.TKQues;
import bean.XZQues;
import bean.ZGTwoQues;

import butterknife.BindView;

import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.QuesAnswersAdapter;
import com.jalvelia.say.apputils.PicassoUtils;
import com.jalvelia.say.apputils.StringUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.eventbus.EventCenter;
import com.jalvelia.say.manager.EngineManager;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.model.word.PhoneData;
import com.jalvelia.say.model.word.XFDetails;
import com.jalvelia.say.model.word.XFResult;
import com.jalvelia.say.record.AudioRecorder;
import com.jalvelia.say.record.FileUtils;
import com.jalvelia.say.result.Result;
import com.jalvelia.say.result.xml.XmlResultParser;
import com.jalvelia.say.widegt.CountDownTimerCopyFromAPI26;
import com.jalvelia.say.widegt.MyListview;
import com.jalvelia.say.widegt.MyTextWatcher;
import com.jalvelia.say.widegt.MyWebView;

import daoutils.KGTwoUtils;
import daoutils.TKQuesUtils;
import daoutils.XZQuesUtils;
import daoutils.ZGTwoQuesUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Answers live in the default SharedPreferences, not in fields. A choice is stored as its 0-based
 * index string under the item's exam_module_id, and a blank as its trimmed text under the same
 * key. The companion key exam_module_id + "position" holds the chosen option text for choices or
 * the row position for blanks. The "startanswer" flag is written here, while "isclicksubmit" is
 * only read here; together they steer which event the submit paths post.
 */
public class NewExamAnswerFragment extends BaseLazyFragment
{

    /**
     * Argument keys written by the two newInstance factories and read back in initViewsAndEvents.
     * POSITION_POS is only written. QUESTIONBEAN is absent when the position factory is used,
     * which leaves mQuestionsBean null.
     */
    private static final String TESTBODY = "testbody";
    private static final String QUESTIONBEAN = "question_bean";
    private static final String POSITION_POS = "position_pos";
    private static final String SPOKENID = "spokenid";
    private static final String BATCHID = "batchid";
    private static final String KAOSHITYPE = "type";
    private static final String EXAMPAGERTYPE = "exampagertype";
    private static final String HOMEWORKID = "homeworkid";
    @BindView(R.id.ll_bottomcontent)
    LinearLayout llBottomcontent;
    @BindView(R.id.tv_title_miaoshu)
    TextView tvTitleMiaoshu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.xuanze_answer)
    MyListview xuanzeAnswer;
    @BindView(R.id.tiankong_answer)
    MyListview tiankongAnswer;
    @BindView(R.id.content_webview)
    MyWebView webview;
    @BindView(R.id.ig_dicpic)
    ImageView igDicpic;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_topcontent)
    LinearLayout llTopcontent;
    /**
     * 上次评测的结果
     */
    private String      resultLast;
    /**
     * 题的数据源
     */
    private Testbody mTestbody;
    /**
     * Path of the wav file the SpeechEvaluator writes, handed to it by setParams as
     * ise_audio_path. Each 4242 event makes a new timestamped name, and setXFResult uploads
     * whatever file is at this path, so it must be set before an evaluator result arrives.
     */
    private String mp3Path;
    /**
     * 单题数据源
     */
    private QuestionsBean mQuestionsBean;
    /**
     * Created in initViewsAndEvents only when the page type is 22 and examFlag is 1; every other
     * page keeps it null, which is why the evaluator branches show a message and return on null.
     */
    private SpeechEvaluator mIse;
    /**
     * Count of finished scoring requests in the current per-item loop. The 4243 and 4233 loops
     * reset it to 0, and each success or error callback adds one, so the closing event goes out
     * when the count reaches the list size; three items give one event after the third callback.
     */
    private int mCount       = 0;
    private int type;// 题型
    /**
     * Read from the pingce_examFlag_state preference with default 0 and only acted on for type 22.
     * The value 0 records with AudioRecorder and uploads the file, 1 evaluates with
     * SpeechEvaluator and 3 with EngineManager; with 2, no recorder is created and 4242 starts
     * nothing.
     */
    private int examFlag     = 0;// 评测方式
    /**
     * Built only for a type 22 page with examFlag 3, and released in onDestroy.
     */
    private EngineManager    engineManager;
    /**
     * Instance from AudioRecorder.getInstance(). It is set up for type 21, and for type 22 with an
     * examFlag other than 1, 2 or 3; the handlers fetch it again lazily when it is null.
     */
    private AudioRecorder    audioRecorder;
    /**
     * Default SharedPreferences taken in initViewsAndEvents. QuestionListAdapter and
     * TianKongListAdapter get this same object, so answers picked or typed in the lists are what
     * the submit handlers read.
     */
    private SharedPreferences sprefs;
    /**
     * Sent as the kind part of recording uploads and stored as kind in failed local records, while
     * the choice and fill-in scoring forms send the fixed kind 80.
     */
    private String            mType;
    private String            mSpokenId;
    private String            mUserId;
    private String            mBatchId;
    /**
     * When equal to "30", every form this class builds also carries homeworkId.
     */
    private String            mExampagerType;
    private String            mHomeworkid;
    /**
     * Pending delayed post of 4240 during hand-in. Each new timer cancels the previous one first,
     * so at most one delayed post is pending, and onDestroy cancels it.
     */
    private CountDownTimerCopyFromAPI26 mCopyFromAPI26;
    private boolean handingIn;// after 4233 a submitted evaluation ends the exam, also when time ran out
    /**
     * Receives EngineManager results for examFlag 3. It reads the overall score from the JSON and
     * hands it, the raw result and the audio URL to saveXSResult, sending a zero score when
     * parsing fails.
     */
    private EngineManager.EngineLisener engineLisener = new EngineManager.EngineLisener() {
        @Override
        public void onResult(JSONObject jsonObject) {
            try {
                // org.json's getString and getJSONObject throw when a key is missing, so a result
                // without audioUrl or result lands in the catch block and is uploaded with score 0
                // rather than dropped.
                String audioUrl = jsonObject.getString("audioUrl");
                JSONObject result = jsonObject.getJSONObject("result");
                if (result != null) {
                    // resultLast keeps the overall cut to an int, so 87.6 becomes "87", while
                    // saveXSResult still gets the full 87.6 for its score calculation.
                    double overall = result.getDouble("overall");
                    resultLast = (int) overall + "";
                    saveXSResult(overall, result.toString(), audioUrl);
                } else {
                    resultLast = "0";
                    saveXSResult(0.0, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e.getMessage());
                resultLast = "0";
                saveXSResult(0.0, "", "");
            }
        }

        @Override
        public void onReady() {

        }
    };
    /**
     * Receives SpeechEvaluator callbacks for examFlag 1. Only the final result and errors are
     * acted on, and both end in setXFResult, so the answer is uploaded even when no score could be
     * made.
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Partial results are ignored; only the last one is parsed, and setParams asks for the
            // complete result level.
            if (isLast) {
                String resultXml = result.getResultString();
                if (!TextUtils.isEmpty(resultXml)) {
                    // XmlResultParser turns the XML into a Result whose total_score and sentences
                    // drive the upload; a null Result is sent with score 0.
                    Result mResult = new XmlResultParser().parse(resultXml);
                    if (null != mResult) {
                        XFResult results = new XFResult();
                        // The parser's total score is multiplied by 20 and cut to an int, so 4.35
                        // becomes 87. Accuracy, fluency and integrity are fixed at 0.
                        results.setOverall((int) (mResult.total_score * 20));
                        results.setAccuracy(0);
                        results.setFluency(0);
                        results.setIntegrity(0);
                        XFDetails xf;
                        List<XFDetails> details = new ArrayList<>();
                        // One empty phone list is shared by every XFDetails entry, so the
                        // serialized details carry an empty phone array for each word.
                        ArrayList<PhoneData> pdList = new ArrayList<>();
                        // A result with no sentences is sent with score 0 and an empty result
                        // string, even if total_score was set.
                        if (mResult.sentences != null && mResult.sentences.size() > 0) {
                            for (int i = 0; i < mResult.sentences.size(); i++) {


                                // Flattens all sentences into one word list in reading order. Each
                                // word becomes an XFDetails entry holding its content and its
                                // score times 20, cut to an int.
                                for (int j = 0; j < mResult.sentences.get(i).getWords().size(); j++) {
                                    if (!(mResult.sentences.get(i).getWords().get(j).getTotal_score() + "")
                                            .equals("")) {
                                        xf = new XFDetails();
                                        xf.setChars(mResult.sentences.get(i).getWords().get(j).getContent());
                                        xf.setScore((int) (mResult.sentences.get(i).getWords().get(j).getTotal_score() * 20));
                                        xf.setPhone((pdList));
                                        details.add(xf);
                                    }
                                }
                            }

                            results.setDetails(details);
                            Gson gson = new Gson();
                            // The Gson JSON of the whole XFResult is what setXFResult sends as the
                            // result part.
                            String json = gson.toJson(results);
                            Logger.e("results=" + json);
                            resultLast = (int) (mResult.total_score * 20) + "";
                            // The scaled integer is passed as text, and setXFResult parses it back
                            // into a number to weight the item's score.
                            setXFResult(resultLast, json);
                        } else {
                            resultLast = "0";
                            setXFResult(resultLast, "");
                        }
                    } else {
                        resultLast = "0";
                        setXFResult(resultLast, "");
                    }

                } else {
                    resultLast = "0";
                    setXFResult(resultLast, "");
                }

            }
        }

        @Override
        public void onError(SpeechError error) {
            // On an error the item is still uploaded with score 0, and the event posted after that
            // upload moves the exam on. A null error only logs.
            if (error != null) {
                Logger.e("error:" + error.getErrorCode() + "," + error.getErrorDescription());
                // no evaluation: the answer scores 0 and the exam goes on, as after a result
                setXFResult("0", "");
            } else {
                Logger.e( TAG, "evaluator over");
            }
            // Runs after setXFResult, which already got "0" through its argument; both branches
            // leave the field at "0".
            resultLast = "0";
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @Override
    protected void onMessageComing(EventCenter eventCenter) {
        super.onMessageComing(eventCenter);
        int code = eventCenter.getEventCode();
        switch (code) {
            // 选择题、填空题答题结束，逐题提交答案
            case 4243: {
                if (hasStarted) {
                    // Closes the answering window; 4233 reads this flag for recording pages to
                    // decide whether a recording is still to be sent.
                    sprefs.edit().putBoolean("startanswer", false).apply();
                    // A page without a QuestionsBean has nothing to score, so it returns without
                    // posting any event.
                    if (mQuestionsBean == null) {
                        return;
                    }
                    // Local copy of the page type; the failure callbacks below capture it when
                    // they save a record.
                    int type = this.type;
                    if (mQuestionsBean.getList() != null && mQuestionsBean.getList().size() > 0) {
                        // Restarts the callback count for this round of requests, as described at
                        // mCount.
                        mCount = 0;

                        for (int i = 0; i < mQuestionsBean.getList().size(); i++) {

                            String examId;
                            // A missing exam id is sent as an empty string.
                            if (mTestbody.getExamId() == null) {
                                examId = "";
                            } else
                                examId = mTestbody.getExamId();
                            final String examInputId = mQuestionsBean.getList().get(i).getExamInputId();
                            final double thisscore = mQuestionsBean.getList().get(i).getScore();//单题分数
                            final String id = mQuestionsBean.getList().get(i).getId();//题的唯一标识
                            // The right option is numbered from 1. A value of 0 is handled below
                            // as an item without a right answer, which scores 0 whatever was
                            // picked.
                            int right_answer = mQuestionsBean.getList().get(i).getRight_answer();//正确答案的序号，从1开始

                            if (type == 23 || type == 25) {
                                // QuestionListAdapter stores the picked option as a 0-based index
                                // string under exam_module_id. When nothing was picked, the
                                // default "5200" comes back and is parsed like any other number.
                                String chosen = sprefs.getString(mQuestionsBean.getList().get(i).getExam_module_id(), "5200");
                                int chosenIndex = Integer.parseInt(chosen);
                                //"5200"表示该题没答
                                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                                String resultScore;
                                String studentAnswer;
                                // No right answer: the score is 0, and a pick, if any, is still
                                // reported numbered from 1.
                                if (right_answer == 0) {
                                    resultScore = decimalFormat.format(0);
                                    studentAnswer = "5200".equals(chosen) ? "undefined" : (chosenIndex + 1) + "";
                                } else {
                                    if (!"5200".equals(chosen)) {
                                        // Converts the stored 0-based index to the 1-based scheme.
                                        // With right_answer 3 and stored "2", 2 == 3 - 1 holds, so
                                        // the full item score is formatted (2.5 becomes "2.50")
                                        // and studentAnswer is "3".
                                        if (chosenIndex == right_answer - 1) {
                                            resultScore = decimalFormat.format(thisscore);
                                        } else {
                                            resultScore = decimalFormat.format(0);
                                        }
                                        studentAnswer = (chosenIndex + 1) + "";
                                    } else {
                                        resultScore = "0";
                                        studentAnswer = "undefined";
                                    }
                                }
                                // The spokenResult part is this small JSON with the score and
                                // answer computed here, so the server receives a score decided on
                                // the device.
                                final com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                jsonObject.put("message", "获取分数成功");
                                jsonObject.put("resultScore", resultScore);
                                jsonObject.put("status", 200);
                                jsonObject.put("studentAnswer", studentAnswer);

                                // One multipart form per item. It repeats the page context (user,
                                // paper, batch, exam) and adds the item's examInputId, id, score
                                // and answer.
                                MultipartBody.Builder builder2 = new MultipartBody.Builder()
                                        .setType(MultipartBody.FORM);
                                builder2.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
                                builder2.addFormDataPart("examPaperType", this.mExampagerType);
                                if ("30".equals(this.mExampagerType)) {
                                    builder2.addFormDataPart("homeworkId", this.mHomeworkid);
                                }
                                builder2.addFormDataPart("spokenId", this.mSpokenId);
                                builder2.addFormDataPart("batchId", this.mBatchId);
                                builder2.addFormDataPart("examId", examId);
                                builder2.addFormDataPart("kind", "80");//固定传80了
                                builder2.addFormDataPart("examInputId", examInputId);
                                builder2.addFormDataPart("type", this.type + "");
                                builder2.addFormDataPart("score", thisscore + "");
                                builder2.addFormDataPart("id", id);
                                builder2.addFormDataPart("studentAnswer", studentAnswer);
                                builder2.addFormDataPart("num", "1");
                                builder2.addFormDataPart("deviceType", "pc");//固定传pc了
                                builder2.addFormDataPart("recordingTime", "6");
                                builder2.addFormDataPart("shuobaDir", "0");//固定传0了
                                builder2.addFormDataPart("spokenResult", jsonObject.toString());
                                builder2.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                                final MultipartBody requestBody2 = builder2.build();
                                // Posts the form to the scoring endpoint, tagged with this
                                // fragment; a response body is only logged.
                                OkGo.post("http://exam-api.example/app/shuoba1/spoken/scoring.json")
                                        .tag(this)
                                        .requestBody(requestBody2)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                Logger.e(s);
                                                // Once every item of this round has answered,
                                                // whether by success or failure, 4229 is posted a
                                                // single time.
                                                mCount++;
                                                if (mCount == mQuestionsBean.getList().size())
                                                    MessageBus.getInstance().postMsgToUIModel(4229);
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                // A failed request is kept as an XZQues record with
                                                // the same fields and isSucceed 0, built from the
                                                // final locals captured above.
                                                super.onError(call, response, e);
                                                Logger.e(e.getMessage());
                                                // 提交失败，存到本地
                                                XZQues xzQues = new XZQues();
                                                XZQuesUtils xzQuesUtils = new XZQuesUtils();
                                                xzQues.setExamInputId(examInputId);
                                                xzQues.setUserId(mUserId);
                                                xzQues.setExamPaperType(mExampagerType);
                                                xzQues.setHomeworkId(mHomeworkid);
                                                xzQues.setSpokenId(mSpokenId);
                                                xzQues.setBatchId(mBatchId);
                                                xzQues.setExamId(examId);
                                                xzQues.setKind(mType);
                                                xzQues.setType(type + "");
                                                xzQues.setScore(thisscore + "");
                                                xzQues.setId(id);
                                                xzQues.setStudentAnswer(studentAnswer);
                                                xzQues.setNum("1");
                                                xzQues.setDeviceType("pc");
                                                xzQues.setRecordingTime("6");
                                                xzQues.setShuobaDir("0");
                                                xzQues.setSpokenResult(jsonObject.toString());
                                                xzQues.setIsSucceed(0);
                                                xzQuesUtils.saveXZQues(xzQues);
                                                // Failures count toward mCount too, so one failed
                                                // item does not keep 4229 from being posted.
                                                mCount++;
                                                if (mCount == mQuestionsBean.getList().size())
                                                    MessageBus.getInstance().postMsgToUIModel(4229);
                                            }
                                        });

                            } else if (type == 24) {
                                // The text watcher stores blank answers trimmed, and they are
                                // lowercased here. The default "5200" marks an item that was never
                                // typed into.
                                String tiankongquestion = sprefs.getString(mQuestionsBean.getList().get(i).getExam_module_id(), "5200").toLowerCase();
                                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                                String resultScore;
                                String studentAnswer;
                                if (!"5200".equals(tiankongquestion)) {
                                    // 与任一答案相同(不分大小写)即得分
                                    resultScore = decimalFormat.format(0.0);
                                    // Compares against every listed answer in lower case and keeps
                                    // the full score on any match. For example, typed "Apple" with
                                    // answers [apple, pears] gives the full item score.
                                    for (int j = 0; j < mQuestionsBean.getList().get(i).getAnswers().size(); j++) {
                                        if (tiankongquestion.equals(mQuestionsBean.getList().get(i).getAnswers().get(j).toLowerCase())) {
                                            resultScore = decimalFormat.format(thisscore);
                                        }
                                    }
                                    studentAnswer = tiankongquestion;
                                } else {
                                    // An unanswered blank sends score "0.00" and an empty
                                    // studentAnswer.
                                    resultScore = "0.00";
                                    studentAnswer = "";
                                }
                                final com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                jsonObject.put("message", "获取分数成功");
                                jsonObject.put("resultScore", resultScore);
                                jsonObject.put("status", 200);
                                jsonObject.put("studentAnswer", studentAnswer);

                                MultipartBody.Builder builder2 = new MultipartBody.Builder()
                                        .setType(MultipartBody.FORM);
                                builder2.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
                                builder2.addFormDataPart("examPaperType", this.mExampagerType);
                                if ("30".equals(this.mExampagerType)) {
                                    builder2.addFormDataPart("homeworkId", this.mHomeworkid);
                                }
                                builder2.addFormDataPart("spokenId", this.mSpokenId);
                                builder2.addFormDataPart("batchId", this.mBatchId);
                                builder2.addFormDataPart("examId", examId);
                                builder2.addFormDataPart("kind", "80");//固定传80了
                                builder2.addFormDataPart("examInputId", examInputId);
                                builder2.addFormDataPart("type", this.type + "");
                                builder2.addFormDataPart("score", thisscore + "");
                                builder2.addFormDataPart("id", id);
                                builder2.addFormDataPart("studentAnswer", studentAnswer);
                                builder2.addFormDataPart("num", "1");
                                builder2.addFormDataPart("deviceType", "pc");//固定传pc了
                                builder2.addFormDataPart("recordingTime", "6");
                                builder2.addFormDataPart("shuobaDir", "0");//固定传0了
                                builder2.addFormDataPart("spokenResult", jsonObject.toString());
                                builder2.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                                final MultipartBody requestBody2 = builder2.build();
                                OkGo.post("http://exam-api.example/app/shuoba1/spoken/scoring.json")
                                        .tag(this)
                                        .requestBody(requestBody2)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                Logger.e(s);
                                                mCount++;
                                                if (mCount == mQuestionsBean.getList().size())
                                                    MessageBus.getInstance().postMsgToUIModel(4229);
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                Logger.e(e.getMessage());
                                                // 提交失败，存到本地
                                                TKQues tkQues = new TKQues();
                                                TKQuesUtils tkQuesUtils = new TKQuesUtils();
                                                tkQues.setExamInputId(examInputId);
                                                tkQues.setUserId(mUserId);
                                                tkQues.setExamPaperType(mExampagerType);
                                                tkQues.setHomeworkId(mHomeworkid);
                                                tkQues.setSpokenId(mSpokenId);
                                                tkQues.setBatchId(mBatchId);
                                                tkQues.setExamId(examId);
                                                tkQues.setKind(mType);
                                                tkQues.setType(type + "");
                                                tkQues.setScore(thisscore + "");
                                                tkQues.setId(id);
                                                tkQues.setStudentAnswer(studentAnswer);
                                                tkQues.setNum("1");
                                                tkQues.setDeviceType("pc");
                                                tkQues.setRecordingTime("6");
                                                tkQues.setShuobaDir("0");
                                                tkQues.setSpokenResult(jsonObject.toString());
                                                tkQues.setIsSucceed(0);
                                                tkQuesUtils.saveTKQues(tkQues);
                                                mCount++;
                                                if (mCount == mQuestionsBean.getList().size())
                                                    MessageBus.getInstance().postMsgToUIModel(4229);
                                            }
                                        });
                            }
                            // Waits 100 ms on the calling thread before the next item, so the
                            // requests start spaced out; five items hold the thread for half a
                            // second.
                            try {
                                //延迟0.1秒
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            break;
            //开始录音
            case 4242: {
                // Starts the recording or evaluation of a type 22 or type 21 page; other page
                // types leave this case unused.
                if (hasStarted) {
                    // Marks the answering window as open; 4233 checks it before sending a
                    // recording.
                    sprefs.edit().putBoolean("startanswer", true).apply();
                    Logger.e("开始录音题等的时间");
                    if (mQuestionsBean == null) {
                        return;
                    }
                    // Type 22 picks its recorder by examFlag; examFlag 2 matches no branch, so
                    // nothing starts.
                    if (type == 22) {
                        if (examFlag == 1) {// 讯飞评测
                            // Builds a new file name for each attempt from the current time in
                            // milliseconds, so an earlier recording is not overwritten; setParams
                            // hands this path to the evaluator.
                            mp3Path = AppConstants.SDK_RECORD_AUDIO_PATH + "/msc" + System.currentTimeMillis() + ".wav";
                            // mIse exists only when initViewsAndEvents created it for examFlag 1.
                            if (null == mIse) {
                                ViewUtils.showMessage("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化") ;
                                return;
                            }
                            String answer = "";
                            // The first entry of the first item's englishNumberAnswers is the
                            // reference text given to the evaluator; an empty string is used when
                            // there is none.
                            if (null != mQuestionsBean.getList().get(0).getEnglishNumberAnswers() && mQuestionsBean.getList().get(0).getEnglishNumberAnswers().size() > 0) {
                                answer = mQuestionsBean.getList().get(0).getEnglishNumberAnswers().get(0);
                            }
                            // setParams must run after mp3Path is set, because it passes that path
                            // as ise_audio_path.
                            setParams();
                            // The result comes back later through mEvaluatorListener, which
                            // uploads it through setXFResult.
                            mIse.startEvaluating(answer, null, mEvaluatorListener);
                        } else if (examFlag == 0) {// 录音后上传评测
                            if (audioRecorder == null) {
                                audioRecorder = AudioRecorder.getInstance();//录音的类
                            }
                            // Starts only from STATUS_NO_READY, so a second 4242 while a recording
                            // is under way does nothing.
                            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {//录音的三种状态，没有“准备”；开始准备录音；开始录音,预备开始录音
                                // The file name is exam_module_id followed by "pcm" with no dot;
                                // an id m12 gives m12pcm. 4244 and 4233 build the same name to
                                // find the file to upload.
                                String fileName = mQuestionsBean.getList().get(0).getExam_module_id() + "" + "pcm";//录音文件的名字
                                audioRecorder.createDefaultAudio(fileName);
                                audioRecorder.startRecord(null);
                                Logger.e("开始录音");
                            }
                        } else if (examFlag == 3) {// EngineManager评测
                            String answer = "";
                            if (null != mQuestionsBean.getList().get(0).getEnglishNumberAnswers() && mQuestionsBean.getList().get(0).getEnglishNumberAnswers().size() > 0) {
                                answer = mQuestionsBean.getList().get(0).getEnglishNumberAnswers().get(0);
                            }
                            // EngineManager is given the reference text here, and its result
                            // arrives in engineLisener.
                            engineManager.startxsSentence(answer);
                        }
                    } else if (type == 21) {
                        // Type 21 always uses AudioRecorder, whatever examFlag says.
                        if (audioRecorder == null) {
                            audioRecorder = AudioRecorder.getInstance();//录音的类
                        }
                        if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {//录音的三种状态，没有“准备”；开始准备录音；开始录音,预备开始录音
                            String fileName = mQuestionsBean.getList().get(0).getExam_module_id() + "" + "pcm";//录音文件的名字
                            audioRecorder.createDefaultAudio(fileName);
                            audioRecorder.startRecord(null);
                            Logger.e("开始录音");
                        }
                    }
                }
            }
            break;

            // 选择题到点开始答题
            case 4241: {
                // Choice and fill-in pages only open the answering window here; nothing is scored
                // until 4243 or 4233.
                if (hasStarted) {
                    Logger.e("开始选择题等的时间");
                    sprefs.edit().putBoolean("startanswer", true).apply();
                }
            }
            break;
            // 停止录音
            case 4244: {
                // Stops what 4242 started and uploads it. For the evaluator modes, the upload
                // happens in their result callbacks instead.
                if (hasStarted) {
                    sprefs.edit().putBoolean("startanswer", false).apply();
                    Logger.e("停止录音题等的时间");
                    if (mQuestionsBean == null) {
                        return;
                    }
                    // Reference answer text sent with a type 22 recording, or empty when the item
                    // has none.
                    String testmanswer = "";
                    if (null != mQuestionsBean.getList().get(0).getEnglishNumberAnswers() && mQuestionsBean.getList().get(0).getEnglishNumberAnswers().size() > 0) {
                        testmanswer = mQuestionsBean.getList().get(0).getEnglishNumberAnswers().get(0);
                    }
                    String examId;
                    if (mTestbody.getExamId() == null) {
                        examId = "";
                    } else
                        examId = mTestbody.getExamId();//试卷编号
                    String examInputId = mQuestionsBean.getList().get(0).getExamInputId();
                    double thisscore = mQuestionsBean.getList().get(0).getScore();//单题分数
                    String id = mQuestionsBean.getList().get(0).getId();//题的唯一标识
                    String examModuleId = mQuestionsBean.getList().get(0).getExam_module_id();
                    // Each examFlag branch mirrors the branch in 4242 that started the recording.
                    if (type == 22) {//新客观题
                        if (examFlag == 3) {// EngineManager评测
                            if (engineManager == null) {
                                ViewUtils.showMessage("engineManager为null");
                                return;
                            }
                            // Stopping the engine leads to engineLisener.onResult and then
                            // saveXSResult, which posts 4229 unless hand-in is under way.
                            engineManager.stopXS();
                        } else if (examFlag == 1) {// 讯飞评测
                            if (null == mIse) {
                                ViewUtils.showMessage("mIse为null") ;
                                return;
                            }
                            // stopEvaluating is called only while an evaluation is running; the
                            // result still comes through mEvaluatorListener.
                            if (mIse.isEvaluating()) {
                                mIse.stopEvaluating();
                            }
                        } else if (examFlag == 0) {// 录音后上传评测
                            if (audioRecorder == null) {
                                audioRecorder = AudioRecorder.getInstance();//录音的类
                            }
                            // No recording was started, so there is nothing to upload and no event
                            // is posted.
                            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY || audioRecorder.getStatus() == AudioRecorder.Status.STATUS_READY) {//录音的三种状态，没有“准备”；开始准备录音；开始录音,预备开始录音
                                return;
                            }
                            audioRecorder.stopRecord();
                            Logger.e("停止录音");
                            // Rebuilds the path from the same exam_module_id + "pcm" name that
                            // 4242 recorded to.
                            String filePath = FileUtils.getPcmFileAbsolutePath(examModuleId + "" + "pcm");

                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            // The raw recording is sent in the file part named answer.pcm with the
                            // audio/vnd.wave media type.
                            RequestBody body = RequestBody.create(MediaType.parse("audio/vnd.wave"), new File(filePath));
                            builder.addFormDataPart("file", "answer.pcm", body);
                            // userAnswer carries the item's first englishNumberAnswers entry.
                            builder.addFormDataPart("userAnswer", testmanswer);

                            builder.addFormDataPart("userId", mUserId);
                            builder.addFormDataPart("examPaperType", this.mExampagerType);
                            if ("30".equals(this.mExampagerType)) {
                                builder.addFormDataPart("homeworkId", this.mHomeworkid);
                            }
                            builder.addFormDataPart("spokenId", this.mSpokenId);
                            builder.addFormDataPart("batchId", this.mBatchId);
                            builder.addFormDataPart("examId", examId);
                            builder.addFormDataPart("kind", mType);
                            builder.addFormDataPart("examInputId", examInputId);
                            builder.addFormDataPart("type", this.type + "");
                            builder.addFormDataPart("id", id);
                            builder.addFormDataPart("num", "1");
                            builder.addFormDataPart("deviceType", "pc");//固定传pc了
                            builder.addFormDataPart("recordingTime", "6");
                            builder.addFormDataPart("shuobaDir", "0");//固定传0了
                            builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                            final MultipartBody requestBody2 = builder.build();
                            // Effectively final copy, so the anonymous callback below can use it.
                            final String testmanswer1 = testmanswer;
                            OkGo.post("http://exam-api.example/api/yzy/pronunciation.json")
                                    .tag(this)
                                    .isMultipart(true)
                                    .requestBody(requestBody2)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Logger.e(s);
                                            // isclicksubmit selects the follow-up event: 4240 when
                                            // set, 4229 otherwise. The error path below chooses
                                            // the same way after saving.
                                            if (sprefs.getBoolean("isclicksubmit", false)) {
                                                MessageBus.getInstance().postMsgToUIModel(4240);
                                            } else
                                                MessageBus.getInstance().postMsgToUIModel(4229);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            Logger.e(e.getMessage());

                                            // A failed upload is kept as a KGTwoQues record with
                                            // the recording's path, isSucceed 0, and the reference
                                            // text as spokenResult.
                                            KGTwoQues kgTwoQues = new KGTwoQues();
                                            KGTwoUtils kgTwoUtils = new KGTwoUtils();
                                            kgTwoQues.setPath(filePath);
                                            kgTwoQues.setExamInputId(examInputId);
                                            kgTwoQues.setUserId(mUserId);
                                            kgTwoQues.setExamPaperType(mExampagerType);
                                            kgTwoQues.setHomeworkId(mHomeworkid);
                                            kgTwoQues.setSpokenId(mSpokenId);
                                            kgTwoQues.setBatchId(mBatchId);
                                            kgTwoQues.setExamId(examId);
                                            kgTwoQues.setKind(mType);
                                            kgTwoQues.setType(type + "");
                                            kgTwoQues.setScore(thisscore + "");
                                            kgTwoQues.setId(id);
                                            kgTwoQues.setNum("1");
                                            kgTwoQues.setDeviceType("pc");
                                            kgTwoQues.setRecordingTime("6");
                                            kgTwoQues.setShuobaDir("0");
                                            kgTwoQues.setIsSucceed(0);
                                            kgTwoQues.setSpokenResult(testmanswer1);
                                            kgTwoUtils.saveKGTwoQues(kgTwoQues);
                                            if (sprefs.getBoolean("isclicksubmit", false)) {
                                                MessageBus.getInstance().postMsgToUIModel(4240);
                                            } else
                                                MessageBus.getInstance().postMsgToUIModel(4229);

                                        }
                                    });
                        }
                    } else if (type == 21) {//新主观题
                        // Type 21 ignores examFlag and always uploads the AudioRecorder file.
                        if (audioRecorder == null) {
                            audioRecorder = AudioRecorder.getInstance();//录音的类
                        }
                        if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY || audioRecorder.getStatus() == AudioRecorder.Status.STATUS_READY) {//录音的三种状态，没有“准备”；开始准备录音；开始录音,预备开始录音
                            return;
                        }
                        audioRecorder.stopRecord();
                        Logger.e("停止录音");

                        String filePath = FileUtils.getPcmFileAbsolutePath(examModuleId + "" + "pcm");
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        RequestBody body = RequestBody.create(MediaType.parse("audio/vnd.wave"), new File(filePath));
                        builder.addFormDataPart("file", "answer.pcm", body);
                        // For type 21 the id part carries examInputId rather than the item id, and
                        // the failed record below does the same.
                        builder.addFormDataPart("id", examInputId);//id

                        builder.addFormDataPart("userId", mUserId);
                        builder.addFormDataPart("examPaperType", this.mExampagerType);
                        if ("30".equals(this.mExampagerType)) {
                            builder.addFormDataPart("homeworkId", this.mHomeworkid);
                        }
                        builder.addFormDataPart("spokenId", this.mSpokenId);
                        builder.addFormDataPart("batchId", this.mBatchId);
                        builder.addFormDataPart("examId", examId);
                        builder.addFormDataPart("kind", mType);
                        builder.addFormDataPart("examInputId", examInputId);
                        builder.addFormDataPart("type", this.type + "");
                        builder.addFormDataPart("num", "1");
                        builder.addFormDataPart("deviceType", "pc");//固定传pc了
                        builder.addFormDataPart("recordingTime", "6");
                        builder.addFormDataPart("shuobaDir", "0");//固定传0了
                        builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                        final MultipartBody requestBody2 = builder.build();
                        OkGo.post("http://exam-api.example/api/yzy/ratechat.json")
                                .tag(this)
                                .isMultipart(true)
                                .requestBody(requestBody2)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        Logger.e(s);

                                        if (sprefs.getBoolean("isclicksubmit", false)) {
                                            MessageBus.getInstance().postMsgToUIModel(4240);
                                        } else
                                            MessageBus.getInstance().postMsgToUIModel(4229);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        Logger.e(e.getMessage());
                                        // A failed type 21 upload is kept as a ZGTwoQues record
                                        // with the file path and isSucceed 0; unlike the type 22
                                        // record, it sets no spokenResult.
                                        ZGTwoQues zgTwoQues = new ZGTwoQues();
                                        ZGTwoQuesUtils zgTwoQuesUtils = new ZGTwoQuesUtils();

                                        zgTwoQues.setExamInputId(examInputId);
                                        zgTwoQues.setPath(filePath);
                                        zgTwoQues.setUserId(mUserId);
                                        zgTwoQues.setExamPaperType(mExampagerType);
                                        zgTwoQues.setHomeworkId(mHomeworkid);
                                        zgTwoQues.setSpokenId(mSpokenId);
                                        zgTwoQues.setBatchId(mBatchId);
                                        zgTwoQues.setExamId(examId);
                                        zgTwoQues.setKind(mType);
                                        zgTwoQues.setType(type + "");
                                        zgTwoQues.setScore(thisscore + "");
                                        zgTwoQues.setId(examInputId);
                                        zgTwoQues.setNum("1");
                                        zgTwoQues.setDeviceType("pc");
                                        zgTwoQues.setRecordingTime("6");
                                        zgTwoQues.setShuobaDir("0");
                                        zgTwoQues.setIsSucceed(0);
                                        zgTwoQuesUtils.saveZGTwoQues(zgTwoQues);

                                        if (sprefs.getBoolean("isclicksubmit", false)) {
                                            MessageBus.getInstance().postMsgToUIModel(4240);
                                        } else
                                            MessageBus.getInstance().postMsgToUIModel(4229);
                                    }
                                });
                    }
                }
            }
            break;
            // 交卷时提交当前页的答案
            case 4233: {
                // Hand-in sends whatever the current page still holds and then posts 4240. The
                // post comes at once, after the upload callbacks, or after the 2500 ms timer when
                // isclicksubmit is set.
                if (hasStarted) {
                    int type = this.type;
                    // Set before any upload, so that later evaluator results routed to
                    // saveXSResult or setXFResult post 4240 as well.
                    handingIn = true;
                    if (type == 22 || type == 21) {
                        // A page without a QuestionsBean has nothing to send, so it only posts
                        // 4240.
                        if (mQuestionsBean == null) {
                            if (!sprefs.getBoolean("isclicksubmit", false))
                                MessageBus.getInstance().postMsgToUIModel(4240);
                            else {
                                if (mCopyFromAPI26 != null) {
                                    mCopyFromAPI26.cancel();
                                }
                                // The timer is built with 2500 and 1000; onFinish posts 4240 and
                                // the ticks do nothing. Cancelling the previous timer first keeps
                                // at most one delayed 4240 pending.
                                mCopyFromAPI26 = new CountDownTimerCopyFromAPI26(2500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                    }
                                };
                                mCopyFromAPI26.start();
                            }
                            break;
                        }
                        // 本题没有在答时不提交录音
                        if (mQuestionsBean.getIsExaminput() == 0) {
                            // With getIsExaminput 0 and a closed answering window, no recording is
                            // running. Nothing is uploaded, and 4240 is posted at once, or after
                            // the timer when isclicksubmit is set.
                            if (!sprefs.getBoolean("startanswer", false)) {
                                if (!sprefs.getBoolean("isclicksubmit", false))
                                    MessageBus.getInstance().postMsgToUIModel(4240);
                                else {
                                    if (mCopyFromAPI26 != null) {
                                        mCopyFromAPI26.cancel();
                                    }
                                    mCopyFromAPI26 = new CountDownTimerCopyFromAPI26(2500, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            MessageBus.getInstance().postMsgToUIModel(4240);
                                        }
                                    };
                                    mCopyFromAPI26.start();
                                }
                                break;
                            }
                        }
                        // Same reference text as in 4244, passed first through
                        // StringUtils.getValueString.
                        String testmanswer = "";
                        if (null != mQuestionsBean.getList().get(0).getEnglishNumberAnswers() && mQuestionsBean.getList().get(0).getEnglishNumberAnswers().size() > 0) {
                            testmanswer = StringUtils.getValueString(mQuestionsBean.getList().get(0).getEnglishNumberAnswers().get(0));
                        }
                        String examId;
                        if (mTestbody.getExamId() == null) {
                            examId = "";
                        } else
                            examId = mTestbody.getExamId();//试卷编号
                        String examInputId = mQuestionsBean.getList().get(0).getExamInputId();
                        double thisscore = mQuestionsBean.getList().get(0).getScore();//单题分数
                        String id = mQuestionsBean.getList().get(0).getId();//题的唯一标识
                        String examModuleId = mQuestionsBean.getList().get(0).getExam_module_id();
                        if (type == 22) {//新客观题
                            if (examFlag == 3) {// EngineManager评测
                                if (engineManager == null) {
                                    ViewUtils.showMessage("engineManager为null");
                                    return;
                                }
                                // The engine result goes to saveXSResult, which posts 4240 because
                                // handingIn is now true.
                                engineManager.stopXS();
                            } else if (examFlag == 1) {// 讯飞评测，结果在mEvaluatorListener回调里提交
                                if (null == mIse) {
                                    ViewUtils.showMessage("mIse为null");
                                    return;
                                }
                                if (mIse.isEvaluating()) {
                                    // The evaluator result is uploaded in setXFResult, which posts
                                    // 4240 because handingIn is set.
                                    mIse.stopEvaluating();
                                }
                            } else if (examFlag == 0) {// 录音后上传评测
                                if (audioRecorder == null) {
                                    audioRecorder = AudioRecorder.getInstance();//录音的类
                                }
                                // With an idle recorder, 4240 is posted only when isclicksubmit is
                                // not set; when it is set, this path posts nothing.
                                if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY || audioRecorder.getStatus() == AudioRecorder.Status.STATUS_READY) {//录音的三种状态，没有“准备”；开始准备录音；开始录音,预备开始录音
                                    if (!sprefs.getBoolean("isclicksubmit", false))
                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                    return;
                                }
                                audioRecorder.stopRecord();
                                String filePath = FileUtils.getPcmFileAbsolutePath(examModuleId + "" + "pcm");

                                MultipartBody.Builder builder = new MultipartBody.Builder()
                                        .setType(MultipartBody.FORM);
                                RequestBody body = RequestBody.create(MediaType.parse("audio/vnd.wave"), new File(filePath));
                                builder.addFormDataPart("file", "answer.pcm", body);
                                builder.addFormDataPart("userAnswer", testmanswer);

                                builder.addFormDataPart("userId", mUserId);
                                builder.addFormDataPart("examPaperType", this.mExampagerType);
                                if ("30".equals(this.mExampagerType)) {
                                    builder.addFormDataPart("homeworkId", this.mHomeworkid);
                                }
                                builder.addFormDataPart("spokenId", this.mSpokenId);
                                builder.addFormDataPart("batchId", this.mBatchId);
                                builder.addFormDataPart("examId", examId);
                                builder.addFormDataPart("kind", mType);
                                builder.addFormDataPart("examInputId", examInputId);
                                builder.addFormDataPart("type", this.type + "");
                                builder.addFormDataPart("id", id);
                                builder.addFormDataPart("num", "1");
                                builder.addFormDataPart("deviceType", "pc");//固定传pc了
                                builder.addFormDataPart("recordingTime", "6");
                                builder.addFormDataPart("shuobaDir", "0");//固定传0了
                                builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                                final MultipartBody requestBody2 = builder.build();
                                OkGo.post("http://exam-api.example/api/yzy/pronunciation.json")
                                        .tag(this)
                                        .isMultipart(true)
                                        .requestBody(requestBody2)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                Logger.e(s);
                                                // Hand-in ignores the upload outcome: success and
                                                // error both post 4240, and a failed upload here is
                                                // not stored locally.
                                                MessageBus.getInstance().postMsgToUIModel(4240);
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                Logger.e(e.getMessage());
                                                MessageBus.getInstance().postMsgToUIModel(4240);
                                            }
                                        });
                            }
                        } else if (type == 21) {//新主观题
                            if (audioRecorder == null) {
                                audioRecorder = AudioRecorder.getInstance();//录音的类
                            }
                            // Stops the recorder if it is running. When the recorder is idle and
                            // isclicksubmit is not set, 4240 is posted at once. When it is idle
                            // and isclicksubmit is set, control falls through and the file at the
                            // usual path is uploaded.
                            if (audioRecorder.getStatus() != AudioRecorder.Status.STATUS_NO_READY && audioRecorder.getStatus() != AudioRecorder.Status.STATUS_READY) {//录音的三种状态，没有“准备”；开始准备录音；开始录音,预备开始录音
                                audioRecorder.stopRecord();
                            } else if (!sprefs.getBoolean("isclicksubmit", false)) {
                                MessageBus.getInstance().postMsgToUIModel(4240);
                                return;
                            }

                            String filePath = FileUtils.getPcmFileAbsolutePath(examModuleId + "" + "pcm");
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            RequestBody body = RequestBody.create(MediaType.parse("audio/vnd.wave"), new File(filePath));
                            builder.addFormDataPart("file", "answer.pcm", body);
                            builder.addFormDataPart("id", examInputId);//id

                            builder.addFormDataPart("userId", mUserId);
                            builder.addFormDataPart("examPaperType", this.mExampagerType);
                            if ("30".equals(this.mExampagerType)) {
                                builder.addFormDataPart("homeworkId", this.mHomeworkid);
                            }
                            builder.addFormDataPart("spokenId", this.mSpokenId);
                            builder.addFormDataPart("batchId", this.mBatchId);
                            builder.addFormDataPart("examId", examId);
                            builder.addFormDataPart("kind", mType);
                            builder.addFormDataPart("examInputId", examInputId);
                            builder.addFormDataPart("type", this.type + "");
                            builder.addFormDataPart("num", "1");
                            builder.addFormDataPart("deviceType", "pc");//固定传pc了
                            builder.addFormDataPart("recordingTime", "6");
                            builder.addFormDataPart("shuobaDir", "0");//固定传0了
                            builder.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                            final MultipartBody requestBody2 = builder.build();
                            OkGo.post("http://exam-api.example/api/yzy/ratechat.json")
                                    .tag(this)
                                    .isMultipart(true)
                                    .requestBody(requestBody2)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            Logger.e(s);
                                            // Both outcomes post 4240, as for type 22.
                                            MessageBus.getInstance().postMsgToUIModel(4240);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            Logger.e(e.getMessage());
                                            MessageBus.getInstance().postMsgToUIModel(4240);
                                        }
                                    });
                        }
                    } else if (type == 23 || type == 25 || type == 24) {
                        // Choice and fill-in pages are scored item by item as in 4243, but each
                        // round ends with 4240 and failures are not stored locally.
                        Logger.e("停止选择题等的时间");
                        // With no QuestionsBean, 4240 is posted at once, or after the 2500 ms
                        // timer when isclicksubmit is set.
                        if (mQuestionsBean == null) {
                            Logger.e("-------------mQuestionsBean == null");
                            if (sprefs.getBoolean("isclicksubmit", false)) {
                                if (mCopyFromAPI26 != null) {
                                    mCopyFromAPI26.cancel();
                                }
                                mCopyFromAPI26 = new CountDownTimerCopyFromAPI26(2500, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                    }
                                };
                                mCopyFromAPI26.start();
                            } else
                                MessageBus.getInstance().postMsgToUIModel(4240);
                            break;
                        }
                        if (mQuestionsBean.getList() != null && mQuestionsBean.getList().size() > 0) {
                            Logger.e("mQuestionsBean.getList() != null && mQuestionsBean.getList().size()");
                            mCount = 0;

                            for (int i = 0; i < mQuestionsBean.getList().size(); i++) {

                                String examId;
                                if (mTestbody.getExamId() == null) {
                                    examId = "";
                                } else
                                    examId = mTestbody.getExamId();
                                String examInputId = mQuestionsBean.getList().get(i).getExamInputId();
                                double thisscore = mQuestionsBean.getList().get(i).getScore();//单题分数
                                String id = mQuestionsBean.getList().get(i).getId();//题的唯一标识
                                int right_answer = mQuestionsBean.getList().get(i).getRight_answer();//正确答案的序号，从1开始

                                if (type == 23 || type == 25) {
                                    String chosen = sprefs.getString(mQuestionsBean.getList().get(i).getExam_module_id(), "5200");
                                    int chosenIndex = Integer.parseInt(chosen);
                                    //"5200"表示该题没答
                                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                                    String resultScore;
                                    String studentAnswer;
                                    if (right_answer == 0) {
                                        resultScore = decimalFormat.format(0);
                                        studentAnswer = "5200".equals(chosen) ? "undefined" : (chosenIndex + 1) + "";
                                    } else {
                                        if (!"5200".equals(chosen)) {
                                            // Same comparison of the 0-based stored index with the
                                            // 1-based right_answer as in 4243.
                                            if (chosenIndex == right_answer - 1) {
                                                resultScore = decimalFormat.format(thisscore);
                                            } else {
                                                resultScore = decimalFormat.format(0);
                                            }
                                            studentAnswer = (chosenIndex + 1) + "";
                                        } else {
                                            resultScore = "0";
                                            studentAnswer = "undefined";
                                        }
                                    }
                                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                    jsonObject.put("message", "获取分数成功");
                                    jsonObject.put("resultScore", resultScore);
                                    jsonObject.put("status", 200);
                                    jsonObject.put("studentAnswer", studentAnswer);

                                    MultipartBody.Builder builder2 = new MultipartBody.Builder()
                                            .setType(MultipartBody.FORM);
                                    builder2.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
                                    builder2.addFormDataPart("examPaperType", this.mExampagerType);
                                    if ("30".equals(this.mExampagerType)) {
                                        builder2.addFormDataPart("homeworkId", this.mHomeworkid);
                                    }
                                    builder2.addFormDataPart("spokenId", this.mSpokenId);
                                    builder2.addFormDataPart("batchId", this.mBatchId);
                                    builder2.addFormDataPart("examId", examId);
                                    builder2.addFormDataPart("kind", "80");//固定传80了
                                    builder2.addFormDataPart("examInputId", examInputId);
                                    builder2.addFormDataPart("type", this.type + "");
                                    builder2.addFormDataPart("score", thisscore + "");
                                    builder2.addFormDataPart("id", id);
                                    builder2.addFormDataPart("studentAnswer", studentAnswer);
                                    builder2.addFormDataPart("num", "1");
                                    builder2.addFormDataPart("deviceType", "pc");//固定传pc了
                                    builder2.addFormDataPart("recordingTime", "6");
                                    builder2.addFormDataPart("shuobaDir", "0");//固定传0了
                                    builder2.addFormDataPart("spokenResult", jsonObject.toString());
                                    builder2.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                                    final MultipartBody requestBody2 = builder2.build();
                                    OkGo.post("http://exam-api.example/app/shuoba1/spoken/scoring.json")
                                            .tag(this)
                                            .requestBody(requestBody2)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    Logger.e(s);
                                                    mCount++;
                                                    if (mCount == mQuestionsBean.getList().size())
                                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    Logger.e(e.getMessage());
                                                    // Failures count too, so the round ends with one
                                                    // 4240 once every item has answered.
                                                    mCount++;
                                                    if (mCount == mQuestionsBean.getList().size())
                                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                                }
                                            });

                                } else if (type == 24) {
                                    String tiankongquestion = sprefs.getString(mQuestionsBean.getList().get(i).getExam_module_id(), "5200").toLowerCase();
                                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                                    String resultScore;
                                    String studentAnswer;
                                    if (!"5200".equals(tiankongquestion)) {
                                        // 与任一答案相同(不分大小写)即得分
                                        double score = 0.0;
                                        // Stops at the first matching answer; the score equals the
                                        // one 4243 gets by checking them all.
                                        for (int j = 0; j < mQuestionsBean.getList().get(i).getAnswers().size(); j++) {
                                            if (tiankongquestion.equals(mQuestionsBean.getList().get(i).getAnswers().get(j).toLowerCase())) {
                                                score = thisscore;
                                                break;
                                            }
                                        }
                                        resultScore = decimalFormat.format(score);
                                        studentAnswer = tiankongquestion;
                                    } else {
                                        resultScore = "0.00";
                                        studentAnswer = "";
                                    }
                                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                    jsonObject.put("message", "获取分数成功");
                                    jsonObject.put("resultScore", resultScore);
                                    jsonObject.put("status", 200);
                                    jsonObject.put("studentAnswer", studentAnswer);

                                    MultipartBody.Builder builder2 = new MultipartBody.Builder()
                                            .setType(MultipartBody.FORM);
                                    builder2.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
                                    builder2.addFormDataPart("examPaperType", this.mExampagerType);
                                    if ("30".equals(this.mExampagerType)) {
                                        builder2.addFormDataPart("homeworkId", this.mHomeworkid);
                                    }
                                    builder2.addFormDataPart("spokenId", this.mSpokenId);
                                    builder2.addFormDataPart("batchId", this.mBatchId);
                                    builder2.addFormDataPart("examId", examId);
                                    builder2.addFormDataPart("kind", "80");//固定传80了
                                    builder2.addFormDataPart("examInputId", examInputId);
                                    builder2.addFormDataPart("type", this.type + "");
                                    builder2.addFormDataPart("score", thisscore + "");
                                    builder2.addFormDataPart("id", id);
                                    builder2.addFormDataPart("studentAnswer", studentAnswer);
                                    builder2.addFormDataPart("num", "1");
                                    builder2.addFormDataPart("deviceType", "pc");//固定传pc了
                                    builder2.addFormDataPart("recordingTime", "6");
                                    builder2.addFormDataPart("shuobaDir", "0");//固定传0了
                                    builder2.addFormDataPart("spokenResult", jsonObject.toString());
                                    builder2.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
                                    final MultipartBody requestBody2 = builder2.build();
                                    OkGo.post("http://exam-api.example/app/shuoba1/spoken/scoring.json")
                                            .tag(this)
                                            .requestBody(requestBody2)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    Logger.e(s);
                                                    mCount++;
                                                    if (mCount == mQuestionsBean.getList().size())
                                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    Logger.e(e.getMessage());
                                                    mCount++;
                                                    if (mCount == mQuestionsBean.getList().size())
                                                        MessageBus.getInstance().postMsgToUIModel(4240);
                                                }
                                            });
                                }
                                // Same 100 ms spacing between item requests as in 4243.
                                try {
                                    //延迟0.1秒
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Uploads an EngineManager result, called only from engineLisener. The item's share is
     * total_score * thisscore / 100, with two decimals.
     */
    private void saveXSResult(double total_score, String result, String audioUrl) {
        String testmanswer = "";
        // Reads the first list item, so it needs a QuestionsBean with at least one item; type 22
        // pages use only that first item.
        if (null != mQuestionsBean.getList().get(0).getEnglishNumberAnswers() && mQuestionsBean.getList().get(0).getEnglishNumberAnswers().size() > 0) {
            testmanswer = StringUtils.getValueString(mQuestionsBean.getList().get(0).getEnglishNumberAnswers().get(0));
        }
        String examId;
        if (mTestbody.getExamId() == null) {
            examId = "";
        } else
            examId = mTestbody.getExamId();
        String examInputId = mQuestionsBean.getList().get(0).getExamInputId();
        double thisscore = mQuestionsBean.getList().get(0).getScore();//单题分数
        String id = mQuestionsBean.getList().get(0).getId();//题的唯一标识

        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Worked example: overall 87.6 on an item worth 5 gives 87.6 * 5 / 100 = 4.38, sent as
        // "4.38". A failed parse passes 0, which gives "0.00".
        String resultScore = decimalFormat.format(total_score * thisscore / 100);
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("message", "获取分数成功");
        jsonObject.put("resultScore", resultScore);
        jsonObject.put("status", 200);
        jsonObject.put("studentAnswer", testmanswer);

        MultipartBody.Builder builder2 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder2.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
        builder2.addFormDataPart("examPaperType", this.mExampagerType);
        if ("30".equals(this.mExampagerType)) {
            builder2.addFormDataPart("homeworkId", this.mHomeworkid);
        }
        builder2.addFormDataPart("spokenId", this.mSpokenId);
        builder2.addFormDataPart("batchId", this.mBatchId);
        builder2.addFormDataPart("examId", examId);
        builder2.addFormDataPart("kind", "80");//固定传80了
        builder2.addFormDataPart("examInputId", examInputId);
        builder2.addFormDataPart("type", this.type + "");
        builder2.addFormDataPart("score", thisscore + "");
        builder2.addFormDataPart("id", id);
        builder2.addFormDataPart("studentAnswer", testmanswer);
        builder2.addFormDataPart("num", "1");
        builder2.addFormDataPart("deviceType", "pc");//固定传pc了
        builder2.addFormDataPart("recordingTime", "6");
        builder2.addFormDataPart("shuobaDir", "0");//固定传0了
        builder2.addFormDataPart("spokenResult", jsonObject.toString());
        // Unlike the choice forms, this form sends the engine's audio URL and raw result JSON as
        // their own parts; both are empty strings after a failed parse.
        builder2.addFormDataPart("audioUrl", audioUrl);
        builder2.addFormDataPart("result", result);
        builder2.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
        final MultipartBody requestBody2 = builder2.build();
        OkGo.post("http://exam-api.example/app/shuoba1/spoken/scoring.json")
                .tag(this)
                .requestBody(requestBody2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e(s);

                        // Posts 4240 during hand-in (handingIn set by 4233, or isclicksubmit set)
                        // and 4229 otherwise. The error path chooses the same way, so the exam
                        // moves on either way.
                        if (handingIn || sprefs.getBoolean("isclicksubmit", false)) {
                            MessageBus.getInstance().postMsgToUIModel(4240);
                        } else
                            MessageBus.getInstance().postMsgToUIModel(4229);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.e(e.getMessage());

                        if (handingIn || sprefs.getBoolean("isclicksubmit", false)) {
                            MessageBus.getInstance().postMsgToUIModel(4240);
                        } else
                            MessageBus.getInstance().postMsgToUIModel(4229);

                    }
                });

    }

    /**
     * Uploads a SpeechEvaluator result together with its saved wav, called only from
     * mEvaluatorListener. The parameter resultLast shadows the field and holds the integer score
     * as text.
     */
    private void setXFResult(String resultLast, String result) {
        String testmanswer = "";
        if (null != mQuestionsBean.getList().get(0).getEnglishNumberAnswers() && mQuestionsBean.getList().get(0).getEnglishNumberAnswers().size() > 0) {
            testmanswer = StringUtils.getValueString(mQuestionsBean.getList().get(0).getEnglishNumberAnswers().get(0));
        }
        String examId;
        if (mTestbody.getExamId() == null) {
            examId = "";
        } else
            examId = mTestbody.getExamId();
        String examInputId = mQuestionsBean.getList().get(0).getExamInputId();
        double thisscore = mQuestionsBean.getList().get(0).getScore();//单题分数
        String id = mQuestionsBean.getList().get(0).getId();//题的唯一标识

        // Parses the integer text back to a number; "87" gives 87.0.
        double resultScore1 = Double.valueOf(resultLast);
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // Worked example: 87 on an item worth 2 gives 87 * 2 / 100 = 1.74, sent as "1.74"; a score
        // of "0" sends "0.00".
        String resultScore = decimalFormat.format(resultScore1 * thisscore / 100);
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("message", "获取分数成功");
        jsonObject.put("resultScore", resultScore);
        jsonObject.put("status", 200);
        jsonObject.put("studentAnswer", testmanswer);

        MultipartBody.Builder builder2 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Attaches the wav at mp3Path as answer.wav, which needs the 4242 handler to have set
        // mp3Path first.
        RequestBody body = RequestBody.create(MediaType.parse("audio/vnd.wave"), new File(mp3Path));
        builder2.addFormDataPart("file", "answer.wav", body);
        builder2.addFormDataPart("userId", ShuoBaUserManner.getInstance().getUserId());
        builder2.addFormDataPart("examPaperType", this.mExampagerType);
        if ("30".equals(this.mExampagerType)) {
            builder2.addFormDataPart("homeworkId", this.mHomeworkid);
        }
        builder2.addFormDataPart("spokenId", this.mSpokenId);
        builder2.addFormDataPart("batchId", this.mBatchId);
        builder2.addFormDataPart("examId", examId);
        builder2.addFormDataPart("kind", "80");//固定传80了
        builder2.addFormDataPart("examInputId", examInputId);
        builder2.addFormDataPart("type", this.type + "");
        builder2.addFormDataPart("score", thisscore + "");
        builder2.addFormDataPart("id", id);
        builder2.addFormDataPart("studentAnswer", testmanswer);
        builder2.addFormDataPart("num", "1");
        builder2.addFormDataPart("deviceType", "pc");//固定传pc了
        builder2.addFormDataPart("recordingTime", "6");
        builder2.addFormDataPart("shuobaDir", "0");//固定传0了
        builder2.addFormDataPart("spokenResult", jsonObject.toString());
        builder2.addFormDataPart("result", result);
        builder2.addFormDataPart("token", ShuoBaUserManner.getInstance().getUserToken());
        final MultipartBody requestBody2 = builder2.build();
        OkGo.post("http://exam-api.example/app/shuoba1/spoken/scoring.json")
                .tag(this)
                .requestBody(requestBody2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e(s);

                        // Same event choice as in saveXSResult.
                        if (handingIn || sprefs.getBoolean("isclicksubmit", false)) {
                            MessageBus.getInstance().postMsgToUIModel(4240);
                        } else
                            MessageBus.getInstance().postMsgToUIModel(4229);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.e(e.getMessage());

                        if (handingIn || sprefs.getBoolean("isclicksubmit", false)) {
                            MessageBus.getInstance().postMsgToUIModel(4240);
                        } else
                            MessageBus.getInstance().postMsgToUIModel(4229);
                    }
                });
    }

    // 设置评测参数
    private void setParams() {
        // 设置评测语言
        mIse.setParameter("language", "en_us");
        // 设置评测题型
        mIse.setParameter("category", "read_sentence");
        // 字符编码格式
        mIse.setParameter("text_encoding", "utf-8");
        /*********************************************** 评测控制参数设置  **********************************************************************/

        // 前端点静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        mIse.setParameter("vad_bos", "4000");
        // 后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，自动停止录音
        mIse.setParameter("vad_eos", "8000");
        // 语音最长时间，单位ms
        mIse.setParameter("speech_timeout", "36000");

        // 设置结果等级为complete（完整结果）
        mIse.setParameter("result_level", "complete");
        // 设置音频保存格式为wav
        mIse.setParameter("audio_format", "wav");
        // 设置音频保存路径
        mIse.setParameter("ise_audio_path", mp3Path);
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        //到这里了，就是 页面成功加载了
        if (hasStarted) {
            showByType();
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // The page is laid out again each time it becomes visible, with a new adapter. Rows are
        // bound again from the QuestionsBean and, for blanks, from the saved answers.
        if (hasStarted) {
            Logger.e("onUserVisible");
            showByType();
        }
    }

    private void showByType() {
        // Page types other than 21 to 25 match no case and leave the views as inflated.
        switch (mTestbody.getType()) {
            case 21://新主观题
                setType1ldjz();
                Logger.e("类型为新主观题" + mTestbody.getType());
                break;
            case 22://新客观题
                setType1ldjz();
                Logger.e("类型为新客观" + mTestbody.getType());
                break;
            case 23://听后回答题
                setTypeTHHD();
                Logger.e("类型为听后回答" + mTestbody.getType());
                break;
            case 24://填空题
                setTianKongData();
                Logger.e("类型为填空题" + mTestbody.getType());
                break;
            case 25://阅读理解题
                setTypeYDLJ();
                Logger.e("类型为阅读理解" + mTestbody.getType());
                break;
        }
    }

    /**
     * Lays out types 21 and 22. The question content goes into the web view and the items into
     * xuanzeAnswer through KGListAdapter.
     */
    private void setType1ldjz() {
        if (hasStarted) {
            // Without a QuestionsBean, everything except the section direction is hidden.
            if (mQuestionsBean == null) {
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                llBottomcontent.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setVisibility(View.GONE);
            } else {
                // The picture view is shown only when the bean has an image, which PicassoUtils
                // loads.
                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.GONE);
                // Only an exact empty string hides the web view; a null content leaves it visible.
                if (!"".equals(mQuestionsBean.getContent())) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }
                // Content is loaded even when the view is hidden, wrapped by getHtmlData.
                webview.loadDataWithBaseURL(null, getHtmlData(mQuestionsBean.getContent()), "text/html", "utf-8", null);
                llBottomcontent.setVisibility(View.VISIBLE);
                tiankongAnswer.setVisibility(View.GONE);
                xuanzeAnswer.setVisibility(View.VISIBLE);
                if (xuanzeAnswer.getHeaderViewsCount() == 0) {// once, though the page shows again
                    xuanzeAnswer.addHeaderView(new View(mContext), null, true);
                    xuanzeAnswer.addFooterView(new View(mContext), null, true);
                }
                xuanzeAnswer.setFooterDividersEnabled(false);
                xuanzeAnswer.setHeaderDividersEnabled(false);
                // Only this layout sets the divider height to 0.
                xuanzeAnswer.setDividerHeight(0);
                // A new adapter on every show, which binds all rows again.
                KGListAdapter adapter = new KGListAdapter(getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(adapter);
            }
        }
    }

    /**
     * Lays out type 24. The passage goes into the web view and one EditText row per item into
     * tiankongAnswer; TianKongListAdapter later redraws the web view with the typed answers.
     */
    private void setTianKongData() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                llBottomcontent.setVisibility(View.GONE);
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
            } else {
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
                webview.loadDataWithBaseURL(null, getHtmlData(mQuestionsBean.getContent()), "text/html", "utf-8", null);
                llBottomcontent.setVisibility(View.VISIBLE);
                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.VISIBLE);
                if (tiankongAnswer.getHeaderViewsCount() == 0) {// once, though the page shows again
                    tiankongAnswer.addHeaderView(new View(mContext), null, true);
                    tiankongAnswer.addFooterView(new View(mContext), null, true);
                }
                tiankongAnswer.setFooterDividersEnabled(false);
                tiankongAnswer.setHeaderDividersEnabled(false);
                // The adapter gets sprefs so typed text is stored under each item's exam_module_id
                // for the submit handlers.
                TianKongListAdapter adapter = new TianKongListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                tiankongAnswer.setAdapter(adapter);
            }
        }
    }

    /**
     * Wraps an HTML fragment in a page with a scalable viewport, images at most 200px high, width
     * capped at 100% and a light grey background.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes, initial-scale=1.0, maximum-scale=2.0, minimum-scale=0.5\"><style>img{ width:auto!important; max-height:200px!important;}html,body{max-width:100%!important;background:#FAFAFA;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Lays out type 25, the same as setTypeTHHD with options in QuestionListAdapter; for this
     * type, picking an option also redraws the passage with the chosen answers.
     */
    private void setTypeYDLJ() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                llBottomcontent.setVisibility(View.GONE);
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
            } else {
                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                llBottomcontent.setVisibility(View.VISIBLE);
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
                if (xuanzeAnswer.getHeaderViewsCount() == 0) {// once, though the page shows again
                    xuanzeAnswer.addHeaderView(new View(mContext), null, true);
                    xuanzeAnswer.addFooterView(new View(mContext), null, true);
                }
                xuanzeAnswer.setFooterDividersEnabled(false);
                xuanzeAnswer.setHeaderDividersEnabled(false);
                QuestionListAdapter adapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(adapter);
            }
        }
    }

    /**
     * Lays out type 23 with QuestionListAdapter rows; unlike type 25, picking an option does not
     * redraw the web view.
     */
    private void setTypeTHHD() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                llBottomcontent.setVisibility(View.GONE);
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
            } else {
                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                llBottomcontent.setVisibility(View.VISIBLE);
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
                if (xuanzeAnswer.getHeaderViewsCount() == 0) {// once, though the page shows again
                    xuanzeAnswer.addHeaderView(new View(mContext), null, true);
                    xuanzeAnswer.addFooterView(new View(mContext), null, true);
                }
                xuanzeAnswer.setFooterDividersEnabled(false);
                xuanzeAnswer.setHeaderDividersEnabled(false);
                QuestionListAdapter adapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        webview.setLongClickable(true);
        // Consumes long presses on the web view, so no selection or context menu starts.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mUserId = ShuoBaUserManner.getInstance().getUserId();
        examFlag = sprefs.getInt("pingce_examFlag_state", 0);
        if (getArguments() != null) {
            // Both objects come through as Serializable. QUESTIONBEAN is null when the position
            // factory built the fragment.
            mTestbody = (Testbody) getArguments().getSerializable(TESTBODY);
            mQuestionsBean = (QuestionsBean) getArguments().getSerializable(QUESTIONBEAN);
            mSpokenId = getArguments().getString(SPOKENID);
            mBatchId = getArguments().getString(BATCHID);
            mType = getArguments().getString(KAOSHITYPE);
            mExampagerType = getArguments().getString(EXAMPAGERTYPE);
            mHomeworkid = getArguments().getString(HOMEWORKID);
        }
        // Arguments are required: without them, mTestbody is still null when the type is read
        // here. type is fixed for the fragment's life, and showByType reads the same value
        // straight from mTestbody.
        type = mTestbody.getType();
        // Only type 22 chooses by examFlag; type 21 always gets AudioRecorder, and types 23 to 25
        // get none.
        if (type == 22) {
            if (examFlag == 1) {
                // 讯飞评测
                // 使用SpeechEvaluator 对象，可以单独设置评测参数
                mIse = SpeechEvaluator.createEvaluator(mContext, null);
            } else if (examFlag == 3) {
                // EngineManager评测
                engineManager = new EngineManager(mContext);
                engineManager.setOnAudioPlayerListener(engineLisener);
            } else if (examFlag != 2) {
                audioRecorder = AudioRecorder.getInstance();//录音的类
            }
        } else if (type == 21) {
            audioRecorder = AudioRecorder.getInstance();//录音的类
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCopyFromAPI26 != null) {
            mCopyFromAPI26.cancel();
        }
        if (null != mIse) {
            mIse.destroy();
            mIse = null;
        }
        if (engineManager != null) {
            // cancelThread and deleteSafeXS run before the listener is detached and the field is
            // nulled.
            engineManager.cancelThread();
            engineManager.deleteSafeXS();
            if (engineLisener != null) {
                engineLisener = null;
            }
            engineManager.setOnAudioPlayerListener(null);
            engineManager = null;
        }
        if (audioRecorder != null) {
            audioRecorder.canel();
            audioRecorder = null;
        }
        // Walks llContent, clearing drawable callbacks and removing child views.
        unbindDrawables(llContent);
    }

    /**
     * Builds a page without a QuestionsBean. It shows only the section direction and posts 4240 on
     * hand-in without sending anything.
     */
    public static NewExamAnswerFragment newInstance(Testbody testbody, int position, String spokenid, String batchid, String type, String exampagertype, String homeworkid) {
        NewExamAnswerFragment fragment = new NewExamAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TESTBODY, testbody);
        bundle.putInt(POSITION_POS, position);
        bundle.putString(SPOKENID, spokenid);
        bundle.putString(BATCHID, batchid);
        bundle.putString(KAOSHITYPE, type);
        bundle.putString(EXAMPAGERTYPE, exampagertype);
        bundle.putString(HOMEWORKID, homeworkid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a page for one QuestionsBean, whose items the handlers score and upload.
     */
    public static NewExamAnswerFragment newInstance(Testbody testbody, QuestionsBean questionsBean, String spokenid, String batchid, String type, String exampagertype, String homeworkid) {
        NewExamAnswerFragment fragment = new NewExamAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TESTBODY, testbody);
        bundle.putSerializable(QUESTIONBEAN, questionsBean);
        bundle.putString(SPOKENID, spokenid);
        bundle.putString(BATCHID, batchid);
        bundle.putString(KAOSHITYPE, type);
        bundle.putString(EXAMPAGERTYPE, exampagertype);
        bundle.putString(HOMEWORKID, homeworkid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Recursively clears each background drawable's callback and empties each view group after its
     * children have been processed.
     */
    private void unbindDrawables(View view) {
        //使用递归来解除，就是加载进来的内容
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        if (!(view instanceof AdapterView) && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_newexamanswer;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    // 主客观题的适配器
    class KGListAdapter extends BaseAdapter {

        /**
         * Row adapter for types 21 and 22, showing each item's content in one TextView; it reads
         * the outer mTestbody for the type check.
         */
        private Context mContext;
        private List<QuestionsBean> mList;

        public KGListAdapter(Context mContext, List<QuestionsBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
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
            KGholder holder = null;
            // Reuses recycled rows through the KGholder tag and inflates only when there is none.
            if (convertView == null) {
                holder = new KGholder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kgquestion_item, null);
                holder.questionContent = (TextView) convertView.findViewById(R.id.question_content);
                convertView.setTag(holder);
            } else {
                holder = (KGholder) convertView.getTag();
            }

            // (21)类型为主观类型
            // （22）类型为客观类型
            if (mTestbody.getType() == 21) {
                // Types 21 and 22 both show the item content; for other types a recycled row keeps
                // its earlier text.
                holder.questionContent.setText(mList.get(position).getContent());
            } else if (mTestbody.getType() == 22) {
                holder.questionContent.setText(mList.get(position).getContent());
            }
            return convertView;
        }

        class KGholder {
            TextView questionContent;
        }
    }


    // 阅读理解/选择题的适配器
    class QuestionListAdapter extends BaseAdapter {

        /**
         * Row adapter for types 23 and 25. Each row holds the item text and a nested single-choice
         * list of its options, and a pick is saved to SharedPreferences.
         */
        private Context mContext;
        private List<QuestionsBean> mList;
        private SharedPreferences spres;

        public QuestionListAdapter(SharedPreferences sprefs, Context mContext, List<QuestionsBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
            this.spres = sprefs;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            QuestionHolder holder = null;
            if (convertView == null) {
                holder = new QuestionHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.question_item, null);
                holder.mListView = (MyListview) convertView.findViewById(R.id.question_list);
                holder.questionContent = (TextView) convertView.findViewById(R.id.question_content);
                convertView.setTag(holder);
            } else {
                holder = (QuestionHolder) convertView.getTag();
            }

            // 题目的内容
            holder.questionContent.setText(mList.get(position).getContent());
            // Bold is set both through the typeface and through the paint's fake bold.
            holder.questionContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗显示
            holder.questionContent.getPaint().setFakeBoldText(true);

            // 放单题的答案abcd的适配器
            final QuesAnswersAdapter adapter = new QuesAnswersAdapter(spres, mContext, mList.get(position), mList.get(position).getAnswers(), holder.mListView);
            // A new QuesAnswersAdapter on each bind, given the inner list view, so a recycled row
            // shows the options of the item at this position.
            holder.mListView.setAdapter(adapter);
            // 设置listview的形式
            holder.mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            final QuestionHolder finalHolder = holder;
            finalHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // Refreshes the option rows, then reads the single checked item.
                    adapter.notifyDataSetChanged();
                    // 选中答案的索引0,1,2
                    long[] ids = finalHolder.mListView.getCheckedItemIds();
                    // The first checked id is used as the 0-based option index.
                    int index = (int) ids[0];

                    // Two entries per item: exam_module_id + "position" keeps the option text, and
                    // exam_module_id keeps the index string that the submit handlers parse and
                    // compare with right_answer.
                    spres.edit().putString(mList.get(position).getExam_module_id() + "position", mList.get(position).getAnswers().get(index)).apply();
                    spres.edit().putString(mList.get(position).getExam_module_id(), index + "").apply();

                    // For types 15 and 25, the passage is redrawn with each item's chosen option
                    // in a red underlined span in place of its ___ marker.
                    if (mTestbody.getType() == 15 || mTestbody.getType() == 25) {
                        StringBuilder sbs = new StringBuilder();
                        String content = mQuestionsBean.getContent();
                        // Split without a limit, so trailing empty pieces are dropped, and only
                        // the piece before each of the mList.size() blanks is written. For
                        // example, "A ___ B ___ C" with two items gives A, span, B, span.
                        String[] strs = content.split("___");
                        Logger.e(Arrays.toString(strs));

                        for (int j = 0; j < mList.size(); j++) {
                            sbs.append(strs[j]);
                            String indexs = sprefs.getString(mList.get(j).getExam_module_id(), "");
                            // An item with no stored index gets an empty span; otherwise the
                            // stored index selects the option text.
                            sbs.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + ("".equals(indexs) ? "" : mList.get(j).getAnswers().get(Integer.parseInt(indexs))) + "</span>");
                        }
                        webview.loadDataWithBaseURL(null, sbs.toString(), "text/html", "utf-8", null);
                    }
                }
            });
            return convertView;
        }

        class QuestionHolder {
            // 材料的内容
            TextView questionContent;
            // 放多个小题的listview
            MyListview mListView;
        }
    }

    // 填空题的适配器
    class TianKongListAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {

        /**
         * Row adapter for type 24 with one EditText per item. It listens for touch and focus on
         * every EditText, so only the touched row's text is saved.
         */
        private SharedPreferences sprefs;
        private Context mContext;
        private List<QuestionsBean> mList;
        /**
         * Position of the last touched EditText, or -1 until one is touched; getView gives focus
         * back to that row when rows are bound again.
         */
        private int selectedEditTextPosition = -1;
        /**
         * Untrimmed text per position, used to refill rows when they are bound again.
         */
        HashMap<Integer, String> saveMap;

        public TianKongListAdapter(SharedPreferences sprefs, Context mContext, List<QuestionsBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
            this.sprefs = sprefs;
            saveMap = new HashMap<Integer, String>();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Sets the listeners and the position tag on every call, because recycled EditTexts
            // move between positions.
            TianKongHolder holder = null;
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

            holder.etTiankong.setOnTouchListener(this);
            holder.etTiankong.setOnFocusChangeListener(this);
            holder.etTiankong.setTag(position);

            // Only the selected row keeps focus; other rows lose it before setText. The text
            // watcher is attached only on focus, so refilling these rows is not saved as the
            // selected item's answer.
            if (selectedEditTextPosition != -1
                    && position == selectedEditTextPosition) {
                // 如果当前的position等于传过来的position,就让其获取焦点
                holder.etTiankong.requestFocus();
            } else {
                holder.etTiankong.clearFocus();
                // For a row never typed into, saveMap.get returns null, which shows an empty
                // field.
                holder.etTiankong.setText(saveMap.get(position));
            }

            if (!"".equals(mQuestionsBean.getContent())) {
                StringBuilder sbs = new StringBuilder();
                String content = mQuestionsBean.getContent();
                // Limit -1 keeps empty pieces, so a passage ending in a blank still yields a last
                // piece. For example, "I ___ a ___ ." gives ["I ", " a ", " ."]; with two items
                // the view shows I [ans1] a [ans2], and the trailing " ." is added once after the
                // loop.
                String[] strs = content.split("___", -1);
                if (strs.length > 1) {
                    for (int j = 0; j < mList.size(); j++) {
                        sbs.append(strs[j]);
                        sbs.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + sprefs.getString(mList.get(j).getExam_module_id(), "") + "</span>");
                    }
                    if (!TextUtils.isEmpty(strs[strs.length - 1])) {
                        sbs.append(strs[strs.length - 1]);
                    }
                    webview.loadDataWithBaseURL(null, sbs.toString(), "text/html", "utf-8", null);
                }
            }
            // Puts the cursor at the end of whatever text the row now holds.
            holder.etTiankong.setSelection(holder.etTiankong.getText().length());

            holder.questionContent.setText(mList.get(position).getContent());
            // Row label from AppConstants.INDEXS by position, so positions must stay within that
            // array.
            holder.tvIndex.setText(AppConstants.INDEXS[position]);
            // Restores the stored answer only when the saved position for this item equals this
            // row's position, as the text watcher records while typing; without a saved position,
            // the default 111 is compared instead.
            int i = sprefs.getInt(mList.get(position).getExam_module_id() + "position", 111);
            if (i == position) {
                holder.etTiankong.setText(sprefs.getString(mList.get(position).getExam_module_id(), ""));
            }
            // Also tags the row view with its position under item_root.
            convertView.setTag(R.id.item_root, position);
            return convertView;
        }

        class TianKongHolder {
            // 循环填入的序号
            TextView tvIndex;
            // 题目的内容
            TextView questionContent;
            // 答案呈现的形式EditText
            EditText etTiankong;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Records which row was touched on finger up; returning false lets the EditText handle
            // the touch as usual.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                selectedEditTextPosition = (Integer) v.getTag();
            }
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Attaches the shared text watcher only while an EditText has focus, so text set by
            // code on other rows is not saved.
            EditText et = (EditText) v;
            if (hasFocus) {
                et.addTextChangedListener(mTextWatcher);
            } else {
                et.removeTextChangedListener(mTextWatcher);
            }
        }

        MyTextWatcher mTextWatcher = new MyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Saves the trimmed text under the touched item's exam_module_id, its position
                // under exam_module_id + "position", and the untrimmed text in saveMap, then
                // redraws the passage the same way getView does.
                if (selectedEditTextPosition != -1) {
                    //保存当前的EditText内容
                    sprefs.edit().putString(mList.get(selectedEditTextPosition).getExam_module_id(), s.toString().trim()).apply();
                    sprefs.edit().putInt(mList.get(selectedEditTextPosition).getExam_module_id() + "position", selectedEditTextPosition).apply();

                    saveMap.put(selectedEditTextPosition, s.toString());
                    if (!"".equals(mQuestionsBean.getContent())) {
                        StringBuilder sbs = new StringBuilder();
                        String content = mQuestionsBean.getContent();
                        String[] strs = content.split("___", -1);
                        if (strs.length > 1) {
                            for (int j = 0; j < mList.size(); j++) {
                                sbs.append(strs[j]);
                                sbs.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + sprefs.getString(mList.get(j).getExam_module_id(), "") + "</span>");
                            }
                            if (!TextUtils.isEmpty(strs[strs.length - 1])) {
                                sbs.append(strs[strs.length - 1]);
                            }
                            webview.loadDataWithBaseURL(null, sbs.toString(), "text/html", "utf-8", null);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };


    }

}
