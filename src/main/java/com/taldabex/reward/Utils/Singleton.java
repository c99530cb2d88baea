/*
 * Holds isDone, which lives on the class and so needs no instance, beside a network check reached
 * through a lazily made instance; the two share no state.
 */
package com.taldabex.reward.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared state of the screens: isDone is set when the winner form is confirmed, and Home_Activity
 * restarts the count when it reads it.
 */
public class Singleton {

    public static boolean isDone = false;

    private static Singleton instance;

    public Singleton() {
    }

    public static Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // False both when no network is active and when one is active but not connected, such as
        // while it is still connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
