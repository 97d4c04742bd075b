package com.branodor.randomgirllivetalk.Adapter;

/**
 * Tab adapter of the main screen; only its type is used there.
 */
public class SCHA_TabAdapter {
}
