/*
 * Holds typed references to the views of a three-line table row that carries a checkbox, so
 * callers can reach them without repeated id lookups. inflate adds the layout's views straight
 * into the given parent, then bind searches that parent for the accessory stub, the checkbox, the
 * divider and the included text block. The parent becomes the binding's root. A required view that
 * cannot be found stops bind with a NullPointerException naming its resource id.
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

public final class AlloyTablerowTripleCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyCheckBox checkbox;

  @NonNull
  public final AlloyDivider divider;

  /**
   * The included text block gets its own binding, built by that class's bind from the included
   * root view, so its inner views are reached through this field.
   */
  @NonNull
  public final IncludeAlloyTablerowTripleBinding includeTextOnly;

  private AlloyTablerowTripleCheckboxBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyCheckBox checkbox, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowTripleBinding includeTextOnly) {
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
  public static AlloyTablerowTripleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to a parent, which then serves as the binding root, so a null
    // parent is rejected here instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the inflated views to parent, and bind then searches
    // parent, so getRoot later returns parent itself rather than a new view.
    inflater.inflate(R.layout.alloy_tablerow_triple_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowTripleCheckboxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and the first null leaves the block with id still set to that
    // view's id; if both checkbox and divider are missing, only the checkbox id is reported.
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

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
      // This nested bind can throw its own missing-view error for views inside the include before
      // this binding exists.
      IncludeAlloyTablerowTripleBinding binding_includeTextOnly = IncludeAlloyTablerowTripleBinding.bind(includeTextOnly);

      return new AlloyTablerowTripleCheckboxBinding(rootView, accessory, checkbox, divider,
          binding_includeTextOnly);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
