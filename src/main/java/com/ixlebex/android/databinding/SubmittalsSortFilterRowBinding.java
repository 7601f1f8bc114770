/*
 * Binds the submittals_sort_filter_row layout: a ConstraintLayout row with an image, a radio
 * button and a text view. inflate builds the tree and calls bind, which reuses the root as
 * containerLayout and then finds the three children by ID in order. A missing child makes bind
 * throw a NullPointerException naming that ID. getRoot and containerLayout return the same view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SubmittalsSortFilterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyImageView imageView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final AlloyTextView textView;

  private SubmittalsSortFilterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyImageView imageView,
      @NonNull RadioButton radioButton, @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalsSortFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalsSortFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.submittals_sort_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalsSortFilterRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before id is first assigned, which is fine because no break can occur
      // before the first lookup sets id; a wrong root type throws ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Lookups run in the order image view, radio button, text view, and the first one not found
      // is the one reported.
      id = R.id.imageView;
      AlloyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed as both rootView and containerLayout.
      return new SubmittalsSortFilterRowBinding((ConstraintLayout) rootView, containerLayout,
          imageView, radioButton, textView);
    }
    // Only reachable through a break, by which point id has been assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
