/*
 * Binds a layout made of a container, an icon, a label and an expandable text view to typed
 * fields. Both inflate methods delegate to bind, which looks up the four children by id and builds
 * the holder only if all of them are found. Otherwise bind throws with the resource name of the
 * first id it failed to find. The root itself is cast to ConstraintLayout and is exposed through
 * getRoot.
 */
package com.ixlebex.android.ggrfi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.ExpandableAlloyTextView;
import com.ixlebex.android.ggrfi.R;

public final class AcsRfiTextVewWithDrillDownBinding implements ViewBinding {
  /**
   * Holds the inflated root; itemWithDrillDownContainer is a separate child found by id, not this
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemWithDrillDownContainer;

  @NonNull
  public final AlloyImageView itemWithDrillDownIcon;

  @NonNull
  public final AlloyTextView itemWithDrillDownLable;

  @NonNull
  public final ExpandableAlloyTextView itemWithDrillDownSubsection;

  private AcsRfiTextVewWithDrillDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemWithDrillDownContainer,
      @NonNull AlloyImageView itemWithDrillDownIcon, @NonNull AlloyTextView itemWithDrillDownLable,
      @NonNull ExpandableAlloyTextView itemWithDrillDownSubsection) {
    this.rootView = rootView;
    this.itemWithDrillDownContainer = itemWithDrillDownContainer;
    this.itemWithDrillDownIcon = itemWithDrillDownIcon;
    this.itemWithDrillDownLable = itemWithDrillDownLable;
    this.itemWithDrillDownSubsection = itemWithDrillDownSubsection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiTextVewWithDrillDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; the root is added only after inflation, so
   * bind always receives the inflated root and never the parent.
   */
  @NonNull
  public static AcsRfiTextVewWithDrillDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_rfi_text_vew_with_drill_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiTextVewWithDrillDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Checks run in field order and the first null exits the block, leaving id set to the id of
    // that missing view.
    missingId: {
      id = R.id.itemWithDrillDownContainer;
      ConstraintLayout itemWithDrillDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemWithDrillDownContainer == null) {
        break missingId;
      }

      id = R.id.itemWithDrillDownIcon;
      AlloyImageView itemWithDrillDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemWithDrillDownIcon == null) {
        break missingId;
      }

      id = R.id.itemWithDrillDownLable;
      AlloyTextView itemWithDrillDownLable = ViewBindings.findChildViewById(rootView, id);
      if (itemWithDrillDownLable == null) {
        break missingId;
      }

      id = R.id.itemWithDrillDownSubsection;
      ExpandableAlloyTextView itemWithDrillDownSubsection = ViewBindings.findChildViewById(rootView, id);
      if (itemWithDrillDownSubsection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AcsRfiTextVewWithDrillDownBinding((ConstraintLayout) rootView,
          itemWithDrillDownContainer, itemWithDrillDownIcon, itemWithDrillDownLable,
          itemWithDrillDownSubsection);
    }
    // Converts the numeric id to its package:type/entry resource name, so a missing icon yields a
    // message ending in id/itemWithDrillDownIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
