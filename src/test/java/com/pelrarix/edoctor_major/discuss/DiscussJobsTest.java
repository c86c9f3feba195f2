/*
 * Robolectric tests that drive the discussion screens end to end: the home list with its topic
 * banner, all topics, one topic's articles, and the article reader with sharing and email. Each
 * test starts a real activity through start or article. It then polls with waitUntil until rows,
 * views or fields filled from the test server appear, because every load finishes asynchronously.
 * The fixture data comes from the server object inherited from AppTestBase, so counts and ids such
 * as four articles, t1 or a2 are what that data yields. Every test runs after login has stored a
 * user, so the screens fetch as that account.
 */
package com.pelrarix.edoctor_major.discuss;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscussJobsTest extends AppTestBase {

    @Before
    public void login() {
        // Stores a logged-in doctor before each test, so screens that read the stored user find
        // one before their first request.
        loginAs("wangjg", "123456");
    }

    /**
     * A null key starts the screen with no extras; otherwise exactly one string extra is set.
     * setup() drives create, start and resume, so the returned activity already has its views and
     * has sent its first requests.
     */
    static <T extends Activity> T start(Class<T> cls, String key, String value) {
        Intent intent = new Intent(app(), cls);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * A poll condition for waitUntil that is true only once an adapter is set and holds exactly n
     * rows; checking for null first means "not loaded yet" reads as false instead of throwing.
     */
    static Callable<Boolean> rows(final ListView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        };
    }

    /** Drags the pull layout by dy pixels, as a finger does. */
    static void drag(View layout, float dy) {
        // Every event shares one timestamp. The finger goes down at (100, 300) and moves in five
        // even steps before lifting at 300 + dy; for dy = -400 the moves reach y 220, 140, 60, -20
        // and -100. A negative dy pulls up to load more, and a positive dy pulls down to refresh.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /**
     * Only works for an explicit Intent; an implicit one has no component, and getComponent()
     * would return null here.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // D1 banner of up to 4 topics, articles on entry, load more keeps the first page, refresh starts
    // again from page 1; D2 banner tap opens the topic; D3 "more" opens all topics.
    @Test
    public void discussHome() {
        final DiscussActivity home = start(DiscussActivity.class, null, null);
        final ViewGroup dots = (ViewGroup) home.findViewById(R.id.layout_viewpager_indicator);
        // Waits for the first page of four articles before looking at the banner, because the two
        // lists arrive by separate asynchronous requests.
        waitUntil(rows(home.articleList, 4));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dots.getChildCount() > 0;
            }
        });
        // Four dots even though more topics exist, because the banner shows at most four topics.
        assertEquals(4, dots.getChildCount());
        // Builds row 0 through the adapter instead of reading a ListView child, so the check does
        // not depend on the list having been laid out.
        View row = home.articleList.getAdapter().getView(0, null, home.articleList);
        assertEquals("新辅助化疗的疗效评估", ((TextView) row.findViewById(R.id.tv_case_title)).getText().toString());
        final View noMore = home.findViewById(R.id.tv_no_discuss02);

        ((View) home.articleList.getParent().getParent()).scrollTo(0, 100000);
        // The list's enclosing scroll view was moved to its bottom first; only then does an upward
        // drag count as a pull to load more.
        drag(home.refreshLayout, -400);
        // The load-more footer is the pull layout's last child, and its text changes to the
        // success text once the next-page request has completed.
        final TextView footer = (TextView) home.refreshLayout.getChildAt(home.refreshLayout.getChildCount() - 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "加载成功".equals(footer.getText().toString());
            }
        });
        // an empty next page keeps the listed articles and shows no "no articles" hint
        assertEquals(4, home.articleList.getAdapter().getCount());
        assertEquals(View.GONE, noMore.getVisibility());

        ((View) home.articleList.getParent().getParent()).scrollTo(0, 0);
        // Scrolled back to the top so the downward drag is a refresh; the count stays 4 rather
        // than 8, so page 1 replaces the rows instead of being appended.
        drag(home.refreshLayout, 400);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noMore.getVisibility() == View.GONE;
            }
        });
        assertEquals(4, home.articleList.getAdapter().getCount());

        // Index 1, not 0, yields the first topic id t1; the banner keeps more views than dots (six
        // views for four dots in the next test).
        home.bannerViews.get(1).performClick();
        // waitForStart returns the Intent of the next activity the screen starts, waiting until
        // there is one.
        Intent topic = waitForStart(home);
        assertEquals(ThematicDetailsActivity.class.getName(), target(topic));
        assertEquals("t1", topic.getStringExtra("SpecialId"));

        home.findViewById(R.id.tv_more).performClick();
        assertEquals(SpecialActivity.class.getName(), target(waitForStart(home)));
        // The back button finishes the home screen rather than starting another one.
        home.findViewById(R.id.btn_back).performClick();
        assertTrue(home.isFinishing());
    }

    // D1 no topics on entry, then a refresh brings them: the banner is built and the hint hidden.
    @Test
    public void topicsFirstListedByARefresh() {
        // Takes a copy of the fixture topics before emptying the store, so the screen first loads
        // with none and the same topics can be put back for the refresh.
        List<JsonObject> topics = server.all("topics");
        server.clear("topics");
        final DiscussActivity home = start(DiscussActivity.class, null, null);
        final View noTopics = home.findViewById(R.id.tv_no_discuss01);
        waitUntil(rows(home.articleList, 4));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noTopics.getVisibility() == View.VISIBLE;
            }
        });

        server.addAll("topics", topics);
        drag(home.refreshLayout, 400);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noTopics.getVisibility() == View.GONE;
            }
        });
        // Six banner views are built for four topics, as the dot count shows.
        assertEquals(6, home.bannerViews.size());
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.layout_viewpager_indicator)).getChildCount());
    }

    // D4 all topics, tap -> D5; D5 a topic's articles, tap -> D6.
    @Test
    public void topicsAndTopicArticles() {
        // The fixture holds five topics, so the list is complete at five rows.
        SpecialActivity all = start(SpecialActivity.class, null, null);
        waitUntil(rows(all.topicList, 5));
        // Clicking position 1 picks the second topic, whose id t2 must travel in the SpecialId
        // extra.
        shadowOf(all.topicList).performItemClick(1);
        Intent topic = waitForStart(all);
        assertEquals("t2", topic.getStringExtra("SpecialId"));

        // Started directly with t1 rather than from the captured Intent, so this half does not
        // depend on the click above.
        ThematicDetailsActivity details = start(ThematicDetailsActivity.class, "SpecialId", "t1");
        waitUntil(rows(details.articleList, 2));
        shadowOf(details.articleList).performItemClick(1);
        Intent read = waitForStart(details);
        assertEquals(CaseTextDetailsActivity.class.getName(), target(read));
        assertEquals("a2", read.getStringExtra("disarticleId"));
    }

    /**
     * Polls until the article field has been filled by the asynchronous request, so callers can
     * read the article's views at once.
     */
    static CaseTextDetailsActivity article(String id) {
        final CaseTextDetailsActivity a = start(CaseTextDetailsActivity.class, "disarticleId", id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.article != null;
            }
        });
        return a;
    }

    // D6 an article: content with its file URL as base, like count over 99 as "99+", progress text.
    @Test
    public void readArticle() {
        CaseTextDetailsActivity a = article("a2");
        // The WebView shadow records the last loadDataWithBaseURL call; nothing is rendered.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(a.webView).getLastLoadDataWithBaseURL();
        assertEquals("<p>正文。</p>", page.data);
        // The base URL is the article's file address on the test server, so relative links in the
        // content resolve against it.
        assertTrue(page.baseUrl.endsWith("/files/page.html"));
        assertEquals("99+", a.likeCountView.getText().toString());
        // Progress is fed straight into the screen's WebChromeClient because the shadow WebView
        // never loads anything. At 99 the loading view shows the load_ok text, and at 100 it is
        // hidden.
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 99);
        assertEquals(a.getString(R.string.load_ok), a.loadingView.getText().toString());
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, a.loadingView.getVisibility());
    }

    // D7 news: a link loads its URL, a text item shows its text; D8 given HTML, share/email/like hidden.
    @Test
    public void newsAndGivenHtml() {
        // n2 is a link item, so its URL goes through loadUrl and is checked with getLastLoadedUrl,
        // not through the data-loading call.
        final CaseTextDetailsActivity link = start(CaseTextDetailsActivity.class, "nId", "n2");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return link.news != null;
            }
        });
        assertTrue(shadowOf(link.webView).getLastLoadedUrl().endsWith("/files/page.html"));
        assertEquals(View.GONE, link.findViewById(R.id.ib_send_email).getVisibility());

        // n1 is a text item, so its text is passed as page data instead of a URL.
        final CaseTextDetailsActivity text = start(CaseTextDetailsActivity.class, "nId", "n1");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.news != null;
            }
        });
        assertTrue(shadowOf(text.webView).getLastLoadDataWithBaseURL().data.startsWith("本月起，医院乳腺中心"));

        // Given HTML needs no request, so the content is checked straight after start without
        // polling.
        CaseTextDetailsActivity html = start(CaseTextDetailsActivity.class, "content", "<b>given</b>");
        assertEquals("<b>given</b>", shadowOf(html.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, html.findViewById(R.id.fab_fenxiang).getVisibility());
        assertEquals(View.GONE, html.findViewById(R.id.fab_dianzan).getVisibility());
        assertEquals(View.GONE, html.findViewById(R.id.ib_send_email).getVisibility());
    }

    // D9 share: no WeChat -> no_wx toast and the WeChat site in a browser; copy -> "【title】url".
    @Test
    public void share() {
        CaseTextDetailsActivity a = article("a1");
        // Tapping the share button opens sharePopup, whose content view holds the share targets.
        a.findViewById(R.id.fab_fenxiang).performClick();
        a.sharePopup.getContentView().findViewById(R.id.tv_share_weixin_pressed).performClick();
        assertEquals(a.getString(R.string.no_wx), ShadowToast.getTextOfLatestToast());
        // The toast comes first, then the browser Intent; both happen on a device where the
        // messaging app is not installed.
        Intent browser = waitForStart(a);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://weixin.qq.com", browser.getDataString());

        a.findViewById(R.id.fab_fenxiang).performClick();
        a.sharePopup.getContentView().findViewById(R.id.tv_share_copy).performClick();
        // The copy target writes the title in brackets followed by the article's file URL as the
        // clip's first item.
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【新辅助化疗的疗效评估】" + server.baseUrl() + "/files/page.html",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copy_ok), ShadowToast.getTextOfLatestToast());
    }

    // D10 email: a bad address is refused, a good one is stored and the mail carries title and links.
    @Test
    public void email() {
        CaseTextDetailsActivity a = article("a1");
        a.findViewById(R.id.ib_send_email).performClick();
        // The dialog's views are looked up through its decor view, because the dialog has no
        // activity of its own.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText address = (EditText) dialog.findViewById(R.id.et_email);
        address.setText("not-an-address");
        // tv_jujue_3 is the dialog's confirm button; a malformed address only raises a toast and
        // starts nothing.
        dialog.findViewById(R.id.tv_jujue_3).performClick();
        assertEquals(a.getString(R.string.email_address_format_err), ShadowToast.getTextOfLatestToast());

        address.setText("doc@example.com");
        dialog.findViewById(R.id.tv_jujue_3).performClick();
        // The accepted address is saved under toEmail, and the mail goes out wrapped in a chooser,
        // so the ACTION_SEND Intent is read from EXTRA_INTENT.
        Intent chooser = waitForStart(a);
        assertEquals("doc@example.com", PrefsUtil.getString(a, "toEmail"));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("新辅助化疗的疗效评估", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(server.baseUrl() + "/files/page.html"));
        assertEquals("doc@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
