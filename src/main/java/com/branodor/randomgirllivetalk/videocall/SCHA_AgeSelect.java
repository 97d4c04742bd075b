/*
 * Shows a full-screen step with a logo, a bottom image and a next button, and starts loading an
 * interstitial as soon as it is created. A banner is loaded once the ad container has its first
 * layout, since its width sets the adaptive banner size. Next shows the interstitial if it is
 * ready and opens SCHA_GenderselectActivity once it closes, or opens that screen at once
 * otherwise. Back always returns to SCHA_Startactivity. setLayout sizes the three images from the
 * screen size against a 1080x1920 design. A static field exposes the live instance.
 */
package com.branodor.randomgirllivetalk.videocall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.branodor.randomgirllivetalk.R;

public class SCHA_AgeSelect extends Activity {

    ImageView ivnext,ivlogo,ivbottomimg;

    ImageView ivback;
    /**
     * The global layout listener fires on every layout pass, and this flag limits the banner load
     * to the first one.
     */
    public boolean initialLayoutComplete = false;
    private FrameLayout adContainerView;
    public FrameLayout flNativeAds;
    RelativeLayout hide;
    FrameLayout frameLayout;
    public static final int NUMBER_OF_ADS = 1;
    TextView popupTextView;
    /**
     * This is created in onCreate before the next button can be tapped, so the click handler never
     * sees null.
     */
    InterstitialAd interstitialAd ;

    /**
     * Points at the most recent instance. It is set in onCreate and cleared in onDestroy.
     */
    public static SCHA_AgeSelect currentInstance;
    private PublisherAdView admobadView;

    NumberPicker numberPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.scha_activity_age);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ivback = findViewById(R.id.ivageselBack);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });




        adContainerView = findViewById(R.id.ad_view_container);
        loadInterstitial();
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!initialLayoutComplete) {
                            initialLayoutComplete = true;
                            // The load is deferred to this point because the container's width,
                            // which getAdSize reads, is only known after layout.
                            loadBanner(getAdSize());
                        }
                    }
                });


        currentInstance = this;

        ivnext = findViewById(R.id.next);
        ivlogo = findViewById(R.id.logo);
        ivbottomimg = findViewById(R.id.bottomiv);


        ivnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLoaded is false while the ad is still loading or after a failed load. In both
                // cases the user moves on at once instead of waiting.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(SCHA_AgeSelect.this, SCHA_GenderselectActivity.class);
                            startActivity(i);
                            // Finishing here means back from the gender screen does not return to
                            // this screen.
                            finish();
                        }
                    });
                    interstitialAd.show();
                }
                else {

                    Intent i = new Intent(SCHA_AgeSelect.this, SCHA_GenderselectActivity.class);
                    startActivity(i);
                    finish();
                }


            }
        });

        setLayout();

    }
    /**
     * Each image gets its design width scaled by screenWidth/1080. The first branch matches only
     * when integer division gives the design width exactly: 1080–1082 px for the button, 1080 for
     * the bottom image, 1080–1081 for the logo. For example, a 720x1280 screen takes the last
     * branch, and the button becomes 256x72.
     */
    public void setLayout()
    {
        if ((getResources().getDisplayMetrics().widthPixels) * 384 / 1080 == 384) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*384/1080,109);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivnext.setLayoutParams(lp);
        } else if (getResources().getDisplayMetrics().heightPixels > 1280) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*384/1080, ((getResources().getDisplayMetrics().heightPixels)-60)*109/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivnext.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*384/1080, (getResources().getDisplayMetrics().heightPixels)*109/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivnext.setLayoutParams(lp);
        }

        if ((getResources().getDisplayMetrics().widthPixels) * 1080 / 1080 == 1080) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*1080/1080,333);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivbottomimg.setLayoutParams(lp);
        } else if (getResources().getDisplayMetrics().heightPixels > 1280) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*1080/1080, ((getResources().getDisplayMetrics().heightPixels)-60)*333/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivbottomimg.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*1080/1080, (getResources().getDisplayMetrics().heightPixels)*333/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivbottomimg.setLayoutParams(lp);
        }



        if ((getResources().getDisplayMetrics().widthPixels) * 716 / 1080 == 716) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*716/1080,490);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivlogo.setLayoutParams(lp);
        } else if (getResources().getDisplayMetrics().heightPixels > 1280) {
            // For 1440x2560, the logo becomes 1440*716/1080 = 954 wide and 2500*490/1920 = 638
            // high.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*716/1080, ((getResources().getDisplayMetrics().heightPixels)-60)*490/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivlogo.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*716/1080, (getResources().getDisplayMetrics().heightPixels)*490/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivlogo.setLayoutParams(lp);
        }


    }



    @Override
    public void onBackPressed() {

        // This replaces the default back behaviour. It always opens SCHA_Startactivity and removes
        // this screen.
        Intent intent = new Intent(SCHA_AgeSelect.this,SCHA_Startactivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The identity check stops a late onDestroy of an older instance from clearing a reference
        // that a newer instance set.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Each call creates a new view and empties the container first, so only one banner is ever
     * attached.
     */
    private void loadBanner(AdSize adSize) {
        admobadView = new PublisherAdView(this);
        admobadView.setAdUnitId(getString(R.string.banner_id));

        admobadView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);
        admobadView.setAdSizes(adSize);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        admobadView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        // This uses the same request source as the splash screen's interstitial.
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Sizes popupTextView at 484x128 on the 1080x1920 design, scaled by each screen axis. The
     * layout params type requires a LinearLayout parent.
     */
    public void popuplayout() {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*484/1080,(getResources().getDisplayMetrics().heightPixels)*128/1920);
        popupTextView.setLayoutParams(lp);
    }
}
