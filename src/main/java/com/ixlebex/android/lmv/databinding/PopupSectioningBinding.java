/*
 * Binds the popup_sectioning layout: the box and X, Y and Z section buttons, plus the LinearLayout
 * root, which also serves as shapePopup. bind looks up the four buttons in that order and throws
 * with the resource name of the first one missing. It then casts the root twice, once for rootView
 * and once for shapePopup, so both refer to the same view. LmvToolbarBinding calls this bind on
 * its sectionPopup view.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.lmv.R;

public final class PopupSectioningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView sectionBox;

  @NonNull
  public final AlloyImageView sectionX;

  @NonNull
  public final AlloyImageView sectionY;

  @NonNull
  public final AlloyImageView sectionZ;

  /**
   * Not found by ID: bind stores the root view here, so this is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout shapePopup;

  private PopupSectioningBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView sectionBox, @NonNull AlloyImageView sectionX,
      @NonNull AlloyImageView sectionY, @NonNull AlloyImageView sectionZ,
      @NonNull LinearLayout shapePopup) {
    this.rootView = rootView;
    this.sectionBox = sectionBox;
    this.sectionX = sectionX;
    this.sectionY = sectionY;
    this.sectionZ = sectionZ;
    this.shapePopup = shapePopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSectioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSectioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach disabled lets it shape the root's layout parameters without
    // adding the root yet.
    View root = inflater.inflate(R.layout.popup_sectioning, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSectioningBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it at the first missing button.
    int id;
    missingId: {
      id = R.id.sectionBox;
      AlloyImageView sectionBox = ViewBindings.findChildViewById(rootView, id);
      if (sectionBox == null) {
        break missingId;
      }

      id = R.id.sectionX;
      AlloyImageView sectionX = ViewBindings.findChildViewById(rootView, id);
      if (sectionX == null) {
        break missingId;
      }

      id = R.id.sectionY;
      AlloyImageView sectionY = ViewBindings.findChildViewById(rootView, id);
      if (sectionY == null) {
        break missingId;
      }

      id = R.id.sectionZ;
      AlloyImageView sectionZ = ViewBindings.findChildViewById(rootView, id);
      if (sectionZ == null) {
        break missingId;
      }

      // Cast only after all four buttons were found; if the root is not a LinearLayout,
      // ClassCastException is thrown here instead of the missing-ID exception.
      LinearLayout shapePopup = (LinearLayout) rootView;

      return new PopupSectioningBinding((LinearLayout) rootView, sectionBox, sectionX, sectionY,
          sectionZ, shapePopup);
    }
    // For example, with sectionBox and sectionX present but sectionY missing, the message names
    // sectionY's resource and sectionZ is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
