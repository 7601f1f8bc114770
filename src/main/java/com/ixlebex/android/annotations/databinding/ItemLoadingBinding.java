/*
 * Binds the item_loading layout, rooted at a CardView, to its one required child, a
 * ContentLoadingProgressBar held under the name linkImage. inflate hands the root to bind, which
 * throws a NullPointerException with the child's resource name if that child is absent.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.annotations.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ContentLoadingProgressBar linkImage;

  private ItemLoadingBinding(@NonNull CardView rootView,
      @NonNull ContentLoadingProgressBar linkImage) {
    this.rootView = rootView;
    this.linkImage = linkImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the failure is raised right where the lookup
    // returns null.
    int id = R.id.linkImage;
    ContentLoadingProgressBar linkImage = ViewBindings.findChildViewById(rootView, id);
    if (linkImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a CardView.
    return new ItemLoadingBinding((CardView) rootView, linkImage);
  }
}
