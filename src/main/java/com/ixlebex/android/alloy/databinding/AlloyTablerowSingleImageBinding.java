/*
 * Wraps the single table row layout with an image in typed fields. inflate puts the layout into a
 * caller's parent and binds it. bind can also be called alone on a view that already holds the
 * layout. Lookups run in a fixed order: accessory stub, divider, image, then the include, which
 * gets a nested single-row binding. A missing view aborts with a NullPointerException that names
 * its resource id, so no field is ever left null.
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

public final class AlloyTablerowSingleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  /**
   * Image view typed as AlloyImageView, looked up under R.id.image and required.
   */
  @NonNull
  public final AlloyImageView image;

  /**
   * Nested binding over the included text block rather than the block's view itself.
   */
  @NonNull
  public final IncludeAlloyTablerowSingleBinding includeTextOnly;

  private AlloyTablerowSingleImageBinding(@NonNull View rootView,
      @NonNull ViewStub accessory, @NonNull AlloyDivider divider, @NonNull AlloyImageView image,
      @NonNull IncludeAlloyTablerowSingleBinding includeTextOnly) {
    this.rootView = rootView;
    this.accessory = accessory;
    this.divider = divider;
    this.image = image;
    this.includeTextOnly = includeTextOnly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here with a plain
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With attachment to parent, the layout's children land in parent, which then serves as the
    // binding's root.
    inflater.inflate(R.layout.alloy_tablerow_single_image, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowSingleImageBinding bind(@NonNull View rootView) {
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

      // Third lookup: if image is missing, id is R.id.image when the block is left, and that is
      // the name reported.
      id = R.id.image;
      AlloyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.includeTextOnly;
      View includeTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (includeTextOnly == null) {
        break missingId;
      }
      // This may throw its own exception when a view inside the include is missing, before this
      // method's error is reached.
      IncludeAlloyTablerowSingleBinding binding_includeTextOnly = IncludeAlloyTablerowSingleBinding.bind(includeTextOnly);

      // Every required view was found, so the binding is built with all fields set.
      return new AlloyTablerowSingleImageBinding(rootView, accessory, divider, image,
          binding_includeTextOnly);
    }
    // Resolves the id of the first view not found into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
