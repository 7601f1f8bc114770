/*
 * Binds the asset_reference_picker_list_item layout to typed fields: a selection checkbox, asset
 * title, category name, open-issues count and icon, and a status badge. The container field is the
 * root view itself rather than a looked-up child. Both inflate overloads end in bind. bind casts
 * the root to ConstraintLayout for container, looks up the other six children in order, and throws
 * a NullPointerException naming the first id that is missing.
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

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Only bind creates instances; container and getRoot return the same object.
 */
public final class AssetReferencePickerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyCheckBox checkAssetSelected;

  /**
   * Not resolved by id; bind assigns it the root view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AlloyTextView textViewAssetTitle;

  @NonNull
  public final AlloyTextView textViewCategoryName;

  @NonNull
  public final AlloyTextView textViewOpenIssuesCount;

  /**
   * Typed as AlloyImageView and resolved from R.id.textView_open_issues_icon, so image-view calls
   * are the ones that apply.
   */
  @NonNull
  public final AlloyImageView textViewOpenIssuesIcon;

  @NonNull
  public final AlloyBadge viewStatusColor;

  /**
   * Receives the root twice, once as rootView and once as container, and stores both.
   */
  private AssetReferencePickerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyCheckBox checkAssetSelected, @NonNull ConstraintLayout container,
      @NonNull AlloyTextView textViewAssetTitle, @NonNull AlloyTextView textViewCategoryName,
      @NonNull AlloyTextView textViewOpenIssuesCount,
      @NonNull AlloyImageView textViewOpenIssuesIcon, @NonNull AlloyBadge viewStatusColor) {
    this.rootView = rootView;
    this.checkAssetSelected = checkAssetSelected;
    this.container = container;
    this.textViewAssetTitle = textViewAssetTitle;
    this.textViewCategoryName = textViewCategoryName;
    this.textViewOpenIssuesCount = textViewOpenIssuesCount;
    this.textViewOpenIssuesIcon = textViewOpenIssuesIcon;
    this.viewStatusColor = viewStatusColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetReferencePickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetReferencePickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root, because attachToRoot is false here.
    View root = inflater.inflate(R.layout.asset_reference_picker_list_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, the exception is thrown after the attach, so the root stays in
    // parent.
    return bind(root);
  }

  /**
   * Unlike the other bindings here, the root is cast before most lookups are done.
   */
  @NonNull
  public static AssetReferencePickerListItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check_asset_selected;
      AlloyCheckBox checkAssetSelected = ViewBindings.findChildViewById(rootView, id);
      if (checkAssetSelected == null) {
        break missingId;
      }

      // This cast runs right after the checkbox lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException before the remaining ids are checked; id is not updated for
      // this step.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textView_asset_title;
      AlloyTextView textViewAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAssetTitle == null) {
        break missingId;
      }

      id = R.id.textView_category_name;
      AlloyTextView textViewCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryName == null) {
        break missingId;
      }

      id = R.id.textView_open_issues_count;
      AlloyTextView textViewOpenIssuesCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenIssuesCount == null) {
        break missingId;
      }

      id = R.id.textView_open_issues_icon;
      AlloyImageView textViewOpenIssuesIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewOpenIssuesIcon == null) {
        break missingId;
      }

      id = R.id.view_status_color;
      AlloyBadge viewStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusColor == null) {
        break missingId;
      }

      // The root passed here is the same object already stored in container.
      return new AssetReferencePickerListItemBinding((ConstraintLayout) rootView,
          checkAssetSelected, container, textViewAssetTitle, textViewCategoryName,
          textViewOpenIssuesCount, textViewOpenIssuesIcon, viewStatusColor);
    }
    // id holds the last lookup that failed, for example R.id.view_status_color if only the status
    // badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
