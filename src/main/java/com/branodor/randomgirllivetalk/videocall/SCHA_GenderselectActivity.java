/*
 * Both image listeners lead to selectGender. It writes the gender string through
 * SCHA_SaveSharedPrefrence, launches the main screen and closes this one, so a tap always stores
 * the gender before the next screen exists.
 */
package com.branodor.randomgirllivetalk.videocall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.branodor.randomgirllivetalk.Helper.SCHA_SaveSharedPrefrence;
import com.branodor.randomgirllivetalk.R;
import com.branodor.randomgirllivetalk.Ui.SCHA_MainActivity;

/**
 * Gender screen. A tap on Male or Female stores that gender and opens SCHA_MainActivity.
 */
public class SCHA_GenderselectActivity extends Activity {

    ImageView ivmale, ivfemale;
    SCHA_SaveSharedPrefrence saveSharedPrefrence;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scha_activity_gender);
        saveSharedPrefrence = new SCHA_SaveSharedPrefrence();

        ivmale = findViewById(R.id.ivmale);
        ivfemale = findViewById(R.id.ivfemale);
        ivmale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender("Male");
            }
        });
        ivfemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGender("Female");
            }
        });
    }

    private void selectGender(String gender) {
        // The value is saved before startActivity, so the main screen can already read it in its
        // own onCreate. apply() makes it visible in memory at once.
        saveSharedPrefrence.saveGender(SCHA_GenderselectActivity.this, gender);
        Intent i = new Intent(SCHA_GenderselectActivity.this, SCHA_MainActivity.class);
        startActivity(i);
        // finish() takes this screen off the back stack, so Back from the main screen cannot
        // return to this instance through history.
        finish();
    }
}
