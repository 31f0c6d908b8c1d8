/*
 * Robolectric tests of the shop list, the resource grid opened from it, media downloads and the
 * purchase popup, run as lily unless a test logs in again. openGrid goes from a shop category to
 * the first commodity's grid. list, rows, row and cell read RecyclerView rows and their visible
 * buttons, and popup reads views from the latest showing PopupWindow. These helpers return null or
 * -1 while a view is not there yet, so they can sit inside Host.until conditions. Results are
 * checked on screen and in the server's users and shop_orders records, ACache and the default
 * SharedPreferences.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalvelia.say.apputils.ACache;
import com.jalvelia.say.view.activity.ActivationCodeActivity;
import com.jalvelia.say.view.activity.MoShiXuanZeActivity;
import com.jalvelia.say.view.activity.MuLUResourseActivity;
import com.jalvelia.say.view.activity.ResourceListActivity;
import com.jalvelia.say.view.activity.ShowTypeShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/** The shop, the resource grid with its locks, media downloads and purchase. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Every test starts logged in as lily; only the refusal test switches to mrzhang partway
        // through.
        Host.logIn("lily");
    }

    @After
    public void tearDown() {
        // PayTask.resultStatus is static, so the value set in the paid-package test is put back
        // here before the next test runs.
        PayTask.resultStatus = "6001";
    }


    private static RecyclerView list(String id) {
        return (RecyclerView) Host.view(id, 0);
    }

    /**
     * Gives -1 while the list or its adapter is missing, so rows(id) > 0 or rows(id) == items
     * stays false until the data is bound.
     */
    private static int rows(String id) {
        RecyclerView list = list(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Null when no holder is bound at that position yet; list(id) itself must exist, which callers
     * ensure by checking rows first through short-circuit evaluation.
     */
    private static View row(String id, int position) {
        RecyclerView.ViewHolder holder = list(id).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The shown button (ll_xiangqing, ll_xiazai or ll_suo) of a grid cell, or null. */
    private static View cell(int position, String button) {
        // A button counts only if the row is bound, the id name resolves in the app package and
        // the view is VISIBLE; a hidden button gives null just like a missing one.
        View row = row("recycler", position);
        View view = row == null ? null : row.findViewById(row.getResources().getIdentifier(button, "id", "com.jalvelia.say"));
        return view != null && view.getVisibility() == View.VISIBLE ? view : null;
    }

    /**
     * Null unless the latest popup is still showing; the id name is resolved against the app's own
     * package.
     */
    private View popup(String id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null
                : popup.getContentView().findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }

    /** From the shop category's list, its first commodity's grid (through its catalog list when it has several). */
    private void openGrid(int shopType, int items) throws Exception {
        Host.launch(new Intent(app, ShowTypeShopActivity.class).putExtra("shoptype", shopType));
        // Waits for at least one shop row to be bound before clicking it.
        Host.until(() -> rows("shop_recycler") > 0 && row("shop_recycler", 0) != null);
        row("shop_recycler", 0).performClick();
        // && binds tighter than ||, so ResourceListActivity alone ends the wait, while
        // MuLUResourseActivity also needs its first row bound.
        Host.until(() -> Host.current() instanceof ResourceListActivity || Host.current() instanceof MuLUResourseActivity
                && row("mulu_recycler", 0) != null);
        // A commodity that opens the catalog list needs one more click; its first entry leads on
        // to the grid.
        if (Host.current() instanceof MuLUResourseActivity) {
            row("mulu_recycler", 0).performClick();
        }
        // Requiring the exact count and the last row bound lets cell() find every position
        // afterwards; with items 5, for example, the wait holds until row 4 is bound.
        Host.until(() -> Host.current() instanceof ResourceListActivity && rows("recycler") == items
                && row("recycler", items - 1) != null);
    }

    @Test
    public void catalogGridOpensTheFirstFreeTotalAndLocksTheRest() throws Exception {
        openGrid(0, 5);
        assertEquals("七年级上册同步学习", ((TextView) Host.view("tv_title", 0)).getText().toString());
        assertEquals("Unit 1 听说测试", ((TextView) row("recycler", 0).findViewById(R.id.test_title)).getText().toString());
        // freeTotal 2: the paper and the text are free (to download first), the other three locked
        assertTrue(cell(0, "ll_xiazai") != null && cell(1, "ll_xiazai") != null);
        // Positions 2 to 4 must show ll_suo and not ll_xiangqing.
        for (int i = 2; i < 5; i++) {
            assertTrue(cell(i, "ll_suo") != null && cell(i, "ll_xiangqing") == null);
        }
    }

    @Test
    public void freePackageIsAddedThenAPaperDownloadsAndOpens() throws Exception {
        openGrid(4, 3);
        assertTrue(cell(0, "ll_xiazai") != null && cell(1, "ll_suo") != null);

        // On this package the ll_suo popup shows the price 免费, and tv_pay then adds the package
        // without a payment.
        cell(1, "ll_suo").performClick();
        assertEquals("免费", ((TextView) popup("tv_shopprice")).getText().toString());
        popup("tv_pay").performClick();
        // Once the package is added, cell 1 switches to ll_xiazai and cell 2 to ll_xiangqing, and
        // lily's server record lists commodity 4.
        Host.until(() -> cell(1, "ll_xiazai") != null && cell(2, "ll_xiangqing") != null);
        JsonObject user = StubServer.find(Host.server.array("users"), "loginName", "lily");
        assertTrue(user.getAsJsonArray("commodities").contains(new JsonPrimitive(4)));

        cell(1, "ll_xiazai").performClick();
        Host.until(() -> cell(1, "ll_xiangqing") != null);
        // The download is marked under E1001 in the resource_down ACache, and each media URL maps
        // in the default preferences to a local file path.
        assertEquals("true", ACache.get(app, "resource_down").getAsString("E1001"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        for (String url : new String[]{"http://api.example/media/paper/E1001/part1.mp3", "http://api.example/media/paper/E1001/q1.mp3"}) {
            File file = new File(prefs.getString(url, ""));
            // The local file must match the server's file in length; the server path is the URL
            // with its host prefix removed.
            assertEquals(Host.server.file(url.substring("http://api.example/".length())).length(), file.length());
        }

        // With the paper downloaded, ll_xiangqing opens MoShiXuanZeActivity.
        cell(1, "ll_xiangqing").performClick();
        Host.until(() -> Host.current() instanceof MoShiXuanZeActivity);
    }

    @Test
    public void paidPackageStaysLockedWhenTheServerHasNoPayment() throws Exception {
        openGrid(1, 2);
        cell(1, "ll_suo").performClick();
        // The paid popup hides ll_two and shows the price 20.0 in tv_shopprice_1.
        assertEquals(View.GONE, popup("ll_two").getVisibility());
        assertEquals("20.0", ((TextView) popup("tv_shopprice_1")).getText().toString());

        PayTask.resultStatus = "9000"; // even a payment app that claims success
        // zhifubao picks the payment method before tv_pay starts it; the success toast alone must
        // not unlock the item.
        popup("zhifubao").performClick();
        popup("tv_pay").performClick();
        Host.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // After another 1500 ms the cell still shows ll_suo, and the 21001 preference holds 0
        // rather than the default -1.
        Host.settle(1500);
        assertTrue(cell(1, "ll_suo") != null);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("21001", -1));
        assertEquals(1, Host.server.array("shop_orders").size());
        JsonObject order = Host.server.array("shop_orders").get(0).getAsJsonObject();
        // The server holds exactly one order, for 20.0 and unpaid; a delta of 0 demands exactly
        // 20.0.
        assertEquals(20.0, order.get("amount").getAsDouble(), 0);
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void anItemTheServerRefusesOffersThePurchase() throws Exception {
        // a bought-mark kept on the device that the server does not back
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("21001", 1).apply();
        openGrid(1, 2);
        // With the local 21001 mark, cell 1 shows ll_xiazai, but tapping it brings up the purchase
        // popup with the item's name and leaves no E1002 download mark.
        cell(1, "ll_xiazai").performClick();
        Host.until(() -> popup("tv_pay") != null && popup("rg_zhifu") != null);
        assertEquals("听说模拟训练（一）", ((TextView) popup("tv_shopname")).getText().toString());
        assertTrue(ACache.get(app, "resource_down").getAsString("E1002") == null);

        // a school (B) user is offered the parent's payment or an activation code instead
        Host.logIn("mrzhang");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("21003", 1).apply();
        openGrid(1, 2);
        cell(1, "ll_xiazai").performClick();
        Host.until(() -> popup("tv_seljihuoma") != null);
        popup("tv_seljihuoma").performClick();
        Host.until(() -> Host.current() instanceof ActivationCodeActivity);
    }
}
