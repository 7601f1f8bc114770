/*
 * Binds the item_asset_details_system_model layout: a ConstraintLayout root holding a name text
 * view, a right-arrow image and a vertical divider, exposed as final fields. Both inflate
 * overloads create the views and route the root through bind, which resolves the text view, then
 * the image, then the divider. The first lookup that returns null ends the labelled block, and the
 * method throws a NullPointerException naming that id, so an instance always has all three views.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code item_asset_details_system_model.xml}
 * to a {@link androidx.constraintlayout.widget.ConstraintLayout} instance.
 */
public final class ItemAssetDetailsSystemModelBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed to the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView systemItemName;

  @NonNull
  public final AlloyImageView systemItemRightArrow;

  @NonNull
  public final AlloyDivider systemItemVerticalDivider;

  private ItemAssetDetailsSystemModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView systemItemName,
      @NonNull AlloyImageView systemItemRightArrow,
      @NonNull AlloyDivider systemItemVerticalDivider) {
    this.rootView = rootView;
    this.systemItemName = systemItemName;
    this.systemItemRightArrow = systemItemRightArrow;
    this.systemItemVerticalDivider = systemItemVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetDetailsSystemModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetDetailsSystemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false applies the parent's layout params while
    // keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.item_asset_details_system_model, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetDetailsSystemModelBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order; id is overwritten before each one so that it always names the
      // current lookup.
      id = R.id.systemItemName;
      AlloyTextView systemItemName = ViewBindings.findChildViewById(rootView, id);
      if (systemItemName == null) {
        break missingId;
      }

      id = R.id.systemItemRightArrow;
      AlloyImageView systemItemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (systemItemRightArrow == null) {
        break missingId;
      }

      // Checked last, so a missing divider is reported only when the name and arrow both exist.
      id = R.id.systemItemVerticalDivider;
      AlloyDivider systemItemVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemItemVerticalDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so the constructor gets three non-null views.
      return new ItemAssetDetailsSystemModelBinding((ConstraintLayout) rootView, systemItemName,
          systemItemRightArrow, systemItemVerticalDivider);
    }
    // Resolves the failing numeric id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
