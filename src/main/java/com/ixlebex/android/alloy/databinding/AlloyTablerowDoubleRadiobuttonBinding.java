/*
 * Binds the alloy_tablerow_double_radiobutton layout's accessory stub, divider, included text
 * block and radio button to typed fields. inflate attaches the layout to a caller's parent and
 * calls bind on that parent, which then acts as the root. bind resolves the children by id in a
 * fixed order and either returns the binding or throws, naming the first missing id.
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

public final class AlloyTablerowDoubleRadiobuttonBinding implements ViewBinding {
  /**
   * Through inflate, this is the parent passed in, because the layout is attached to it rather
   * than returned.
   */
  @NonNull
  private final View rootView;

  /**
   * bind does not inflate this ViewStub, and the field keeps referring to the stub after a caller
   * inflates it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * A nested binding built from the included view, so that view's children are reached through it.
   */
  @NonNull
  public final IncludeAlloyTablerowDoubleBinding includeTextOnly;

  @NonNull
  public final AlloyRadioButton radioButton;

  /**
   * Private, so instances come only from bind after every lookup, including radioButton, has
   * succeeded.
   */
  private AlloyTablerowDoubleRadiobuttonBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider, @NonNull IncludeAlloyTablerowDoubleBinding includeTextOnly,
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
  public static AlloyTablerowDoubleRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent fails here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind must look the views up under
    // parent.
    inflater.inflate(R.layout.alloy_tablerow_double_radiobutton, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleRadiobuttonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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
      // The include is bound before radioButton is looked up, so a missing radioButton is detected
      // only after this binding has been built.
      IncludeAlloyTablerowDoubleBinding binding_includeTextOnly = IncludeAlloyTablerowDoubleBinding.bind(includeTextOnly);

      id = R.id.radioButton;
      AlloyRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new AlloyTablerowDoubleRadiobuttonBinding(rootView, accessory, divider,
          binding_includeTextOnly, radioButton);
    }
    // Example: with everything present except radioButton, id holds R.id.radioButton, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
