/*
 * Shows a full-screen splash that plays a GIF once, settles ad consent and starts loading an
 * interstitial ad. After a fixed delay it opens SCHA_Startactivity. If the interstitial has loaded
 * by then, the ad is shown first and navigation waits until it is closed. The consent form appears
 * only when no earlier consent is stored, the network is up and the user is in the EEA. Its
 * callback stores the consent flag before the ads are loaded. The interstitial sits in a static
 * field that the delayed runnable reads, and onDestroy drops that runnable if the activity goes
 * away first. admobkeyget fetches a JSON config and stores today's date and a room-id list in
 * preferences.
 */
package com.branodor.randomgirllivetalk.Ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.branodor.randomgirllivetalk.Helper.SCHA_SaveSharedPrefrence;
import com.branodor.randomgirllivetalk.Helper.SCHA_UrlCollection;
import com.branodor.randomgirllivetalk.R;
import com.branodor.randomgirllivetalk.videocall.SCHA_Startactivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SCHA_SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the splash hands over, counted from onCreate and not from the
     * end of consent.
     */
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Static, so it is shared across instances and outlives this activity. It stays null until
     * goToMain calls loadInterstitial, and each later call replaces it.
     */
    static InterstitialAd interstitialAd ;
    LinearLayout adView;

    SCHA_SaveSharedPrefrence saveSharedPrefrence;
    List<String> items;
    String gender, email, date, todaydate;
    ImageView btnstart, ivprivacy, ivshare, ivrate, ivmore, ivmainbg;

    ProgressDialog progressDialog;
    /**
     * Posts the delayed exit; what it still holds is dropped in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.scha_activity_splashj);

        ivmainbg = findViewById(R.id.mainbg);


        // This must run before the consent check and before any ad request, since both use the
        // ConsentSDK.consentSDK instance it builds.
        initConsentSDK(this);

        // The checks run left to right and short-circuit. A returning user whose isDone flag is
        // true never triggers the network or EEA lookups and goes straight to goToMain.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(this)){
            ConsentSDK.consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // The flag is saved whatever the user chose, because onResult ignores its
                    // argument, so the form is not shown again on the next launch.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        }
        else {
            goToMain();
        }




        ImageView imv = findViewById(R.id.gif_imv);
        Glide.with(this)
                .asGif()
                .load(R.raw.gif)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException,
                                                Object o,
                                                Target<GifDrawable> target,
                                                boolean b) {
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GifDrawable gifDrawable,
                                                   Object o, Target<GifDrawable> target,
                                                   DataSource dataSource, boolean b) {

                        // Plays the animation a single time instead of looping.
                        gifDrawable.setLoopCount(1);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (gifDrawable.isRunning()) {}
                            }
                        }).start();
                        // Returning false lets Glide set the drawable into imv as usual.
                        return false;
                    }

                })
                .into(imv);




        saveSharedPrefrence = new SCHA_SaveSharedPrefrence();
        progressDialog = new ProgressDialog(SCHA_SplashActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);


        // This timer starts now and does not wait for the consent form. At that point the ad may
        // still be null or not yet loaded. It is cancelled when the splash is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over

                gender = saveSharedPrefrence.getKeyGender(SCHA_SplashActivity.this);
                Log.e("gender",gender);

                // The ad is only created once consent is resolved, which may not have happened yet
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // The listener is attached only at show time. Navigation then happens on
                    // close, so the user reaches the next screen after dismissing the ad.
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Log.e("gendernull", "gendernull");

                            Intent intent = new Intent(SCHA_SplashActivity.this, SCHA_Startactivity.class);
                            startActivity(intent);
                            // Finishing removes the splash from the back stack, so pressing back
                            // from the next screen does not return here.
                            finish();

                        }
                    });
                    interstitialAd.show();
                }
                else
                {
                    // This path runs when consent is still pending (the ad is null) or the ad has
                    // not finished loading or failed to load. The app moves on without waiting.
                    Log.e("gendernull", "gendernull");

                    Intent intent = new Intent(SCHA_SplashActivity.this, SCHA_Startactivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, SPLASH_TIME_OUT);

        setLayout();


    }

    /**
     * width*1080/1080 equals width, so the first branch matches only at exactly 1080 px wide and
     * uses a fixed height of 1239. Otherwise the height is scaled from a 1920 design height. For
     * 1440x2560, (2560-60)*1239/1920 gives 1613. For 720x1280, which takes the last branch,
     * 1280*1239/1920 gives 826.
     */
    public void  setLayout() {

        if ((getResources().getDisplayMetrics().widthPixels) * 1080 / 1080 == 1080) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*1080/1080,1239);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            ivmainbg.setLayoutParams(lp);
        } else if (getResources().getDisplayMetrics().heightPixels > 1280) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*1080/1080, ((getResources().getDisplayMetrics().heightPixels)-60)*1239/1920);

            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            ivmainbg.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels)*1080/1080, (getResources().getDisplayMetrics().heightPixels)*1239/1920);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            ivmainbg.setLayoutParams(lp);
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the pending splash runnable, so a destroyed splash never starts SCHA_Startactivity
        // or shows the ad.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * This only starts the ad loads. The move to the next screen is driven solely by the delayed
     * runnable.
     */
    private void goToMain() {

        loadInterstitial();
        loadBanner();
    }

    /**
     * apply writes asynchronously, but isConsentDone reads from the same in-memory preferences, so
     * the flag is visible at once.
     */
    void setPref() {
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    boolean isConsentDone() {
        SharedPreferences preferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
        // This returns false until setPref has run once, so a first launch always counts as not
        // consented.
        return preferences.getBoolean("isDone", false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadBanner() {
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        // The request comes from ConsentSDK, which depends on the instance initConsentSDK built.
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void initConsentSDK(Context ctx) {
        // The built instance is stored in a static field on ConsentSDK, where checkConsent and the
        // ad requests pick it up.
        ConsentSDK.consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(getString(R.string.publisher_id))
                .build();
    }

    /**
     * Sends a Volley GET to SCHA_UrlCollection.Admobkey. Both the success and error callbacks
     * dismiss progressDialog, so it never stays up after the request ends.
     */
    public void admobkeyget() {
        RequestQueue req = Volley.newRequestQueue(this);

        final StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, SCHA_UrlCollection.Admobkey, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("Response", response);
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Both "roomId" and "blockusermessage" are required. If either is missing,
                    // getString throws, and the catch skips saving both the date and the list.
                    final String roomIds = jsonObject.getString("roomId");
                    jsonObject.getString("blockusermessage");



                    // Today's stamp, in the form that SCHA_MainActivity compares with.
                    date = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
                    saveSharedPrefrence.savedate(SCHA_SplashActivity.this, date);

                    // The regex also trims spaces around commas, so "a , b,c" becomes [a, b, c].
                    // Arrays.asList returns a fixed-size list.
                    items = Arrays.asList(roomIds.split("\\s*,\\s*"));
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SCHA_SplashActivity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(items);
                    // The list is stored as a JSON array string under "randomlist". commit writes
                    // it synchronously before the callback returns.
                    editor.putString("randomlist", json);
                    editor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                progressDialog.dismiss();

            }
        });

        req.add(stringRequest);
    }



}
