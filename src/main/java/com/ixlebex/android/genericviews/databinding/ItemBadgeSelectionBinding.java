/*
 * Binds the badge-selection item layout. inflate creates the view tree, and bind looks up the
 * badge and the selected icon below the root, stopping at the first one missing. The root is kept
 * both as the private rootView and as containerLayout, so getRoot and the field return the same
 * ConstraintLayout.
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

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.genericviews.R;

public final class ItemBadgeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyBadge badge;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyImageView selectedIcon;

  private ItemBadgeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull AlloyBadge badge,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyImageView selectedIcon) {
    this.rootView = rootView;
    this.badge = badge;
    this.containerLayout = containerLayout;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the item root. It is added to parent afterwards only
    // on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_badge_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeSelectionBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so after a break out of the labeled block it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.badge;
      AlloyBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // containerLayout is the root itself, cast rather than searched for; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.selectedIcon;
      AlloyImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new ItemBadgeSelectionBinding((ConstraintLayout) rootView, badge, containerLayout,
          selectedIcon);
    }
    // getResourceName turns the failed id into its full resource name for the message; for
    // example, a missing selected icon reports the name of R.id.selectedIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
