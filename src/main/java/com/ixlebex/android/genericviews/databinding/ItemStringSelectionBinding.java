/*
 * Binds the string-selection item layout, which holds an icon, a name text view and a
 * selected-state icon under a ConstraintLayout root. Both inflate overloads lead into bind, which
 * casts the root and then looks up the three child views in order. It throws on the first one
 * missing and names it by resource name. The root appears twice: as the private rootView returned
 * by getRoot and as the public containerLayout.
 */
package com.ixlebex.android.genericviews.databinding;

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
import com.ixlebex.android.genericviews.R;

public final class ItemStringSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AlloyTextView itemNameTextView;

  @NonNull
  public final AlloyImageView selectedIcon;

  private ItemStringSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyImageView icon,
      @NonNull AlloyTextView itemNameTextView, @NonNull AlloyImageView selectedIcon) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.icon = icon;
    this.itemNameTextView = itemNameTextView;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. It is attached to parent
    // below only when asked, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_string_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringSelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block knows which id failed.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      return new ItemStringSelectionBinding((ConstraintLayout) rootView, containerLayout, icon,
          itemNameTextView, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
