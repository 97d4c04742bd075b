/*
 * Drives the start screen. On creation it asks for camera, audio, storage and network permissions,
 * and sizes the logo, start button and bottom image from the display's pixel size. It also starts
 * an interstitial ad and an adaptive banner ad. Once per calendar day, when online, it fetches a
 * comma-separated room list under a blocking progress dialog, caches it as JSON in default shared
 * preferences and saves the date, so later launches that day skip the request. Tapping start opens
 * the connect screen, after the interstitial closes if one has loaded; back always leads to the
 * gender selection screen.
 */
package com.branodor.randomgirllivetalk.Ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branodor.randomgirllivetalk.Adapter.SCHA_TabAdapter;
import com.branodor.randomgirllivetalk.Helper.SCHA_SaveSharedPrefrence;
import com.branodor.randomgirllivetalk.Helper.SCHA_UrlCollection;
import com.branodor.randomgirllivetalk.R;
import com.branodor.randomgirllivetalk.videocall.SCHA_ConnectActivity;
import com.branodor.randomgirllivetalk.videocall.SCHA_GenderselectActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SCHA_MainActivity extends AppCompatActivity  {

    /**
     * Reads and writes the stored last-fetch day that gates the daily room-list request in
     * onCreate.
     */
    SCHA_SaveSharedPrefrence saveSharedPrefrence;
    /**
     * date holds the stored last-fetch day and todaydate holds today, both formatted dd-MMM-yyyy;
     * randomRoomId is one entry picked from the fetched list.
     */
    String date,url,randomRoomId,todaydate,currentVersion;
    ImageView btnstart,ivback,ivmainlogo,ivmainbottomimg;
    /**
     * Room ids split from the server's comma-separated roomId string, also cached as JSON under
     * "randomlist".
     */
    List<String> items;
    WebView webView;
    /**
     * Created and loading in onCreate before the start button gets its listener, so the click
     * handler never meets a null reference.
     */
    InterstitialAd interstitialAd;
    private PublisherAdView admobadView;
    private FrameLayout adContainerView;

    private SCHA_TabAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Not cancelable, so the screen stays blocked until admobkeyget's success or error callback
     * dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * The global layout listener fires on every layout pass; this flag lets only the first pass
     * build the banner.
     */
    public boolean initialLayoutComplete = false;

    /**
     * Shown in the dialog opened from the notice menu item.
     */
    private String msg = "Be polite and respectful. Sexual, smoking, violent content or nudity display behaviours are " +
            "strictly prohibited, otherwise your account will be banned.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scha_activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The permission dialog is asynchronous, so the rest of onCreate runs without waiting for
        // the user's answer.
        requestAppPermissions();
        saveSharedPrefrence = new SCHA_SaveSharedPrefrence();

        ivmainlogo = findViewById(R.id.mainlogo);
        ivback = findViewById(R.id.ivmainBack);
        ivmainbottomimg = findViewById(R.id.mainbottomiv);

        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);


        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        adContainerView = findViewById(R.id.ad_view_container);
        // Create the InterstitialAd and set the adUnitId (interstitial ad unit ID).
        loadInterstitial();
        // The banner width comes from the container's measured width, which is zero before layout,
        // so building the banner waits for the first global layout.
        adContainerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Ensure we only load ads once.
                                if (!initialLayoutComplete) {
                                    initialLayoutComplete = true;
                                    loadBanner(getAdSize());
                                }
                            }
                        });

        // The on-screen back arrow takes the same route as the system back key.
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The gate below compares this string with the stored one exactly, so the pattern must
        // match what savedate was given; any difference would make every launch fetch again.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        todaydate = sdf.format(c);
        date = saveSharedPrefrence.getKeyDate(this);

        try
        {
            // Reads back the list cached by admobkeyget. The parsed value stays local, and any
            // failure, such as malformed JSON, is swallowed.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            Gson gson = new Gson();
            String json = prefs.getString("randomlist", "");
            List<String> obj = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());

        } catch (Exception e)
        {

        }


        // Shows a toast when offline.
        hasInternet(this);
        // An equal stored day means the list was already fetched today, so no request is made.
        // Otherwise a request goes out only when a network is up, and admobkeyget's callbacks
        // close the dialog opened here.
        if (date.equals(todaydate)) {
            Log.e("date>>>",date);
        }
        else {
            if (hasInternet(this)) {
                progressDialog.show();
                admobkeyget();
            }
        }
        btnstart = findViewById(R.id.btnstart);
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a loaded ad, navigation waits for the ad to close; the listener is attached
                // on each tap just before show. Without one, the connect screen opens at once.
                // Both paths re-check connectivity and stay here with a toast when offline.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (hasInternet(SCHA_MainActivity.this)) {
                                startActivity(new Intent(SCHA_MainActivity.this, SCHA_ConnectActivity.class));
                            }
                        }
                    });
                    interstitialAd.show();

                } else {
                    if (hasInternet(SCHA_MainActivity.this)) {
                        startActivity(new Intent(SCHA_MainActivity.this, SCHA_ConnectActivity.class));
                    }
                }
            }
        });
        // Runs last so that btnstart, assigned above, is non-null when sized.
        setLayout();
    }

    /**
     * Widths scale a base width by widthPixels/1080. Heights scale by height/1920, with 60
     * subtracted on screens taller than 1280 px, unless a view's width test passes, which gives a
     * fixed height. Every step is integer arithmetic and truncates.
     */
    public  void  setLayout(){

        // Integer division makes this true for widths 1080 to 1082, since 1082*532/1080 = 532
        // while 1083 gives 533; those widths get a fixed 113 px height. A 720x1280 screen reaches
        // the last branch: 720*532/1080 = 354 wide and 1280*113/1920 = 75 high.
        if (getResources().getDisplayMetrics().widthPixels*532/1080 == 532)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*532/1080, 113);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            btnstart.setLayoutParams(layoutParams);

        } else if (getResources().getDisplayMetrics().heightPixels > 1280)
        {
            // Example: 1440x2340 gives 1440*532/1080 = 709 wide and (2340-60)*113/1920 = 134 high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*532/1080, (getResources().getDisplayMetrics().heightPixels-60)*113/1920);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            btnstart.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*532/1080, getResources().getDisplayMetrics().heightPixels*113/1920);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            btnstart.setLayoutParams(layoutParams);
        }

        // widthPixels*1080/1080 equals widthPixels for real screen sizes, so only an exact 1080
        // width gets the fixed 333 px height; the image spans the full width in every branch.
        if (getResources().getDisplayMetrics().widthPixels*1080/1080 == 1080)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080, 333);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivmainbottomimg.setLayoutParams(layoutParams);

        } else if (getResources().getDisplayMetrics().heightPixels > 1280)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080, (getResources().getDisplayMetrics().heightPixels-60)*333/1920);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivmainbottomimg.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080, getResources().getDisplayMetrics().heightPixels*333/1920);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivmainbottomimg.setLayoutParams(layoutParams);
        }

        // As with the button, widths 1080 to 1082 pass, since 1082*494/1080 = 494, and get a fixed
        // 743 px height. A 720x1280 screen gives 720*494/1080 = 329 wide and 1280*743/1920 = 495
        // high, plus 10 px margins on each side.
        if (getResources().getDisplayMetrics().widthPixels*494/1080 == 494)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*494/1080, 743);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(10,10,10,10);
            ivmainlogo.setLayoutParams(layoutParams);

        } else if (getResources().getDisplayMetrics().heightPixels > 1280)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*494/1080, (getResources().getDisplayMetrics().heightPixels-60)*743/1920);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(10,10,10,10);
            ivmainlogo.setLayoutParams(layoutParams);
        } else {
            // On screens 1280 px tall or less, the logo is centred with a RelativeLayout rule, as
            // in the other branches, since its parent is a RelativeLayout.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    getResources().getDisplayMetrics().widthPixels*494/1080, getResources().getDisplayMetrics().heightPixels*743/1920);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(10,10,10,10);
            ivmainlogo.setLayoutParams(params);
        }
    }

    /**
     * Back finishes this activity and starts the gender selection screen instead of returning to
     * whatever was below.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, SCHA_GenderselectActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);

        // Returning true lets the inflated menu be displayed.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the notice item has its own handling. Every item, that one included, then goes to
        // the superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_notice:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(msg);
                builder.setCancelable(true);
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Below API 21 nothing is requested. Otherwise, if any of the ten checked permissions is
     * missing, all ten are requested together under request code 1.
     */
    private void requestAppPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (hasinternetPermissions() && hasNetworkstatePermissions() && CAMERA() && CHANGE_NETWORK_STATE() && MODIFY_AUDIO_SETTINGS() && RECORD_AUDIO() && BLUETOOTH()
                && WRITE_EXTERNAL_STORAGE() && CAPTURE_VIDEO_OUTPUT() && READ_EXTERNAL_STORAGE())
        {
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.INTERNET,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CAPTURE_VIDEO_OUTPUT,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }
    /**
     * Each helper below checks one manifest permission through ContextCompat and is true only for
     * PERMISSION_GRANTED.
     */
    private boolean hasinternetPermissions() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean hasNetworkstatePermissions() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean CAMERA() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean CHANGE_NETWORK_STATE() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean MODIFY_AUDIO_SETTINGS() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean RECORD_AUDIO() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean BLUETOOTH() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean WRITE_EXTERNAL_STORAGE() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean ACCESS_NETWORK_STATE() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean CAPTURE_VIDEO_OUTPUT() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAPTURE_VIDEO_OUTPUT) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean READ_PHONE_STATE() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
    private boolean READ_EXTERNAL_STORAGE() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * True when an active network exists and is connected or connecting. Otherwise it shows a
     * toast and returns false, so each call while offline shows another toast.
     */
    public boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnectedOrConnecting()) {
            return true;
        } else {
            showToast(context, "Please check yout Internet connection");
            return false;
        }
    }

    /**
     * Static, so it can be called with any context without an activity instance.
     */
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // getView() is null for targets above 29 (and under Robolectric); centring is skipped when
        // there is no view or no platform message text view in it.
        TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        if (v != null)
            v.setGravity(Gravity.CENTER);
        toast.show();
    }

    private void GetUrl() {
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest postRequest = new StringRequest(Request.Method.GET, SCHA_UrlCollection.AppLinkUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            JSONObject mainobject = new JSONObject(response);
                            String status = mainobject.getString("status");
                            if (status.equals("1")) {

                                JSONArray jsonArray = mainobject.getJSONArray("urlList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    url = jsonArray.getJSONObject(i).getString("URL");
                                }
                                webView.getSettings().setUseWideViewPort(false);
                                webView.getSettings().setLoadsImagesAutomatically(true);
                                webView.getSettings().setJavaScriptEnabled(true);
                                Random r = new Random();
                                int i1 = r.nextInt(jsonArray.length());
                                webView.loadUrl(jsonArray.getJSONObject(i1).getString("URL"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                    }
                }
        );
        queue.add(postRequest);
    }
    /**
     * Expects JSON with string keys roomId and blockusermessage. Both are read before the date is
     * saved, so a response missing either throws JSONException and leaves the date unsaved; the
     * next launch then fetches again. The dialog is dismissed before parsing, so it closes even on
     * bad JSON.
     */
    public void admobkeyget(){
        // The queue is stopped once its one request has answered, so its threads do not pile up.
        final RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest postRequest = new StringRequest(Request.Method.GET, SCHA_UrlCollection.Admobkey,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response",response);
                        queue.stop();
                        progressDialog.dismiss();
                        try {
                            JSONObject mainobject = new JSONObject(response);
                            String roomIds = mainobject.getString("roomId");
                            String blockusermessage = mainobject.getString("blockusermessage");
                            saveSharedPrefrence.savedate(SCHA_MainActivity.this,todaydate);
                            // The regex also drops spaces around each comma: "r1 , r2,r3" becomes
                            // [r1, r2, r3].
                            items = Arrays.asList(roomIds.split("\\s*,\\s*"));
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SCHA_MainActivity.this);
                            SharedPreferences.Editor edit = prefs.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(items);
                            edit.putString("randomlist", json);
                            // commit writes synchronously before returning.
                            edit.commit();
                            Random random = new Random();
                            // nextInt(size) returns 0 to size-1, so with three items the pick is
                            // index 0, 1 or 2, each equally likely.
                            randomRoomId = items.get(random.nextInt(items.size()));
                            Log.e("randomval>",randomRoomId);
                            // Keeps the in-memory date in step with the saved one.
                            date = todaydate;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.d("Error.Response", error.toString());
                        // On failure the date is not saved, so the next launch with a network
                        // retries the request.
                        queue.stop();
                        progressDialog.dismiss();
                    }
                }
        );
        queue.add(postRequest);
    }


    /**
     * Each call builds a new ad view and replaces whatever the container held; the
     * initialLayoutComplete flag keeps this to a single call.
     */
    private void loadBanner(AdSize adSize) {
        admobadView = new PublisherAdView(SCHA_MainActivity.this);
        admobadView.setAdUnitId(getString(R.string.banner_id));
        admobadView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);

        // The ad size must be set before loadAd.
        admobadView.setAdSizes(adSize);


        // Create an ad request with a registered test device.
        PublisherAdRequest adRequest =
                new PublisherAdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();


        // Requests from the registered test device above receive test ads.
        admobadView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to dp for the adaptive banner call. For example, 1080
     * px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics =  new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return  AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * The request is built by ConsentSDK.getAdRequest, not a plain builder. The ad starts loading
     * here, in onCreate, so it may be ready by the time start is tapped.
     */
    private  void loadInterstitial() {
        interstitialAd = new InterstitialAd(SCHA_MainActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
