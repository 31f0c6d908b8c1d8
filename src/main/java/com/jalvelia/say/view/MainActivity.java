/*
 * Home screen that wires four page views to a bottom RadioGroup, showing only the page whose
 * button is checked, and fills the pages from requests started during setup. The homework request
 * replaces the contents of the works list that the adapter holds. The user-info request stores the
 * profile and then loads the word books, whether it succeeds or fails, building one pager page per
 * textbook version. The ad request downloads the first ad image into the cache directory and
 * records its path and link in the default preferences. Shop category entries come from a string
 * array resource, and each opens the shop screen with its index.
 */
package com.jalvelia.say.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import okhttp3.Call;
import okhttp3.Response;

import com.google.android.material.tabs.TabLayout;
import com.jalvelia.say.R;
import com.jalvelia.say.adapter.TongbuPagerAdpater;
import com.jalvelia.say.adapter.ZuoyelistAdapter;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.chatbean.AllBookClazzBean;
import com.jalvelia.say.model.login.UserCenterInfo;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.model.usercenter.AdBean;
import com.jalvelia.say.net.request.GetAdRequest;
import com.jalvelia.say.net.request.GetAllBookRequest;
import com.jalvelia.say.net.request.GetUserInfoRequest;
import com.jalvelia.say.net.request.GetZuoYeListRequest;
import com.jalvelia.say.net.response.AdResponse;
import com.jalvelia.say.net.response.AllBookResponse;
import com.jalvelia.say.net.response.ZuoYeListResponse;
import com.jalvelia.say.view.activity.ShowTypeShopActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.jalvelia.say.view.activity.UserCenterActivity;
import com.jalvelia.say.view.activity.ZuoYeExamListActivity;
import com.jalvelia.say.view.fragment.NengLiTiShengFragment;
import com.jalvelia.say.view.fragment.WordBookFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: four pages chosen at the bottom (ability tabs, homework, word books, shop categories) and
 * the user centre at the top.
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed in step with the tabs array below: page i is shown only while tabs[i] is the checked
     * button.
     */
    private View[] pages;
    /**
     * The same list object is handed to the adapter, so updates go through clear and addAll here
     * rather than replacing the list.
     */
    private final List<ZuoYeListResponse.WorksBean> works = new ArrayList<>();
    private ZuoyelistAdapter zuoyeAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.tv_main_user);
        // Shows the stored name at once; getUserInfo overwrites it with the server's name when
        // that request succeeds.
        title.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("userName", ""));
        findViewById(R.id.tv_user_center).setOnClickListener(v -> UserCenterActivity.luncher(this));

        pages = new View[]{findViewById(R.id.fl_nengli), findViewById(R.id.rv_homework),
                findViewById(R.id.ll_wordbook), findViewById(R.id.sv_shop)};
        int[] tabs = {R.id.rb_nengli, R.id.rb_homework, R.id.rb_wordbook, R.id.rb_shop};
        ((RadioGroup) findViewById(R.id.rg_main)).setOnCheckedChangeListener((group, checkedId) -> {
            // Every page whose button id does not match checkedId is set to GONE, and the matching
            // page is set to VISIBLE.
            for (int i = 0; i < pages.length; i++) {
                pages[i].setVisibility(tabs[i] == checkedId ? View.VISIBLE : View.GONE);
            }
        });

        // On a restore the fragment manager recreates the fragment itself; adding it again would
        // put a second copy in fl_nengli.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_nengli, new NengLiTiShengFragment()).commit();
        }

        RecyclerView rvHomework = findViewById(R.id.rv_homework);
        rvHomework.setLayoutManager(new LinearLayoutManager(this));
        zuoyeAdapter = new ZuoyelistAdapter(R.layout.item_zuoye_list, works);
        rvHomework.setAdapter(zuoyeAdapter);
        zuoyeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ZuoYeExamListActivity.class);
            // The adapter has already subtracted the header count, so position indexes works
            // directly.
            intent.putExtra("homeworkId", works.get(position).getHomework_id());
            intent.putExtra("homeworkName", works.get(position).getHomework_name());
            startActivity(intent);
        });

        GridLayout glShop = findViewById(R.id.gl_shop);
        String[] shopTypes = getResources().getStringArray(R.array.main_shop_types);
        for (int i = 0; i < shopTypes.length; i++) {
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_shop_type, glShop, false);
            entry.setText(shopTypes[i]);
            // Copied to a final local for the lambda: the entry's index in main_shop_types is the
            // type the shop screen receives, so the third entry opens type 2.
            final int type = i;
            entry.setOnClickListener(v -> ShowTypeShopActivity.launcher(this, type));
            glShop.addView(entry);
        }

        // The three requests start independently; the word books wait for getUserInfo so that the
        // user's book version is known when the page to show is chosen.
        getHomeworkList();
        getUserInfo();
        cacheAd();
    }

    /** Keeps the server's splash ad on disk for the next start (prefs "ad_img_key"+userId, "adweburl"). */
    private void cacheAd() {
        // Read once before the request, so the file name and the preference key both use the id of
        // the user at the time the request starts.
        String userId = ShuoBaUserManner.getInstance().getUserId();
        new GetAdRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                AdResponse ads = (AdResponse) response;
                // With no ad, the earlier cached file and preferences are left as they were.
                if (ads == null || ads.getData() == null || ads.getData().isEmpty()) {
                    return;
                }
                // Only the first ad in the list is cached.
                AdBean ad = ads.getData().get(0);
                // Saved in the cache directory under the name "ad_" plus the user id, so each user
                // gets a separate file.
                OkHttpUtils.get(ad.getImgUrl()).tag(this).execute(new FileCallback(getCacheDir().getPath(), "ad_" + userId) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // Written only in the download's success callback; the image key includes
                        // the user id, while adweburl is a single key shared by all users.
                        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                                .putString("ad_img_key" + userId, file.getPath())
                                .putString("adweburl", ad.getWebUrl())
                                .apply();
                    }
                });
            }
        }.execute(this);
    }

    private void getHomeworkList() {
        new GetZuoYeListRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                ZuoYeListResponse list = (ZuoYeListResponse) response;
                // A null response or list keeps the current rows; otherwise the rows are replaced
                // in full, not appended to.
                if (list != null && list.getWorks() != null) {
                    works.clear();
                    works.addAll(list.getWorks());
                    zuoyeAdapter.notifyDataSetChanged();
                }
            }
        }.execute(this);
    }

    /** The latest profile gives the grade and textbook version the word books start from. */
    private void getUserInfo() {
        new GetUserInfoRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                // The profile is stored in the manager before getWordBooks reads the book version
                // from that same manager.
                if (response != null && response.isRequestSuccess()) {
                    ShuoBaUserManner.getInstance().setUserCenterInfo(mContext, ((UserCenterInfo) response).getData());
                    ((TextView) findViewById(R.id.tv_main_user)).setText(((UserCenterInfo) response).getData().getUserName());
                }
                // Called on both the success and the failure path, so word books load even when
                // the profile request fails, using whatever version the manager already holds.
                getWordBooks();
            }

            @Override
            public void onFailure(Object error) {
                super.onFailure(error);
                getWordBooks();
            }
        }.execute(this);
    }

    /** One WordBookFragment per textbook version; the user's version is the page shown. */
    private void getWordBooks() {
        new GetAllBookRequest(this) {
            @Override
            public void onSuccess(Object tag, ResponseBase response) {
                super.onSuccess(tag, response);
                AllBookResponse books = (AllBookResponse) response;
                // With a null body, the pager keeps its previous adapter, or stays without one.
                if (books == null || books.getData() == null) {
                    return;
                }
                List<String> titles = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                // Stays 0, the first version, when no version name matches the user's.
                int current = 0;
                for (AllBookClazzBean version : books.getData()) {
                    // If several entries share the user's version name, the last of them becomes
                    // the current page.
                    if (version.getVersionName().equals(ShuoBaUserManner.getInstance().getBookVersionName())) {
                        // The size of titles before this entry is added equals this entry's index:
                        // the third version gives 2.
                        current = titles.size();
                    }
                    Bundle args = new Bundle();
                    // Each fragment receives its whole version entry as well as that entry's name.
                    args.putSerializable("lastlist", version);
                    args.putString("version", version.getVersionName());
                    WordBookFragment fragment = new WordBookFragment();
                    fragment.setArguments(args);
                    titles.add(version.getVersionName());
                    fragments.add(fragment);
                }
                ViewPager vpWordbook = findViewById(R.id.vp_wordbook);
                vpWordbook.setAdapter(new TongbuPagerAdpater(getSupportFragmentManager(), titles, fragments));
                // Set after the adapter is attached, so the pager has pages to move to;
                // setupWithViewPager then builds one tab per title.
                vpWordbook.setCurrentItem(current);
                ((TabLayout) findViewById(R.id.tl_wordbook)).setupWithViewPager(vpWordbook);
            }
        }.execute(this);
    }
}
