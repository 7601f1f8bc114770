/*
 * Binds the activity_log_error_item layout: a ConstraintLayout root holding an error image, an
 * error message and a try-again text view. inflate builds the layout and delegates to bind, which
 * finds the three children by ID and either returns the holder or throws, naming the missing one.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Activity Item - Error. Used with activity_log_error_item.xml
 */
public final class ActivityLogErrorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyImageView errorImage;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final AlloyTextView tryAgainButton;

    /**
     * Callers cannot construct this directly; bind is the only path, and it passes only non-null
     * views.
     */
    private ActivityLogErrorItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyImageView errorImage, @NonNull AlloyTextView errorTextView,
            @NonNull AlloyTextView tryAgainButton) {
        this.rootView = rootView;
        this.errorImage = errorImage;
        this.errorTextView = errorTextView;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogErrorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the layout params correct while
        // returning the root itself for bind.
        View root = inflater.inflate(R.layout.activity_log_error_item, parent, false);
        // Requires a non-null parent in this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogErrorItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before every lookup, so after a break it holds exactly the ID that
        // failed. With errorImage and tryAgainButton both missing, errorImage is reported because
        // it is checked first.
        missingId: {
            id = R.id.errorImage;
            AlloyImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.errorTextView;
            AlloyTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.tryAgainButton;
            AlloyTextView tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if bind is handed a view that is not
            // a ConstraintLayout.
            return new ActivityLogErrorItemBinding((ConstraintLayout) rootView, errorImage,
                    errorTextView, tryAgainButton);
        }
        // The resource name, not the raw integer, goes into the message so the failing ID is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
