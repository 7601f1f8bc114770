/*
 * Wraps the layout_icon_with_title_subtitle_item layout in a holder with references to an image
 * view and title and subtitle text views under a ConstraintLayout root. inflate builds the views
 * and hands the root to bind, which looks up the three children by ID. bind fails on the first
 * child that is absent.
 */
package com.ixlebex.android.components.databinding;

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
import com.ixlebex.android.components.R;

public final class LayoutIconWithTitleSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the platform ImageView, unlike the text fields, so any ImageView subclass with this
   * ID is accepted.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyTextView title;

  private LayoutIconWithTitleSubtitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull AlloyTextView subtitle, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconWithTitleSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconWithTitleSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_icon_with_title_subtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconWithTitleSubtitleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the ID of the first one missing.
    int id;
    // Checked in the order icon, subtitle, title. A layout with only an icon reports subtitle as
    // missing, since lookup stops at the first miss.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new LayoutIconWithTitleSubtitleItemBinding((ConstraintLayout) rootView, icon, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
