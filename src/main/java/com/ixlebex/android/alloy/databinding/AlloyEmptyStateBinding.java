/*
 * Gives typed access to the four views of an empty-state layout whose views are added straight
 * into a caller's parent. inflate puts the layout's views into that parent and then calls bind on
 * the same parent. bind finds the button, both text views and the image view beneath it, and stops
 * at the first one that is missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyEmptyStateBinding implements ViewBinding {
  /**
   * This is the view the children were searched under; after inflate it is the caller's parent,
   * not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyButtonFlat button;

  @NonNull
  public final AlloyTextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AlloyTextView titleTextView;

  private AlloyEmptyStateBinding(@NonNull View rootView, @NonNull AlloyButtonFlat button,
      @NonNull AlloyTextView descriptionTextView, @NonNull ImageView imageView,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs the @NonNull annotation, because the layout's views must be added
    // to a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so nothing new needs keeping
    // here, and bind searches parent for them.
    inflater.inflate(R.layout.alloy_empty_state, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyEmptyStateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each failed lookup breaks out with id still set to the view it sought. For example, if
    // button and descriptionTextView are found but imageView is not, id is R.id.imageView and the
    // exception below names that resource. The return inside the block runs only when all four
    // views are found.
    missingId: {
      id = R.id.button;
      AlloyButtonFlat button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AlloyTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AlloyEmptyStateBinding(rootView, button, descriptionTextView, imageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
