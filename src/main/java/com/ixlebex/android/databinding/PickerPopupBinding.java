/*
 * Binds the picker_popup layout, whose root is a HeightLimitedRecyclerView that is also the sole
 * bound view, so list and getRoot() are one object and bind needs no lookups by id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.comments.mention.popups.HeightLimitedRecyclerView;

public final class PickerPopupBinding implements ViewBinding {
    private final HeightLimitedRecyclerView rootView;

    public final HeightLimitedRecyclerView list;

    private PickerPopupBinding(HeightLimitedRecyclerView rootView, HeightLimitedRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public HeightLimitedRecyclerView getRoot() {
        return rootView;
    }

    public static PickerPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PickerPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; addView attaches it only when asked, and throws
        // NullPointerException if parent is null in that case.
        View root = inflater.inflate(R.layout.picker_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickerPopupBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not a HeightLimitedRecyclerView; the
        // null case was already rejected above.
        HeightLimitedRecyclerView list = (HeightLimitedRecyclerView) rootView;

        return new PickerPopupBinding((HeightLimitedRecyclerView) rootView, list);
    }
}
