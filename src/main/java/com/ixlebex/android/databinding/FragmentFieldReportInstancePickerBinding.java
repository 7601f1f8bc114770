/*
 * Binds the field report picker layout. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up seven required children by id and hands them, with
 * the root cast to ConstraintLayout, to the private constructor. It throws a NullPointerException
 * naming the first missing id, so any binding it returns holds every view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFieldReportInstancePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted. The same holds for the
   * top divider.
   */
  @NonNull
  public final View fieldReportPickerBottomDivider;

  @NonNull
  public final AlloyButtonFlat fieldReportPickerCancelButton;

  @NonNull
  public final AlloyButtonFlat fieldReportPickerNextButton;

  @NonNull
  public final AcsEpoxyRecyclerView fieldReportPickerRecycler;

  @NonNull
  public final AlloyTextView fieldReportPickerSecondaryText;

  @NonNull
  public final AlloyTextView fieldReportPickerTitle;

  @NonNull
  public final View fieldReportPickerTopDivider;

  private FragmentFieldReportInstancePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fieldReportPickerBottomDivider,
      @NonNull AlloyButtonFlat fieldReportPickerCancelButton,
      @NonNull AlloyButtonFlat fieldReportPickerNextButton,
      @NonNull AcsEpoxyRecyclerView fieldReportPickerRecycler,
      @NonNull AlloyTextView fieldReportPickerSecondaryText,
      @NonNull AlloyTextView fieldReportPickerTitle, @NonNull View fieldReportPickerTopDivider) {
    this.rootView = rootView;
    this.fieldReportPickerBottomDivider = fieldReportPickerBottomDivider;
    this.fieldReportPickerCancelButton = fieldReportPickerCancelButton;
    this.fieldReportPickerNextButton = fieldReportPickerNextButton;
    this.fieldReportPickerRecycler = fieldReportPickerRecycler;
    this.fieldReportPickerSecondaryText = fieldReportPickerSecondaryText;
    this.fieldReportPickerTitle = fieldReportPickerTitle;
    this.fieldReportPickerTopDivider = fieldReportPickerTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFieldReportInstancePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFieldReportInstancePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root and not the parent; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_field_report_instance_picker, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFieldReportInstancePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order: bottom divider, cancel button, next button, recycler, secondary text, title, top
    // divider.
    missingId: {
      id = R.id.fieldReportPickerBottomDivider;
      View fieldReportPickerBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerBottomDivider == null) {
        break missingId;
      }

      id = R.id.fieldReportPickerCancelButton;
      AlloyButtonFlat fieldReportPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerCancelButton == null) {
        break missingId;
      }

      id = R.id.fieldReportPickerNextButton;
      AlloyButtonFlat fieldReportPickerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerNextButton == null) {
        break missingId;
      }

      id = R.id.fieldReportPickerRecycler;
      AcsEpoxyRecyclerView fieldReportPickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerRecycler == null) {
        break missingId;
      }

      id = R.id.fieldReportPickerSecondaryText;
      AlloyTextView fieldReportPickerSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerSecondaryText == null) {
        break missingId;
      }

      id = R.id.fieldReportPickerTitle;
      AlloyTextView fieldReportPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerTitle == null) {
        break missingId;
      }

      id = R.id.fieldReportPickerTopDivider;
      View fieldReportPickerTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (fieldReportPickerTopDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than a missing-view error.
      return new FragmentFieldReportInstancePickerBinding((ConstraintLayout) rootView,
          fieldReportPickerBottomDivider, fieldReportPickerCancelButton,
          fieldReportPickerNextButton, fieldReportPickerRecycler, fieldReportPickerSecondaryText,
          fieldReportPickerTitle, fieldReportPickerTopDivider);
    }
    // The message carries the full resource name, ending for example in id/fieldReportPickerTitle
    // when the title is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
