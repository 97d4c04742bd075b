/*
 * All the work happens once in onCreate: the fullscreen flag, the layout, then a Gson parse of the
 * stored JSON array and a random pick from it. Nothing refreshes the shown id afterwards.
 */
package com.branodor.randomgirllivetalk.videocall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.branodor.randomgirllivetalk.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Random;

/**
 * Connect screen: shows one room id picked at random from the "randomlist" that
 * SCHA_MainActivity stores. With no list stored, the layout's text stays.
 */
public class SCHA_ConnectActivity extends Activity {

    TextView tvroomid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scha_activity_connect);
        tvroomid = findViewById(R.id.tvroomid);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String json = prefs.getString("randomlist", "");
        // When no list is stored, getString gives the empty string and Gson turns that into null,
        // hence the null check below.
        List<String> items = new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        if (items != null && !items.isEmpty()) {
            // nextInt(size) yields 0 to size-1, so with ["room-a","room-b"] the index is 0 or 1.
            // An empty list is skipped because nextInt(0) would throw.
            tvroomid.setText(items.get(new Random().nextInt(items.size())));
        }
    }
}
