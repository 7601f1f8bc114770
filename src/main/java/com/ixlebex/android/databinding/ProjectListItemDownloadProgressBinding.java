/*
 * Binds views that project_list_item_download_progress inflates into an existing parent, rather
 * than a layout with its own root. The only inflate overload requires a non-null parent, attaches
 * the inflated views to it, and then binds the parent itself, so getRoot() returns that parent.
 * bind finds six children by id (a cancel icon, a progress bar, a layout and three text views) and
 * throws a NullPointerException naming the first one missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar;
import com.ixlebex.android.R;

public final class ProjectListItemDownloadProgressBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever container the views were inflated into, or
     * whatever view bind was given.
     */
    private final View rootView;

    public final AlloyImageView cancelDownload;

    public final AlloyProgressIndicatorBar downloadProgress;

    public final AlloyTextView downloadProgressDescription;

    public final ConstraintLayout downloadProgressLayout;

    public final AlloyTextView downloadProgressPercent;

    public final AlloyTextView downloadProgressTitle;

    private ProjectListItemDownloadProgressBinding(View rootView, AlloyImageView cancelDownload,
            AlloyProgressIndicatorBar downloadProgress,
            AlloyTextView downloadProgressDescription,
            ConstraintLayout downloadProgressLayout,
            AlloyTextView downloadProgressPercent,
            AlloyTextView downloadProgressTitle) {
        this.rootView = rootView;
        this.cancelDownload = cancelDownload;
        this.downloadProgress = downloadProgress;
        this.downloadProgressDescription = downloadProgressDescription;
        this.downloadProgressLayout = downloadProgressLayout;
        this.downloadProgressPercent = downloadProgressPercent;
        this.downloadProgressTitle = downloadProgressTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, since the inflated views need a container to live in.
     */
    public static ProjectListItemDownloadProgressBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent is rejected up front with a NullPointerException named parent, before any
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the new views to parent
        // directly; its return value is not needed because bind searches parent.
        inflater.inflate(R.layout.project_list_item_download_progress, parent);
        // Binding the parent rather than one inflated child means the lookups search everything
        // under parent, including views that were there before.
        return bind(parent);
    }

    public static ProjectListItemDownloadProgressBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cancelDownload;
            AlloyImageView cancelDownload = ViewBindings.findChildViewById(rootView, id);
            if (cancelDownload == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            AlloyProgressIndicatorBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.downloadProgressDescription;
            AlloyTextView downloadProgressDescription = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressDescription == null) {
                break missingId;
            }

            id = R.id.downloadProgressLayout;
            ConstraintLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressLayout == null) {
                break missingId;
            }

            id = R.id.downloadProgressPercent;
            AlloyTextView downloadProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressPercent == null) {
                break missingId;
            }

            id = R.id.downloadProgressTitle;
            AlloyTextView downloadProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgressTitle == null) {
                break missingId;
            }

            // rootView is stored as given with no cast, so any View whose subtree holds all six
            // ids yields a binding.
            return new ProjectListItemDownloadProgressBinding(rootView, cancelDownload, downloadProgress, downloadProgressDescription, downloadProgressLayout, downloadProgressPercent, downloadProgressTitle);
        }
        // Reached only by a break, with id set to the first missing view. For example, if
        // cancelDownload is found but downloadProgress is not, the downloadProgress id is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
