/*
 * Base adapter for the app's RecyclerView lists: a subclass supplies one row layout and convert(),
 * which fills a row from its item. An optional header, a vertical LinearLayout built up by
 * addHeaderView, takes adapter position 0 whenever it has children. Every other position maps to
 * data index position minus the header count. Row clicks, and child-view clicks wired through
 * BaseViewHolder.addOnClickListener, apply the same offset before they call the listeners.
 */
package com.jalvelia.say.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the app's lists: one row layout, bound by convert(helper, item), an optional header
 * above the rows, and item and child-view clicks reported with the item's index in the data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the header row; all data rows use 0, so this value only has to differ from 0.
     */
    private static final int HEADER_VIEW = 0x10000111;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // Null becomes an empty list. A non-null list is kept as passed, so the caller's later
        // edits appear after a notify call, which MainActivity relies on.
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Shows this list (kept, not copied) instead of the current one. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Adds a view to the header above the rows. */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** The header, or null when none was added. */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    int getHeaderLayoutCount() {
        // Either 0 or 1: the whole header is one row however many views it holds, and a header
        // with no children counts as none.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header holding two views plus 3 items gives 4 rows.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and positions 1 to n are data; without one,
        // every position is data.
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for inflating and for subclasses; it is the context of whichever parent most
        // recently asked for a holder.
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            // A view can have only one parent, so the shared header is detached from its previous
            // parent before it is wrapped in a new holder.
            if (mHeaderLayout.getParent() != null) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            // Header holders get no adapter reference and no click listener, unlike data rows.
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        // BaseViewHolder.addOnClickListener reads the header count and the child listener through
        // this reference.
        holder.adapter = this;
        view.setOnClickListener(v -> {
            // Example: with a header, the row at layout position 3 reports data index 2; a holder
            // not yet laid out gives -1 minus the header count, which the check below ignores.
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (mOnItemClickListener != null && position >= 0) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (getItemViewType(position) != HEADER_VIEW) {
            // Uses the same offset as the click handler: position 1 with a header binds
            // mData.get(0).
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }
}
