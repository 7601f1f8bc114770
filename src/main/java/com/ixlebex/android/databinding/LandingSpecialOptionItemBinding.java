/*
 * Gives typed access to the image and text views of the landing_special_option_item layout, so
 * callers do not repeat ID lookups. inflate builds the view tree without attaching it and passes
 * it to bind. bind looks up each required child by ID, casts the root to LinearLayout and builds
 * the holder. If a lookup returns null, bind throws with that ID's resource name. Fields are set
 * only in the private constructor, so every instance comes from bind.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class LandingSpecialOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView imageView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AlloyTextView textView;

  private LandingSpecialOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView imageView, @NonNull LinearLayout root,
      @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingSpecialOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingSpecialOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies the
    // layout params; the view is attached just below, and only when asked.
    View root = inflater.inflate(R.layout.landing_special_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingSpecialOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the one error path below, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.imageView;
      AlloyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LandingSpecialOptionItemBinding((LinearLayout) rootView, imageView, root,
          textView);
    }
    // For example, if the textView lookup fails, id is R.id.textView here and the exception
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
