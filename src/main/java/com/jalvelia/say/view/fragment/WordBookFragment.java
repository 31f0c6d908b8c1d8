/*
 * Shows the book list of one textbook version, grouped by grade, in a two-level list, and opens
 * word practice for a tapped book. initViewsAndEvents reads the flat book list and version name
 * from the fragment arguments. setData sorts the books into thirteen grade buckets and turns each
 * non-empty bucket into a titled group in lastList. That list is handed to an anonymous
 * GroupRecyclerAdapter. When the version matches the user's saved version, the group for the
 * user's grade is moved to the front. An empty book list shows the placeholder scroll view instead
 * of the list.
 */
package com.jalvelia.say.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelia.say.R;
import com.jalvelia.say.adapter.MemberViewHolder;
import com.jalvelia.say.adapter.TeamViewHolder;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseLazyFragment;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.chatbean.AllBookClazzBean;
import com.jalvelia.say.model.chatbean.AllBookVersionBean;
import com.jalvelia.say.model.kaoshi.WorkBookList;
import com.jalvelia.say.view.activity.WordListPracticeActivity;
import com.jalvelia.say.widegt.groundrecycleradapter.GroupItemDecoration;
import com.jalvelia.say.widegt.groundrecycleradapter.GroupRecyclerAdapter;
import com.jalvelia.say.widegt.groundrecycleradapter.OnChildClickListener;
import com.jalvelia.say.widegt.groundrecycleradapter.OnGroupClickListener;

import java.util.ArrayList;
import java.util.List;

public class WordBookFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerview)
   RecyclerView mRecyclerView;
   @BindView(R.id.ne_notongbu)
    NestedScrollView llNotongbu;
    /**
     * Flat list of every book taken from the "lastlist" argument. setData reads it once to fill
     * the grade buckets.
     */
    private List<WorkBookList> mDatas;
    private String gradeName;
    private String bookVersionName;
    /**
     * Grouped list that backs the adapter. setData fills and reorders it before the adapter is
     * built, so the first layout already shows the final order.
     */
    private List<AllBookVersionBean> lastList;
    private int intpos = 0;
    /**
     * clazz1 to clazz13 are per-grade buckets. The number in each name is the gradeId that setData
     * puts into that bucket.
     */
    private List<WorkBookList> clazz1;
    private List<WorkBookList> clazz2;
    private List<WorkBookList> clazz3;
    private List<WorkBookList> clazz4;
    private List<WorkBookList> clazz5;
    private List<WorkBookList> clazz6;
    private List<WorkBookList> clazz7;
    private List<WorkBookList> clazz8;
    private List<WorkBookList> clazz9;
    private List<WorkBookList> clazz10;
    private List<WorkBookList> clazz11;
    private List<WorkBookList> clazz12;
    private List<WorkBookList> clazz13;
    /**
     * Version label from the "version" argument. It prefixes every group title and is compared
     * with bookVersionName to decide whether to reorder.
     */
    private String versionName;

    private int inPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.word_book_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both values come from the user manager singleton and are used only by the reordering
        // step at the end of setData.
        gradeName = ShuoBaUserManner.getInstance().getGradeName();
        bookVersionName = ShuoBaUserManner.getInstance().getBookVersionName();
        // Must run before mDatas.addAll, since every list starts null. It also makes fresh lists,
        // so a second call of this method rebuilds the groups without doubling them.
        initArrlist();
        if (getArguments() != null) {
            AllBookClazzBean bean = (AllBookClazzBean) getArguments().getSerializable("lastlist");
            versionName = getArguments().getString("version");
            // With a null bean neither visibility call runs, so both views keep whatever the
            // layout declares.
            if (bean !=null){
                mDatas.addAll(bean.getWorkBookLists());
                if (mDatas.size()>0){
                    llNotongbu.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Must run before the adapter is built, because the adapter is created on
                    // lastList and reads its groups and child lists.
                    setData(mDatas);
                    // Kept in a local so the anonymous adapter's view-holder factories can capture
                    // it.
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Child count and child binding both index the group's getmWorkBookLists().
                    // For example, childPosition 2 of group 0 binds the third book of the first
                    // group.
                    final GroupRecyclerAdapter<AllBookVersionBean, TeamViewHolder, MemberViewHolder> recyclerAdapter = new GroupRecyclerAdapter<AllBookVersionBean, TeamViewHolder, MemberViewHolder>(lastList) {
                        @Override
                        protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                            return new TeamViewHolder(inflater.inflate(R.layout.item_team_title, parent, false));
                        }

                        @Override
                        protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                            return new MemberViewHolder(inflater.inflate(R.layout.word_book_list, parent, false));
                        }

                        @Override
                        protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                            holder.update(getGroup(groupPosition));
                        }

                        @Override
                        protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                            holder.update(getGroup(groupPosition).getmWorkBookLists().get(childPosition));
                        }
                        @Override
                        protected int getChildCount(AllBookVersionBean groupEntity) {
                            return groupEntity.getmWorkBookLists().size();
                        }
                    };
                    mRecyclerView.setAdapter(recyclerAdapter);
                    // 分割线
                    GroupItemDecoration decoration = new GroupItemDecoration(recyclerAdapter);
                    decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_16_dp, null));
                    decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_height_1_px, null));
                    mRecyclerView.addItemDecoration(decoration);
                    //点击
                    recyclerAdapter.setOnGroupClickListener(new OnGroupClickListener() {
                        @Override
                        public void onGroupItemClick(View itemView, int groupPosition) {
                            Logger.e(recyclerAdapter.getGroup(groupPosition).getBookversionName());
                        }
                    });
                    // A child click resolves the group and child positions back to the book, then
                    // launches WordListPracticeActivity with that book's name and number.
                    recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
                        @Override
                        public void onChildClick(View itemView, int groupPosition, int childPosition) {
                            AllBookVersionBean team = recyclerAdapter.getGroup(groupPosition);
                            WordListPracticeActivity.launch(getActivity(), team.getmWorkBookLists().get(childPosition).getBookName(),
                                    team.getmWorkBookLists().get(childPosition).getBookNum());
                        }
                    });
                }else {
                    llNotongbu.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces every list with a new empty ArrayList, which resets any earlier grouping.
     */
    private void initArrlist() {
        mDatas = new ArrayList<>();
        lastList = new ArrayList<>();
        clazz1 = new ArrayList<>();
        clazz2 = new ArrayList<>();
        clazz3 = new ArrayList<>();
        clazz4 = new ArrayList<>();
        clazz5 = new ArrayList<>();
        clazz6 = new ArrayList<>();
        clazz7 = new ArrayList<>();
        clazz8 = new ArrayList<>();
        clazz9 = new ArrayList<>();
        clazz10 = new ArrayList<>();
        clazz11 = new ArrayList<>();
        clazz12 = new ArrayList<>();
        clazz13 = new ArrayList<>();
    }

    /**
     * Works in two passes. The first sorts the books into buckets by grade. The second turns each
     * non-empty bucket, in ascending grade order, into one group titled versionName plus "-" plus
     * a grade label.
     */
    private void setData(List<WorkBookList> list) {
        for (int i = 0; i < list.size(); i++) {
            // The id is compared as text against the literals "1" to "13". A book whose id matches
            // none of them, for example 0 or 14, lands in no bucket and is left out of the list.
            String gradeId = String.valueOf(list.get(i).getGradeId());
            if ("1".equals(gradeId)) {
                clazz1.add(list.get(i));
            } else if ("2".equals(gradeId)) {
                clazz2.add(list.get(i));
            } else if ("3".equals(gradeId)) {
                clazz3.add(list.get(i));
            } else if ("4".equals(gradeId)) {
                clazz4.add(list.get(i));
            } else if ("5".equals(gradeId)) {
                clazz5.add(list.get(i));
            } else if ("6".equals(gradeId)) {
                clazz6.add(list.get(i));
            } else if ("7".equals(gradeId)) {
                clazz7.add(list.get(i));
            } else if ("8".equals(gradeId)) {
                clazz8.add(list.get(i));
            } else if ("9".equals(gradeId)) {
                clazz9.add(list.get(i));
            } else if ("10".equals(gradeId)) {
                clazz10.add(list.get(i));
            } else if ("11".equals(gradeId)) {
                clazz11.add(list.get(i));
            } else if ("12".equals(gradeId)) {
                clazz12.add(list.get(i));
            } else if ("13".equals(gradeId)) {
                clazz13.add(list.get(i));
            }
        }

        // Only non-empty buckets become groups. If the books have gradeIds 3 and 10, lastList ends
        // up with two groups: versionName + "-三年级", then versionName + "-高一".
        if (clazz1.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz1);
            book.setversionName(versionName + "-一年级");
            lastList.add(book);
        }
        if (clazz2.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz2);
            book.setversionName(versionName + "-二年级");
            lastList.add(book);
        }
        if (clazz3.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz3);
            book.setversionName(versionName + "-三年级");
            lastList.add(book);
        }
        if (clazz4.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz4);
            book.setversionName(versionName + "-四年级");
            lastList.add(book);
        }
        if (clazz5.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz5);
            book.setversionName(versionName + "-五年级");
            lastList.add(book);
        }
        if (clazz6.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz6);
            book.setversionName(versionName + "-六年级");
            lastList.add(book);
        }
        if (clazz7.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz7);
            book.setversionName(versionName + "-七年级");
            lastList.add(book);
        }
        if (clazz8.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz8);
            book.setversionName(versionName + "-八年级");
            lastList.add(book);
        }
        if (clazz9.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz9);
            book.setversionName(versionName + "-九年级");
            lastList.add(book);
        }
        if (clazz10.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz10);
            book.setversionName(versionName + "-高一");
            lastList.add(book);
        }
        if (clazz11.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz11);
            book.setversionName(versionName + "-高二");
            lastList.add(book);
        }
        if (clazz12.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz12);
            book.setversionName(versionName + "-高三");
            lastList.add(book);
        }
        if (clazz13.size() > 0) {
            AllBookVersionBean book = new AllBookVersionBean();
            book.setWorkBookLists(clazz13);
            book.setversionName(versionName + "-其他");
            lastList.add(book);
        }
        // Reordering happens only when hasStarted is set and the shown version equals the user's
        // saved version. Otherwise the groups stay in ascending grade order.
        if (hasStarted) {
            if(versionName.equals(bookVersionName)){
                for (int i = 0; i < lastList.size(); i++) {
                    // Takes the text after the first "-" of the group name. For example, "X-三年级"
                    // gives "三年级", which is then compared with gradeName.
                    String[] split = lastList.get(i).getBookversionName().split("-");
                    if (gradeName.equals(split[1])) {  //与用户当前年级相同的分组移到最前
                        AllBookVersionBean removeModel = lastList.get(i);
                        // Removes the group by object and inserts it at index 0. If the match was
                        // at index 2, it moves to the top and the groups at 0 and 1 shift down one
                        // place.
                        lastList.remove(removeModel);
                        lastList.add(0, removeModel);
                        // Stops after the first matching group, so at most one group is moved.
                        break;
                    }
                }
            }
        }
    }
}
