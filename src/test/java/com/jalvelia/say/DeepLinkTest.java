/*
 * Robolectric tests that open JumpActivity with VIEW intents carrying login, homework,
 * resource-list and word-list links. Each test then checks which screen becomes current, who is
 * logged in, and which extras the target received. Some tests replace Host.server routes so that
 * the ticket and profile requests fail or come back without data. Account binding is checked in
 * the stub server's bound-accounts array.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.login.UserInfo;
import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.view.activity.BangDingActivity;
import com.jalvelia.say.view.activity.JumpActivity;
import com.jalvelia.say.view.activity.LoginActivity;
import com.jalvelia.say.view.activity.ResourceListActivity;
import com.jalvelia.say.view.activity.WordListPracticeActivity;
import com.jalvelia.say.view.activity.ZuoYeExamListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Deep links into JumpActivity: ticket and key logins, account binding, and the linked screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * An explicit class name sends the link to JumpActivity without intent resolution.
     */
    private static Activity link(String uri) throws Exception {
        return Host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClassName(RuntimeEnvironment.getApplication(), JumpActivity.class.getName()));
    }

    /**
     * Null when nobody is logged in, which the refusal cases assert.
     */
    private static UserInfo loggedIn() {
        return ShuoBaUserManner.getInstance().getLoginedUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void boundTicketLogsInToMain() throws Exception {
        link("shuoba://app/login?ticket=tk-lily-7a31");
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("1001", loggedIn().getUserId());
    }

    @Test
    public void unboundTicketBindsThenLogsIn() throws Exception {
        // This ticket's platform account is not yet bound to an app user, so the binding screen
        // shows the platform name first.
        link("shuoba://app/login?ticket=tk-zhao-2b90");
        Host.until(() -> Host.current() instanceof BangDingActivity);
        assertEquals("平台账号：赵明", ((TextView) Host.view("tv_yg_name", 0)).getText().toString());

        ((EditText) Host.view("et_username", 0)).setText("lily");
        ((EditText) Host.view("et_password", 0)).setText("000000");
        // A wrong password keeps the binding screen open and logs nobody in.
        Host.tap("btn_bind", 0);
        Host.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loggedIn());

        ((EditText) Host.view("et_password", 0)).setText("123456");
        Host.tap("btn_bind", 0);
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("1001", loggedIn().getUserId());
        // The binding is stored on the server: the bound-accounts row for the platform user now
        // carries the app user's id.
        assertEquals("1001", StubServer.find(Host.server.array("centre_yg_accounts"), "ygUserId", "yg-2001").get("userId").getAsString());

        // The platform account is bound now: its ticket logs in directly.
        ShuoBaUserManner.getInstance().logout(RuntimeEnvironment.getApplication());
        Host.current().finish();
        link("shuoba://app/login?ticket=tk-zhao-2b90");
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("1001", loggedIn().getUserId());
    }

    @Test
    public void teacherAndUnknownTicketsAreRefused() throws Exception {
        // A teacher's ticket gets a dialog instead of a login; confirming the dialog leads to the
        // login screen with nobody logged in.
        link("shuoba://app/login?ticket=tk-zhang-c4d5");
        Host.until(() -> Host.dialog() != null);
        MaterialDialog dialog = (MaterialDialog) Host.dialog();
        assertEquals("教师账号请使用PC端登录", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Host.until(() -> Host.current() instanceof LoginActivity);
        assertNull(loggedIn());

        // An unknown ticket shows an error toast and leaves the login screen current.
        link("shuoba://app/login?ticket=nope");
        Host.until(() -> "验证失败 ticket无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.current() instanceof LoginActivity);
    }

    @Test
    public void aTicketLoginThatFailsLeavesTheJumpScreen() throws Exception {
        // the profile request fails after the ticket was accepted: the user is logged in all the same
        Host.server.route("api.example/user/info.json", req -> {
            // The route throws, so the profile request fails after the ticket has already been
            // accepted.
            throw new IllegalStateException("profile service down");
        });
        link("shuoba://app/login?ticket=tk-lily-7a31");
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("1001", loggedIn().getUserId());

        // an unbound account answered without its data block
        ShuoBaUserManner.getInstance().logout(RuntimeEnvironment.getApplication());
        // An error code and message with no data block; the screen reports an empty account id and
        // goes back to login.
        Host.server.route("api.example/user/validateTicket.json", req -> StubServer.answer(600103, "平台账号未绑定"));
        link("shuoba://app/login?ticket=tk-zhao-2b90");
        Host.until(() -> Host.current() instanceof LoginActivity && "账号id为空".equals(ShadowToast.getTextOfLatestToast()));

        // the ticket service is down
        Host.server.route("api.example/user/validateTicket.json", req -> {
            throw new IllegalStateException("ticket service down");
        });
        link("shuoba://app/login?ticket=tk-lily-7a31");
        // The screen and the toast are required together, since LoginActivity may already be
        // current from the case before.
        Host.until(() -> Host.current() instanceof LoginActivity && "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loggedIn());
    }

    @Test
    public void loginNameAndKeyLogIn() throws Exception {
        // A wrong user key ends on the login screen with nobody logged in.
        link("shuoba://app/login?loginName=lily&userKey=wrong");
        Host.until(() -> Host.current() instanceof LoginActivity);
        assertNull(loggedIn());

        link("shuoba://app/login?loginName=lily&userKey=uk-lily-58e2");
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("lily", loggedIn().getLoginName());
    }

    @Test
    public void linkedScreensGetTheirItem() throws Exception {
        // The content links below are followed as a logged-in user.
        Host.logIn("lily");

        link("shuoba://app/homework?homeworkId=12&homeworkName=Unit1");
        Host.until(() -> Host.current() instanceof ZuoYeExamListActivity);
        // The homework id arrives as an int extra, while the resource and word-list ids below
        // arrive as strings.
        assertEquals(12, Host.current().getIntent().getIntExtra("homeworkId", 0));
        // a link without an id opens the list of no homework
        link("shuoba://app/homework?homeworkName=x");
        // Host.until is given the name extra instead of the screen class, because the homework
        // screen is already current from the previous link.
        Host.until(() -> "x".equals(Host.current().getIntent().getStringExtra("homeworkName")));
        assertEquals(0, Host.current().getIntent().getIntExtra("homeworkId", -1));

        link("shuoba://app/resourseList?id=7");
        Host.until(() -> Host.current() instanceof ResourceListActivity);
        assertEquals("7", Host.current().getIntent().getStringExtra("muluid"));
        // The resource-list link also sets a fixed title extra along with the catalogue id.
        assertEquals("作业", Host.current().getIntent().getStringExtra("titleName"));

        link("shuoba://app/wordListpractice?workbookId=3&workbookName=Book");
        Host.until(() -> Host.current() instanceof WordListPracticeActivity);
        // The workbook id is passed on under the work_book_id key.
        assertEquals("3", Host.current().getIntent().getStringExtra("work_book_id"));
    }
}
