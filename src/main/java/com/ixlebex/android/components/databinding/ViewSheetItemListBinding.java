/*
 * Binds the views of a sheet list item layout that is inflated straight into a caller-supplied
 * parent, exposing each required child as a public final field. inflate adds the layout's views to
 * the parent and then passes that same parent to bind, so the parent becomes the binding's root.
 * bind looks up each child id in a fixed order and either builds the binding from all of them or
 * throws, naming the first id it could not find. Instances come only from bind, because the
 * constructor is private and only stores the references.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class ViewSheetItemListBinding implements ViewBinding {
  /**
   * Holds the view that the children were looked up under; after inflate this is the caller's
   * parent, not a new layout root, so it may also contain views that do not belong to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView sheetAnnotation;

  @NonNull
  public final AlloyImageView sheetAttachments;

  @NonNull
  public final AlloyTextView sheetDescription;

  @NonNull
  public final AlloyImageView sheetFavoriteImage;

  @NonNull
  public final AlloyImageView sheetMaster;

  @NonNull
  public final AlloyTextView sheetTextSearchMatches;

  @NonNull
  public final PicassoView sheetThumb;

  @NonNull
  public final AlloyTextView sheetTitle;

  @NonNull
  public final FrameLayout sheetTitleContainer;

  @NonNull
  public final AlloyTextView sheetVersionCount;

  @NonNull
  public final AlloyTextView versionSet;

  private ViewSheetItemListBinding(@NonNull View rootView,
      @NonNull AlloyImageView sheetAnnotation, @NonNull AlloyImageView sheetAttachments,
      @NonNull AlloyTextView sheetDescription, @NonNull AlloyImageView sheetFavoriteImage,
      @NonNull AlloyImageView sheetMaster, @NonNull AlloyTextView sheetTextSearchMatches,
      @NonNull PicassoView sheetThumb, @NonNull AlloyTextView sheetTitle,
      @NonNull FrameLayout sheetTitleContainer, @NonNull AlloyTextView sheetVersionCount,
      @NonNull AlloyTextView versionSet) {
    this.rootView = rootView;
    this.sheetAnnotation = sheetAnnotation;
    this.sheetAttachments = sheetAttachments;
    this.sheetDescription = sheetDescription;
    this.sheetFavoriteImage = sheetFavoriteImage;
    this.sheetMaster = sheetMaster;
    this.sheetTextSearchMatches = sheetTextSearchMatches;
    this.sheetThumb = sheetThumb;
    this.sheetTitle = sheetTitle;
    this.sheetTitleContainer = sheetTitleContainer;
    this.sheetVersionCount = sheetVersionCount;
    this.versionSet = versionSet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetItemListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is enforced at run time because the layout's views are attached to parent and
    // bind then searches parent, so without one there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent; the
    // return value is dropped because lookups run against parent itself.
    inflater.inflate(R.layout.view_sheet_item_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSheetItemListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for the error message.
    int id;
    // Each lookup runs in turn, and the first null result breaks out of this block and skips the
    // constructor. For example, if both sheet_master and version_set are absent, the search stops
    // at sheet_master, and that is the name reported.
    missingId: {
      id = R.id.sheet_annotation;
      // findChildViewById searches the views beneath rootView rather than rootView itself, so each
      // id must belong to a descendant.
      AlloyImageView sheetAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (sheetAnnotation == null) {
        break missingId;
      }

      id = R.id.sheet_attachments;
      AlloyImageView sheetAttachments = ViewBindings.findChildViewById(rootView, id);
      if (sheetAttachments == null) {
        break missingId;
      }

      id = R.id.sheet_description;
      AlloyTextView sheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (sheetDescription == null) {
        break missingId;
      }

      id = R.id.sheet_favorite_image;
      AlloyImageView sheetFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetFavoriteImage == null) {
        break missingId;
      }

      id = R.id.sheet_master;
      AlloyImageView sheetMaster = ViewBindings.findChildViewById(rootView, id);
      if (sheetMaster == null) {
        break missingId;
      }

      id = R.id.sheet_text_search_matches;
      AlloyTextView sheetTextSearchMatches = ViewBindings.findChildViewById(rootView, id);
      if (sheetTextSearchMatches == null) {
        break missingId;
      }

      id = R.id.sheet_thumb;
      PicassoView sheetThumb = ViewBindings.findChildViewById(rootView, id);
      if (sheetThumb == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      AlloyTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.sheet_title_container;
      FrameLayout sheetTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleContainer == null) {
        break missingId;
      }

      id = R.id.sheet_version_count;
      AlloyTextView sheetVersionCount = ViewBindings.findChildViewById(rootView, id);
      if (sheetVersionCount == null) {
        break missingId;
      }

      id = R.id.version_set;
      AlloyTextView versionSet = ViewBindings.findChildViewById(rootView, id);
      if (versionSet == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the binding is non-null.
      return new ViewSheetItemListBinding(rootView, sheetAnnotation, sheetAttachments,
          sheetDescription, sheetFavoriteImage, sheetMaster, sheetTextSearchMatches, sheetThumb,
          sheetTitle, sheetTitleContainer, sheetVersionCount, versionSet);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view the layout lacks instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
