/*
 * Covers SCHA_AgeSelect's image sizing, its single banner and its two navigation targets, each on
 * a freshly built activity.
 */
package com.branodor.randomgirllivetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.branodor.randomgirllivetalk.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SCHA_AgeSelectTest {

    private SCHA_AgeSelect open() {
        return Robolectric.buildActivity(SCHA_AgeSelect.class).setup().get();
    }

    @Test
    public void sizesImagesAndLoadsOneBanner() {
        SCHA_AgeSelect age = open();
        int width = age.getResources().getDisplayMetrics().widthPixels;
        // The next image is 384/1080 of the screen width, using integer division: 1080 px gives
        // 384, and 320 px gives 113.
        assertEquals(width * 384 / 1080, age.findViewById(R.id.next).getLayoutParams().width);
        FrameLayout ads = age.findViewById(R.id.ad_view_container);
        // Exactly one child, a PublisherAdView, so the banner is added only once.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof PublisherAdView);
    }

    @Test
    public void nextOpensGenderScreenAndBackOpensStartScreen() {
        SCHA_AgeSelect age = open();
        age.findViewById(R.id.next).performClick();
        assertEquals(SCHA_GenderselectActivity.class.getName(),
                shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        assertTrue(age.isFinishing());

        // A second activity is built because the first is finishing after the Next click.
        SCHA_AgeSelect other = open();
        other.findViewById(R.id.ivageselBack).performClick();
        assertEquals(SCHA_Startactivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
