/*
 * Wraps the item_string_list_drill_down layout in a holder whose ConstraintLayout root is also
 * exposed as containerLayout. The holder also carries the item name text, a selected icon and a
 * separator. inflate builds the tree and passes the root to bind, which resolves three children by
 * ID and throws naming the first absent one.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class ItemStringListDrillDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView itemNameTextView;

  @NonNull
  public final AlloyImageView selectedIcon;

  @NonNull
  public final View separator;

  private ItemStringListDrillDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyTextView itemNameTextView,
      @NonNull AlloyImageView selectedIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.itemNameTextView = itemNameTextView;
    this.selectedIcon = selectedIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringListDrillDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringListDrillDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done only by the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_string_list_drill_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringListDrillDownBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the ID of the first one missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before id is ever assigned, and the missing-view path is not reached.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so any break leaves id at the view that was absent.
      id = R.id.itemNameTextView;
      AlloyTextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      AlloyImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemStringListDrillDownBinding((ConstraintLayout) rootView, containerLayout,
          itemNameTextView, selectedIcon, separator);
    }
    // The ID integer is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
