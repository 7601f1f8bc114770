/*
 * Wraps the ggsubmittal_reference_item layout in a holder with typed references to its
 * ConstraintLayout root and seven child views. Those children are text views for date, title, user
 * and a further text, a status badge, a chevron image and a plain separator view. inflate builds
 * the tree and always ends in bind, which resolves every child by ID before constructing the
 * holder. A caller such as a list adapter can keep the returned object and set values through the
 * public final fields without repeated lookups.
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
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

/**
 * Instances exist only through bind, so every public field is known to be non-null once an
 * instance is returned.
 */
public final class GgsubmittalReferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView assigneeMoreTextView;

  /**
   * Held as a plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AlloyTextView submittalReferenceDate;

  @NonNull
  public final AlloyBadge submittalReferenceStatus;

  @NonNull
  public final AlloyTextView submittalReferenceTitle;

  @NonNull
  public final AlloyTextView submittalReferenceUser;

  /**
   * The field name follows the resource ID exactly as spelled, so renaming one requires renaming
   * the other.
   */
  @NonNull
  public final AlloyImageView submittalRefereneChevron;

  private GgsubmittalReferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView assigneeMoreTextView, @NonNull View separator,
      @NonNull AlloyTextView submittalReferenceDate, @NonNull AlloyBadge submittalReferenceStatus,
      @NonNull AlloyTextView submittalReferenceTitle, @NonNull AlloyTextView submittalReferenceUser,
      @NonNull AlloyImageView submittalRefereneChevron) {
    this.rootView = rootView;
    this.assigneeMoreTextView = assigneeMoreTextView;
    this.separator = separator;
    this.submittalReferenceDate = submittalReferenceDate;
    this.submittalReferenceStatus = submittalReferenceStatus;
    this.submittalReferenceTitle = submittalReferenceTitle;
    this.submittalReferenceUser = submittalReferenceUser;
    this.submittalRefereneChevron = submittalRefereneChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GgsubmittalReferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgsubmittalReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here, because attaching is done below.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ggsubmittal_reference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException
   * after all seven lookups succeed.
   */
  @NonNull
  public static GgsubmittalReferenceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the ID of the first one missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both separator and
    // submittalReferenceStatus are absent, only separator is reported, because it is checked
    // second and the status fifth.
    missingId: {
      id = R.id.assigneeMoreTextView;
      AlloyTextView assigneeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeMoreTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submittalReferenceDate;
      AlloyTextView submittalReferenceDate = ViewBindings.findChildViewById(rootView, id);
      if (submittalReferenceDate == null) {
        break missingId;
      }

      id = R.id.submittalReferenceStatus;
      AlloyBadge submittalReferenceStatus = ViewBindings.findChildViewById(rootView, id);
      if (submittalReferenceStatus == null) {
        break missingId;
      }

      id = R.id.submittalReferenceTitle;
      AlloyTextView submittalReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (submittalReferenceTitle == null) {
        break missingId;
      }

      id = R.id.submittalReferenceUser;
      AlloyTextView submittalReferenceUser = ViewBindings.findChildViewById(rootView, id);
      if (submittalReferenceUser == null) {
        break missingId;
      }

      id = R.id.submittalRefereneChevron;
      AlloyImageView submittalRefereneChevron = ViewBindings.findChildViewById(rootView, id);
      if (submittalRefereneChevron == null) {
        break missingId;
      }

      return new GgsubmittalReferenceItemBinding((ConstraintLayout) rootView, assigneeMoreTextView,
          separator, submittalReferenceDate, submittalReferenceStatus, submittalReferenceTitle,
          submittalReferenceUser, submittalRefereneChevron);
    }
    // id holds the ID of the failed lookup at this point, since every break happens right after id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
