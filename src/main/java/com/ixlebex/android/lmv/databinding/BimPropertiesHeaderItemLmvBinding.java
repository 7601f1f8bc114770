/*
 * Binds a header layout: a flat back button, an icon and a title inside a ConstraintLayout root
 * that is also exposed as bimPropertiesHeader. inflate creates the layout, attaches it if asked,
 * and passes the root to bind. bind looks up the three children and fails on the first one absent,
 * and callers get one object holding every view reference.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class BimPropertiesHeaderItemLmvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonFlat backButton;

  @NonNull
  public final ConstraintLayout bimPropertiesHeader;

  @NonNull
  public final AlloyImageView headerIcon;

  @NonNull
  public final AlloyTextView headerTitle;

  private BimPropertiesHeaderItemLmvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonFlat backButton, @NonNull ConstraintLayout bimPropertiesHeader,
      @NonNull AlloyImageView headerIcon, @NonNull AlloyTextView headerTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bimPropertiesHeader = bimPropertiesHeader;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BimPropertiesHeaderItemLmvBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BimPropertiesHeaderItemLmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from that parent. The
    // explicit addView below requires parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bim_properties_header_item_lmv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BimPropertiesHeaderItemLmvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.backButton;
      AlloyButtonFlat backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root serves as bimPropertiesHeader. This cast, like the one in the return, throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout bimPropertiesHeader = (ConstraintLayout) rootView;

      // Lookup order is backButton, headerIcon, headerTitle, so a missing back button is reported
      // even when the others are missing too.
      id = R.id.headerIcon;
      AlloyImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AlloyTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new BimPropertiesHeaderItemLmvBinding((ConstraintLayout) rootView, backButton,
          bimPropertiesHeader, headerIcon, headerTitle);
    }
    // Only reached by a break, with id set to the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
