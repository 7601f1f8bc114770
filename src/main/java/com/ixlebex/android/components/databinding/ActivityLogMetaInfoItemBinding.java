/*
 * Binds the activity_log_meta_info_item layout, a ConstraintLayout root with a single title text
 * view. Both inflate overloads end in bind, which requires that text view and throws if it is
 * absent.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Activity Item - Meta Info. Used with activity_log_meta_info_item.xml
 */
public final class ActivityLogMetaInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private, so a binding always comes from bind with a title view that was found.
     */
    private ActivityLogMetaInfoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogMetaInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogMetaInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached, so the layout's own root is
        // what reaches bind.
        View root = inflater.inflate(R.layout.activity_log_meta_info_item, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogMetaInfoItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.titleTextView;
            // Searches below rootView; a null result means the layout lacks titleTextView, and
            // control falls to the throw.
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast assumes rootView is the ConstraintLayout root of this layout.
            return new ActivityLogMetaInfoItemBinding((ConstraintLayout) rootView, titleTextView);
        }
        // Converts the integer ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
