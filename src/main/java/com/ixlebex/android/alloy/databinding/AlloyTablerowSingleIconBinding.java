/*
 * Exposes the views of the single table row layout with an icon as typed fields. inflate adds the
 * layout to a caller's parent and binds that parent. bind finds the accessory stub, divider, icon
 * and include in turn, then wraps the include in a nested single-row binding. Only when every
 * lookup succeeds is the binding built. Otherwise a NullPointerException names the first missing
 * id.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowSingleIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Icon view typed as AlloyImageView, found under R.id.icon and required to be present.
   */
  @NonNull
  public final AlloyImageView icon;

  /**
   * Wraps the included text block; its inner text views are reached through this nested binding.
   */
  @NonNull
  public final IncludeAlloyTablerowSingleBinding includeTextOnly;

  private AlloyTablerowSingleIconBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloyDivider divider, @NonNull AlloyImageView icon,
      @NonNull IncludeAlloyTablerowSingleBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.divider = divider;
    this.icon = icon;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowSingleIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is checked at runtime here because the @NonNull annotation does not prevent it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so parent is both the container and the root passed to bind.
    inflater.inflate(R.layout.alloy_tablerow_single_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleIconBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Checked third: with divider present but icon and includeTextOnly missing, id is R.id.icon
      // at the break, so the message names icon.
      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      // The nested bind validates the include's children and can throw its own exception for one
      // missing there.
      IncludeAlloyTablerowSingleBinding binding_includeTextOnly = IncludeAlloyTablerowSingleBinding.bind(includeTextOnly);

      // Reached only after all four views were found, so every field of the new binding is
      // non-null.
      return new AlloyTablerowSingleIconBinding(rootView, accessory, divider, icon,
          binding_includeTextOnly);
    }
    // The failed step left its id behind, and getResourceName converts it to a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
