/*
 * Binds the activity_log_loading_item layout, a ConstraintLayout root containing one progress ring
 * with ID loader. Inflating goes through bind, which requires that ring and throws if it cannot be
 * found.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.components.R;

/**
 * Activity Item - Loading. Used with activity_log_loading_item.xml
 */
public final class ActivityLogLoadingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyProgressIndicatorRing loader;

    private ActivityLogLoadingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyProgressIndicatorRing loader) {
        this.rootView = rootView;
        this.loader = loader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_log_loading_item, parent, false);
        if (attachToParent) {
            // A null parent here would throw, so attachToParent true needs a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogLoadingItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single lookup, the block only ever breaks with id equal to R.id.loader.
        missingId: {
            id = R.id.loader;
            AlloyProgressIndicatorRing loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException before
            // any binding exists.
            return new ActivityLogLoadingItemBinding((ConstraintLayout) rootView, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
