/*
 * Gives typed access to the views of the template_folder_item_model layout. inflate builds the
 * view tree from that layout and passes its root to bind, which can also be called on an existing
 * tree. bind looks up each required child by id and throws a NullPointerException naming the first
 * missing id, so a returned binding has every field set.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class TemplateFolderItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AlloyTextView draftCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightArrow;

  /**
   * The root itself, cast in bind rather than searched for, since the child lookup only searches
   * beneath the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView title;

  private TemplateFolderItemModelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AlloyTextView draftCount, @NonNull ImageView icon, @NonNull ImageView rightArrow,
      @NonNull ConstraintLayout rootLayout, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.draftCount = draftCount;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFolderItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFolderItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params while attaching stays manual; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.template_folder_item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFolderItemModelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order, so the error names the first absent view: if icon and title
    // are both missing, the icon check breaks and title is never tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.draft_count;
      AlloyTextView draftCount = ViewBindings.findChildViewById(rootView, id);
      if (draftCount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TemplateFolderItemModelBinding((ConstraintLayout) rootView, divider, draftCount,
          icon, rightArrow, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
