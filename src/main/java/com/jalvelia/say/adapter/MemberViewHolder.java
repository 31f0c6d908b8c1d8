/*
 * Holds one book row and fills its name text from a WorkBookList.
 */
package com.jalvelia.say.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.model.kaoshi.WorkBookList;

/**
 * A workbook row of a word-book group.
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvBookName;

    public MemberViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once here, so each update only sets text.
        tvBookName = itemView.findViewById(R.id.tv_book_name);
    }

    public void update(WorkBookList book) {
        tvBookName.setText(book.getBookName());
    }
}
