/*
 * Binds the activity_log_status_item layout to typed fields: a title, an arrow image, a Flow
 * group, an old status badge, and a new status badge held in a LinearLayout. The inflate overloads
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind resolves the
 * six children in order and stops at the first one missing, throwing a NullPointerException with
 * that id's resource name. Once bind returns, every field refers to a found view.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Only bind can create an instance; the class keeps no state beyond the view references.
 */
public final class ActivityLogStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final Flow contentGroup;

  /**
   * The old side has a single badge and the new side has a badge plus its own container, so the
   * two statuses are not bound symmetrically.
   */
  @NonNull
  public final AlloyBadge newStatus;

  @NonNull
  public final LinearLayout newStatusContainer;

  @NonNull
  public final AlloyBadge oldStatus;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * Stores the references as given and leaves every null check to bind.
   */
  private ActivityLogStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull Flow contentGroup,
      @NonNull AlloyBadge newStatus, @NonNull LinearLayout newStatusContainer,
      @NonNull AlloyBadge oldStatus, @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentGroup = contentGroup;
    this.newStatus = newStatus;
    this.newStatusContainer = newStatusContainer;
    this.oldStatus = oldStatus;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params because attachToRoot is false; a null parent
    // together with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_log_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If binding fails here, a root that was just attached stays in parent.
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing: arrowImage first,
   * titleTextView last.
   */
  @NonNull
  public static ActivityLogStatusItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Flow contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.newStatus;
      AlloyBadge newStatus = ViewBindings.findChildViewById(rootView, id);
      if (newStatus == null) {
        break missingId;
      }

      id = R.id.newStatusContainer;
      LinearLayout newStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (newStatusContainer == null) {
        break missingId;
      }

      id = R.id.oldStatus;
      AlloyBadge oldStatus = ViewBindings.findChildViewById(rootView, id);
      if (oldStatus == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed.
      return new ActivityLogStatusItemBinding((ConstraintLayout) rootView, arrowImage, contentGroup,
          newStatus, newStatusContainer, oldStatus, titleTextView);
    }
    // id still holds the value that failed, because each break leaves the block right after that
    // id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
