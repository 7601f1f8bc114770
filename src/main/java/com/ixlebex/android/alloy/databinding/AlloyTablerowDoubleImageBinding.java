/*
 * Binds the views of the alloy_tablerow_double_image layout to typed fields: an accessory stub, a
 * divider, an image and the included text block. inflate attaches the layout to a caller's parent
 * and then calls bind on that parent, so the parent becomes the root. bind looks up each child by
 * id in a fixed order and either builds the binding or throws, naming the first missing id.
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

public final class AlloyTablerowDoubleImageBinding implements ViewBinding {
  /**
   * For bindings made through inflate, this is the caller's parent rather than a separately
   * inflated view.
   */
  @NonNull
  private final View rootView;

  /**
   * Left uninflated by bind; the field keeps the ViewStub reference even after a caller inflates
   * it.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyImageView image;

  /**
   * A nested binding wrapping the included view, through which that include's children are
   * accessed.
   */
  @NonNull
  public final IncludeAlloyTablerowDoubleBinding includeTextOnly;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private AlloyTablerowDoubleImageBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider, @NonNull AlloyImageView image,
      @NonNull IncludeAlloyTablerowDoubleBinding includeTextOnly) {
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
  public static AlloyTablerowDoubleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, since @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why bind then searches parent itself.
    inflater.inflate(R.layout.alloy_tablerow_double_image, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowDoubleImageBinding bind(@NonNull View rootView) {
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
      // Reached only once the include's root view has been found; the include's own binder wraps
      // that view.
      IncludeAlloyTablerowDoubleBinding binding_includeTextOnly = IncludeAlloyTablerowDoubleBinding.bind(includeTextOnly);

      return new AlloyTablerowDoubleImageBinding(rootView, accessory, divider, image,
          binding_includeTextOnly);
    }
    // Example: if image is missing, id was last set to R.id.image before the break, so the message
    // ends with image's full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
