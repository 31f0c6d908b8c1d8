/*
 * Shows one exam item in a lazily loaded fragment. The item is either a heading page with its
 * number, exam type name and directions, or a question page with an optional image, HTML content
 * in a web view and an answer list. The arguments bundle built by the two newInstance overloads
 * decides which page it is. initViewsAndEvents reads the bundle and sets up the split layout, and
 * the visibility callbacks call showByType, which picks a renderer by the numeric paper type and
 * relies on those fields. Choice answers go through QuestionListAdapter and typed answers through
 * TianKongListAdapter, and both store them in the default SharedPreferences under each
 * sub-question's exam module id, which the renderers read back to redraw answers inline in the
 * passage.
 */
package com.jalvelia.say.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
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
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.QuesAnswersAdapter;
import com.jalvelia.say.apputils.PicassoUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.model.testdetails.Testbody;
import com.jalvelia.say.widegt.MyListview;
import com.jalvelia.say.widegt.MyTextWatcher;
import com.jalvelia.say.widegt.MyWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Renders nothing until hasStarted is true; both visibility callbacks and every renderer check it.
 */
public class KSNewTypeQuesFragment extends BaseLazyFragment {


    /**
     * Bundle keys shared by both newInstance overloads and initViewsAndEvents; QUESTIONBEAN is
     * present only when the second overload built the fragment.
     */
    private static final String TESTBODY = "testbody";
    private static final String POSITION_POS = "position_pos";
    private static final String QUESTIONBEAN = "question_bean";
    @BindView(R.id.xuanze_answer)
    ListView xuanzeAnswer;
    @BindView(R.id.tiankong_answer)
    ListView tiankongAnswer;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.ig_dicpic)
    ImageView igDicpic;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_miaoshu)
    TextView tvTitleMiaoshu;
    /**
     * Drag handle between the top and bottom panels; its touch listener in initViewsAndEvents
     * resizes llBottomcontent.
     */
    @BindView(R.id.ig_move)
    LinearLayout igMove;
    @BindView(R.id.ll_bottomcontent)
    LinearLayout llBottomcontent;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.ll_topcontent)
    LinearLayout llTopcontent;
    private Testbody mTestbody;
    /**
     * Zero-based item index; the heading shows it plus one.
     */
    private int mpositionPos;
    private String mDuration = "";
    private int mTime;
    /**
     * Preferences used to save and echo answers, set in initViewsAndEvents, which must therefore
     * run before any renderer or adapter.
     */
    private SharedPreferences sprefs;
    /**
     * Null for a heading page, which makes every renderer show only the title and directions.
     */
    private QuestionsBean mQuestionsBean;
    private int position = 0;
    private static final String SPOKENID = "spokenid";
    private static final String BATCHID = "batchid";
    private static final String KAOSHITYPE = "type";
    private static final String EXAMPAGERTYPE = "exampagertype";
    private static final String HOMEWORKID = "homeworkid";

    /**
     * Maps the paper type to a renderer: 17, 25, 13, 16 and 23 get a choice list, 15 the cloze
     * view with choices, and 14, 24 and 26 the typed-answer list; any other type leaves the layout
     * as inflated.
     */
    private void showByType() {
        switch (mTestbody.getType()) {
            //阅读理解
            case 17:
                Logger.e("类型为阅读理解" + mTestbody.getType());
                setTypeYDLJ();
                break;
            case 25:
                setTypeYDLJ();
                Logger.e("类型为阅读理解" + mTestbody.getType());
                break;
            //听后回答
            case 23:
            case 13:
                setTypeTHHD();
                Logger.e("类型为听后回答" + mTestbody.getType());
                break;
            case 16:
                Logger.e("类型为听后回答" + mTestbody.getType());
                setTypeTHHD();
                break;
            //完形填空
            case 15:
                Logger.e("类型为完形填空" + mTestbody.getType());
                setTypeWXTK();
                break;
            //填空题
            case 14:
                setTianKongData();
                break;
            case 24:
                setTianKongData();
                Logger.e("类型为填空题" + mTestbody.getType());
                break;
            //改错题
            case 26:
                setTianKongData();
                Logger.e("类型为改错题" + mTestbody.getType());
                break;
            default:
                break;
        }
    }

    /**
     * Fill-in and correction layout: hides the choice list and shows one editable row per
     * sub-question. The passage loaded here through getHtmlData is replaced by
     * TianKongListAdapter, which reloads it with answers inlined whenever it draws a row or text
     * changes.
     */
    private void setTianKongData() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                // Heading page: only the two title views stay visible; item index 2 gives a title
                // starting with "3、" followed by the exam type name.
                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mpositionPos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
                if (mQuestionsBean.getImage() == null) {
                    igDicpic.setVisibility(View.GONE);
                } else {
                    igDicpic.setVisibility(View.VISIBLE);
                    PicassoUtils.loadimg(mContext, mQuestionsBean.getImage(), igDicpic);
                }
                tvTitleName.setVisibility(View.GONE);
                tvTitleMiaoshu.setVisibility(View.GONE);
                // Only visibility depends on the content being empty; the content is still loaded
                // below either way.
                if (!"".equals(mQuestionsBean.getContent())) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.GONE);
                }
                webview.loadDataWithBaseURL(null, getHtmlData(mQuestionsBean.getContent()), "text/html", "utf-8", null);

                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.VISIBLE);
                // A new adapter on each render starts with an empty saveMap and no selected row,
                // so earlier text comes back only through the preferences check in its getView.
                final TianKongListAdapter adapter = new TianKongListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                tiankongAnswer.setAdapter(adapter);
            }


        }

    }

    /**
     * Builds a heading page: no question bean is stored, so initViewsAndEvents leaves
     * mQuestionsBean null.
     */
    public static KSNewTypeQuesFragment newInstance(final Testbody mTestbody, final int mpositionPos, final String spokenid, final String batchid, final String type, final String exampagertype, final String homeworkid) {
        final KSNewTypeQuesFragment fragment = new KSNewTypeQuesFragment();
        final Bundle args = new Bundle();
        args.putSerializable(TESTBODY, mTestbody);
        args.putInt(POSITION_POS, mpositionPos);
        args.putString(SPOKENID, spokenid);
        args.putString(BATCHID, batchid);
        args.putString(KAOSHITYPE, type);
        args.putString(EXAMPAGERTYPE, exampagertype);
        args.putString(HOMEWORKID, homeworkid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a question page; POSITION_POS is not stored, so mpositionPos reads back as Bundle's
     * default 0.
     */
    public static KSNewTypeQuesFragment newInstance(final Testbody mTestbody, final QuestionsBean mQuestionsBean, final String spokenid, final String batchid, final String type, final String exampagertype, final String homeworkid) {
        final KSNewTypeQuesFragment fragment = new KSNewTypeQuesFragment();
        final Bundle args = new Bundle();
        args.putSerializable(TESTBODY, mTestbody);
        args.putSerializable(QUESTIONBEAN, mQuestionsBean);
        args.putString(SPOKENID, spokenid);
        args.putString(BATCHID, batchid);
        args.putString(KAOSHITYPE, type);
        args.putString(EXAMPAGERTYPE, exampagertype);
        args.putString(HOMEWORKID, homeworkid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reading comprehension layout: the passage goes through getHtmlData and each sub-question
     * gets a single-choice list.
     */
    private void setTypeYDLJ() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mpositionPos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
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
                final QuestionListAdapter adapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(adapter);
            }
        }
    }

    /**
     * Same steps and result as setTypeYDLJ, used for types 13, 16 and 23.
     */
    private void setTypeTHHD() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                xuanzeAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mpositionPos + 1) + "、" + mTestbody.getShuobaExamTypeName());
            } else {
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
                final QuestionListAdapter adapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(adapter);
            }
        }
    }

    /**
     * Cloze layout: instead of the plain passage, the web view gets the passage with each blank
     * replaced by a red underlined span holding the chosen option text.
     */
    private void setTypeWXTK() {
        if (hasStarted) {
            if (mQuestionsBean == null) {
                xuanzeAnswer.setVisibility(View.GONE);
                tiankongAnswer.setVisibility(View.GONE);
                webview.setVisibility(View.GONE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setVisibility(View.VISIBLE);
                tvTitleMiaoshu.setText(mTestbody.getDirection());
                tvTitleName.setText((mpositionPos + 1) + "、" + mTestbody.getShuobaExamTypeName());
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

                final StringBuilder info = new StringBuilder();
                // split without a limit drops trailing empty pieces, so "A ___ B ___ C" gives
                // three pieces and "A ___ B ___" two. The loop writes piece i before blank i, and
                // the check below adds the last piece only when text follows the last blank; with
                // two sub-questions the first example becomes A, blank 1, B, blank 2, C.
                final String[] contentInfo = mQuestionsBean.getContent().split("___");
                Logger.e(Arrays.toString(contentInfo));
                for (int i = 0; i < mQuestionsBean.getList().size(); i++) {
                    info.append(contentInfo[i]);
                    // The stored value is the chosen option's index as text, written by
                    // QuestionListAdapter; the empty default leaves the blank empty, otherwise it
                    // is parsed and used to look up the option text.
                    final String position = sprefs.getString(mQuestionsBean.getList().get(i).getExam_module_id(), "");
                    info.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + ("".equals(position) ? "" : mQuestionsBean.getList().get(i).getAnswers().get(Integer.parseInt(position))) + "</span>");
                }
                if (contentInfo.length > mQuestionsBean.getList().size()) {
                    info.append(contentInfo[contentInfo.length - 1]);
                }


                // This HTML is not wrapped by getHtmlData, so the viewport and image rules there
                // do not apply to it.
                webview.loadDataWithBaseURL(null, info.toString(), "text/html", "utf-8", null);

                tiankongAnswer.setVisibility(View.GONE);
                xuanzeAnswer.setVisibility(View.VISIBLE);
                final QuestionListAdapter adapter = new QuestionListAdapter(sprefs, getActivity(), mQuestionsBean.getList());
                xuanzeAnswer.setAdapter(adapter);
            }
        }
    }

    /**
     * Nothing is saved on hide: answers are already written to preferences as each choice or
     * keystroke happens.
     */
    @Override
    protected void onUserInvisible() {

    }


    /**
     * Renders on first show; hasStarted is checked here and again inside each renderer.
     */
    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (hasStarted) {
            showByType();
        }
    }

    /**
     * Renders again on every later return, so answers saved in preferences are redrawn from there.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (hasStarted) {
            showByType();
        }
    }


    /**
     * Reads the arguments and fixes the layout split; mTestbody must be non-null afterwards, since
     * the type check below dereferences it.
     */
    @Override
    protected void initViewsAndEvents() {

        // 解决WebView长按弹出系统默认的文本操作面板
        webview.setLongClickable(true);
        webview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(final View arg0) {
                return true;
            }
        });
        //用来回显作答
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (getArguments() != null) {
            mTestbody = (Testbody) getArguments().getSerializable(TESTBODY);
            mpositionPos = getArguments().getInt(POSITION_POS);
            mQuestionsBean = (QuestionsBean) getArguments().getSerializable(QUESTIONBEAN);
            getArguments().getString(SPOKENID);
            getArguments().getString(BATCHID);
            getArguments().getString(KAOSHITYPE);
            getArguments().getString(EXAMPAGERTYPE);
            getArguments().getString(HOMEWORKID);

        }
        // Types 14, 15, 17, 23, 24 and 25 use the resizable split: a heading page hides the handle
        // and gives the bottom panel weight 0 with wrapped height, a question page shows the
        // handle. Every other type hides the handle and collapses the top panel's weight instead.
        if (mTestbody.getType() == 14 || mTestbody.getType() == 15 || mTestbody.getType() == 17 || mTestbody.getType() == 23 || mTestbody.getType() == 25 || mTestbody.getType() == 24) {
            if (mQuestionsBean == null) {
                igMove.setVisibility(View.GONE);
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                llBottomcontent.setLayoutParams(lp);
            } else {
                igMove.setVisibility(View.VISIBLE);

            }
        } else {
            igMove.setVisibility(View.GONE);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            llTopcontent.setLayoutParams(lp);
        }
        // The listener keeps its own copy of the bottom panel's params, taken when it is created,
        // and changes only that copy's height before applying it.
        igMove.setOnTouchListener(new View.OnTouchListener() {
            int startY;
            int endY;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(llBottomcontent.getLayoutParams());

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        endY = (int) event.getY();
                        // Dragging up makes endY smaller and grows the panel; height 300 with
                        // startY 50 and endY 30 gives 320.
                        lp.height = lp.height + (startY - endY);
                        // A negative height, such as the WRAP_CONTENT value -2 plus a small drag
                        // on the first move, falls back to the panel's measured height.
                        if (lp.height < 0) {
                            lp.height = llBottomcontent.getHeight();
                        }
                        // A panel measured under 10 pixels is forced back to 20 pixels high.
                        if (llBottomcontent.getHeight() < 10) {
                            lp.height = 20;
                            llBottomcontent.setLayoutParams(lp);
                        }

                        llBottomcontent.setLayoutParams(lp);
                        break;
                    case MotionEvent.ACTION_UP:
                        startY = (int) event.getY();
                        break;
                    default:
                        break;
                }
                // Returning true claims the gesture from its down event, which is needed to
                // receive the later move events.
                return true;
            }
        });


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragmentks_newtypeques;
    }

    /**
     * Wraps a body fragment in a page with a device-width viewport that allows zoom from 0.5 to 2,
     * images capped at 200 pixels high, and a fixed background colour.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes, initial-scale=1.0, maximum-scale=2.0, minimum-scale=0.5\">" + "<style>img{ width:auto!important; max-height:200px!important;}html,body{max-width:100%!important;background:#FAFAFA;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view tree from the root layout when the fragment is destroyed.
        unbindDrawables(llContent);
    }

    /**
     * Depth first: detaches each background drawable's callback, then empties every ViewGroup
     * after its children. AdapterViews are skipped because their removeAllViews throws
     * UnsupportedOperationException.
     */
    private void unbindDrawables(final View view) {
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

    /**
     * One row per sub-question, each holding a nested single-choice list from QuesAnswersAdapter;
     * a click stores the choice under two preference keys that the cloze code reads back.
     */
    class QuestionListAdapter extends BaseAdapter {
        private Context mContext;
        private List<QuestionsBean> mList;
        private SharedPreferences spres;

        public QuestionListAdapter(SharedPreferences spres, Context mContext, List<QuestionsBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
            this.spres = spres;
        }

        @Override
        public int getCount() {
            // A null list shows zero rows.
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
        public View getView(final int position, View v, ViewGroup parent) {
            // Recycled rows reuse the holder but always get a new QuesAnswersAdapter and click
            // listener, so the captured position matches the row shown.
            QuestionHolder holder = null;
            if (v == null) {
                holder = new QuestionHolder();
                v = LayoutInflater.from(mContext).inflate(R.layout.question_item, null);
                holder.mListView = (MyListview) v.findViewById(R.id.question_list);
                holder.questionContent = (TextView) v.findViewById(R.id.question_content);
                v.setTag(holder);
            } else {
                holder = (QuestionHolder) v.getTag();
            }
            holder.questionContent.setText(mList.get(position).getContent());
            final QuesAnswersAdapter adapter = new QuesAnswersAdapter(spres, mContext, mList.get(position), mList.get(position).getAnswers(), holder.mListView);
            holder.mListView.setAdapter(adapter);
            holder.mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//这里面设置为单选
            final QuestionHolder finalHolder = holder;
            holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    adapter.notifyDataSetChanged();
                    // The first id is used as the chosen option's index into this sub-question's
                    // answers.
                    final long[] idArr = finalHolder.mListView.getCheckedItemIds();//这个方法设置成单选后只能得到一个结果的数组了
                    Logger.e(idArr[0] + "");
                    final int checkId = (int) idArr[0];
                    // Two keys per sub-question: module id plus "position" holds the chosen option
                    // text, and the bare module id holds its index as text, which the cloze code
                    // parses back.
                    spres.edit().putString(mList.get(position).getExam_module_id() + "position", mList.get(position).getAnswers().get(checkId)).apply();
                    spres.edit().putString(mList.get(position).getExam_module_id(), checkId + "").apply();
                    // For types 15 and 24 the passage is rebuilt at once with the same split and
                    // tail rule as setTypeWXTK, using the fragment's sprefs, the same object the
                    // renderers pass in as spres, so the index just saved is included.
                    if (mTestbody.getType() == 15 || mTestbody.getType() == 24) {
                        StringBuilder info = new StringBuilder();
                        String[] split = mQuestionsBean.getContent().split("___");
                        Logger.e(Arrays.toString(split));
                        for (int i = 0; i < mList.size(); i++) {
                            info.append(split[i]);
                            final String position1 = sprefs.getString(mList.get(i).getExam_module_id(), "");
                            info.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + ("".equals(position1) ? "" : mList.get(i).getAnswers().get(Integer.parseInt(position1))) + "</span>");
                        }
                        if (split.length > mList.size()) {
                            info.append(split[split.length - 1]);
                        }
                        webview.loadDataWithBaseURL(null, info.toString(), "text/html", "utf-8", null);
                    }
                }
            });
            return v;

        }

        class QuestionHolder {
            TextView questionContent;
            MyListview mListView;
        }
    }


    /**
     * One editable row per blank. The last touched row is tracked by position, only the focused
     * EditText carries the shared watcher, and every change is written to preferences and redrawn
     * into the passage.
     */
    class TianKongListAdapter extends BaseAdapter implements View.OnTouchListener, View.OnFocusChangeListener {
        private Context mContext;
        private List<QuestionsBean> mList;
        /**
         * Raw, untrimmed text by row position, used to refill rows as they are recycled; it lives
         * only as long as this adapter.
         */
        HashMap<Integer, String> saveMap;
        /**
         * -1 means no row has been touched yet, which keeps the watcher from writing anything.
         */
        private int selectedEditTextPosition = -1;
        private SharedPreferences sprefs;


        public TianKongListAdapter(SharedPreferences sprefs, Context mContext, List<QuestionsBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
            this.sprefs = sprefs;
            saveMap = new HashMap<>();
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
        public View getView(final int position, View v, ViewGroup parent) {
            TianKongHolder holder = null;
            if (v == null) {
                holder = new TianKongHolder();
                v = LayoutInflater.from(mContext).inflate(R.layout.answer_tiankong_item, null);
                holder.questionContent = (TextView) v.findViewById(R.id.question_content);
                holder.tvIndex = (TextView) v.findViewById(R.id.tv_index);
                holder.etTiankong = (EditText) v.findViewById(R.id.et_tiankong);
                v.setTag(holder);
            } else {
                holder = (TianKongHolder) v.getTag();
            }
            // Listeners and the position tag are set on every call because a recycled EditText may
            // now stand for another row.
            holder.etTiankong.setOnTouchListener(this);
            holder.etTiankong.setOnFocusChangeListener(this);
            holder.etTiankong.setTag(position);
            // Order matters for the other rows: clearFocus fires onFocusChange, which removes the
            // watcher before setText, so restoring text does not write back to preferences.
            if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
                holder.etTiankong.requestFocus();
            } else {
                holder.etTiankong.clearFocus();
                holder.etTiankong.setText(saveMap.get(position));
            }
            if (!"".equals(mQuestionsBean.getContent())) {
                final StringBuilder info = new StringBuilder();
                // The content is cut at every "___". Piece 0 comes first, then each blank's answer
                // followed by piece i+1, so this needs at least one more piece than there are
                // rows. For example, "I ___ to ___ ." has two blanks and gives three pieces; the -1
                // keeps the empty last piece of content that ends with a blank.
                final String[] contentInfo = mQuestionsBean.getContent().split("___", -1);
                if (contentInfo.length > 1) {
                    // 题干片段与各空的作答交替拼接
                    info.append(contentInfo[0]);
                    for (int i = 0; i < mList.size(); i++) {
                        final String answer = sprefs.getString(mList.get(i).getExam_module_id(), "");
                        info.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + answer + "</span>");
                        info.append(contentInfo[i + 1]);
                    }
                    webview.loadDataWithBaseURL(null, info.toString(), "text/html", "utf-8", null);

                } else {
                    webview.loadDataWithBaseURL(null, mQuestionsBean.getContent(), "text/html", "utf-8", null);

                }
            }
            // Keeps the cursor at the end of whatever text was restored.
            holder.etTiankong.setSelection(holder.etTiankong.getText().length());
            holder.questionContent.setText(mList.get(position).getContent());
            // Row labels come from AppConstants.INDEXS by position, so the row count must not
            // exceed its length.
            holder.tvIndex.setText(AppConstants.INDEXS[position]);
            // Restores the saved text only when the saved row index equals this row; with no saved
            // index the default 111 matches no row below that number.
            if (sprefs.getInt(mList.get(position).getExam_module_id() + "position", 111) == position) {
                holder.etTiankong.setText(sprefs.getString(mList.get(position).getExam_module_id(), ""));
            }
            // Stores the row position on the row view under item_root.
            v.setTag(R.id.item_root, position);
            return v;
        }

        /**
         * One watcher shared by all rows; onFocusChange attaches it only to the focused EditText.
         */
        MyTextWatcher mTextWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes for the last touched row: the trimmed text under the module id, the row
                // index under module id plus "position" for getView's check, and the raw text in
                // saveMap. The passage is then rebuilt the same way getView does.
                if (selectedEditTextPosition != -1) {
                    final StringBuilder info = new StringBuilder();
                    sprefs.edit().putString(mList.get(selectedEditTextPosition).getExam_module_id(), s.toString().trim()).apply();
                    sprefs.edit().putInt(mList.get(selectedEditTextPosition).getExam_module_id() + "position", selectedEditTextPosition).apply();
                    saveMap.put(selectedEditTextPosition, s.toString());
                    if (!"".equals(mQuestionsBean.getContent())) {

                        final String[] contentInfo = mQuestionsBean.getContent().split("___", -1);
                        if (contentInfo.length > 1) {
                            info.append(contentInfo[0]);
                            for (int i = 0; i < mList.size(); i++) {
                                final String answer = sprefs.getString(mList.get(i).getExam_module_id(), "");
                                info.append("<span style=\"padding: 0px 20px; border-bottom: solid 1px #333333; color: #eb2312;font-weight: normal;\">" + answer + "</span>");
                                info.append(contentInfo[i + 1]);
                            }
                            webview.loadDataWithBaseURL(null, info.toString(), "text/html", "utf-8", null);

                        } else {
                            webview.loadDataWithBaseURL(null, mQuestionsBean.getContent(), "text/html", "utf-8", null);

                        }
                    }
                }
            }
        };

        /**
         * When the finger lifts, records the touched row from the tag set in getView; returning
         * false lets the EditText still take focus and place the cursor.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                selectedEditTextPosition = (int) ((EditText) v).getTag();
            }
            return false;
        }

        /**
         * Attaching on focus and detaching on blur means only one EditText at a time feeds the
         * shared watcher.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            final EditText editText = (EditText) v;
            if (hasFocus) {
                editText.addTextChangedListener(mTextWatcher);
            } else {
                editText.removeTextChangedListener(mTextWatcher);
            }
        }

        class TianKongHolder {
            TextView questionContent;
            TextView tvIndex;
            EditText etTiankong;
        }
    }

}
