/*
 * A single fullscreen layout whose start image starts SCHA_AgeSelect and then finishes this
 * activity. It keeps no state of its own.
 */
package com.branodor.randomgirllivetalk.videocall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.branodor.randomgirllivetalk.R;

/**
 * Start screen, opened by the splash and by the age screen's Back. Its start image leads to
 * SCHA_AgeSelect.
 */
public class SCHA_Startactivity extends Activity {

    ImageView ivstart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scha_activity_start);

        ivstart = findViewById(R.id.ivstart);
        ivstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SCHA_Startactivity.this, SCHA_AgeSelect.class);
                startActivity(i);
                // Once finished, this instance is gone, so the age screen's Back must start a
                // fresh one rather than return here.
                finish();
            }
        });
    }
}
