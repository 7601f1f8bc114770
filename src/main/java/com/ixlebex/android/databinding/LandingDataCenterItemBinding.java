/*
 * Binds the landing_data_center_item layout: a LinearLayout root holding an image view and a text
 * view. inflate creates the layout and defers to bind, which looks up the image first and then the
 * text, throwing and naming the first one that is absent. The root field is the root view itself,
 * so root and getRoot() return the same object.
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

public final class LandingDataCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView imageView;

  /**
   * The same object as rootView, taken from the root cast in bind and not from a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AlloyTextView textView;

  private LandingDataCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView imageView, @NonNull LinearLayout root, @NonNull AlloyTextView textView) {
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
  public static LandingDataCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingDataCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below so bind gets the item root, and
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_data_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingDataCenterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      AlloyImageView imageView = (AlloyImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because findChildViewById looks only among
      // descendants. A root that is not a LinearLayout throws ClassCastException here, after the
      // image lookup has already passed.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textView;
      AlloyTextView textView = (AlloyTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LandingDataCenterItemBinding((LinearLayout) rootView, imageView, root, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
