/*
 * Binds the views of the alloy_tablerow_double_checkbox layout to typed fields: an accessory stub,
 * a checkbox, a divider and the included text block. inflate attaches the layout to a caller's
 * parent and then calls bind on that parent, so the parent is the root. bind looks up each child
 * by id in a fixed order and either builds the binding or throws, naming the first missing id.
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

public final class AlloyTablerowDoubleCheckboxBinding implements ViewBinding {
  /**
   * When made through inflate, this is the caller's parent, because the layout is attached to it
   * instead of being returned separately.
   */
  @NonNull
  private final View rootView;

  /**
   * Stays an uninflated ViewStub after bind; if a caller inflates it, the field still refers to
   * the stub.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyCheckBox checkbox;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Wraps the included view in its own binding, giving access to that include's children.
   */
  @NonNull
  public final IncludeAlloyTablerowDoubleBinding includeTextOnly;

  /**
   * Private, so instances come only from bind after each required lookup has succeeded.
   */
  private AlloyTablerowDoubleCheckboxBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyCheckBox checkbox, @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowDoubleBinding includeTextOnly) {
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
  public static AlloyTablerowDoubleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast here, because @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent, so bind has to search parent rather than a separate
    // inflated root.
    inflater.inflate(R.layout.alloy_tablerow_double_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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
      // Runs only once the include's root view has been found, and passes that view to the
      // include's binder.
      IncludeAlloyTablerowDoubleBinding binding_includeTextOnly = IncludeAlloyTablerowDoubleBinding.bind(includeTextOnly);

      return new AlloyTablerowDoubleCheckboxBinding(rootView, accessory, checkbox, divider,
          binding_includeTextOnly);
    }
    // Example: if checkbox is absent, the break leaves id at R.id.checkbox, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
