/*
 * Builds a fragment that inflates a layout chosen by the caller. newInstance puts the resource id
 * in the arguments, onCreate reads it back, and onCreateView inflates it.
 */
package com.branodor.randomgirllivetalk.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SCHA_AppIntroSampleSlider extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    /**
     * This stays 0 if the arguments lack the key. Inflating id 0 would then throw
     * Resources.NotFoundException.
     */
    private int layoutResId;

    public static SCHA_AppIntroSampleSlider newInstance(int layoutResId) {
        SCHA_AppIntroSampleSlider sampleSlide = new SCHA_AppIntroSampleSlider();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        // Arguments are restored when the system recreates the fragment, which keeps the layout id
        // across recreation.
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }
}
