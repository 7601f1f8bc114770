/*
 * Wraps the side drawer text item layout, a LinearLayout root holding an image and a text view.
 * inflate inflates the layout detached, attaches it if asked, and calls bind. bind looks up the
 * image and then the text, and throws a NullPointerException naming the first id it could not
 * find.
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

public final class SideDrawerTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView imageView;

  @NonNull
  public final AlloyTextView textView;

  /**
   * The constructor is private, so bind is the only way to build an instance.
   */
  private SideDrawerTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView imageView, @NonNull AlloyTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideDrawerTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideDrawerTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's LinearLayout. A null parent with attachToParent set
    // to true fails at addView.
    View root = inflater.inflate(R.layout.side_drawer_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideDrawerTextItemBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked before the text view. If both are missing, the message names
    // imageView, because the first break leaves id at that lookup.
    missingId: {
      id = R.id.imageView;
      AlloyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AlloyTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new SideDrawerTextItemBinding((LinearLayout) rootView, imageView, textView);
    }
    // The id left by the failed lookup is resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
