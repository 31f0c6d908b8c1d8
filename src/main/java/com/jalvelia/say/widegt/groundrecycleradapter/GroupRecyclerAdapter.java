/*
 * Flattens a list of groups into one adapter list in which each group takes a title row followed
 * by getChildCount(group) child rows. locate() walks the groups to turn a flat position into a
 * {group, child} pair. Item count, view type, binding and click dispatch are all derived from that
 * walk, so subclasses deal only in group and child indexes. The list is kept by reference, so a
 * caller who changes it must notify the adapter.
 */
package com.jalvelia.say.widegt.groundrecycleradapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of groups, each shown as its title row followed by its child rows.
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final List<G> groups;
    private OnGroupClickListener onGroupClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        onGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    /** {group, child} of an adapter position; child -1 for the group's title row. */
    int[] locate(int position) {
        for (int g = 0; g < groups.size(); g++) {
            // Each group occupies its child count plus one row for its title.
            int size = 1 + getChildCount(groups.get(g));
            if (position < size) {
                // Example with child counts 2 and 3: position 4 first subtracts the 3 rows of
                // group 0, leaving 1, which falls inside group 1 and gives {1, 0}, that group's
                // first child.
                return new int[]{g, position - 1};
            }
            position -= size;
        }
        // Past the end, and for any position when the list is empty, both parts are -1. Callers
        // read a negative child part as a title row.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type decides which subclass factory builds the holder. The casts in
        // onBindViewHolder rely on the same split.
        final RecyclerView.ViewHolder holder = viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not when the holder is created, because
            // a holder is reused for other rows.
            int[] at = locate(holder.getAdapterPosition());
            if (at[1] < 0 && onGroupClickListener != null) {
                onGroupClickListener.onGroupItemClick(v, at[0]);
            } else if (at[1] >= 0 && onChildClickListener != null) {
                onChildClickListener.onChildClick(v, at[0], at[1]);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, at[0]);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1]);
        }
    }
}
