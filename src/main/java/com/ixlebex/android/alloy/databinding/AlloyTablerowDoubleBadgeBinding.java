/*
 * Binds the views of the alloy_tablerow_double_badge layout to typed fields: an accessory stub, a
 * badge, a divider and an included text block with a dash. inflate attaches the layout to a
 * caller's parent and then calls bind on that parent, so the parent serves as the root. bind looks
 * up each child by id in a fixed order and either returns the binding or throws, naming the first
 * missing id.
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

public final class AlloyTablerowDoubleBadgeBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent rather than a newly created view,
   * because the layout is attached into it.
   */
  @NonNull
  private final View rootView;

  /**
   * bind never inflates this stub, and the field still refers to the stub after a caller inflates
   * it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyBadge badgeLine;

  @NonNull
  public final AlloyDivider divider;

  /**
   * A nested binding built from the included view, unlike the other fields, which hold plain
   * views.
   */
  @NonNull
  public final IncludeTablerowTextWithDashBinding includeTextOnly;

  /**
   * Private, so only bind creates instances, and only after all four lookups have succeeded.
   */
  private AlloyTablerowDoubleBadgeBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyBadge badgeLine, @NonNull AlloyDivider divider,
      @NonNull IncludeTablerowTextWithDashBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.badgeLine = badgeLine;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowDoubleBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so a null parent fails here before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload adds the inflated views to parent, so bind has to look
    // them up from parent.
    inflater.inflate(R.layout.alloy_tablerow_double_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleBadgeBinding bind(@NonNull View rootView) {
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

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      // The include's binding is built only after its root view has been found, by passing that
      // view to the include class's bind.
      IncludeTablerowTextWithDashBinding binding_includeTextOnly = IncludeTablerowTextWithDashBinding.bind(includeTextOnly);

      return new AlloyTablerowDoubleBadgeBinding(rootView, accessory, badgeLine, divider,
          binding_includeTextOnly);
    }
    // id holds the last id tried, which is the one that failed. Example: a layout without
    // badgeLine yields a message ending in badgeLine's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
