/*
 * Binds a three-line table row ending in a radio button, together with its accessory stub, divider
 * and included text block. inflate attaches the row layout to the given parent and binds that same
 * parent, which getRoot then returns. bind looks views up one by one, and the included block is
 * bound through its own binding class partway through. A missing required view ends bind with a
 * NullPointerException carrying that view's resource name.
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
import com.ixlebex.alloy.widget.AlloyRadioButton;
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowTripleRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final IncludeAlloyTablerowTripleBinding includeTextOnly;

  /**
   * Declared last, and also resolved last in bind, after the include has already been bound.
   */
  @NonNull
  public final AlloyRadioButton radioButton;

  private AlloyTablerowTripleRadiobuttonBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowTripleBinding includeTextOnly,
      @NonNull AlloyRadioButton radioButton) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowTripleRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind needs the parent as its search root, so a null parent is refused before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the row's views to parent here; no separate row root is returned or
    // kept.
    inflater.inflate(R.layout.alloy_tablerow_triple_radiobutton, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowTripleRadiobuttonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups go accessory, divider, include, then radio button; the first null decides which id
    // appears in the exception.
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

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      // The include is bound before the radio button is looked up, so a broken include fails
      // inside its own binding even when the radio button is also missing.
      IncludeAlloyTablerowTripleBinding binding_includeTextOnly = IncludeAlloyTablerowTripleBinding.bind(includeTextOnly);

      id = R.id.radioButton;
      AlloyRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new AlloyTablerowTripleRadiobuttonBinding(rootView, accessory, divider,
          binding_includeTextOnly, radioButton);
    }
    // id still holds the id of the failed lookup, and getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
