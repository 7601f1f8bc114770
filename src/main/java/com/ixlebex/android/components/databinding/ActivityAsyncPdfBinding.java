/*
 * Binds the activity_async_pdf layout, whose ConstraintLayout root must contain a ConstraintLayout
 * with ID progress_bar. The inflate overloads inflate the layout and hand its root to bind, which
 * looks that child up and throws if it is absent.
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

import com.ixlebex.android.components.R;

/**
 * Async PDF screen. Used with activity_async_pdf.xml
 */
public final class ActivityAsyncPdfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout progressBar;

    private ActivityAsyncPdfBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAsyncPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAsyncPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false, so the returned view
        // is the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_async_pdf, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAsyncPdfBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.progress_bar;
            // The generic lookup is cast to ConstraintLayout on assignment, so a progress_bar of
            // another view class fails with ClassCastException rather than the missing-ID error.
            ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ActivityAsyncPdfBinding((ConstraintLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one view is checked, so this message can only ever name progress_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
