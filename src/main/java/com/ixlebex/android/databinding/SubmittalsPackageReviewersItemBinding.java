/*
 * Binds the submittals_package_reviewers_item layout, a LinearLayout row with two text views.
 * inflate builds the tree and passes the root to bind. bind finds reviewerName and then
 * reviewerResponse by ID. If either is missing, bind throws a NullPointerException carrying its
 * resource name.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SubmittalsPackageReviewersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView reviewerName;

  @NonNull
  public final AlloyTextView reviewerResponse;

  private SubmittalsPackageReviewersItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView reviewerName, @NonNull AlloyTextView reviewerResponse) {
    this.rootView = rootView;
    this.reviewerName = reviewerName;
    this.reviewerResponse = reviewerResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalsPackageReviewersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalsPackageReviewersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; attaching is done below only
    // if requested.
    View root = inflater.inflate(R.layout.submittals_package_reviewers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalsPackageReviewersItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor, and id then holds the ID of the first missing
    // text view.
    missingId: {
      id = R.id.reviewerName;
      AlloyTextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.reviewerResponse;
      AlloyTextView reviewerResponse = ViewBindings.findChildViewById(rootView, id);
      if (reviewerResponse == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root is reported only once both children
      // are found.
      return new SubmittalsPackageReviewersItemBinding((LinearLayout) rootView, reviewerName,
          reviewerResponse);
    }
    // Maps the numeric ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
