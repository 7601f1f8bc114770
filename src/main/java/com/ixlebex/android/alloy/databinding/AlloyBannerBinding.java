/*
 * Binds the alloy_banner layout, which inflate adds straight into a required parent; that parent
 * then serves as the root. bind looks up the icon, the ConstraintLayout Barrier, the bottom text,
 * the cancel image and the top text in that order. It stops at the first id it cannot find and
 * throws with that id's resource name; otherwise it returns a binding whose public fields expose
 * all five views.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyImageView bannerIcon;

  /**
   * A Barrier is a ConstraintLayout helper View, so it is found by id like the visible children,
   * and a missing barrier fails bind just as a missing text would.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AlloyTextView bottomText;

  @NonNull
  public final AlloyImageView cancelButton;

  @NonNull
  public final AlloyTextView topText;

  private AlloyBannerBinding(@NonNull View rootView, @NonNull AlloyImageView bannerIcon,
      @NonNull Barrier barrier, @NonNull AlloyTextView bottomText,
      @NonNull AlloyImageView cancelButton, @NonNull AlloyTextView topText) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.barrier = barrier;
    this.bottomText = bottomText;
    this.cancelButton = cancelButton;
    this.topText = topText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked NonNull, but only this explicit check turns a null into an immediate
    // NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the layout's views to parent means bind below searches parent rather than a
    // separately inflated root.
    inflater.inflate(R.layout.alloy_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The five lookups run in a fixed order; with both cancelButton and topText absent, the
      // exception names cancelButton, because the block exits at the first null.
      id = R.id.bannerIcon;
      AlloyImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomText;
      AlloyTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AlloyImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.topText;
      AlloyTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // No cast is applied to rootView, since the root is the caller's parent and can be any View
      // type.
      return new AlloyBannerBinding(rootView, bannerIcon, barrier, bottomText, cancelButton,
          topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
