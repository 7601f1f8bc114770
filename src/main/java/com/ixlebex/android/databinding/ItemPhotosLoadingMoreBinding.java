/*
 * Binds the item_photos_loading_more layout, a FrameLayout root with one
 * AlloyProgressIndicatorRing inside it. inflate creates the layout, and bind resolves the single
 * ring, failing early if it is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.R;

public final class ItemPhotosLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyProgressIndicatorRing alloyProgressIndicator;

  private ItemPhotosLoadingMoreBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyProgressIndicatorRing alloyProgressIndicator) {
    this.rootView = rootView;
    this.alloyProgressIndicator = alloyProgressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotosLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotosLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout itself; a true attachToParent then adds
    // it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.item_photos_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotosLoadingMoreBinding bind(@NonNull View rootView) {
    // With only one child to check, no labelled block is needed, because the failing id is known
    // directly.
    int id = R.id.alloy_progress_indicator;
    // The ring must be a descendant of rootView, not the root itself, or the lookup returns null.
    AlloyProgressIndicatorRing alloyProgressIndicator = (AlloyProgressIndicatorRing) ViewBindings.findChildViewById(rootView, id);
    if (alloyProgressIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemPhotosLoadingMoreBinding((FrameLayout) rootView, alloyProgressIndicator);
  }
}
