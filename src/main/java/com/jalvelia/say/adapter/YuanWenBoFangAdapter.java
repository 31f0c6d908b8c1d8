/*
 * Binds dialogue sentences to list rows, of which at most one, chosen through setSelectedIndex, is
 * drawn as selected. Each bind fills in the avatar letter, sentence, translation and optional
 * image, then styles the row by comparing its adapter position with nowPosition. The selected row
 * starts a fresh play animation and shows the translation only when the showExplain preference is
 * true. Other rows hide both and stop the animation held in playAnimationDrawable. Because
 * setSelectedIndex calls notifyDataSetChanged, every visible row is rebound whenever the selection
 * moves.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.PicassoUtils;
import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

public class YuanWenBoFangAdapter extends BaseQuickAdapter<SentenceBook.RelationListBean, BaseViewHolder> {
    /**
     * Adapter position of the selected row, already shifted for any header; -1 matches no row, so
     * nothing is highlighted until setSelectedIndex is called.
     */
    private int nowPosition = -1;
    /**
     * Holds the animation most recently started on a selected row; the unselected branch of
     * convert stops this instance only if it is still running.
     */
    private AnimationDrawable playAnimationDrawable;
    private final Context context;
    private SharedPreferences sprefs;

    public YuanWenBoFangAdapter(int layoutResId, List<SentenceBook.RelationListBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.context = recyclerView.getContext();
        sprefs = PreferenceManager.getDefaultSharedPreferences(context);
        playAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.bg_play_sound_anim);
    }

    @Override
    protected void convert(BaseViewHolder helper, SentenceBook.RelationListBean relationListBean) {
        // Marks the holder as not recyclable, so a bound row and its running animation are not
        // handed to another position.
        helper.setIsRecyclable(false);
        LinearLayout ll_bg_back = helper.getView(R.id.ll_bgyuanwen);
        ImageView imaview = helper.getView(R.id.ig_jiantou);
        TextView text = helper.getView(R.id.tv_name_cicler);
        TextView textcontent = helper.getView(R.id.tv_content);
        TextView textzhushi = helper.getView(R.id.tv_zhushi);
        TextView status=helper.getView(R.id.tv_state);
        ImageView igPlaySound = helper.getView(R.id.ig_play_sound);
        ImageView igItemImage = helper.getView(R.id.ig_item_image);
        if (TextUtils.isEmpty(relationListBean.getDialogImgUrl())) {
            igItemImage.setVisibility(View.GONE);
        } else {
            igItemImage.setVisibility(View.VISIBLE);
            PicassoUtils.loadimg(context, relationListBean.getDialogImgUrl(), igItemImage);
        }
        igPlaySound.setBackground(playAnimationDrawable);
        // Uses the upper-cased first character of the speaker name as the avatar letter, falling
        // back to Narrator when the name is empty, which gives N.
        String name = TextUtils.isEmpty(relationListBean.getEnglishUserName()) ? "Narrator" : relationListBean.getEnglishUserName();
        text.setText(String.valueOf(name.charAt(0)).toUpperCase());
        textcontent.setText(relationListBean.getEnglishContent());

        // An empty explanation is replaced by a fixed placeholder text, though it only becomes
        // visible on the selected row.
        if (TextUtils.isEmpty(relationListBean.getContentExplain())) {
            textzhushi.setText("(暂无译文)");
        } else {
            textzhushi.setText(relationListBean.getContentExplain());
        }

        if (nowPosition == helper.getAdapterPosition()) {
            imaview.setImageResource(R.drawable.icon_littlejiantou_l_blue);
            text.setBackgroundResource(R.drawable.circle_blue);
            ll_bg_back.setBackgroundResource(R.drawable.bg_yuanwen_sentence);
            if (sprefs.getBoolean("showExplain", false)) {
                textzhushi.setVisibility(View.VISIBLE);
            } else {
                textzhushi.setVisibility(View.GONE);
            }
            igPlaySound.setVisibility(View.VISIBLE);
            if (playAnimationDrawable != null) {
                // Starting is posted to the view's message queue. Each selected bind creates a new
                // drawable and stores it in the shared field, so the stop in the other branch acts
                // on the latest one.
                igPlaySound.post(new Runnable() {
                    @Override
                    public void run() {
                        igPlaySound.clearAnimation();
                        playAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.bg_play_sound_anim);
                        igPlaySound.setImageDrawable(playAnimationDrawable);
                        playAnimationDrawable.start();
                    }
                });
            }
        } else {
            ll_bg_back.setBackgroundResource(R.drawable.bg_rl_recylerview);
            imaview.setImageResource(R.drawable.icon_littlejiantou_l_white);
            text.setBackgroundResource(R.drawable.gray_circle);
            textzhushi.setVisibility(View.GONE);
            if (playAnimationDrawable != null && playAnimationDrawable.isRunning()) {
                playAnimationDrawable.stop();
            }
            igPlaySound.setVisibility(View.GONE);
        }
    }

    /**
     * When a header is present the index is shifted by one, so data index 2 becomes 3, matching
     * the adapter positions compared in convert.
     */
    public void setSelectedIndex(int nowPosition) {
        if (getHeaderLayout() != null) {
            this.nowPosition = nowPosition + 1;
        } else {
            this.nowPosition = nowPosition;
        }
        notifyDataSetChanged();
    }
}
