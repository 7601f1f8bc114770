/*
 * Wraps the plain triple table row layout in typed fields. inflate puts the layout into a caller's
 * parent and binds that parent. bind can also be used on a view that already holds the layout. It
 * requires an accessory stub, a divider and an include, and the include is wrapped in a nested
 * triple-row binding. A missing view ends binding with an exception naming its resource id.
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

public final class AlloyTablerowTripleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Nested triple-row binding whose root is the view with id includeTextOnly; the row's text views
   * live on it.
   */
  @NonNull
  public final IncludeAlloyTablerowTripleBinding includeTextOnly;

  private AlloyTablerowTripleBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider,
      @NonNull IncludeAlloyTablerowTripleBinding includeTextOnly) {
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
  public static AlloyTablerowTripleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here at runtime, since @NonNull is only an annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means the caller's parent is returned as the binding's root.
    inflater.inflate(R.layout.alloy_tablerow_triple, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowTripleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accessory;
      ViewStub accessory = ViewBindings.findChildViewById(rootView, id);
      if (accessory == null) {
        break missingId;
      }

      // Order decides the reported view: with accessory found and divider and includeTextOnly both
      // missing, id is R.id.divider at the break, so divider is named.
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
      // A view missing inside the include makes this nested bind throw its own exception.
      IncludeAlloyTablerowTripleBinding binding_includeTextOnly = IncludeAlloyTablerowTripleBinding.bind(includeTextOnly);

      return new AlloyTablerowTripleBinding(rootView, accessory, divider, binding_includeTextOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, resolved from id just
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
