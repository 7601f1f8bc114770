/*
 * Binds the onboarding_pager_item layout: a ConstraintLayout root holding a header AlloyTextView,
 * an AppCompatImageView and a sub-header AlloyTextView. Inflating and binding an existing view
 * both go through bind, which finds the three children in a fixed order. If one is missing, it
 * fails with the resource name of the first one it cannot find. The object stores only these
 * references.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class OnboardingPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView headerTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AlloyTextView subHeaderTextView;

  private OnboardingPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView headerTextView, @NonNull AppCompatImageView imageView,
      @NonNull AlloyTextView subHeaderTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.imageView = imageView;
    this.subHeaderTextView = subHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.headerTextView;
      // If only imageView were missing, the chain would pass headerTextView and break with id set
      // to imageView, which the error then names.
      AlloyTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subHeaderTextView;
      AlloyTextView subHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // instead of the missing-view message.
      return new OnboardingPagerItemBinding((ConstraintLayout) rootView, headerTextView, imageView,
          subHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
