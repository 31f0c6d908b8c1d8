/*
 * Shows a dialogue as chat-bubble rows, each sentence's bubble placed left or right by whether its
 * speaker matches the chosen role. Each row is marked idle, playing original audio or being read
 * aloud. The host sets the selection and playback state through setSelectedIndex and the role
 * through setChoseName; both store the values and call notifyDataSetChanged, so every visible row
 * is rebound. getItemViewType picks the layout in onCreateViewHolder. onBindViewHolder wires
 * single and double taps to the two listener interfaces, then ViewHolder.setData styles the row
 * from the stored selection fields. The sound-wave AnimationDrawable held in a field is shared by
 * all rows.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.apputils.PicassoUtils;
import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.widegt.listener.DoubleClickListener;

import java.util.List;

public class RenJiDuiHuaAdapter extends RecyclerView.Adapter<RenJiDuiHuaAdapter.ViewHolder> {

    /**
     * Dialogue sentences, read by position in every callback; the adapter holds the caller's list
     * and never changes it.
     */
    private List<SentenceBook.RelationListBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private SharedPreferences sprefs;
    /**
     * Speaker name drawn on the right; "Bob" until setChoseName replaces it.
     */
    private String chosename="Bob";
    private onRecyclerItemClickerListener mListener = null;
    private onRecyclerItemDoubleClickerListener mDoubleListener = null;
    /**
     * Row marked by setSelectedIndex; -1 means no row, so every row binds idle.
     */
    private int nowPosition = -1;
    private int stateFlag = -1;//0播放原音、1朗读中

    /**
     * When not -1 this wins over nowPosition and stateFlag: only this row is shown playing,
     * whatever stateFlag holds.
     */
    private int playPosition=-1;//-1时按nowPosition和stateFlag显示，否则只高亮该位置
    /**
     * One drawable for the whole adapter. The playing row swaps in a fresh copy after layout, and
     * other rows stop whichever copy the field holds at their bind.
     */
    private AnimationDrawable playAnimationDrawable;
    public interface onRecyclerItemClickerListener {
        void onRecyclerItemClick(View view, Object data, int position);
    }
    public interface onRecyclerItemDoubleClickerListener{
        void onRecyclerItemDoubleClick(View view,Object data, int position);
    }
    public RenJiDuiHuaAdapter(RecyclerView recyclerView,List<SentenceBook.RelationListBean> list) {
        this.list = list;
        mContext = recyclerView.getContext();
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mInflater = LayoutInflater.from(mContext);
        playAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mContext,R.drawable.bg_play_sound_anim);
    }

    public void setItemListener(onRecyclerItemClickerListener mListener) {
        this.mListener = mListener;
    }
    public void setmDoubleListener(onRecyclerItemDoubleClickerListener listener){this.mDoubleListener=listener;}

    /**
     * Sets the three values that drive highlighting in setData. For example, (3, 1, -1) shows row
     * 3 green with "朗读中...", while (3, 1, 5) shows only row 5 blue with the sound animation.
     */
    public void setSelectedIndex(int ite, int stateFlag,int playPosition) {
        this.stateFlag = stateFlag;
        this.nowPosition = ite;
        this.playPosition=playPosition;
        notifyDataSetChanged();
    }
    public void setChoseName(String chosename){
        this.chosename=chosename;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null speaker counts as "Narrator". With chosename "Bob", a "Bob" line
        // returns 1 (right layout) and a line with no speaker returns 0 (left layout).
        String name= TextUtils.isEmpty(list.get(position).getEnglishUserName())?"Narrator":list.get(position).getEnglishUserName();
        if(chosename.equals(name)){
            return 1;
        }else{
            return 0;
        }
    }
    /**
     * 创建View，被LayoutManager所调用
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = null;
        // viewType 0 inflates the left bubble and any other value the right. Both layouts must
        // contain every id that ViewHolder looks up.
        if(viewType==0){
            view = mInflater.inflate(R.layout.item_duihua_left, viewGroup, false);
        }else{
            view = mInflater.inflate(R.layout.item_duihua_right, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    /**
     * 对RecyclerView子项数据进行赋值，会在每个子项被滚动到屏幕内的时候执行，
     * position为子项的位置
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder,final int position) {
        // Marks the holder as not recyclable, so it is not put back in the pool for reuse at
        // another position.
        viewHolder.setIsRecyclable(false);
        // Taps go through DoubleClickListener, which chooses between oneClick and doubleClick.
        // Both report the item and position captured at this bind.
        viewHolder.itemView.setOnClickListener(new DoubleClickListener(new DoubleClickListener.DoubleClickCallBack() {
            @Override
            public void oneClick(View v) {
                if (mListener != null) {
                    mListener.onRecyclerItemClick(v,list.get(position), position);
                }
            }

            @Override
            public void doubleClick(View v) {
                if (mDoubleListener != null) {
                    mDoubleListener.onRecyclerItemDoubleClick(v, list.get(position),position);
                }
            }
        }));
        viewHolder.setData(list.get(position), position);
    }

    // 内部类，用于缓存控件实例，以便进行复用
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNameCicler, tvContent, tvZhushi, tvState;
        ImageView igDuihua, igPlaySound,itemImage;
        LinearLayout llDuihua;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNameCicler = (TextView) itemView.findViewById(R.id.tv_name_cicler);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvZhushi = (TextView) itemView.findViewById(R.id.tv_zhushi);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            igDuihua = (ImageView) itemView.findViewById(R.id.ig_duihua);
            llDuihua = (LinearLayout) itemView.findViewById(R.id.ll_duihua);
            igPlaySound = (ImageView) itemView.findViewById(R.id.ig_play_sound);
            itemImage = (ImageView) itemView.findViewById(R.id.ig_item_image);
        }

        /**
         * Binds content first, then picks one of three looks: blue with the sound animation
         * (playing original audio), green with a status text (reading aloud), or white with a gray
         * circle (idle).
         */
        public void setData(final SentenceBook.RelationListBean bean, final int position){
            String name= TextUtils.isEmpty(bean.getEnglishUserName())?"Narrator":bean.getEnglishUserName();
            // Avatar letter is the speaker's first character, upper-cased, e.g. "narrator" gives
            // "N". An empty name has already become "Narrator", so charAt(0) always has a
            // character to read.
            tvNameCicler.setText(String.valueOf(name.charAt(0)).toUpperCase());
            tvContent.setText(bean.getEnglishContent());
            if(TextUtils.isEmpty(bean.getDialogImgUrl())){
                itemImage.setVisibility(View.GONE);
            }else{
                itemImage.setVisibility(View.VISIBLE);
                PicassoUtils.loadimg(mContext,bean.getDialogImgUrl(),itemImage);
            }
            if(TextUtils.isEmpty(bean.getContentExplain())){
                // Shows a placeholder when the sentence has no translation.
                tvZhushi.setText("(暂无译文)");
            }else{
                tvZhushi.setText(bean.getContentExplain());
            }
            // Each row's play icon background gets whatever drawable the shared field holds at
            // this moment.
            igPlaySound.setBackground(playAnimationDrawable);
            // The score is shown in red, e.g. "85" becomes "85分". The playing branch below hides
            // it, and the reading branch replaces it with a status text.
            if (!TextUtils.isEmpty(bean.getWordscore())){
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(ContextCompat.getColor(mContext,R.color.color_FF4633));
                tvState.setText(bean.getWordscore()+"分");
            }else{
                tvState.setVisibility(View.GONE);
            }

            if(playPosition==-1){
                if(nowPosition== position){
                    if(stateFlag==0){//播放原音
                        // This is the holder's own view type (1 = right bubble), used to pick a
                        // bubble arrow that points the matching way.
                        if(getItemViewType()==1){
                            igDuihua.setImageResource(R.drawable.icon_littlejiantou_r_blue);
                        }else{
                            igDuihua.setImageResource(R.drawable.icon_littlejiantou_l_blue);
                        }
                        tvNameCicler.setBackgroundResource(R.drawable.circle_blue);
                        llDuihua.setBackgroundResource(R.drawable.bg_yuanwen_sentence);
                        // The translation line appears only when the "showExplain" preference is
                        // true; it defaults to false.
                        if(sprefs.getBoolean("showExplain",false)){
                            tvZhushi.setVisibility(View.VISIBLE);
                        }else{
                            tvZhushi.setVisibility(View.GONE);
                        }
                        tvState.setVisibility(View.GONE);

                        igPlaySound.setVisibility(View.VISIBLE);
                        if(playAnimationDrawable!=null){
                            // Posted to run after the current layout pass. It loads a new drawable
                            // from the resource, replaces the shared field with it and starts it,
                            // so the playing row always animates a freshly started copy.
                            igPlaySound.post(new Runnable() {
                                @Override
                                public void run() {
                                    igPlaySound.clearAnimation();
                                    playAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mContext,R.drawable.bg_play_sound_anim);
                                    igPlaySound.setImageDrawable(playAnimationDrawable);
                                    playAnimationDrawable.start();
                                }
                            });
                        }

                    }else if(stateFlag==1){//朗读中
                        if(getItemViewType()==1){
                            igDuihua.setImageResource(R.drawable.icon_littlejiantou_r_green);
                        }else{
                            igDuihua.setImageResource(R.drawable.icon_littlejiantou_l_green);
                        }
                        tvNameCicler.setBackgroundResource(R.drawable.circle_green);
                        llDuihua.setBackgroundResource(R.drawable.bg_langdu_sentence);
                        if(sprefs.getBoolean("showExplain",false)){
                            tvZhushi.setVisibility(View.VISIBLE);
                        }else{
                            tvZhushi.setVisibility(View.GONE);
                        }

                        // Stops the shared animation if it is running, then hides the play icon
                        // and shows the gray "朗读中..." status in place of any score.
                        if(playAnimationDrawable!=null&&playAnimationDrawable.isRunning()){
                            playAnimationDrawable.stop();
                        }
                        igPlaySound.setVisibility(View.GONE);
                        tvState.setVisibility(View.VISIBLE);
                        tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                        tvState.setText("朗读中...");
                    }else{
                        // Selected row with an unknown stateFlag (e.g. -1) binds idle, like an
                        // unselected row.
                        if(getItemViewType()==1){
                            igDuihua.setImageResource(R.drawable.icon_littlejiantou_r_white);
                        }else{
                            igDuihua.setImageResource(R.drawable.icon_littlejiantou_l_white);
                        }
                        llDuihua.setBackgroundResource(R.drawable.bg_rl_recylerview);
                        tvNameCicler.setBackgroundResource(R.drawable.gray_circle);
                        tvZhushi.setVisibility(View.GONE);
                        if(playAnimationDrawable!=null&&playAnimationDrawable.isRunning()){
                            playAnimationDrawable.stop();
                        }
                        igPlaySound.setVisibility(View.GONE);
                    }
                }else{
                    if(getItemViewType()==1){
                        igDuihua.setImageResource(R.drawable.icon_littlejiantou_r_white);
                    }else{
                        igDuihua.setImageResource(R.drawable.icon_littlejiantou_l_white);
                    }
                    llDuihua.setBackgroundResource(R.drawable.bg_rl_recylerview);
                    tvNameCicler.setBackgroundResource(R.drawable.gray_circle);
                    tvZhushi.setVisibility(View.GONE);
                    if(playAnimationDrawable!=null&&playAnimationDrawable.isRunning()){
                        playAnimationDrawable.stop();
                    }
                    igPlaySound.setVisibility(View.GONE);
                }
            }else{
                // Play-position mode applies the same look as stateFlag 0, but only to the row
                // equal to playPosition; every other row binds idle.
                if(playPosition== position){
                    if(getItemViewType()==1){
                        igDuihua.setImageResource(R.drawable.icon_littlejiantou_r_blue);
                    }else{
                        igDuihua.setImageResource(R.drawable.icon_littlejiantou_l_blue);
                    }
                    tvNameCicler.setBackgroundResource(R.drawable.circle_blue);
                    llDuihua.setBackgroundResource(R.drawable.bg_yuanwen_sentence);
                    if(sprefs.getBoolean("showExplain",false)){
                        tvZhushi.setVisibility(View.VISIBLE);
                    }else{
                        tvZhushi.setVisibility(View.GONE);
                    }
                    tvState.setVisibility(View.GONE);

                    igPlaySound.setVisibility(View.VISIBLE);
                    if(playAnimationDrawable!=null){
                        igPlaySound.post(new Runnable() {
                            @Override
                            public void run() {
                                igPlaySound.clearAnimation();
                                playAnimationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mContext,R.drawable.bg_play_sound_anim);
                                igPlaySound.setImageDrawable(playAnimationDrawable);
                                playAnimationDrawable.start();
                            }
                        });
                    }
                }else{
                    if(getItemViewType()==1){
                        igDuihua.setImageResource(R.drawable.icon_littlejiantou_r_white);
                    }else{
                        igDuihua.setImageResource(R.drawable.icon_littlejiantou_l_white);
                    }
                    llDuihua.setBackgroundResource(R.drawable.bg_rl_recylerview);
                    tvNameCicler.setBackgroundResource(R.drawable.gray_circle);
                    tvZhushi.setVisibility(View.GONE);
                    if(playAnimationDrawable!=null&&playAnimationDrawable.isRunning()){
                        playAnimationDrawable.stop();
                    }
                    igPlaySound.setVisibility(View.GONE);
                }
            }



        }
    }

    /**
     * 返回RecyclerView的子项数
     */
    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor, read on each call.
        return list.size();
    }
}
