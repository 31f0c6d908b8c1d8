/*
 * Hears a click on a child row, given its group and child indexes.
 */
package com.jalvelia.say.widegt.groundrecycleradapter;

import android.view.View;

public interface OnChildClickListener {
    void onChildClick(View itemView, int groupPosition, int childPosition);
}
