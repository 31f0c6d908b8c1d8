/*
 * Lists the options of one choice item with letter labels and colours each option by the chosen
 * and the right answer. The chosen index comes from the list view's checked position. When nothing
 * is checked, it falls back to the number stored under the item's exam_module_id in the given
 * preferences.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvelia.say.R;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.widegt.MyListview;

import java.util.List;

/**
 * The options of one choice item, "A. ..." on. The id of an option is its index, which the pages
 * read back with getCheckedItemIds(). The chosen option (checked, or stored under the item's
 * exam_module_id) is marked; the right one too, as the setting "isshowAnswer" says: 2 always,
 * 1 once the item is answered, else never.
 */
public class QuesAnswersAdapter extends BaseAdapter {

    private final SharedPreferences spres;
    private final Context mContext;
    private final QuestionsBean mItem;
    private final List<String> mAnswers;
    private final MyListview mListView;

    /**
     * listView must be the list this adapter feeds, because getView reads its checked position.
     */
    public QuesAnswersAdapter(SharedPreferences spres, Context context, QuestionsBean item, List<String> answers, MyListview listView) {
        this.spres = spres;
        mContext = context;
        mItem = item;
        mAnswers = answers;
        mListView = listView;
    }

    @Override
    public int getCount() {
        return mAnswers == null ? 0 : mAnswers.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnswers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ids equal positions and the option list is not changed here, so each id stays tied to its
     * option.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ques_answer, parent, false);
        }
        TextView tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
        // Labels count up from the letter A by index: position 0 is "A. " and position 2 is "C. ".
        tvAnswer.setText((char) ('A' + position) + ". " + mAnswers.get(position));

        int chosen = mListView.getCheckedItemPosition();
        // With nothing checked in the list, the stored string is parsed as the option index; an
        // empty string means no choice and gives -1.
        if (chosen == ListView.INVALID_POSITION) {
            String stored = spres.getString(mItem.getExam_module_id(), "");
            chosen = "".equals(stored) ? -1 : Integer.parseInt(stored);
        }
        int show = spres.getInt("isshowAnswer", 0);
        // For example, setting 1 with option 2 chosen shows the right answer, while setting 1 with
        // nothing chosen does not.
        boolean showRight = show == 2 || (show == 1 && chosen >= 0);
        int color = R.color.paper_option;
        // right_answer counts from 1, so a right_answer of 3 colours position 2; the right colour
        // wins even when that option is also the chosen one.
        if (showRight && position == mItem.getRight_answer() - 1) {
            color = R.color.paper_right;
        } else if (position == chosen) {
            // A chosen option that is not the right one shows as wrong only while the right answer
            // is shown; otherwise it gets the plain chosen colour.
            color = showRight ? R.color.paper_wrong : R.color.paper_chosen;
        }
        tvAnswer.setBackgroundColor(ContextCompat.getColor(mContext, color));
        // Only unmarked options keep grey text; any coloured background gets white text.
        tvAnswer.setTextColor(ContextCompat.getColor(mContext, color == R.color.paper_option ? R.color.text_color_55555 : R.color.white));
        return convertView;
    }
}
