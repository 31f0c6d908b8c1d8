/*
 * Holds the title row of a group and fills it from the version bean's name.
 */
package com.jalvelia.say.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelia.say.R;
import com.jalvelia.say.model.chatbean.AllBookVersionBean;

/**
 * The title row of a word-book group ("version-grade").
 */
public class TeamViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvTeamTitle;

    public TeamViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once per holder, so each update only sets text.
        tvTeamTitle = itemView.findViewById(R.id.tv_team_title);
    }

    public void update(AllBookVersionBean team) {
        tvTeamTitle.setText(team.getBookversionName());
    }
}
