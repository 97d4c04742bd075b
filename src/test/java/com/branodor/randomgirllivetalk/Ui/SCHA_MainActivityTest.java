/*
 * Drives SCHA_MainActivity under Robolectric against a local HTTP server. The server answers every
 * path with the current body and counts the requests it has served. Before each test it starts on
 * a free port and SCHA_UrlCollection.Admobkey is pointed at it, so the room-list fetch reaches it;
 * after each test it stops. Tests read results through the same preferences the app writes and use
 * Idle to let background fetches finish.
 */
package com.branodor.randomgirllivetalk.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branodor.randomgirllivetalk.Helper.SCHA_SaveSharedPrefrence;
import com.branodor.randomgirllivetalk.Helper.SCHA_UrlCollection;
import com.branodor.randomgirllivetalk.Idle;
import com.branodor.randomgirllivetalk.R;
import com.branodor.randomgirllivetalk.videocall.SCHA_ConnectActivity;
import com.branodor.randomgirllivetalk.videocall.SCHA_GenderselectActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SCHA_MainActivityTest {

    /**
     * Must match the app's toast text character for character, spelling included.
     */
    private static final String OFFLINE = "Please check yout Internet connection";

    private final Context app = RuntimeEnvironment.getApplication();
    private final SCHA_SaveSharedPrefrence saved = new SCHA_SaveSharedPrefrence();
    /**
     * Incremented only after the response has been sent and closed, so a test must wait before
     * reading it, as these tests do with Idle.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Volatile because the test thread assigns it and the server thread reads it. The default
     * roomId "r1, r2 ,r3" is expected to be stored as ["r1","r2","r3"], with the spaces trimmed.
     */
    private volatile String body = "{\"roomId\": \"r1, r2 ,r3\", \"blockusermessage\": \"blocked\"}";
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from getAddress()
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            requests.incrementAndGet();
        });
        server.start();
        // Admobkey is assigned directly because it was built from BaseUrl when SCHA_UrlCollection
        // loaded, so setting BaseUrl here would not reach it.
        SCHA_UrlCollection.Admobkey = "http://127.0.0.1:" + server.getAddress().getPort() + "/roomid.json";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private SCHA_MainActivity open() {
        return Robolectric.buildActivity(SCHA_MainActivity.class).setup().get();
    }

    private void goOffline() {
        // A null active network is what the app is expected to treat as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private String today() {
        // Formats the day the way the stored date is compared: day, short month name and year in
        // the default locale. It must run on the same day as the fetch.
        return new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
    }

    @Test
    public void opensAtDefaultScreenAskingForPermissionsAndLoadingAds() {
        SCHA_MainActivity main = open();
        ImageView logo = main.findViewById(R.id.mainlogo);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // The logo width is 494/1080 of the screen width, using integer division; a 1080 px wide
        // screen gives 494.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels * 494 / 1080, params.width);

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // A single request with code 1 asks for all ten permissions at once.
        assertEquals(10, request.requestedPermissions.length);
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.ad_view_container)).getChildCount());
        assertNotNull(main.interstitialAd);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void opensAt1080x1920() {
        SCHA_MainActivity main = open();
        // w360dp-h640dp at xxhdpi (3x) is a 1080x1920 px screen, the size at which these pixel
        // heights are expected.
        assertEquals(113, main.findViewById(R.id.btnstart).getLayoutParams().height);
        assertEquals(743, main.findViewById(R.id.mainlogo).getLayoutParams().height);
        assertEquals(333, main.findViewById(R.id.mainbottomiv).getLayoutParams().height);
    }

    @Test
    public void storesTheDailyRoomListOnce() throws Exception {
        open();
        // The date is stored only after the response arrives on a worker thread, so the test waits
        // up to 5 s while draining the looper.
        assertTrue(Idle.until(() -> !saved.getKeyDate(app).isEmpty(), 5000));
        assertEquals(today(), saved.getKeyDate(app));
        assertEquals("[\"r1\",\"r2\",\"r3\"]",
                PreferenceManager.getDefaultSharedPreferences(app).getString("randomlist", ""));

        // A second open on the same day must not fetch again: after 300 ms of pumping, the server
        // has still served only one request.
        open();
        Idle.until(() -> false, 300);
        assertEquals(1, requests.get());
    }

    @Test
    public void bodyWithoutBlockMessageLeavesDateUnstored() throws Exception {
        body = "{\"roomId\": \"r1\"}";
        SCHA_MainActivity main = open();
        // The progress dialog closing shows that the response was handled, whatever the body held.
        assertTrue(Idle.until(() -> !main.progressDialog.isShowing(), 5000));
        assertEquals(1, requests.get());
        // Without blockusermessage the date stays at the getter's empty default.
        assertEquals("", saved.getKeyDate(app));
    }

    @Test
    public void offlineShowsToastAndFetchesNothing() throws Exception {
        goOffline();
        open();
        Idle.until(() -> false, 300);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        // While offline, no request reaches the server at all.
        assertEquals(0, requests.get());
    }

    @Test
    public void startOpensConnectOnlyWhenOnline() {
        SCHA_MainActivity main = open();
        main.findViewById(R.id.btnstart).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SCHA_ConnectActivity.class.getName(), next.getComponent().getClassName());

        goOffline();
        // Clears the Connect intent left by the first click, so the assertNull below sees only the
        // second click's result.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnstart).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeShowsRulesWithOk() {
        SCHA_MainActivity main = open();
        shadowOf(main).clickMenuItem(R.id.action_notice);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("Be polite and respectful."));
        assertEquals("Ok", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void backKeyAndBackImageOpenGenderScreen() {
        SCHA_MainActivity main = open();
        // Both the down and the up event are sent, as with a real key press. The activity is then
        // expected to open the gender screen and finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(SCHA_GenderselectActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // A fresh activity is built because the first one is already finishing.
        SCHA_MainActivity other = open();
        other.findViewById(R.id.ivmainBack).performClick();
        assertEquals(SCHA_GenderselectActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
