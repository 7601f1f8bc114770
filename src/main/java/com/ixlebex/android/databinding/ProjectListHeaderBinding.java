/*
 * Binds the project_list_header layout, a LinearLayout root with a description text view and a
 * large section header. inflate builds the tree unattached, adds it to the parent only when asked,
 * and passes it to bind. bind finds both children by id and fails with a NullPointerException
 * naming the first one absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class ProjectListHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AlloyTextView descriptionView;

    public final AlloySectionHeaderLarge titleView;

    private ProjectListHeaderBinding(LinearLayout rootView, AlloyTextView descriptionView,
            AlloySectionHeaderLarge titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProjectListHeaderBinding inflate(LayoutInflater inflater) {
        // A null parent and no attachment leave the header detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static ProjectListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.project_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProjectListHeaderBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // descriptionView is looked up before titleView, so when both are missing the exception
        // names descriptionView.
        missingId: {
            id = R.id.descriptionView;
            AlloyTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.titleView;
            AlloySectionHeaderLarge titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when both children exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ProjectListHeaderBinding((LinearLayout) rootView, descriptionView, titleView);
        }
        // id holds the id whose lookup failed, and getResourceName turns it into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
