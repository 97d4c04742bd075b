/*
 * Clicks the start image and checks that SCHA_AgeSelect is started and that the start screen
 * finishes.
 */
package com.branodor.randomgirllivetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.branodor.randomgirllivetalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SCHA_StartactivityTest {

    @Test
    public void startOpensAgeScreen() {
        SCHA_Startactivity start = Robolectric.buildActivity(SCHA_Startactivity.class).setup().get();
        start.findViewById(R.id.ivstart).performClick();
        assertEquals(SCHA_AgeSelect.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
