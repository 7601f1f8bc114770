/*
 * Binds the alloy_tablerow_single_badge layout's accessory stub, badge and divider to typed
 * fields; unlike its sibling bindings, it has no included text block. inflate attaches the layout
 * to a caller's parent and calls bind on that parent, which then serves as the root. bind resolves
 * the three children by id in a fixed order and throws, naming the first one missing.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowSingleBadgeBinding implements ViewBinding {
  /**
   * Through inflate, this is the parent passed in, because the layout is attached into it.
   */
  @NonNull
  private final View rootView;

  /**
   * bind never inflates this stub, and the field keeps the stub reference after a caller inflates
   * it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyBadge badgeLine;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private AlloyTablerowSingleBadgeBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyBadge badgeLine, @NonNull AlloyDivider divider) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.badgeLine = badgeLine;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowSingleBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind searches parent for the
    // views.
    inflater.inflate(R.layout.alloy_tablerow_single_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleBadgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.badgeLine;
      AlloyBadge badgeLine = ViewBindings.findChildViewById(rootView, id);
      if (badgeLine == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only three lookups guard this; with no include in this layout, no nested binding is built.
      return new AlloyTablerowSingleBadgeBinding(rootView, accessory, badgeLine, divider);
    }
    // Example: if badgeLine is missing, id holds R.id.badgeLine, so the message ends with
    // badgeLine's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
