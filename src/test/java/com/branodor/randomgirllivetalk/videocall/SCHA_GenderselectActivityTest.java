/*
 * Clicks the female image, then checks the stored gender through the same helper the activity
 * writes with, and the main-screen intent it started.
 */
package com.branodor.randomgirllivetalk.videocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.branodor.randomgirllivetalk.Helper.SCHA_SaveSharedPrefrence;
import com.branodor.randomgirllivetalk.R;
import com.branodor.randomgirllivetalk.Ui.SCHA_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SCHA_GenderselectActivityTest {

    @Test
    public void femaleIsStoredAndOpensMainScreen() {
        SCHA_GenderselectActivity gender = Robolectric.buildActivity(SCHA_GenderselectActivity.class).setup().get();
        gender.findViewById(R.id.ivfemale).performClick();
        // A new helper instance reads the same value because every instance uses the app's default
        // preferences; the string must be exactly "Female".
        assertEquals("Female", new SCHA_SaveSharedPrefrence().getKeyGender(gender));
        assertEquals(SCHA_MainActivity.class.getName(),
                shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
    }
}
