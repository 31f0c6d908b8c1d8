/*
 * Lists dialogue sentences with the speaker's initial, name, text and an optional score, and
 * highlights one selected row. The highlighted row shows dark text, a filled avatar circle and its
 * translation; all other rows are greyed out with the translation hidden. The host moves the
 * highlight with setSelectedIndex, which rebinds every row.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvelia.say.R;
import com.jalvelia.say.model.word.SentenceBook;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;

import java.util.List;

public class SentenceBookAdapter extends BaseQuickAdapter<SentenceBook.RelationListBean, BaseViewHolder> {
    private Context context;
    /**
     * Row to highlight; starts at 0, so the first sentence is highlighted before any call to
     * setSelectedIndex.
     */
    private int selectedIndex = 0;
    private SharedPreferences mSprefs;
    public SentenceBookAdapter(Context context, int layoutResId, List<SentenceBook.RelationListBean> data) {
        super(layoutResId, data);
        this.context=context;
        mSprefs = PreferenceManager.getDefaultSharedPreferences(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, SentenceBook.RelationListBean item) {
        TextView tvNameCicler=helper.getView(R.id.tv_name_cicler);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvContent=helper.getView(R.id.tv_content);
        TextView tvScore=helper.getView(R.id.tv_score);
        TextView tvZhushi=helper.getView(R.id.tv_zhushi);
        // An empty speaker becomes "Narrator", so the avatar shows "N" and the label reads
        // "Narrator:".
        String name= TextUtils.isEmpty(item.getEnglishUserName())?"Narrator":item.getEnglishUserName();
        tvNameCicler.setText(String.valueOf(name.charAt(0)).toUpperCase());
        tvName.setText(name+":");
        tvContent.setText(item.getEnglishContent());
        // Score shown as number plus "分" when present, e.g. "90" becomes "90分"; hidden when empty.
        if(TextUtils.isEmpty(item.getWordscore())){
            tvScore.setVisibility(View.GONE);
        }else{
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(item.getWordscore()+"分");
        }
        // Compared with the holder's adapter position at bind time; only an exact match is
        // highlighted and a value outside the list highlights nothing.
        if (selectedIndex == helper.getAdapterPosition()) {
            tvNameCicler.setBackground(ContextCompat.getDrawable(context,R.drawable.icon_circle_y));
            tvName.setTextColor(ContextCompat.getColor(context,R.color.color_222222));
            tvContent.setTextColor(ContextCompat.getColor(context,R.color.color_222222));
            tvZhushi.setVisibility(View.VISIBLE);
            tvZhushi.setText(item.getContentExplain());
        }else{
            tvNameCicler.setBackground(ContextCompat.getDrawable(context,R.drawable.icon_circle_n));
            tvName.setTextColor(ContextCompat.getColor(context,R.color.color_BBBBBB));
            tvContent.setTextColor(ContextCompat.getColor(context,R.color.color_BBBBBB));
            tvZhushi.setVisibility(View.GONE);
        }
    }
    /**
     * Stores the new row and calls notifyDataSetChanged, so the old row loses its highlight and
     * the new one gains it in one pass.
     */
    public void setSelectedIndex(int ite) {
        this.selectedIndex = ite;
        notifyDataSetChanged();
    }
}
