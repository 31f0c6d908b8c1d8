/*
 * Builds the answer card: each row is one part of the paper, with a title and a grid of numbered
 * cells, five per line, one per item across all of that part's question groups. Numbering runs on
 * across rows, so each row first counts the items of every earlier part. A cell is marked selected
 * once the default SharedPreferences hold a value other than "5200" under the item's
 * exam_module_id. Tapping a cell posts that id on MessageBus, along with the part index and the
 * group index.
 */
package com.jalvelia.say.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvelia.say.R;
import com.jalvelia.say.message.SendQuestionIdMessage;
import com.jalvelia.say.messagebus.MessageBus;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.model.testdetails.QuestionsBean;
import com.jalvelia.say.model.testdetails.Testbody;

import java.util.List;

/**
 * The answer card: one row per part of the paper, with a numbered cell for each item, marked when
 * answered. Tapping a cell posts SendQuestionIdMessage (4230) with the item's exam_module_id.
 */
public class DaTiCardAdapter extends BaseAdapter {

    /**
     * The number of cells on one horizontal line; a new line starts whenever the running cell
     * count is a multiple of this.
     */
    private static final int CELLS_PER_LINE = 5;

    private final Context mContext;
    private final List<Testbody> mTestbodyList;
    private final SharedPreferences sprefs;

    /**
     * The bean argument is not kept; only the list and the default preferences are used.
     */
    public DaTiCardAdapter(Context context, List<Testbody> testbodyList, AllShopTypeBean bean) {
        mContext = context;
        mTestbodyList = testbodyList;
        sprefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getCount() {
        return mTestbodyList == null ? 0 : mTestbodyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTestbodyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_datika, parent, false);
        }
        Testbody testbody = mTestbodyList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_card_title)).setText((position + 1) + "、" + testbody.getShuobaExamTypeName());
        LinearLayout llItems = (LinearLayout) convertView.findViewById(R.id.ll_card_items);
        // A recycled row still holds its old cells, so they are cleared before the rebuild.
        llItems.removeAllViews();

        // This is the sum of items in all earlier parts, so this row starts at number + 1; for
        // example, earlier parts with 3 and 4 items make this row start at 8.
        int number = 0;
        for (int i = 0; i < position; i++) {
            for (QuestionsBean question : mTestbodyList.get(i).getQuestions()) {
                number += question.getList().size();
            }
        }
        LinearLayout line = null;
        int cells = 0;
        for (int j = 0; j < testbody.getQuestions().size(); j++) {
            for (QuestionsBean item : testbody.getQuestions().get(j).getList()) {
                // Cell 0 opens a line, as do cells 5, 10 and so on, so line is already set before
                // any addView.
                if (cells % CELLS_PER_LINE == 0) {
                    line = new LinearLayout(mContext);
                    llItems.addView(line);
                }
                TextView cell = (TextView) inflater.inflate(R.layout.item_datika_num, line, false);
                cell.setText(String.valueOf(++number));
                // "5200" is also the default when nothing is stored, so an item counts as answered
                // only when a different value is saved under its id.
                cell.setSelected(!"5200".equals(sprefs.getString(item.getExam_module_id(), "5200")));
                // These are copies of position and j, because the lambda needs effectively final
                // values.
                int tigan = position;
                int timu = j;
                cell.setOnClickListener(v -> MessageBus.getInstance().post(new SendQuestionIdMessage(item.getExam_module_id(), tigan, timu)));
                line.addView(cell);
                cells++;
            }
        }
        return convertView;
    }
}
