/*
 * Builds SCHA_SplashActivity under Robolectric with a paused main looper and checks its sizing,
 * the GIF load, the 3 s hand-off to SCHA_Startactivity and the consent flow. The default Locale
 * decides the consent path, so tests change it and the After method restores it. The static dialog
 * and interstitial fields are cleared before each test, so assertions on them see only that test's
 * launch.
 */
package com.branodor.randomgirllivetalk.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.branodor.randomgirllivetalk.Idle;
import com.branodor.randomgirllivetalk.R;
import com.branodor.randomgirllivetalk.videocall.SCHA_Startactivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SCHA_SplashActivityTest {

    /**
     * Captured when the test instance is created, before any test changes the default.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void reset() {
        ConsentSDK.Builder.dialog = null;
        SCHA_SplashActivity.interstitialAd = null;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void launchShowsGifThenOpensStartScreenAfterThreeSeconds() throws Exception {
        SCHA_SplashActivity splash = Robolectric.buildActivity(SCHA_SplashActivity.class).setup().get();
        ImageView background = splash.findViewById(R.id.mainbg);
        int height = splash.getResources().getDisplayMetrics().heightPixels;
        // Screens taller than 1280 px first lose 60 px, then take 1239/1920 of the rest. For
        // example, a 1920 px screen gives 1860 * 1239 / 1920 = 1200.
        assertEquals((height > 1280 ? height - 60 : height) * 1239 / 1920, background.getLayoutParams().height);
        ImageView gif = splash.findViewById(R.id.gif_imv);
        // Glide decodes the GIF off the main thread, so the test waits for the drawable to arrive.
        assertTrue(Idle.until(() -> gif.getDrawable() instanceof GifDrawable, 5000));
        assertNotNull(SCHA_SplashActivity.interstitialAd);

        // At 2900 ms the 3 s delay has not yet passed, so the splash is still open; 200 ms more
        // passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SCHA_Startactivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentFormOnFirstLaunchInEeaOnly() {
        // Germany's code DE is in the EEA list, so the consent dialog appears and the interstitial
        // waits for an answer.
        Locale.setDefault(Locale.GERMANY);
        Robolectric.buildActivity(SCHA_SplashActivity.class).setup();
        AlertDialog form = (AlertDialog) ConsentSDK.Builder.dialog;
        assertTrue(form.isShowing());
        assertNull(SCHA_SplashActivity.interstitialAd);

        // The negative button chooses non-personalised ads. Idling the looper then runs the
        // dismissal and the callback.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isShowing());
        // The app itself records finished consent as isDone in "consentpreff".
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        assertNotNull(SCHA_SplashActivity.interstitialAd);

        // With isDone set, a second launch shows no dialog.
        ConsentSDK.Builder.dialog = null;
        Robolectric.buildActivity(SCHA_SplashActivity.class).setup();
        assertNull(ConsentSDK.Builder.dialog);
    }

    @Test
    public void noConsentFormOutsideEea() {
        // US is outside the list, so no dialog appears and the interstitial loads at once.
        Locale.setDefault(Locale.US);
        Robolectric.buildActivity(SCHA_SplashActivity.class).setup();
        assertNull(ConsentSDK.Builder.dialog);
        assertNotNull(SCHA_SplashActivity.interstitialAd);
    }
}
