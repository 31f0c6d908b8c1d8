/*
 * Asks the adapter's locate() which group and row each visible item is, reserves space above the
 * item equal to the chosen drawable's intrinsic height, and paints that drawable into the gap in
 * onDraw. The group divider goes above the title row of every group after the first. The title
 * divider goes above each group's first child, which is the same place as below the title.
 */
package com.jalvelia.say.widegt.groundrecycleradapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider above each group but the first, and one below each group's title row.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupRecyclerAdapter adapter;
    /**
     * Both dividers are null until set; a null divider reserves no space and draws nothing.
     */
    private Drawable groupDivider;
    private Drawable titleDivider;

    public GroupItemDecoration(GroupRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setGroupDivider(Drawable groupDivider) {
        this.groupDivider = groupDivider;
    }

    public void setTitleDivider(Drawable titleDivider) {
        this.titleDivider = titleDivider;
    }

    /** The divider drawn above the row at this position, or null. */
    private Drawable dividerAbove(int position) {
        // Views that are being removed or are not yet bound report NO_POSITION and get no divider.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        int[] at = adapter.locate(position);
        // Example with groups of 2 and 3 children: position 3 locates to {1, -1}, the second
        // group's title, and gets the group divider. Position 1 is {0, 0} and gets the title
        // divider.
        if (at[1] < 0) {
            return at[0] > 0 ? groupDivider : null;
        }
        return at[1] == 0 ? titleDivider : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = dividerAbove(parent.getChildAdapterPosition(view));
        outRect.set(0, divider == null ? 0 : divider.getIntrinsicHeight(), 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerAbove(parent.getChildAdapterPosition(child));
            if (divider != null) {
                // The drawable spans the padded width and ends at the child's top, filling exactly
                // the offset that getItemOffsets reserved.
                divider.setBounds(parent.getPaddingLeft(), child.getTop() - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), child.getTop());
                divider.draw(c);
            }
        }
    }
}
