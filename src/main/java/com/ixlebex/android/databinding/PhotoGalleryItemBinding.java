/*
 * Gives typed access to the photo_gallery_item layout, whose root is a CardView holding an image,
 * a progress bar, a caption banner, a row of referenced-by icons and an included selection icon.
 * inflate creates the view tree unattached, adds it to the parent only on request, and hands it to
 * bind. bind resolves twelve children by id and stops at the first absent one with a
 * NullPointerException naming it. The selection icon is not kept as a raw view; it is wrapped in
 * its own SelectionIconBinding, so its inner views are reached through that object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.R;
import com.ixlebex.android.photos.views.ImageCaptionBanner;

public final class PhotoGalleryItemBinding implements ViewBinding {
    /**
     * Returned by getRoot(); unlike the other fields, it is not found by id but is the view passed
     * to bind.
     */
    private final CardView rootView;

    public final ImageCaptionBanner captionBanner;

    public final ConstraintLayout constraintLayout;

    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final AlloyImageView referencedByAssets;

    public final AlloyImageView referencedByForms;

    public final LinearLayout referencedByIconsContainer;

    public final AlloyImageView referencedByIssues;

    public final AlloyImageView referencedByRfis;

    public final AlloyImageView referencedBySheets;

    public final AlloyImageView referencedBySubmittals;

    /**
     * A nested binding for an included layout rather than a view; it is built in bind after the
     * included root is found.
     */
    public final SelectionIconBinding selectionIcon;

    private PhotoGalleryItemBinding(CardView rootView, ImageCaptionBanner captionBanner,
            ConstraintLayout constraintLayout, ImageView imageView, ProgressBar progressBar,
            AlloyImageView referencedByAssets, AlloyImageView referencedByForms,
            LinearLayout referencedByIconsContainer, AlloyImageView referencedByIssues,
            AlloyImageView referencedByRfis, AlloyImageView referencedBySheets,
            AlloyImageView referencedBySubmittals, SelectionIconBinding selectionIcon) {
        this.rootView = rootView;
        this.captionBanner = captionBanner;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.referencedByAssets = referencedByAssets;
        this.referencedByForms = referencedByForms;
        this.referencedByIconsContainer = referencedByIconsContainer;
        this.referencedByIssues = referencedByIssues;
        this.referencedByRfis = referencedByRfis;
        this.referencedBySheets = referencedBySheets;
        this.referencedBySubmittals = referencedBySubmittals;
        this.selectionIcon = selectionIcon;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static PhotoGalleryItemBinding inflate(LayoutInflater inflater) {
        // Without a parent, the returned tree is detached and must be added to a container by the
        // caller.
        return inflate(inflater, null, false);
    }

    public static PhotoGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps bind working on the
        // item's own root rather than on parent. Passing true with a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.photo_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhotoGalleryItemBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Every failed lookup leaves this labeled block with id set to the view that was not
        // found; only a complete set of views reaches the constructor.
        missingId: {
            id = R.id.captionBanner;
            ImageCaptionBanner captionBanner = ViewBindings.findChildViewById(rootView, id);
            if (captionBanner == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.referencedByAssets;
            AlloyImageView referencedByAssets = ViewBindings.findChildViewById(rootView, id);
            if (referencedByAssets == null) {
                break missingId;
            }

            id = R.id.referencedByForms;
            AlloyImageView referencedByForms = ViewBindings.findChildViewById(rootView, id);
            if (referencedByForms == null) {
                break missingId;
            }

            id = R.id.referencedByIconsContainer;
            LinearLayout referencedByIconsContainer = ViewBindings.findChildViewById(rootView, id);
            if (referencedByIconsContainer == null) {
                break missingId;
            }

            id = R.id.referencedByIssues;
            AlloyImageView referencedByIssues = ViewBindings.findChildViewById(rootView, id);
            if (referencedByIssues == null) {
                break missingId;
            }

            id = R.id.referencedByRfis;
            AlloyImageView referencedByRfis = ViewBindings.findChildViewById(rootView, id);
            if (referencedByRfis == null) {
                break missingId;
            }

            id = R.id.referencedBySheets;
            AlloyImageView referencedBySheets = ViewBindings.findChildViewById(rootView, id);
            if (referencedBySheets == null) {
                break missingId;
            }

            id = R.id.referencedBySubmittals;
            AlloyImageView referencedBySubmittals = ViewBindings.findChildViewById(rootView, id);
            if (referencedBySubmittals == null) {
                break missingId;
            }

            id = R.id.selectionIcon;
            // Fetched as a plain View because it is handed on to SelectionIconBinding.bind below
            // instead of being stored.
            View selectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectionIcon == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it never receives null; any
            // failure for views inside the include arises within SelectionIconBinding.bind itself.
            SelectionIconBinding binding_selectionIcon = SelectionIconBinding.bind(selectionIcon);

            // The cast to CardView throws ClassCastException if the layout root is another type;
            // it runs only after all twelve lookups succeed.
            return new PhotoGalleryItemBinding((CardView) rootView, captionBanner, constraintLayout, imageView, progressBar, referencedByAssets, referencedByForms, referencedByIconsContainer, referencedByIssues, referencedByRfis, referencedBySheets, referencedBySubmittals, binding_selectionIcon);
        }
        // Resolves the stored id to its resource name so the exception names the view, for example
        // the captionBanner id when the very first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
