/*
 * Gives typed access to a three-line table row whose leading element is an image, alongside an
 * accessory stub, a divider and the included text block. inflate merges the layout into the
 * supplied parent and hands that parent to bind. bind collects each required view by id under the
 * parent and stores them in final fields, so a finished binding holds every view. A lookup that
 * comes back null makes bind throw instead of returning a partial binding.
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

public final class AlloyTablerowTripleImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept as the stub itself; inflating a ViewStub replaces it in the hierarchy, so this reference
   * no longer sits in the layout after that happens.
   */
  @NonNull
  public final ViewStub accessory;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyImageView image;

  @NonNull
  public final IncludeAlloyTablerowTripleBinding includeTextOnly;

  private AlloyTablerowTripleImageBinding(@NonNull View rootView, @NonNull ViewStub accessory,
      @NonNull AlloyDivider divider, @NonNull AlloyImageView image,
      @NonNull IncludeAlloyTablerowTripleBinding includeTextOnly) {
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
  public static AlloyTablerowTripleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent is reported as a NullPointerException with the message "parent", matching
    // the missing-view errors bind throws.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, which is why bind receives parent rather
    // than a freshly inflated view.
    inflater.inflate(R.layout.alloy_tablerow_triple_image, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTablerowTripleImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so after a break, id names the missing view; for
    // example, with the image absent the message names the image id, since the accessory and
    // divider were found first.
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
      // Any missing view inside the include is reported by the nested bind, not by the block
      // below.
      IncludeAlloyTablerowTripleBinding binding_includeTextOnly = IncludeAlloyTablerowTripleBinding.bind(includeTextOnly);

      return new AlloyTablerowTripleImageBinding(rootView, accessory, divider, image,
          binding_includeTextOnly);
    }
    // The numeric id is converted to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
