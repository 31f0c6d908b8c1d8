/*
 * Collects a user's region, school, grade, name and textbook version, submits them, and then opens
 * the main screen or the login screen. Grades come from a fixed constant list and textbook
 * versions from a server request; each is shown in a collapsible list whose tapped item is written
 * to shared preferences under "grade" or "bookversion", and the adapters read that key back to
 * highlight the choice. The region is set either through an area dialog or by locating the device,
 * reverse-geocoding the coordinates and matching the city against region data loaded from an
 * asset. Both region paths set the address text and mRegionId, which the save request sends. The
 * two selection keys are removed when the activity is destroyed.
 */
package com.jalvelia.say.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.jalvelia.say.AppConstants;
import com.jalvelia.say.R;
import com.jalvelia.say.apputils.ClickUtils;
import com.jalvelia.say.apputils.GsonUtils;
import com.jalvelia.say.apputils.ViewUtils;
import com.jalvelia.say.apputils.logger.Logger;
import com.jalvelia.say.base.BaseActivity;
import com.jalvelia.say.dialog.SelectAreaFragment;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.payentity.GPSCity;
import com.jalvelia.say.model.testdetails.BookVersion;
import com.jalvelia.say.model.usercenter.City;
import com.jalvelia.say.model.usercenter.Province;
import com.jalvelia.say.net.basenet.ResponseBase;
import com.jalvelia.say.net.request.GetBookVersionRequest;
import com.jalvelia.say.net.request.SetUserInfoRequest;
import com.jalvelia.say.net.response.BookVersionResponse;
import com.jalvelia.say.recyclerview.BaseQuickAdapter;
import com.jalvelia.say.recyclerview.BaseViewHolder;
import com.jalvelia.say.recyclerview.layoutmanager.AutoLineFeedLayoutManager;
import com.jalvelia.say.view.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class SetUserInfoActivity extends BaseActivity {
    @BindView(R.id.et_schoolname)
    EditText etSchoolname;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_dingwei)
    TextView tvDingwei;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_stave)
    Button btnStave;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.tv_grade_name)
    TextView tvGradeName;
    @BindView(R.id.ig_xiajiantou)
    ImageView igXiajiantou;
    @BindView(R.id.llrecycontent)
    LinearLayout llrecycontent;
    @BindView(R.id.tv_chose_adress)
    TextView tvChoseAdress;
    @BindView(R.id.tv_jiaocai_name)
    TextView tvJiaocaiName;
    @BindView(R.id.ig_xiajiantou_jiaocai)
    ImageView igXiajiantouJiaocai;
    @BindView(R.id.ll_jiaocai_recycler)
    LinearLayout llJiaocaiRecycler;
    @BindView(R.id.nestedscroview)
    NestedScrollView nestedscroview;
    @BindView(R.id.jiaocai_recycler)
    RecyclerView jiaocaiRecycler;

    /**
     * Default shared preferences; holds "grade", "bookversion" and, after a successful save,
     * "string_school".
     */
    private SharedPreferences sprefs;
    private List<String> grades;
    private ChosegradeAdapter gradeAdapter;
    private BookVersionAdapter bookAdapter;
    /**
     * Provinces with their cities, parsed from the region.json asset; getCityAreaId walks it to
     * turn a located city name into a region id.
     */
    private List<Province> mList;
    /**
     * Region id sent with the save request; set by the area dialog or by a geocoded city, and null
     * until one of them runs.
     */
    private String mRegionId;
    /**
     * Kept as a field so onDestroy can remove the listener registered in getGPSLocation.
     */
    private LocationManager mLocationManager;
    /**
     * The same list object given to bookAdapter at construction, so it is refilled in place rather
     * than reassigned.
     */
    private List<BookVersion> bookVersions;
    /**
     * Index into bookVersions of the tapped version; it stays 0 until a version is tapped, and
     * savaInfo sends the id at this index.
     */
    private int position = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chose_school_info;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key, so back never closes this screen; every other key returns
        // false without reaching super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        sprefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mList = GsonUtils.jsonToList(readAsset(), Province.class);
        bookVersions = new ArrayList<>();
        // Arrays.asList is fixed-size, so grades cannot grow
        // or shrink.
        grades = Arrays.asList(AppConstants.CLAZZ_NAME);
        // Grades are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recycler.setLayoutManager(gridLayoutManager);
        gradeAdapter = new ChosegradeAdapter(sprefs, R.layout.item_chose, grades);
        recycler.setAdapter(gradeAdapter);
        // Both choice lists start collapsed; showllcontent and showJiaocaicontent toggle them.
        llrecycontent.setVisibility(View.GONE);
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        jiaocaiRecycler.setLayoutManager(autoLineFeedLayoutManager);
        bookAdapter = new BookVersionAdapter(sprefs, R.layout.item_chose_bookversion, bookVersions);
        jiaocaiRecycler.setAdapter(bookAdapter);
        llJiaocaiRecycler.setVisibility(View.GONE);
        // The tapped grade is shown and saved under "grade", so ChosegradeAdapter highlights it on
        // the next refresh; the list then collapses.
        gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            tvGradeName.setText(grades.get(position));
            sprefs.edit().putString("grade", grades.get(position)).apply();
            llrecycontent.setVisibility(View.GONE);
        });
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's position parameter shadows the field, so the field has to be qualified;
            // savaInfo later reads it to pick the version id.
            SetUserInfoActivity.this.position = position;
            tvJiaocaiName.setText(bookVersions.get(position).getVersionName());
            sprefs.edit().putString("bookversion", bookVersions.get(position).getVersionName()).apply();
            llJiaocaiRecycler.setVisibility(View.GONE);
        });

        // Rejects a whole insertion unless every character in it matches the pattern. For example,
        // typing "a" passes because null keeps the input, while pasting "ab1" returns "" and
        // nothing is inserted. A deletion has an empty source, which fails the pattern, but
        // replacing it with "" is exactly what a deletion does.
        InputFilter filter = (charSequence, i, i1, spanned, i2, i3) -> {
            Pattern pattern = Pattern.compile("[a-zA-Z|\u4E00-\u9FA5]+");
            if (!pattern.matcher(charSequence.toString()).matches()) {
                return "";
            } else {
                return null;
            }
        };
        // The character filter runs first, then the length caps: 50 characters for the school and
        // 15 for the name.
        etSchoolname.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});
        etName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(15)});

        // Versions arrive asynchronously; until then bookVersions is empty and the version list
        // shows nothing.
        getBookVersionList();
    }

    private void getBookVersionList() {
        new GetBookVersionRequest(this) {
            @Override
            public void onSuccess(Object object, ResponseBase responseBase) {
                super.onSuccess(object, responseBase);
                BookVersionResponse bookVersionResponse = (BookVersionResponse) responseBase;
                // A null response, missing data or an empty list leaves any earlier versions
                // untouched.
                if (bookVersionResponse != null && bookVersionResponse.getData() != null && bookVersionResponse.getData().size() > 0) {
                    bookVersions.clear();
                    bookVersions.addAll(bookVersionResponse.getData());
                    bookAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object object) {
                super.onFailure(object);
            }
        }.execute(this);
    }

    @OnClick({R.id.tv_dingwei, R.id.btn_stave, R.id.tv_chose_adress, R.id.ll_grade, R.id.ll_jiaocai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dingwei:
                // The action runs only when isFastClick returns true; the grade and version
                // toggles below are not throttled.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                requestLocationPermission();
                break;
            case R.id.btn_stave:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                savaInfo();
                break;
            case R.id.tv_chose_adress:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                selectArea();
                break;
            case R.id.ll_grade:
                showllcontent();
                break;
            case R.id.ll_jiaocai:
                showJiaocaicontent();
                break;
        }
    }

    private void showJiaocaicontent() {
        // Refreshes first so the highlight reflects the current "bookversion" preference before
        // the list is shown.
        bookAdapter.notifyDataSetChanged();
        // isShown also requires every ancestor to be visible, so the list opens whenever it is not
        // actually on screen.
        if (llJiaocaiRecycler.isShown()) {
            llJiaocaiRecycler.setVisibility(View.GONE);
        } else {
            llJiaocaiRecycler.setVisibility(View.VISIBLE);
            nestedscroview.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    private void showllcontent() {
        // Same toggle as showJiaocaicontent, applied to the grade list and the "grade" preference.
        gradeAdapter.notifyDataSetChanged();
        if (llrecycontent.isShown()) {
            llrecycontent.setVisibility(View.GONE);
        } else {
            llrecycontent.setVisibility(View.VISIBLE);
            nestedscroview.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    private void savaInfo() {
        // Fields are checked in order: region, school, grade, name, version. The first empty one
        // shows its message and stops the save, so an empty school name is reported even when the
        // name is also empty.
        if ("".equals(tvChoseAdress.getText().toString().trim())) {
            ViewUtils.showMessage("地区不能为空");
            return;
        }
        if ("".equals(etSchoolname.getText().toString().trim())) {
            ViewUtils.showMessage("学校名称不能为空");
            return;
        }
        if ("".equals(tvGradeName.getText().toString().trim())) {
            ViewUtils.showMessage("班级名称不能为空");
            return;
        }
        if ("".equals(etName.getText().toString().trim())) {
            ViewUtils.showMessage("姓名不能为空");
            return;
        }
        if ("".equals(tvJiaocaiName.getText().toString().trim())) {
            ViewUtils.showMessage("教材版本不能为空");
            return;
        }
        // The response callbacks are defined before setallinfo hands the form values to the
        // request.
        SetUserInfoRequest request = new SetUserInfoRequest(this) {
            @Override
            public void onSuccess(Object object, ResponseBase responseBase) {
                super.onSuccess(object, responseBase);
                if (responseBase != null && responseBase.isRequestSuccess()) {
                    // Only the school name is kept after saving; the grade and version keys are
                    // removed in onDestroy.
                    sprefs.edit().putString("string_school", etSchoolname.getText().toString().trim()).apply();
                    Logger.e("保存完成");
                    // The screen finishes on either branch: a logged-in user goes to the main
                    // screen, otherwise the user goes to login.
                    if (ShuoBaUserManner.getInstance().getLoginedUser(SetUserInfoActivity.this) != null) {
                        MainActivity.launch(SetUserInfoActivity.this);
                        SetUserInfoActivity.this.finish();
                    } else {
                        LoginActivity.launch(SetUserInfoActivity.this);
                        SetUserInfoActivity.this.finish();
                    }
                } else {
                    ViewUtils.showMessage("保存失败，请检查网络");
                }
            }

            @Override
            public void onFailure(Object object) {
                super.onFailure(object);
                ViewUtils.showMessage("保存失败，请检查网络");
            }
        };
        // The textbook id is read at the stored index, so it belongs to the version whose name was
        // just checked; mRegionId is sent as set by the area dialog or by getCityAreaId.
        request.setallinfo(this, mRegionId, etSchoolname.getText().toString().trim(), tvGradeName.getText().toString().trim(), etName.getText().toString().trim(), bookVersions.get(position).getId() + "");
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits whether fine location was granted; only a grant goes on to locating.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                getGPSLocation();
            } else {
                ViewUtils.showMessage("获取定位权限失败，请手动选择地区");
            }
        });
    }

    private void getGPSLocation() {
        //1.获取LocationManager 【通过系统服务获取】
        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // getSystemService can return null, and that case shows the same no-provider message.
        if (mLocationManager != null) {
            //2.获取定位集合
            // true：如果是可用的则返回
            List<String> providers = mLocationManager.getProviders(true);
            // GPS is preferred over network; if only other providers are enabled, it counts as no
            // provider.
            String locationProvider = "";

            if (providers != null && providers.size() > 0) {
                //3.获取可用的位置提供器，按照 GPS,网络定位的优先级进行获取
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    //如果是GPS
                    locationProvider = LocationManager.GPS_PROVIDER;
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    //如果是Network
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                } else {
                    Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
                    return;
                }
                //4.检查权限，未授予则直接返回
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The location calls below need one of these permissions; without either, the
                    // method returns silently.
                    return;
                }

                //5.获取最后一个位置信息
                Location lastKnownLocation = mLocationManager.getLastKnownLocation(locationProvider);
                // A cached fix is used at once, so there is no wait for a fresh one.
                if (lastKnownLocation != null) {
                    //显示当前设备的位置信息
                    showLocation(lastKnownLocation);
                    // one tap locates once: no updates that would overwrite a region picked later
                    return;
                }


                //6.绑定位置监听器: 参数2，位置信息更新周期，单位毫秒；参数3，位置变化最小距离：当位置距离变化超过此距离时，将回调LocationListener监听器中的方法；参数4，监听器
                mLocationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);

            } else {
                Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
        }
    }


    private void showLocation(Location lastKnownLocation) {
        // s is only logged; a null location shows the failure message instead.
        String s = lastKnownLocation != null ? "纬度：" + lastKnownLocation.getLatitude() + "\n" + "经度：" + lastKnownLocation.getLongitude() : "无法获取到精确位置";
        if (lastKnownLocation != null) {
            Logger.d("纬度=" + s);
            // Coordinates are passed as their decimal string forms, so 30.5 and 114.3 become
            // "30.5" and "114.3".
            updateRegion(lastKnownLocation.getLatitude() + "", lastKnownLocation.getLongitude() + "");
        } else {
            ViewUtils.showMessage("无法获取到精确位置");
        }
    }

    /**
     * Created with the activity, so onDestroy removes the same instance that getGPSLocation
     * registered.
     */
    LocationListener locationListener = new LocationListener() {
        /**
         * 位置信息变化时触发
         */
        @Override
        public void onLocationChanged(Location location) {
            // the first fix is the one asked for; later ones would overwrite a picked region
            mLocationManager.removeUpdates(this);
            showLocation(location);
        }

        /**
         * 状态改变时触发
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        /**
         * 定位提供器启用时触发
         */
        @Override
        public void onProviderEnabled(String provider) {

        }

        /**
         * 定位器禁用时触发
         */
        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * lat and lon are latitude and longitude as decimal strings, sent as "lat,lon".
     */
    public void updateRegion(final String lat, final String lon) {
        // Asks a reverse-geocoding web service for a JSON result. The address changes only when
        // the body is non-empty and its status is "OK"; any other status leaves the region as it
        // was with no message, while a network error asks the user to choose the region by hand.
        OkHttpUtils.get("http://api.map.baidu.com/geocoder?output=json&location=" + lat + "," + lon + "&key=YOUR_BAIDU_MAP_KEY")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            GPSCity gpsCity = new Gson().fromJson(s, GPSCity.class);
                            if (gpsCity.getStatus().equals("OK")) {
                                tvChoseAdress.setText(gpsCity.getResult().getAddressComponent().getProvince() + " " + gpsCity.getResult().getAddressComponent().getCity());
                                // The region id depends on the city name alone, so a city missing
                                // from region.json yields an empty id even though the address text
                                // is shown.
                                mRegionId = getCityAreaId(gpsCity.getResult().getAddressComponent().getCity());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ViewUtils.showMessage("定位失败，请手动选择地区");
                    }
                });
    }

    /**
     * Returns the region id of the first province whose name appears inside ProvinceName, so "X
     * Province" matches an entry "X". Unlike getCityAreaId this is a containment test, so list
     * order decides between several matches; it returns an empty string when nothing matches.
     */
    private String getProvinceId(String ProvinceName) {
        for (int i = 0; i < mList.size(); i++) {
            if (ProvinceName.contains(mList.get(i).getName())) {
                return mList.get(i).getRegion_id();
            }
        }
        return "";
    }

    private String readAsset() {
        StringBuilder stringBuilder = new StringBuilder();
        // Try-with-resources closes all three readers even when a read fails; on IOException the
        // text read so far is returned, which may be empty.
        try (InputStream inputStream = mContext.getResources().getAssets().open("region.json");
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, which leaves the JSON structure intact.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Walks each province's cities in order and returns the region id of the first city whose name
     * equals cityName exactly, or an empty string if none does.
     */
    private String getCityAreaId(String cityName) {
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).getCities().size(); j++) {
                if (cityName.equals(mList.get(i).getCities().get(j).getName())) {
                    return mList.get(i).getCities().get(j).getRegion_id();
                }
            }
        }
        return "";

    }

    /**
     * Shows a popup with three fixed grade options. The window is dimmed to 0.7 alpha while the
     * popup is open and restored to 1 however the popup is dismissed, because the restore sits in
     * the dismiss listener.
     */
    private void selectGrade(View view) {
        setPingMuValue(0.7f);
        View contentView = LayoutInflater.from(this).inflate(R.layout.show_chosegrade, null);
        // The final true makes the popup focusable, so it takes touch and key focus while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 找到PopupWindow里面的控件
        TextView tv_qinianji = (TextView) contentView.findViewById(R.id.tv_qinianji);
        TextView tv_banianji = (TextView) contentView.findViewById(R.id.tv_banianji);
        TextView tv_jiunianji = (TextView) contentView.findViewById(R.id.tv_jiunianji);
        //设置每个控件的监听器
        tv_qinianji.setOnClickListener(v -> {
            tvGradeName.setText(tv_qinianji.getText());
            popupWindow.dismiss();
        });
        tv_banianji.setOnClickListener(v -> {
            tvGradeName.setText(tv_banianji.getText());
            popupWindow.dismiss();
        });
        tv_jiunianji.setOnClickListener(v -> {
            tvGradeName.setText(tv_jiunianji.getText());
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setPingMuValue(1f);
            }
        });
        //设置popupWindow的参数
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_paychose_select);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * An alpha of 1 is fully opaque; lower values let what lies behind the window show through.
     */
    private void setPingMuValue(float v) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = v;
        window.setAttributes(lp);
    }

    /**
     * This is an inner class, so getResources comes from the activity; it highlights any item
     * whose text equals the saved "grade" string.
     */
    class ChosegradeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private SharedPreferences sprefs;

        public ChosegradeAdapter(SharedPreferences sprefs, int layoutResId, List<String> data) {
            super(layoutResId, data);
            this.sprefs = sprefs;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            LinearLayout llBgGrade = helper.getView(R.id.ll_bg_grade);
            TextView tvGrade = helper.getView(R.id.tv_grade);
            // Selection is compared by value rather than index, so the highlight survives a data
            // refresh as long as the preference holds the same text.
            if (item.equals(sprefs.getString("grade", ""))) {
                tvGrade.setTextColor(getResources().getColor(R.color.text_color));
                llBgGrade.setBackground(getResources().getDrawable(R.drawable.bgtv_grade_y));
            } else {
                tvGrade.setTextColor(getResources().getColor(R.color.text_color_55555));
                llBgGrade.setBackground(getResources().getDrawable(R.drawable.bg_tv_grade));
            }
            tvGrade.setText(item);
        }
    }

    /**
     * Same highlighting as ChosegradeAdapter, keyed on the version name stored under
     * "bookversion".
     */
    class BookVersionAdapter extends BaseQuickAdapter<BookVersion, BaseViewHolder> {
        private SharedPreferences sprefs;

        public BookVersionAdapter(SharedPreferences sprefs, int layoutResId, List<BookVersion> data) {
            super(layoutResId, data);
            this.sprefs = sprefs;
        }

        @Override
        protected void convert(BaseViewHolder helper, BookVersion item) {
            LinearLayout llBgGrade = helper.getView(R.id.ll_bg_grade);
            TextView tvGrade = helper.getView(R.id.tv_grade);
            if (item.getVersionName().equals(sprefs.getString("bookversion", ""))) {
                tvGrade.setTextColor(getResources().getColor(R.color.text_color));
                llBgGrade.setBackground(getResources().getDrawable(R.drawable.bgtv_grade_y));
            } else {
                tvGrade.setTextColor(getResources().getColor(R.color.text_color_55555));
                llBgGrade.setBackground(getResources().getDrawable(R.drawable.bg_tv_grade));
            }
            tvGrade.setText(item.getVersionName());
        }
    }

    @Override
    protected void onDestroy() {
        // The catch guards removeUpdates against a SecurityException; mLocationManager is null
        // when locating was never started.
        try {
            if(mLocationManager!=null) {
                mLocationManager.removeUpdates(locationListener);
            }
        }catch (SecurityException e){
            e.printStackTrace();
        }
        super.onDestroy();
        // Clears the two selection keys so a later visit starts with nothing highlighted; the
        // saved school name is kept.
        if(null != sprefs){
            sprefs.edit().remove("grade").apply();
            sprefs.edit().remove("bookversion").apply();
        }
    }

    private void selectArea() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // The dialog's choice overwrites any located address and region id with the picked
        // province and city.
        SelectAreaFragment selectAreaFragment = SelectAreaFragment.create();
        selectAreaFragment.addSelectAreaListener(new SelectAreaFragment.SelectAreaListener() {
            @Override
            public void selectArea(Province province, City city) {
                tvChoseAdress.setText(province.getName() + " " + city.getName());
                mRegionId = city.getRegion_id();
            }
        });
        selectAreaFragment.show(mFragmentManager, "SelectAreaFragment");

    }
}
