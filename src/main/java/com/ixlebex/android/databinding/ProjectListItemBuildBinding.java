/*
 * Binds the project_list_item_build layout, a LinearLayout root with project details, sync status,
 * buttons and several containers. inflate builds the tree unattached, attaches it only on request,
 * and passes it to bind. bind finds thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The root is stored twice: in the private
 * rootView_ returned by getRoot() and in the public rootView field, and both hold the same
 * LinearLayout.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.ExpandableAlloyTextView;
import com.ixlebex.android.R;

public final class ProjectListItemBuildBinding implements ViewBinding {
    /**
     * Private copy of the root returned by getRoot(); the trailing underscore keeps it apart from
     * the public rootView field, which holds the same object.
     */
    private final LinearLayout rootView_;

    public final AlloyImageView dotMenu;

    public final ConstraintLayout downloadProgressContainer;

    public final ConstraintLayout indicatorsContainer;

    public final AlloyImageView lastSyncIcon;

    public final AlloyTextView lastSyncText;

    public final AlloyImageView projectIcon;

    public final AlloyTextView projectName;

    /**
     * Public field named like the root; in bind it receives the cast root view, not a child found
     * by id, so it equals getRoot().
     */
    public final LinearLayout rootView;

    public final AlloyBadge sizeBadge;

    public final ConstraintLayout sizeButtonContainer;

    public final AlloyButtonSolid syncButton;

    public final AlloyImageView syncStatusIcon;

    public final ExpandableAlloyTextView syncStatusText;

    public final AlloyButtonSolid viewButton;

    private ProjectListItemBuildBinding(LinearLayout rootView_, AlloyImageView dotMenu,
            ConstraintLayout downloadProgressContainer, ConstraintLayout indicatorsContainer,
            AlloyImageView lastSyncIcon, AlloyTextView lastSyncText, AlloyImageView projectIcon,
            AlloyTextView projectName, LinearLayout rootView, AlloyBadge sizeBadge,
            ConstraintLayout sizeButtonContainer, AlloyButtonSolid syncButton,
            AlloyImageView syncStatusIcon, ExpandableAlloyTextView syncStatusText,
            AlloyButtonSolid viewButton) {
        this.rootView_ = rootView_;
        this.dotMenu = dotMenu;
        this.downloadProgressContainer = downloadProgressContainer;
        this.indicatorsContainer = indicatorsContainer;
        this.lastSyncIcon = lastSyncIcon;
        this.lastSyncText = lastSyncText;
        this.projectIcon = projectIcon;
        this.projectName = projectName;
        this.rootView = rootView;
        this.sizeBadge = sizeBadge;
        this.sizeButtonContainer = sizeButtonContainer;
        this.syncButton = syncButton;
        this.syncStatusIcon = syncStatusIcon;
        this.syncStatusText = syncStatusText;
        this.viewButton = viewButton;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns rootView_, the same LinearLayout that is also published as the rootView field.
        return rootView_;
    }

    public static ProjectListItemBuildBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the item comes back detached for the caller to place.
        return inflate(inflater, null, false);
    }

    public static ProjectListItemBuildBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; attaching happens only through addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.project_list_item_build, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProjectListItemBuildBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id naming the view. The order here decides which id is
        // reported when several are missing, for example dotMenu before viewButton.
        missingId: {
            id = R.id.dotMenu;
            AlloyImageView dotMenu = ViewBindings.findChildViewById(rootView, id);
            if (dotMenu == null) {
                break missingId;
            }

            id = R.id.downloadProgressContainer;
            ConstraintLayout downloadProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressContainer == null) {
                break missingId;
            }

            id = R.id.indicatorsContainer;
            ConstraintLayout indicatorsContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorsContainer == null) {
                break missingId;
            }

            id = R.id.lastSyncIcon;
            AlloyImageView lastSyncIcon = ViewBindings.findChildViewById(rootView, id);
            if (lastSyncIcon == null) {
                break missingId;
            }

            id = R.id.lastSyncText;
            AlloyTextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
            if (lastSyncText == null) {
                break missingId;
            }

            id = R.id.projectIcon;
            AlloyImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
            if (projectIcon == null) {
                break missingId;
            }

            id = R.id.projectName;
            AlloyTextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            // Inside bind, the parameter rootView is the plain View, while this local rootView_ is
            // its LinearLayout cast, later passed as the public rootView field. A root that is not
            // a LinearLayout throws ClassCastException here, after the first seven lookups.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.sizeBadge;
            AlloyBadge sizeBadge = ViewBindings.findChildViewById(rootView, id);
            if (sizeBadge == null) {
                break missingId;
            }

            id = R.id.sizeButtonContainer;
            ConstraintLayout sizeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (sizeButtonContainer == null) {
                break missingId;
            }

            id = R.id.syncButton;
            AlloyButtonSolid syncButton = ViewBindings.findChildViewById(rootView, id);
            if (syncButton == null) {
                break missingId;
            }

            id = R.id.syncStatusIcon;
            AlloyImageView syncStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (syncStatusIcon == null) {
                break missingId;
            }

            id = R.id.syncStatusText;
            ExpandableAlloyTextView syncStatusText = ViewBindings.findChildViewById(rootView, id);
            if (syncStatusText == null) {
                break missingId;
            }

            id = R.id.viewButton;
            AlloyButtonSolid viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            // The first argument fills the private rootView_ and the local rootView_ fills the
            // public rootView field; both are the same root object, cast once here and once above.
            return new ProjectListItemBuildBinding((LinearLayout) rootView, dotMenu, downloadProgressContainer, indicatorsContainer, lastSyncIcon, lastSyncText, projectIcon, projectName, rootView_, sizeBadge, sizeButtonContainer, syncButton, syncStatusIcon, syncStatusText, viewButton);
        }
        // id is the last value set before the break, so it names the one view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
