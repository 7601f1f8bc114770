/*
 * Inflates the rfi_ref_view layout, or wraps one already inflated, and keeps typed references to
 * its image and text children so callers avoid repeated id lookups. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order and stops at the first id it cannot find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.PicassoView;

public final class RfiRefViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PicassoView rfiRefImage;

  @NonNull
  public final AlloyTextView rfiRefText;

  private RfiRefViewBinding(@NonNull RelativeLayout rootView, @NonNull PicassoView rfiRefImage,
      @NonNull AlloyTextView rfiRefText) {
    this.rootView = rootView;
    this.rfiRefImage = rfiRefImage;
    this.rfiRefText = rfiRefText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiRefViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so the root can take layout params
   * from it. The root is then added by hand only when attachToParent is true, so that case needs a
   * non-null parent.
   */
  @NonNull
  public static RfiRefViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rfi_ref_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image is looked up before the text. The RelativeLayout cast on rootView happens only after
   * both lookups succeed.
   */
  @NonNull
  public static RfiRefViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rfi_ref_image;
      PicassoView rfiRefImage = ViewBindings.findChildViewById(rootView, id);
      if (rfiRefImage == null) {
        break missingId;
      }

      id = R.id.rfi_ref_text;
      AlloyTextView rfiRefText = ViewBindings.findChildViewById(rootView, id);
      if (rfiRefText == null) {
        break missingId;
      }

      return new RfiRefViewBinding((RelativeLayout) rootView, rfiRefImage, rfiRefText);
    }
    // Reached only through a break. At that point id holds the image id if that lookup failed,
    // otherwise the text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
