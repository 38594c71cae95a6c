/*
 * Robolectric tests of BaseLoginStateResultImpl. Each case feeds a user parsed from JSON to
 * loginSuccess or loginFailed, then checks the intents started, the activity's result and finish
 * state, toasts, saved flags and OnairCollect messages. Config is set per case, and static state
 * is reset in tearDown because it lasts across tests in one process.
 */
package com.ixnevex.model.login;

import static com.ixnevex.Fixtures.assertStarted;
import static com.ixnevex.Fixtures.config;
import static com.ixnevex.Fixtures.fromJson;
import static com.ixnevex.Fixtures.lastMessage;
import static com.ixnevex.Fixtures.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hqy.app.user.model.UserInfo;
import com.ixnevex.appfactory.activity.sign.LoginActivity;
import com.ixnevex.appfactory.server.AppFactoryServer;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.model.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseLoginStateResultImplTest {

    /**
     * A user with no mobile and no nickname, so the sign-in report uses the username for both
     * names.
     */
    private static final String USER = "{\"userid\":\"7\",\"username\":\"ann\",\"token\":\"t7\"}";

    private LoginActivity login;

    @Before
    public void setUp() {
        config("{}");
        login = newLogin();
    }

    @After
    public void tearDown() {
        // Static fields outlive each test, so they are cleared here; otherwise the next case would
        // see them.
        LoginActivity.strings.clear();
        AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels = false;
    }

    private static LoginActivity newLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static UserInfo user(String json) {
        return fromJson(json, UserInfo.class);
    }

    private static Intent nextStarted() {
        // Pops the next intent started through the application; it is null when none is left,
        // which the cases use to prove that nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void socialSignInWithoutMobileGoesToTheBindPage() {
        // bind_mobile 1 sends a social sign-in without a mobile to the bind page instead of
        // signing the user in.
        config("{\"otherFunction\":{\"bind_mobile\":1}}");
        // The second and third arguments mark a social sign-in and give its openid.
        new BaseLoginStateResultImpl(login, true, "open-1").loginSuccess(user(USER));

        Intent bind = nextStarted();
        assertStarted("com.ixnevex.appfactory.activity.sign.TelNumberBindActivity", bind);
        assertEquals("open-1", bind.getStringExtra("openid"));
        assertEquals("appfactory", bind.getStringExtra("platform"));
        assertTrue(login.isFinishing());
        // The user is not saved and nothing is reported until the mobile is bound.
        assertFalse(UserInfo.isLogin(login));
        assertTrue(messages().isEmpty());

        // A user with a mobile, or bind_mobile 0, signs in as usual.
        new BaseLoginStateResultImpl(newLogin(), true, "open-1").loginSuccess(user("{\"userid\":\"7\",\"mobile\":\"138\"}"));
        // With bind_mobile 0 the same user signs in normally; the single null from nextStarted
        // shows that neither of these two sign-ins started a page.
        config("{\"otherFunction\":{\"bind_mobile\":0}}");
        new BaseLoginStateResultImpl(newLogin(), true, "open-1").loginSuccess(user(USER));
        assertNull(nextStarted());
        assertEquals(2, messages().size());
    }

    @Test
    public void signInSavesTheUserReportsAndClosesTheLoginPage() throws Exception {
        new BaseLoginStateResultImpl(login).loginSuccess(user(USER));

        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        assertEquals("7", UserInfo.getUserInfo(login).getUserid());
        assertEquals(1, messages().size());
        assertEquals("login", lastMessage().getString("eventType"));
        assertEquals("ann", lastMessage().getString("userName"));
        // nickName falls back to the username because USER has no nickname.
        assertEquals("ann", lastMessage().getString("nickName"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // A plain activity gets RESULT_OK but is not finished; only the host's login activity is
        // closed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BaseLoginStateResultImpl(host).loginSuccess(user(USER));
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertFalse(host.isFinishing());
    }

    @Test
    public void aLoginAmbushIsLoadedBeforeTheResult() {
        // Only the ambush of type login counts; the vote one is ignored.
        config("{\"memberAmbush\":[{\"id\":\"v1\",\"type\":\"vote\"},{\"id\":\"a1\",\"type\":\"login\"}]}");
        AmbushDetail detail = new AmbushDetail();
        AppFactoryServer.putAmbushDetail("a1", detail);
        new BaseLoginStateResultImpl(login).loginSuccess(user(USER));
        // The detail arrives through a main-thread post, so the result waits until the looper
        // runs.
        assertFalse(login.isFinishing());

        // Running the queued main-thread tasks delivers the detail and finishes the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(detail, shadowOf(login).getResultIntent().getSerializableExtra("ambushData"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // A login ambush with no detail on the server still gives RESULT_OK and finishes the page,
        // but sets no result intent.
        config("{\"memberAmbush\":[{\"id\":\"missing\",\"type\":\"login\"}]}");
        LoginActivity other = newLogin();
        new BaseLoginStateResultImpl(other).loginSuccess(user(USER));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void tenantBenxiAsksForSubscriptionsOnTheFirstSignIn() {
        // Makes the tenant id resource read as the benxi tenant, which turns on the subscription
        // step.
        LoginActivity.strings.put(R.string.tenantid, login.getString(R.string.tenant_benxi));
        new BaseLoginStateResultImpl(login).loginSuccess(user("{\"userid\":\"8\"}"));
        // The SUB_8 flag is set even when the server has no accounts, and then no panel starts.
        assertTrue(new ConfiguRation(login).getShardBoolean("SUB_8", false));
        assertNull(nextStarted());
        assertTrue(login.isFinishing());

        // With one account on the server, a new user's first sign-in opens the sub panel in a new
        // task.
        AppFactoryServer.addSubAccount("City news");
        LoginActivity second = newLogin();
        new BaseLoginStateResultImpl(second).loginSuccess(user("{\"userid\":\"9\"}"));
        Intent panel = nextStarted();
        assertStarted("com.ixnevex.newsmodule.activity.SubPanelActivity", panel);
        assertTrue((panel.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(second.isFinishing());

        LoginActivity later = newLogin();
        // User 9 already has SUB_9, so a later sign-in starts no panel.
        new BaseLoginStateResultImpl(later).loginSuccess(user("{\"userid\":\"9\"}"));
        assertNull(nextStarted());
        assertTrue(later.isFinishing());
    }

    @Test
    public void interestLabelsShowTheFollowPageOnce() {
        AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels = true;
        new BaseLoginStateResultImpl(login).loginSuccess(user(USER));
        Intent follow = nextStarted();
        // The follow page opens in a new task, and the login page still finishes.
        assertStarted("com.ixnevex.newsmodule.activity.FollowActivity", follow);
        assertTrue((follow.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(login.isFinishing());

        // The follow page records it once the user has followed.
        new ConfiguRation(login).setShardBoolean("FOLLOW_7", true);
        // With FOLLOW_7 true, no follow page opens for user 7.
        LoginActivity later = newLogin();
        new BaseLoginStateResultImpl(later).loginSuccess(user(USER));
        assertNull(nextStarted());
        assertTrue(later.isFinishing());
    }

    @Test
    public void aFailedSignInIsSavedAndShown() throws Exception {
        BaseLoginStateResultImpl result = new BaseLoginStateResultImpl(login);
        // loginFailed writes its message to this cache file, and each write replaces the earlier
        // content.
        File saved = new File(FileUtil.CACHE + "normal_login_info_failed.txt");
        result.loginFailed("wrong password");
        assertEquals("wrong password", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // A failure sets RESULT_CANCELED and shows the same message as a toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());

        // A null user counts as a failure, saved and shown as "login error".
        result.loginSuccess(null);
        assertEquals("login error", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals("login error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNoticeShowsItsMessageUntilOk() {
        BaseLoginStateResultImpl result = new BaseLoginStateResultImpl(login);
        // The notice dialog shows the given text and closes when its OK button is clicked.
        result.showNoticePopupWindow("Mobile bound");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mobile bound", ((TextView) dialog.findViewById(R.id.loginNoticeMsg)).getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.loginNoticeOk).performClick();
        assertFalse(dialog.isShowing());

        // A null message falls back to the login_notice string.
        result.showNoticePopupWindow(null);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.login_notice), ((TextView) dialog.findViewById(R.id.loginNoticeMsg)).getText().toString());
    }

    @Test
    public void anAmbushAnswerAfterDisposeReachesNobody() {
        config("{\"memberAmbush\":[{\"id\":\"a2\",\"type\":\"login\"}]}");
        BaseLoginStateResultImpl result = new BaseLoginStateResultImpl(login);
        result.loginSuccess(user(USER));
        // dispose runs before the main looper, so the pending ambush answer reaches nobody; the
        // result stays at the default RESULT_CANCELED and the page stays open.
        result.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertFalse(login.isFinishing());
    }
}
