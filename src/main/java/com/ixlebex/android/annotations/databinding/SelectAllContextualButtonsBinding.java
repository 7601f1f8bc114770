/*
 * Binds a pair of select-all and deselect-all text buttons that are inflated straight into a
 * caller's container. inflate adds the layout's views to the given parent, then binds that same
 * parent, so the binding's root is the container, not a view from the layout. bind throws if
 * either button cannot be found under the root.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class SelectAllContextualButtonsBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView deselectAllButton;

  @NonNull
  public final AlloyTextView selectAllButton;

  private SelectAllContextualButtonsBinding(@NonNull View rootView,
      @NonNull AlloyTextView deselectAllButton, @NonNull AlloyTextView selectAllButton) {
    this.rootView = rootView;
    this.deselectAllButton = deselectAllButton;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAllContextualButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a clear message, because a null parent would leave nothing to inflate into
    // or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent.
    inflater.inflate(R.layout.select_all_contextual_buttons, parent);
    // Searches parent for the buttons just added, so the binding is rooted at the container.
    return bind(parent);
  }

  @NonNull
  public static SelectAllContextualButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.deselect_all_button;
      AlloyTextView deselectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deselectAllButton == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      AlloyTextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      // Reached only when both buttons were found; no cast is needed because the root is kept as a
      // plain View.
      return new SelectAllContextualButtonsBinding(rootView, deselectAllButton, selectAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
