/*
 * Drives ShareGridClickUtil under Robolectric from a plain Activity host and reads back what it
 * did: started intents through the activity shadow, toasts, clipboard content, and the messages
 * and share counts that show up in the log. Each grid action (comment, copy link, the six platform
 * shares, like, collection) is clicked through a two-entry ShareGridDataUtil. The static helpers
 * are called directly to pin down how the subject, text, link and logo are chosen. Sign-in goes
 * through Fixtures.signIn, and setUp resets the app configuration that some tests change.
 */
package com.ixnevex.newsmodule.utils;

import static com.ixnevex.Fixtures.assertStarted;
import static com.ixnevex.Fixtures.config;
import static com.ixnevex.Fixtures.fromJson;
import static com.ixnevex.Fixtures.lastMessage;
import static com.ixnevex.Fixtures.messages;
import static com.ixnevex.Fixtures.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.util.ModuleReferenceConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareGridClickUtilTest {

    /**
     * Signed-in user 7 has the same id as the uid parameter that share links drop, and Annie is
     * the nickname the share messages must carry.
     */
    private static final String USER = "{\"userid\":\"7\",\"username\":\"ann\",\"nickname\":\"Annie\"}";

    private Activity host;

    @Before
    public void setUp() {
        // Starts each test from an empty app configuration, because theSummaryFallsBack and
        // aSignedOutLikeNeedsTouristSupport put keys into it.
        config("{}");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ArticleItem article(String json) {
        return fromJson(json, ArticleItem.class);
    }

    private void click(String tag, ArticleItem data, NewsLikePresenter presenter) {
        // Position 1 selects tag, the grid's second entry, so the leading Comment entry is never
        // the one clicked here.
        ShareGridClickUtil.ShareGridClickHandle(new ShareGridDataUtil(ShareGridDataUtil.Comment, tag), 1, data, null, host, presenter);
    }

    /** The share sheet that opened last: its title, subject and text. */
    private String[] sheet() {
        // getNextStartedActivity takes the intent off the queue, so each call reads the next share
        // sheet. The chooser wraps the send intent in EXTRA_INTENT, and its title names the
        // platform.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return new String[]{chooser.getStringExtra(Intent.EXTRA_TITLE), send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)};
    }

    private String[] share(SHARE_MEDIA platform, String json) {
        ShareGridClickUtil.share(platform, article(json), host);
        return sheet();
    }

    private void assertLoginStarted() {
        // A signed-out action shows this toast and starts the login screen named in
        // ModuleReferenceConfig.
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());
        assertStarted(ModuleReferenceConfig.LoginActivity, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void commentOpensTheCommentScreen() {
        ArticleItem data = article("{\"id\":1,\"title\":\"Flood warning\"}");
        click(ShareGridDataUtil.Comment, data, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertStarted(CommentActivity.class.getName(), intent);
        // Building the comment screen from the started intent shows that it received the article:
        // its first content child displays the title.
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        ViewGroup content = comment.findViewById(android.R.id.content);
        assertEquals("Flood warning", ((TextView) content.getChildAt(0)).getText().toString());

        // The bitmap variant opens the comment screen with no extras at all, and setting it up
        // must still not throw.
        ShareGridClickUtil.ShareGridClickHandleBitmap(new ShareGridDataUtil(ShareGridDataUtil.Comment), 0, host, null);
        intent = shadowOf(host).getNextStartedActivity();
        assertNull(intent.getExtras());
        Robolectric.buildActivity(CommentActivity.class, intent).setup();
    }

    @Test
    public void copyLinkCopiesTheCleanedLink() {
        click(ShareGridDataUtil.CopyLink, article("{\"url\":\"https://news.example.com/a?uid=7&x=1\"}"), null);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // uid=7 is dropped, x=1 is kept and share=true is appended.
        assertEquals("https://news.example.com/a?x=1&share=true", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        // An article without a url cannot be copied.
        click(ShareGridDataUtil.CopyLink, article("{\"id\":2}"), null);
        assertEquals("Could not copy the link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachPlatformSharesCountsAndReports() throws Exception {
        signIn(host, USER);
        String[][] platforms = {
                {ShareGridDataUtil.WeiXinFriend, "WEIXIN", "微信"}, {ShareGridDataUtil.WeiXinCircle, "WEIXIN_CIRCLE", "朋友圈"},
                {ShareGridDataUtil.SinaWeiBo, "SINA", "微博"}, {ShareGridDataUtil.QQ, "QQ", "QQ"},
                {ShareGridDataUtil.QQZone, "QZONE", "QQ空间"}, {ShareGridDataUtil.RenRen, "RENREN", "人人网"}};
        ArticleItem data = article("{\"id\":301,\"type\":1,\"url\":\"https://news.example.com/a?uid=7&x=1\",\"title\":\"Flood\",\"summary\":\"Rain\"}");
        // No other test uses article 301, so the share count kept per article id rises from 1 to 6
        // across the loop. The reply logged under BaseMessageReciver shows that count.
        for (int i = 0; i < platforms.length; i++) {
            click(platforms[i][0], data, null);
            String[] sheet = sheet();
            // The chooser title is the SHARE_MEDIA name, the subject is the title, and the text is
            // the summary, a newline, then the cleaned link.
            assertEquals(platforms[i][1], sheet[0]);
            assertEquals("Flood", sheet[1]);
            assertEquals("Rain\nhttps://news.example.com/a?x=1&share=true", sheet[2]);
            List<ShadowLog.LogItem> answers = ShadowLog.getLogsForTag("BaseMessageReciver");
            assertEquals(String.valueOf(i + 1), answers.get(answers.size() - 1).msg);
            assertEquals("share", lastMessage().getString("eventType"));
            // The third column is the destination label each platform reports in its share
            // message.
            assertEquals(platforms[i][2], lastMessage().getString("shareDest"));
            assertEquals("Annie", lastMessage().getString("nickName"));
            assertEquals("news.example.com", lastMessage().getString("domain"));
        }
    }

    @Test
    public void theSummaryFallsBack() {
        assertEquals("Rain\nhttps://a.com/?share=true", share(SHARE_MEDIA.QQ, "{\"url\":\"https://a.com/\",\"summary\":\"Rain\"}")[2]);
        // Without a summary, the text starts with a space-and-tab placeholder.
        assertEquals(" \t\nhttps://a.com/?share=true", share(SHARE_MEDIA.QQ, "{\"url\":\"https://a.com/\"}")[2]);
        config("{\"article_summary\":\"From the app\"}");
        // The configured article_summary fills in for a missing summary. It does not do so for an
        // article with fromComponent set, which keeps the placeholder.
        assertEquals("From the app\nhttps://a.com/?share=true", share(SHARE_MEDIA.QQ, "{\"url\":\"https://a.com/\"}")[2]);
        assertEquals(" \t\nhttps://a.com/?share=true", share(SHARE_MEDIA.QQ, "{\"url\":\"https://a.com/\",\"fromComponent\":1}")[2]);
    }

    @Test
    public void aComponentLinkUsesItsShareTitleAndAbstract() {
        // A type 4 component link shares its share_title and share_abstract instead of its title
        // and summary.
        String[] sheet = share(SHARE_MEDIA.SINA, "{\"url\":\"https://a.com/\",\"fromComponent\":1,\"type\":4,\"title\":\"T\",\"share_title\":\"ST\",\"share_abstract\":\"SA\"}");
        assertEquals("ST", sheet[1]);
        assertEquals("SA\nhttps://a.com/?share=true", sheet[2]);
        sheet = share(SHARE_MEDIA.SINA, "{\"url\":\"https://a.com/\",\"fromComponent\":1,\"type\":4,\"summary\":\"S\"}");
        // Without share_title the subject becomes the placeholder, and without share_abstract the
        // text falls back to summary.
        assertEquals(" \t", sheet[1]);
        assertEquals("S\nhttps://a.com/?share=true", sheet[2]);
    }

    @Test
    public void weChatTargetsTakeTheirOwnLinks() {
        String activity = "{\"type\":1008611,\"url\":\"https://a.com/\",\"wechatUrl\":\"https://wx.a.com/\"}";
        // For a type 1008611 article, WEIXIN_CIRCLE uses wechatUrl while QZONE keeps url.
        assertTrue(share(SHARE_MEDIA.WEIXIN_CIRCLE, activity)[2].endsWith("https://wx.a.com/?share=true"));
        assertTrue(share(SHARE_MEDIA.QZONE, activity)[2].endsWith("https://a.com/?share=true"));
        String interact = "{\"type\":16,\"url\":\"https://a.com/\",\"redirectUrl\":\"https://r.a.com/\"}";
        // For a type 16 article, WEIXIN uses redirectUrl while QQ keeps url; either way the link
        // still gets share=true.
        assertTrue(share(SHARE_MEDIA.WEIXIN, interact)[2].endsWith("https://r.a.com/?share=true"));
        assertTrue(share(SHARE_MEDIA.QQ, interact)[2].endsWith("https://a.com/?share=true"));
    }

    @Test
    public void theShareLogoPrefersTheCustomColumns() {
        // share_logo in customColumns wins over logo; an empty customColumns falls back to logo,
        // and a null article gives null.
        assertEquals("c.png", ShareGridClickUtil.getShareLogo(article("{\"logo\":\"l.png\",\"customColumns\":{\"share_logo\":\"c.png\"}}")));
        assertEquals("l.png", ShareGridClickUtil.getShareLogo(article("{\"logo\":\"l.png\",\"customColumns\":{}}")));
        assertNull(ShareGridClickUtil.getShareLogo(null));
    }

    @Test
    public void noArticleFailsTheShare() {
        ShareGridClickUtil.share(SHARE_MEDIA.QQ, null, host);
        assertEquals("Share failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        // A share click with no article sends no collection message either.
        click(ShareGridDataUtil.QQ, null, null);
        assertEquals(0, messages().size());
    }

    @Test
    public void likesFollowTheServer() {
        ArticleItem data = article("{\"id\":401}");
        signIn(host, USER);
        NewsLikePresenter presenter = new NewsLikePresenter(host, data);
        click(ShareGridDataUtil.Likes, data, presenter);
        assertEquals(1, presenter.getIsSupport());
        // A fresh presenter for the same article reads the same state, so the like was recorded on
        // the server and not only in this presenter.
        assertEquals(1, new NewsLikePresenter(host, data).getIsSupport());
        // A second click cancels the like.
        click(ShareGridDataUtil.Likes, data, presenter);
        assertEquals(0, presenter.getIsSupport());
        assertEquals(0, new NewsLikePresenter(host, data).getIsSupport());
    }

    @Test
    public void aSignedOutLikeNeedsTouristSupport() {
        ArticleItem data = article("{\"id\":402}");
        NewsLikePresenter presenter = new NewsLikePresenter(host, data);
        click(ShareGridDataUtil.Likes, data, presenter);
        // Signed out and without touristSupport, the like is refused and the login screen opens
        // instead.
        assertEquals(0, presenter.getIsSupport());
        assertLoginStarted();

        // The bitmap variant's like also demands sign-in.
        ShareGridClickUtil.ShareGridClickHandleBitmap(new ShareGridDataUtil(ShareGridDataUtil.Likes), 0, host, null);
        assertLoginStarted();

        // With touristSupport set to 1, a signed-out user can like.
        config("{\"touristSupport\":1}");
        click(ShareGridDataUtil.Likes, data, presenter);
        assertEquals(1, presenter.getIsSupport());
    }

    @Test
    public void collectionTogglesOnTheServer() throws Exception {
        ArticleItem data = article("{\"id\":501,\"url\":\"https://news.example.com/c\",\"title\":\"Dam\"}");
        ShareGridDataUtil grid = new ShareGridDataUtil(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
        CollectionController controller = new CollectionController(host, data);
        // Position 0 is Collection; signed out, it leads to login and sends nothing.
        ShareGridClickUtil.ShareGridClickHandle(controller, grid, 0, data, null, host, null);
        assertLoginStarted();

        signIn(host, USER);
        ShareGridClickUtil.ShareGridClickHandle(controller, grid, 0, data, null, host, null);
        // Signed in, collecting sends one collect message carrying the article title.
        assertEquals("collect", lastMessage().getString("eventType"));
        assertEquals("Dam", lastMessage().getString("title"));
        ShareGridClickUtil.ShareGridClickHandle(controller, grid, 1, data, null, host, null);
        // Position 1 cancels the collection without a message, so the count stays at 1; collecting
        // again sends a second message.
        assertEquals(1, messages().size());
        ShareGridClickUtil.ShareGridClickHandle(controller, grid, 0, data, null, host, null);
        assertEquals(2, messages().size());
    }

    @Test
    public void theShareLinkDropsUserAndPreviewParameters() {
        // uid, token, mfSign and the app_share_ preview parameters are dropped, and share=true is
        // appended.
        assertEquals("https://a.com/p?x=1&share=true",
                ShareGridClickUtil.handleShareUrlParam("https://a.com/p?uid=7&x=1&token=t&app_share_title=T&app_share_logo=l&mfSign=s"));
        // appfactoryHaveUser=true keeps uid, while app_share_summary is still dropped.
        assertEquals("https://a.com/p?appfactoryHaveUser=true&uid=7&share=true",
                ShareGridClickUtil.handleShareUrlParam("https://a.com/p?appfactoryHaveUser=true&uid=7&app_share_summary=S"));
        // Only the exact value true keeps uid: with TRUE, appfactoryHaveUser stays but uid is
        // dropped.
        assertEquals("https://a.com/p?appfactoryHaveUser=TRUE&share=true",
                ShareGridClickUtil.handleShareUrlParam("https://a.com/p?appfactoryHaveUser=TRUE&uid=7"));
        // A link without a query gets ?share=true, and an empty string comes back empty.
        assertEquals("https://a.com/p?share=true", ShareGridClickUtil.handleShareUrlParam("https://a.com/p"));
        assertEquals("", ShareGridClickUtil.handleShareUrlParam(""));
    }
}
