/*
 * Binds a FrameLayout carousel item containing a ConstraintLayout card, two thumbnail views and
 * two text views. inflate builds the tree, and bind resolves the card, native_thumbnail,
 * pdf_thumbnail, template_type and title below the root in that order, stopping at the first one
 * absent. rootLayout is the root cast, so it and getRoot refer to one view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class FormsTemplateCarouselItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout formsTemplateCarouselItemCard;

  /**
   * Both thumbnail views are required; bind fails if either is absent.
   */
  @NonNull
  public final ImageView nativeThumbnail;

  @NonNull
  public final PicassoView pdfThumbnail;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AlloyTextView templateType;

  @NonNull
  public final AlloyTextView title;

  private FormsTemplateCarouselItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout formsTemplateCarouselItemCard, @NonNull ImageView nativeThumbnail,
      @NonNull PicassoView pdfThumbnail, @NonNull FrameLayout rootLayout,
      @NonNull AlloyTextView templateType, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.formsTemplateCarouselItemCard = formsTemplateCarouselItemCard;
    this.nativeThumbnail = nativeThumbnail;
    this.pdfThumbnail = pdfThumbnail;
    this.rootLayout = rootLayout;
    this.templateType = templateType;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsTemplateCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsTemplateCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the item root itself for bind; parent provides layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.forms_template_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsTemplateCarouselItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.forms_template_carousel_item_card;
      ConstraintLayout formsTemplateCarouselItemCard = ViewBindings.findChildViewById(rootView, id);
      if (formsTemplateCarouselItemCard == null) {
        break missingId;
      }

      id = R.id.native_thumbnail;
      ImageView nativeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (nativeThumbnail == null) {
        break missingId;
      }

      id = R.id.pdf_thumbnail;
      PicassoView pdfThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pdfThumbnail == null) {
        break missingId;
      }

      // This cast runs after three lookups, so a non-FrameLayout root throws ClassCastException
      // only if the card and both thumbnails were found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.template_type;
      AlloyTextView templateType = ViewBindings.findChildViewById(rootView, id);
      if (templateType == null) {
        break missingId;
      }

      // title is checked last; with the other four present and title missing, id is R.id.title and
      // the message names it.
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as rootLayout.
      return new FormsTemplateCarouselItemBinding((FrameLayout) rootView,
          formsTemplateCarouselItemCard, nativeThumbnail, pdfThumbnail, rootLayout, templateType,
          title);
    }
    // getResourceName turns the failed int ID into its full resource name, so the message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
