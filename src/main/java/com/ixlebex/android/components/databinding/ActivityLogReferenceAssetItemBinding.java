/*
 * Binds the activity_log_reference_asset_item layout: a ConstraintLayout root holding a title, an
 * error text view and a FrameLayout container. Both inflate overloads finish in bind, which looks
 * up these three children by ID and throws, naming the first one it cannot find.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Activity Item - Reference Asset. Used with activity_log_reference_asset_item.xml
 */
public final class ActivityLogReferenceAssetItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    /**
     * Declared as FrameLayout, so the referenceContainer element must be a FrameLayout or a
     * subclass for the lookup's assignment to succeed.
     */
    @NonNull
    public final FrameLayout referenceContainer;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Only bind calls this, after all three views have been found.
     */
    private ActivityLogReferenceAssetItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView errorTextView, @NonNull FrameLayout referenceContainer,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.errorTextView = errorTextView;
        this.referenceContainer = referenceContainer;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogReferenceAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceAssetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false makes inflate return this layout's root, which bind requires;
        // parent still informs the layout params.
        View root = inflater.inflate(R.layout.activity_log_reference_asset_item, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceAssetItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order of lookups decides the reported ID: with referenceContainer and titleTextView
        // both missing, the message names referenceContainer.
        missingId: {
            id = R.id.errorTextView;
            AlloyTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.referenceContainer;
            FrameLayout referenceContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceContainer == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ActivityLogReferenceAssetItemBinding((ConstraintLayout) rootView,
                    errorTextView, referenceContainer, titleTextView);
        }
        // Reached only by a break, with id left at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
