/*
 * Binds the alloy_tablerow_double_icon layout's accessory stub, divider, icon and included text
 * block to typed fields. inflate attaches the layout to a caller's parent and calls bind on that
 * parent, which then serves as the root. bind resolves the children by id in a fixed order; it
 * returns the binding when all are found and otherwise throws, naming the first id that failed.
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

public final class AlloyTablerowDoubleIconBinding implements ViewBinding {
  /**
   * Through inflate, this is the parent that was passed in, because the layout's views are
   * attached into it.
   */
  @NonNull
  private final View rootView;

  /**
   * bind never inflates this stub, and the field keeps pointing at the stub even after a caller
   * inflates it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyImageView icon;

  /**
   * A nested binding created from the included view, so its children are reached through this
   * object.
   */
  @NonNull
  public final IncludeAlloyTablerowDoubleBinding includeTextOnly;

  /**
   * Private, so only bind creates instances, and only once all four lookups have succeeded.
   */
  private AlloyTablerowDoubleIconBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider, @NonNull AlloyImageView icon,
      @NonNull IncludeAlloyTablerowDoubleBinding includeTextOnly) {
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
  public static AlloyTablerowDoubleIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the views are found by calling bind on
    // parent.
    inflater.inflate(R.layout.alloy_tablerow_double_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleIconBinding bind(@NonNull View rootView) {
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
      // The include's binding is built only after its root view has been found, by passing that
      // view to the include's binder.
      IncludeAlloyTablerowDoubleBinding binding_includeTextOnly = IncludeAlloyTablerowDoubleBinding.bind(includeTextOnly);

      return new AlloyTablerowDoubleIconBinding(rootView, accessory, divider, icon,
          binding_includeTextOnly);
    }
    // Example: with accessory and divider present but icon missing, id is R.id.icon here, so the
    // message ends with icon's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
