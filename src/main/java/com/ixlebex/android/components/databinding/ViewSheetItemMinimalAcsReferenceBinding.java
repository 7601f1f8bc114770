/*
 * Binds a sheet reference item whose root is a ConstraintLayout, inflated as a standalone view
 * rather than merged into a parent. inflate creates the layout without attaching it, optionally
 * adds it to parent, and then binds the new root. bind casts that root to ConstraintLayout and
 * resolves seven child ids in order, throwing on the first one that is absent.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class ViewSheetItemMinimalAcsReferenceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot can return that type without callers casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView collectionName;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final AlloyImageView overflow;

  @NonNull
  public final AppCompatImageView sheetThumb;

  @NonNull
  public final AlloyTextView sheetTitle;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AlloyTextView versionSet;

  private ViewSheetItemMinimalAcsReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView collectionName, @NonNull View nameDivider,
      @NonNull AlloyImageView overflow, @NonNull AppCompatImageView sheetThumb,
      @NonNull AlloyTextView sheetTitle, @NonNull View topDivider,
      @NonNull AlloyTextView versionSet) {
    this.rootView = rootView;
    this.collectionName = collectionName;
    this.nameDivider = nameDivider;
    this.overflow = overflow;
    this.sheetThumb = sheetThumb;
    this.sheetTitle = sheetTitle;
    this.topDivider = topDivider;
    this.versionSet = versionSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSheetItemMinimalAcsReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the new view gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSheetItemMinimalAcsReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is done
    // below, and only when requested.
    View root = inflater.inflate(R.layout.view_sheet_item_minimal_acs_reference, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSheetItemMinimalAcsReferenceBinding bind(@NonNull View rootView) {
    int id;
    // If several ids are absent, only the first one in this order is reported. For example,
    // missing both overflow and top_divider yields overflow.
    missingId: {
      id = R.id.collection_name;
      AlloyTextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.name_divider;
      // nameDivider and topDivider are bound as plain View, so any view type under those ids is
      // accepted.
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.overflow;
      AlloyImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.sheet_thumb;
      AppCompatImageView sheetThumb = ViewBindings.findChildViewById(rootView, id);
      if (sheetThumb == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      AlloyTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.version_set;
      AlloyTextView versionSet = ViewBindings.findChildViewById(rootView, id);
      if (versionSet == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even after every lookup has succeeded.
      return new ViewSheetItemMinimalAcsReferenceBinding((ConstraintLayout) rootView,
          collectionName, nameDivider, overflow, sheetThumb, sheetTitle, topDivider, versionSet);
    }
    // id still holds the value from the lookup that broke out of the block, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
