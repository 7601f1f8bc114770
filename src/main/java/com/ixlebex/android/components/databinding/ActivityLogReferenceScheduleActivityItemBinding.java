/*
 * Inflates or attaches to the activity_log_reference_schedule_activity_item layout and keeps typed
 * references to its root, two text views, a frame container and a nested schedule-activity
 * binding. Both inflate overloads pass the new root to bind, which resolves the children in the
 * order errorTextView, referenceContainer, scheduleActivityReference, titleTextView and throws
 * naming the first one it cannot find. The scheduleActivityReference child is wrapped in its own
 * binding, and that binding, not the raw view, is what the field holds.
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

public final class ActivityLogReferenceScheduleActivityItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlloyTextView errorTextView;

    @NonNull
    public final FrameLayout referenceContainer;

    /**
     * Nested binding whose root is the child found under R.id.scheduleActivityReference; its inner
     * views are reached through it.
     */
    @NonNull
    public final ScheduleActivityReferenceItemBinding scheduleActivityReference;

    @NonNull
    public final AlloyTextView titleTextView;

    /**
     * Private, so an instance exists only after bind has found every child and built the nested
     * binding.
     */
    private ActivityLogReferenceScheduleActivityItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlloyTextView errorTextView, @NonNull FrameLayout referenceContainer,
            @NonNull ScheduleActivityReferenceItemBinding scheduleActivityReference,
            @NonNull AlloyTextView titleTextView) {
        this.rootView = rootView;
        this.errorTextView = errorTextView;
        this.referenceContainer = referenceContainer;
        this.scheduleActivityReference = scheduleActivityReference;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogReferenceScheduleActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not resolved and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogReferenceScheduleActivityItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create fitting layout params; attaching is
        // done by the explicit addView. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_reference_schedule_activity_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogReferenceScheduleActivityItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        // id is updated before each lookup, so a break leaves the ID of the missing child. With
        // referenceContainer missing, the second check breaks and R.id.referenceContainer is
        // reported, and the nested binding is never built.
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

            id = R.id.scheduleActivityReference;
            // Kept as a plain View because it is only used to build the nested binding below.
            View scheduleActivityReference = ViewBindings.findChildViewById(rootView, id);
            if (scheduleActivityReference == null) {
                break missingId;
            }
            // Anything thrown by ScheduleActivityReferenceItemBinding.bind propagates out of this
            // method before titleTextView is checked.
            ScheduleActivityReferenceItemBinding binding_scheduleActivityReference = ScheduleActivityReferenceItemBinding.bind(scheduleActivityReference);

            id = R.id.titleTextView;
            AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException at
            // this cast.
            return new ActivityLogReferenceScheduleActivityItemBinding((ConstraintLayout) rootView,
                    errorTextView, referenceContainer, binding_scheduleActivityReference,
                    titleTextView);
        }
        // Converts the integer ID into its package:type/entry name for a readable exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
