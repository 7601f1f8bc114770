/*
 * Binds the view_sheet_item_list_acs layout, a sheet list row whose fifteen views are inflated
 * straight into a caller-supplied parent. inflate attaches the layout to parent and binds parent,
 * so the binding's root is that container and all children are resolved beneath it. bind looks up
 * each view in a fixed order, covering image views, text views, a PicassoView thumbnail and two
 * FrameLayout containers. It builds the binding only if every view exists and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class ViewSheetItemListAcsBinding implements ViewBinding {
  /**
   * Typed as View because it is the caller's parent container, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView sheetAnnotation;

  @NonNull
  public final AlloyImageView sheetAssets;

  @NonNull
  public final AlloyImageView sheetAttachments;

  @NonNull
  public final AlloyTextView sheetDescription;

  @NonNull
  public final AlloyTextView sheetDiscipline;

  @NonNull
  public final AlloyImageView sheetFavoriteImage;

  @NonNull
  public final AlloyImageView sheetMaster;

  @NonNull
  public final AlloyTextView sheetTagsText;

  @NonNull
  public final AlloyTextView sheetTextSearchMatches;

  /**
   * The only PicassoView among the bound views; like the others, it must be present or bind fails.
   */
  @NonNull
  public final PicassoView sheetThumb;

  @NonNull
  public final AlloyTextView sheetTitle;

  /**
   * Found by ID like the other children and equally required, so its absence fails bind.
   */
  @NonNull
  public final FrameLayout sheetTitleContainer;

  @NonNull
  public final AlloyTextView sheetVersionCount;

  @NonNull
  public final AlloyTextView versionSet;

  @NonNull
  public final FrameLayout versionSetContainer;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null.
   */
  private ViewSheetItemListAcsBinding(@NonNull View rootView,
      @NonNull AlloyImageView sheetAnnotation, @NonNull AlloyImageView sheetAssets,
      @NonNull AlloyImageView sheetAttachments, @NonNull AlloyTextView sheetDescription,
      @NonNull AlloyTextView sheetDiscipline, @NonNull AlloyImageView sheetFavoriteImage,
      @NonNull AlloyImageView sheetMaster, @NonNull AlloyTextView sheetTagsText,
      @NonNull AlloyTextView sheetTextSearchMatches, @NonNull PicassoView sheetThumb,
      @NonNull AlloyTextView sheetTitle, @NonNull FrameLayout sheetTitleContainer,
      @NonNull AlloyTextView sheetVersionCount, @NonNull AlloyTextView versionSet,
      @NonNull FrameLayout versionSetContainer) {
    this.rootView = rootView;
    this.sheetAnnotation = sheetAnnotation;
    this.sheetAssets = sheetAssets;
    this.sheetAttachments = sheetAttachments;
    this.sheetDescription = sheetDescription;
    this.sheetDiscipline = sheetDiscipline;
    this.sheetFavoriteImage = sheetFavoriteImage;
    this.sheetMaster = sheetMaster;
    this.sheetTagsText = sheetTagsText;
    this.sheetTextSearchMatches = sheetTextSearchMatches;
    this.sheetThumb = sheetThumb;
    this.sheetTitle = sheetTitle;
    this.sheetTitleContainer = sheetTitleContainer;
    this.sheetVersionCount = sheetVersionCount;
    this.versionSet = versionSet;
    this.versionSetContainer = versionSetContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory because the layout is inflated into it and it becomes the bound root; a
   * null parent fails at once with a NullPointerException named parent.
   */
  @NonNull
  public static ViewSheetItemListAcsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent; its return
    // value is ignored because parent is bound next.
    inflater.inflate(R.layout.view_sheet_item_list_acs, parent);
    // bind searches every child of parent, not only the views just inflated, and uses the first
    // child subtree that holds a matching ID.
    return bind(parent);
  }

  @NonNull
  public static ViewSheetItemListAcsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its ID.
    int id;
    // The fifteen lookups run in field order from sheet_annotation to version_set_container; e.g.
    // if every view through sheet_thumb exists but sheet_title does not, the error names
    // sheet_title and the last four views are never searched.
    missingId: {
      id = R.id.sheet_annotation;
      AlloyImageView sheetAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (sheetAnnotation == null) {
        break missingId;
      }

      id = R.id.sheet_assets;
      AlloyImageView sheetAssets = ViewBindings.findChildViewById(rootView, id);
      if (sheetAssets == null) {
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

      id = R.id.sheet_discipline;
      AlloyTextView sheetDiscipline = ViewBindings.findChildViewById(rootView, id);
      if (sheetDiscipline == null) {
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

      id = R.id.sheet_tags_text;
      AlloyTextView sheetTagsText = ViewBindings.findChildViewById(rootView, id);
      if (sheetTagsText == null) {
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

      id = R.id.version_set_container;
      FrameLayout versionSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionSetContainer == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the argument order must match the
      // constructor's parameters, which follow the field order.
      return new ViewSheetItemListAcsBinding((View) rootView, sheetAnnotation, sheetAssets,
          sheetAttachments, sheetDescription, sheetDiscipline, sheetFavoriteImage, sheetMaster,
          sheetTagsText, sheetTextSearchMatches, sheetThumb, sheetTitle, sheetTitleContainer,
          sheetVersionCount, versionSet, versionSetContainer);
    }
    // id still holds the failing lookup, and getResourceName expands it to the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
