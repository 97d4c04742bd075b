/*
 * Seeds the default preferences with a two-id JSON list and checks that the connect screen shows
 * one of them. The pick is random, so only membership is asserted.
 */
package com.branodor.randomgirllivetalk.videocall;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.branodor.randomgirllivetalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SCHA_ConnectActivityTest {

    @Test
    public void showsOneStoredRoomId() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("randomlist", "[\"room-a\",\"room-b\"]").commit();
        SCHA_ConnectActivity connect = Robolectric.buildActivity(SCHA_ConnectActivity.class).setup().get();
        String shown = ((TextView) connect.findViewById(R.id.tvroomid)).getText().toString();
        assertTrue(shown, Arrays.asList("room-a", "room-b").contains(shown));
    }
}
