/*
 * Binds the related_to_sheet_item layout, exposing its arrow image, icon and three text views on a
 * ConstraintLayout root. inflate builds the view tree and calls bind, which resolves the children
 * in the order arrow, icon, moreText, subtitle, title. The first child not found stops the lookup
 * and is reported by resource name in a NullPointerException. All fields are final and set once in
 * the private constructor, so a binding always refers to one inflated tree.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RelatedToSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView moreText;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyTextView title;

  private RelatedToSheetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull AlloyImageView icon, @NonNull AlloyTextView moreText,
      @NonNull AlloyTextView subtitle, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.moreText = moreText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedToSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedToSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be resolved; the explicit addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.related_to_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedToSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if subtitle is missing, id was just set to R.id.subtitle, the break skips the title
    // lookup, and the message names the subtitle resource while title is never checked.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.moreText;
      AlloyTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AlloyTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException,
      // not with the missing-view message.
      return new RelatedToSheetItemBinding((ConstraintLayout) rootView, arrow, icon, moreText,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
