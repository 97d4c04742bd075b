/*
 * Hosts the fragment in a plain FragmentActivity and checks that the layout id given to
 * newInstance is inflated. It checks both at first and after recreation, when the fragment manager
 * rebuilds the fragment from saved state.
 */
package com.branodor.randomgirllivetalk.util;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.branodor.randomgirllivetalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SCHA_AppIntroSampleSliderTest {

    @Test
    public void showsItsLayoutAlsoWhenRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow runs the transaction at once, so the view can be looked up on the next line.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SCHA_AppIntroSampleSlider.newInstance(R.layout.scha_activity_connect))
                .commitNow();
        assertNotNull(controller.get().findViewById(R.id.tvroomid));

        controller.recreate();
        assertNotNull(controller.get().findViewById(R.id.tvroomid));
    }
}
