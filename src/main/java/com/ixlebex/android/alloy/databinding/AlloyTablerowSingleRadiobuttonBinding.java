/*
 * Binds the single table row layout that contains a radio button. inflate adds the layout into a
 * given parent and binds that parent. bind finds the accessory stub, divider and include, binds
 * the include, and only then looks for the radio button. Because of that order, a fault inside the
 * include is reported before a missing radio button would be. Any missing required view ends
 * binding with a NullPointerException naming its id.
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

public final class AlloyTablerowSingleRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Nested single-row binding for the included text block, built from the view with id
   * includeTextOnly.
   */
  @NonNull
  public final IncludeAlloyTablerowSingleBinding includeTextOnly;

  /**
   * Radio button typed as AlloyRadioButton; it is the last view checked in bind.
   */
  @NonNull
  public final AlloyRadioButton radioButton;

  private AlloyTablerowSingleRadiobuttonBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowSingleBinding includeTextOnly,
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
  public static AlloyTablerowSingleRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null must be rejected by hand because the @NonNull annotation does not act at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the root of the resulting binding.
    inflater.inflate(R.layout.alloy_tablerow_single_radiobutton, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleRadiobuttonBinding bind(@NonNull View rootView) {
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

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      // The nested bind runs before the radio button lookup, so if both a view inside the include
      // and radioButton are missing, the include's exception is the one seen.
      IncludeAlloyTablerowSingleBinding binding_includeTextOnly = IncludeAlloyTablerowSingleBinding.bind(includeTextOnly);

      // Looked up last: if this view alone is missing, id equals R.id.radioButton at the break and
      // the message names it.
      id = R.id.radioButton;
      AlloyRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new AlloyTablerowSingleRadiobuttonBinding(rootView, accessory, divider,
          binding_includeTextOnly, radioButton);
    }
    // getResourceName converts the id left by the failed lookup into its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
