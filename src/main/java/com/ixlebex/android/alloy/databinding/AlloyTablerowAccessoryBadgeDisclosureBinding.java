/*
 * Binds a row accessory whose ConstraintLayout root holds a badge and a disclosure icon. Both
 * inflate overloads inflate the layout detached, add it to the parent only on request, and hand it
 * to bind. bind finds the two children by id, badge first, and throws an exception naming the
 * first one that is absent.
 */
package com.ixlebex.android.alloy.databinding;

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
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryBadgeDisclosureBinding implements ViewBinding {
  /**
   * The cast to ConstraintLayout runs only after both children are found. A root of another type
   * therefore fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyBadge accessoryBadgeDisclosure;

  @NonNull
  public final AlloyImageView accessoryBadgeDisclosureIcon;

  private AlloyTablerowAccessoryBadgeDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyBadge accessoryBadgeDisclosure,
      @NonNull AlloyImageView accessoryBadgeDisclosureIcon) {
    this.rootView = rootView;
    this.accessoryBadgeDisclosure = accessoryBadgeDisclosure;
    this.accessoryBadgeDisclosureIcon = accessoryBadgeDisclosureIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params and the view
   * stays unattached.
   */
  @NonNull
  public static AlloyTablerowAccessoryBadgeDisclosureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params and attaching is left to addView
    // below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_badge_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryBadgeDisclosureBinding bind(@NonNull View rootView) {
    // Remembers the id of the first required child that is missing.
    int id;
    // On a break, id is left on the missing view. For example, with the badge present and the icon
    // absent, the exception names accessoryBadgeDisclosureIcon.
    missingId: {
      id = R.id.accessoryBadgeDisclosure;
      AlloyBadge accessoryBadgeDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (accessoryBadgeDisclosure == null) {
        break missingId;
      }

      id = R.id.accessoryBadgeDisclosureIcon;
      AlloyImageView accessoryBadgeDisclosureIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessoryBadgeDisclosureIcon == null) {
        break missingId;
      }

      return new AlloyTablerowAccessoryBadgeDisclosureBinding((ConstraintLayout) rootView,
          accessoryBadgeDisclosure, accessoryBadgeDisclosureIcon);
    }
    // This converts the numeric id into its resource name so the failure says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
