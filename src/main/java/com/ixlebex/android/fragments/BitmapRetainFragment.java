package com.ixlebex.android.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixlebex.android.tile.BitmapLruCache;

/**
 * Maintains state of bitmap LRU cache as a headless fragment that allows configuration changes without
 * evicting bitmaps from the cache.
 */
public class BitmapRetainFragment extends Fragment {
    private static final String TAG = "BitmapRetainFragment";

    public BitmapLruCache retainedCache;

    public static BitmapRetainFragment findOrCreateRetainFragment(FragmentManager fm) {
        BitmapRetainFragment fragment = (BitmapRetainFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new BitmapRetainFragment();
            // commit() runs asynchronously, so until it executes, another lookup by TAG does not
            // find this instance.
            fm.beginTransaction()
                    .add(fragment, TAG)
                    .commit();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it retainedCache, across activity recreation. Callers
        // assign the cache themselves.
        setRetainInstance(true);
    }
}
