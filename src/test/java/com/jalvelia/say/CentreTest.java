/*
 * Robolectric tests of the user centre. Each test starts Host, calls Host.logIn for the test user
 * and keeps the returned JSON, then launches one screen and drives it by view id through Host. It
 * checks both what the screen shows and what ended up in the user's JSON or in the server's
 * arrays. The helpers launch a screen, read a TextView, open an entry and come back, reach a
 * RecyclerView row, and fetch the page a WebView last loaded.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.view.activity.ActivationCodeActivity;
import com.jalvelia.say.view.activity.AddClassActivity;
import com.jalvelia.say.view.activity.CiHuiDangAnActivity;
import com.jalvelia.say.view.activity.LoginActivity;
import com.jalvelia.say.view.activity.MessageBackActivity;
import com.jalvelia.say.view.activity.MyResCenterActivity;
import com.jalvelia.say.view.activity.MyVocabularyActivity;
import com.jalvelia.say.view.activity.ResourceListActivity;
import com.jalvelia.say.view.activity.SettingActivity;
import com.jalvelia.say.view.activity.UserCenterActivity;
import com.jalvelia.say.view.activity.VipCenterActivity;
import com.jalvelia.say.view.activity.YangGuanWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The user centre and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    /**
     * The test user's record from Host.logIn. Tests add commodity ids to its commodities array
     * before launching a screen, and read the array afterwards to see what a flow granted.
     */
    private JsonObject lily;

    @Before
    public void setUp() throws Exception {
        Host.start();
        lily = Host.logIn("lily");
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(String id) {
        // Reads the first view carrying that id, index 0, as a TextView.
        return ((TextView) Host.view(id, 0)).getText().toString();
    }

    /**
     * Taps the entry and requires the target screen to become current. It then finishes that
     * screen and requires the starting screen to be current again, so several calls can be chained
     * from the same screen.
     */
    private static void opens(String id, Class<? extends Activity> screen) throws Exception {
        Activity centre = Host.current();
        assertTrue(Host.tap(id, 0));
        Host.until(() -> screen.isInstance(Host.current()));
        Host.current().finish();
        Host.until(() -> Host.current() == centre);
    }

    private static View item(int n) {
        return ((RecyclerView) Host.view("recyclerview", 0)).getChildAt(n);
    }

    private static String webPage() throws Exception {
        WebView web = (WebView) Host.view("webview", 0);
        String url = shadowOf(web).getLastLoadedUrl();
        // Fetches the last loaded URL over real HTTP, because a Robolectric WebView renders
        // nothing and the page text is only available from the server. try-with-resources closes
        // the response.
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return page.body().string();
        }
    }

    @Test
    public void centreShowsTheUserAndOpensEachEntry() throws Exception {
        lily.getAsJsonArray("commodities").add(1);
        start(UserCenterActivity.class);
        Host.until(() -> "李丽".equals(text("tv_username")));
        assertEquals("第一中学", text("tv_address"));
        assertEquals("VIP会员", text("tv_huiyuan"));

        // opens() always returns to the centre, so each entry is checked from the same starting
        // screen.
        opens("rl_mybook", MyResCenterActivity.class);
        opens("ll_setting", SettingActivity.class);
        opens("rl_myclass", AddClassActivity.class);
        opens("rl_cihuidangan", CiHuiDangAnActivity.class);
        opens("rl_myvip", VipCenterActivity.class);
        opens("rl_myjihuocode", ActivationCodeActivity.class);
        opens("rl_mywordlist", MyVocabularyActivity.class);
        opens("rl_mymessage_back", MessageBackActivity.class);

        // Both web entries open the same activity type, so they are told apart by the content of
        // the page they load.
        Host.tap("rl_user_jubao", 0);
        Host.until(() -> Host.current() instanceof YangGuanWebActivity);
        assertTrue(webPage().contains("阳光举报"));
        Host.current().finish();
        Host.until(() -> Host.current() instanceof UserCenterActivity);
        Host.tap("rl_user_pj", 0);
        Host.until(() -> Host.current() instanceof YangGuanWebActivity);
        assertTrue(webPage().contains("阳光评价"));

        // The first back press closes the web page; the second leaves the centre itself.
        Host.tap("ll_back", 0);
        Host.until(() -> Host.current() instanceof UserCenterActivity);
        Host.tap("ll_back", 0);
        Host.until(() -> !(Host.current() instanceof UserCenterActivity));
    }

    @Test
    public void myResourcesOpenTheirCatalog() throws Exception {
        lily.getAsJsonArray("commodities").add(2);
        start(MyResCenterActivity.class);
        Host.until(() -> Host.view("tv_commodity_name", 0) != null);
        assertEquals("听说模拟训练（一）", text("tv_commodity_name"));
        // Only one resource row is expected, so there is no second name view.
        assertNull(Host.view("tv_commodity_name", 1));
        item(0).performClick();
        Host.until(() -> Host.current() instanceof ResourceListActivity);
        // The row's click passes its catalogue id on as the muluid extra.
        assertEquals("103", Host.current().getIntent().getStringExtra("muluid"));
    }

    @Test
    public void vipPurchasePassesOnlyByTheServer() throws Exception {
        start(VipCenterActivity.class);
        Host.until(() -> item(2) != null);
        assertEquals("免费会员：开通下列资源即成为VIP会员", text("tv_vip_state"));
        // With the payment SDK's default result, confirming the dialog ends in a failure toast.
        item(0).performClick();
        ((MaterialDialog) Host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Even a payment SDK that says paid gets no commodity unless the server has the payment.
        PayTask.resultStatus = "9000";
        try {
            item(0).performClick();
            ((MaterialDialog) Host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Host.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The SDK's result is a static field, so it is restored in finally to keep it from
            // leaking into later tests.
            PayTask.resultStatus = "6001";
        }
        // Neither payment attempt may add a commodity to the user.
        assertEquals(0, lily.getAsJsonArray("commodities").size());

        // The second row is tapped with no dialog confirmation, and the user's first commodity is
        // then checked directly.
        item(1).performClick();
        Host.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, lily.getAsJsonArray("commodities").get(0).getAsInt());
    }

    @Test
    public void activationCodeIsRefused() throws Exception {
        start(ActivationCodeActivity.class);
        ((EditText) Host.view("et_code", 0)).setText("VIP-2024-FREE");
        Host.tap("btn_send", 0);
        Host.until(() -> "激活码无效".equals(text("tv_result")));
        // The refused code must leave the commodities array unchanged.
        assertEquals(0, lily.getAsJsonArray("commodities").size());
    }

    @Test
    public void joiningAClassChecksItsCode() throws Exception {
        start(AddClassActivity.class);
        ((EditText) Host.view("et_code", 0)).setText("QN9999");
        Host.tap("btn_send", 0);
        Host.until(() -> "班级码不存在".equals(text("tv_result")));
        // An unknown class code must add no membership row on the server.
        assertEquals(0, Host.server.array("centre_class_members").size());

        ((EditText) Host.view("et_code", 0)).setText("qn7002");
        Host.tap("btn_send", 0);
        Host.until(() -> "已加入七年级(2)班".equals(text("tv_result")));
        // The new membership row must pair the user's id with the joined class's id.
        JsonObject member = Host.server.array("centre_class_members").get(0).getAsJsonObject();
        assertEquals("1001", member.get("userId").getAsString());
        assertEquals("c702", member.get("classId").getAsString());
    }

    @Test
    public void settingsAreKeptAndLogOutLeadsToLogin() throws Exception {
        start(SettingActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Each preference is read straight after its tap, so the screen must write it on the
        // change itself, with no separate save step.
        Host.tap("rb_pingce_engine", 0);
        assertEquals(3, prefs.getInt("pingce_examFlag_state", 0));
        Host.tap("sw_show_explain", 0);
        assertTrue(prefs.getBoolean("showExplain", false));

        Host.tap("rl_check_update", 0);
        Host.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        Host.tap("btn_logout", 0);
        ((MaterialDialog) Host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.until(() -> Host.current() instanceof LoginActivity);
        assertNull(ShuoBaUserManner.getInstance().getLoginedUser(RuntimeEnvironment.getApplication()));
        assertFalse(Host.current() instanceof SettingActivity);
    }
}
