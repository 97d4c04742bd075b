/*
 * Stand-in for the ConsentSDK ad-consent library, which no package registry serves. It keeps only
 * the members that the app calls: a plain dialog asks whether ads may be personalised, the answer
 * is stored on the device, and getAdRequest builds an AdRequest that carries it.
 */
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConsentSDK {

    private static final String PREFS = "consent_sdk";
    private static final String KEY_PERSONALIZED = "ads_personalized";
    /** Countries of the European Economic Area, as ISO 3166 codes. */
    private static final List<String> EEA_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    public static ConsentSDK consentSDK;

    private final Context context;
    private final String logTag;
    private final String privacyPolicy;
    private final String publisherId;

    private ConsentSDK(Builder builder) {
        context = builder.context;
        logTag = builder.logTag;
        privacyPolicy = builder.privacyPolicy;
        publisherId = builder.publisherId;
    }

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {
        /** The consent dialog that checkConsent shows last. */
        public static Dialog dialog;

        private final Context context;
        private String logTag = "ConsentSDK";
        private String privacyPolicy = "";
        private String publisherId = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }

    /** Decided from the device's country, that of the default Locale. */
    public static boolean isUserLocationWithinEea(Context context) {
        // In this stub, only the default Locale's country decides, with no network lookup. The
        // library instead asks Google's consent service whether the request comes from the EEA or
        // an unknown place.
        return EEA_COUNTRIES.contains(Locale.getDefault().getCountry().toUpperCase(Locale.ROOT));
    }

    /** Shows the consent dialog; the answer is stored, then the callback runs. */
    public void checkConsent(final ConsentCallback callback) {
        Log.d(logTag, "Asking for consent for publisher " + publisherId);
        // This stub always shows its own dialog, even outside the EEA or with an answer already
        // stored. The library shows Google's consent form only when consent is still unknown and
        // the user is in the EEA.
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Ads consent")
                .setMessage("May ads be personalised for you? Privacy policy: " + privacyPolicy)
                .setCancelable(false)
                .setPositiveButton("Personalised ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(true, callback);
                    }
                })
                .setNegativeButton("Non-personalised ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false, callback);
                    }
                })
                .create();
        Builder.dialog.show();
    }

    private void answer(boolean personalized, ConsentCallback callback) {
        prefs(context).edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
        Log.d(logTag, "Personalised ads: " + personalized);
        callback.onResult(isUserLocationWithinEea(context));
    }

    /** Non-personalised ads are asked for when that was the stored answer. */
    public static AdRequest getAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!prefs(context).getBoolean(KEY_PERSONALIZED, true)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
