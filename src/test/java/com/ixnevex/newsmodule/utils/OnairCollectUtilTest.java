/*
 * Checks that each OnairCollectUtil event call (register, login, read, collect, share) sends
 * exactly one collection message. Each message must carry the app code and company id the util was
 * initialised with, an event time in a fixed format, and the caller's own fields. Every test
 * builds a LoginActivity as the context. sent() checks the shared fields and returns the message
 * for the event-specific checks. tearDown clears the resource overrides that one test puts into
 * LoginActivity.strings.
 */
package com.ixnevex.newsmodule.utils;

import static com.ixnevex.Fixtures.lastMessage;
import static com.ixnevex.Fixtures.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.ixnevex.appfactory.activity.sign.LoginActivity;
import com.ixnevex.newsmodule.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnairCollectUtilTest {

    private Activity context;

    @Before
    public void setUp() {
        // A started LoginActivity serves as the context; the util reads its configuration strings
        // through it, and LoginActivity.strings can override those strings.
        context = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // LoginActivity.strings is static, so without this the empty company id set in
        // anEmptyCompanyIdSendsNothing would silence every later test.
        LoginActivity.strings.clear();
    }

    /** Checks the app code given to init and the fields every message carries. */
    private JSONObject sent(String eventType) throws Exception {
        assertEquals(1, messages().size());
        // The collection stub logs each message after the app code given to init and a space, so
        // this pins that code to NewsModule, the device model and 1.
        assertTrue(messages().get(0).msg.startsWith("NewsModule-" + Build.MODEL + "-1 "));
        JSONObject message = lastMessage();
        assertEquals("newsmodule", message.getString("appCode"));
        assertEquals("1", message.getString("companyId"));
        assertEquals(eventType, message.getString("eventType"));
        // Only the shape is checked because the value comes from the clock: a four-digit year,
        // two-digit month and day, a space, then two-digit hours, minutes and seconds.
        assertTrue(message.getString("eventTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return message;
    }

    @Test
    public void siginSendsARegisterMessage() throws Exception {
        OnairCollectUtil.sigin(context, "7", "ann", null, "f", "30", "Benxi", "138", "vip");
        JSONObject message = sent("register");
        assertEquals("7", message.getString("userId"));
        assertEquals("ann", message.getString("nickName"));
        assertEquals("f", message.getString("sex"));
        assertEquals("138", message.getString("phoneNumber"));
        assertEquals("vip", message.getString("other"));
    }

    @Test
    public void loginSendsALoginMessage() throws Exception {
        OnairCollectUtil.login(context, "ann", "Annie", null, null);
        JSONObject message = sent("login");
        assertEquals("ann", message.getString("userName"));
        assertEquals("Annie", message.getString("nickName"));
        // Null arguments come out as empty strings rather than missing keys; getString would throw
        // on a missing key.
        assertEquals("", message.getString("phoneNumber"));
        assertEquals("", message.getString("other"));
    }

    @Test
    public void readSendsAReadMessage() throws Exception {
        OnairCollectUtil.read(context, "7", "news.example.com", "https://news.example.com/1", "Title", "Body", "Annie", "o");
        JSONObject message = sent("read");
        assertEquals("https://news.example.com/1", message.getString("url"));
        assertEquals("Body", message.getString("content"));
        assertEquals("o", message.getString("other"));
    }

    @Test
    public void collectSendsACollectMessage() throws Exception {
        OnairCollectUtil.collect(context, "7", "news.example.com", "https://news.example.com/1", "Title", "Body", "Annie", "o");
        JSONObject message = sent("collect");
        assertEquals("Title", message.getString("title"));
        assertEquals("Annie", message.getString("nickName"));
        assertEquals("o", message.getString("other"));
    }

    @Test
    public void shareSendsAShareMessage() throws Exception {
        OnairCollectUtil.share(context, "7", "news.example.com", "https://news.example.com/1", "Title", "Body", null, "Annie", "QQ");
        JSONObject message = sent("share");
        assertEquals("news.example.com", message.getString("domain"));
        assertEquals("", message.getString("other"));
        assertEquals("QQ", message.getString("shareDest"));
    }

    @Test
    public void anEmptyCompanyIdSendsNothing() {
        // With the company id resource set to empty, neither share nor login sends anything.
        LoginActivity.strings.put(R.string.xinaotesdk_companyId, "");
        OnairCollectUtil.share(context, "7", null, null, null, null, null, null, "QQ");
        OnairCollectUtil.login(context, "ann", null, null, null);
        assertTrue(messages().isEmpty());
    }
}
