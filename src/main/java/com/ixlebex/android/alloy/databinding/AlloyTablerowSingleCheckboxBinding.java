/*
 * Binds the single table row layout that carries a checkbox. inflate places the layout into the
 * given parent and then binds that parent. bind finds the accessory stub, checkbox and divider in
 * that order, then the include. It wraps the include in a nested single-row binding and builds the
 * binding only after every lookup has succeeded. The first view found missing aborts binding with
 * a NullPointerException that names its resource id.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowSingleCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  /**
   * Typed directly as AlloyCheckBox, so callers can use its checkbox methods without casting.
   */
  @NonNull
  public final AlloyCheckBox checkbox;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Nested binding for the included single-row text block, created from the view found under
   * R.id.includeTextOnly.
   */
  @NonNull
  public final IncludeAlloyTablerowSingleBinding includeTextOnly;

  private AlloyTablerowSingleCheckboxBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloyCheckBox checkbox, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowSingleBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.checkbox = checkbox;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowSingleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, because the @NonNull annotation alone does not enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the children to parent makes parent the root, so binding parent below finds them.
    inflater.inflate(R.layout.alloy_tablerow_single_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleCheckboxBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      // The checkbox is checked second, so if it and divider are both missing the error names
      // checkbox, since id is R.id.checkbox when the break happens.
      id = R.id.checkbox;
      AlloyCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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
      // Any view missing inside the include is reported by the nested bind, not by the error at
      // the end of this method.
      IncludeAlloyTablerowSingleBinding binding_includeTextOnly = IncludeAlloyTablerowSingleBinding.bind(includeTextOnly);

      return new AlloyTablerowSingleCheckboxBinding(rootView, accessory, checkbox, divider,
          binding_includeTextOnly);
    }
    // Turns the id of the view that was not found into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
