/*
 * Gives typed access to the views of the plain single table row layout. Either inflate the layout
 * into a parent with inflate, or call bind on a view that already holds it. Both paths end in
 * bind, which requires an accessory stub, a divider and an include whose inner views go through a
 * nested single-row binding. A missing view stops binding with an exception naming its id.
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

public final class AlloyTablerowSingleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Nested binding built from the view with id includeTextOnly; the text views of that include are
   * fields on it rather than on this class.
   */
  @NonNull
  public final IncludeAlloyTablerowSingleBinding includeTextOnly;

  private AlloyTablerowSingleBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowSingleBinding includeTextOnly) {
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
  public static AlloyTablerowSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at runtime, so this check fails fast with a clear message
    // instead of inflating into nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means the returned binding's root is the caller's parent, not a newly
    // created view.
    inflater.inflate(R.layout.alloy_tablerow_single, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      // Lookups run in a fixed order, so the first missing view wins: if divider and
      // includeTextOnly are both absent, id still equals R.id.divider at the break, and the
      // message names divider.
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
      // The nested bind checks the include's own children and may throw its own exception for a
      // view missing inside it.
      IncludeAlloyTablerowSingleBinding binding_includeTextOnly = IncludeAlloyTablerowSingleBinding.bind(includeTextOnly);

      return new AlloyTablerowSingleBinding(rootView, accessory, divider, binding_includeTextOnly);
    }
    // Resolves the numeric id left by the failed lookup to its resource name so the error
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
