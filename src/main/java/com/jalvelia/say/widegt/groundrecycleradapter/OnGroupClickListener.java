/*
 * Hears a click on a group's title row, given the group index.
 */
package com.jalvelia.say.widegt.groundrecycleradapter;

import android.view.View;

public interface OnGroupClickListener {
    void onGroupItemClick(View itemView, int groupPosition);
}
