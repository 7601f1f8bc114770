/*
 * Binds the alloy_tablerow_double layout's accessory stub, divider and included text block to
 * typed fields. inflate attaches the layout to a caller's parent and calls bind on that parent,
 * which then acts as the root. bind resolves the children by id in a fixed order and throws,
 * naming the first id it cannot find.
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
import com.ixlebex.android.alloy.R;

public final class AlloyTablerowDoubleBinding implements ViewBinding {
  /**
   * Through inflate, this is the parent passed in, not a view created by the inflater.
   */
  @NonNull
  private final View rootView;

  /**
   * Held as an uninflated ViewStub; bind does not inflate it, and the field keeps the stub
   * reference afterwards.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * A nested binding built from the included view, so that view's children are accessed through
   * it.
   */
  @NonNull
  public final IncludeAlloyTablerowDoubleBinding includeTextOnly;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private AlloyTablerowDoubleBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider, @NonNull IncludeAlloyTablerowDoubleBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.divider = divider;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here explicitly, since @NonNull is not enforced at run time and
    // inflating into null would not attach anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the following bind(parent) finds them as its
    // children.
    inflater.inflate(R.layout.alloy_tablerow_double, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleBinding bind(@NonNull View rootView) {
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
      // Reached only once the include's root view has been found; the include's own binder wraps
      // that view.
      IncludeAlloyTablerowDoubleBinding binding_includeTextOnly = IncludeAlloyTablerowDoubleBinding.bind(includeTextOnly);

      return new AlloyTablerowDoubleBinding(rootView, accessory, divider, binding_includeTextOnly);
    }
    // Example: a missing divider leaves id at R.id.divider, so the message ends with divider's
    // full resource name, after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
