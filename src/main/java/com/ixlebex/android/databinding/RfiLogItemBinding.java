/*
 * Binds the rfi_log_item layout, a RelativeLayout root that holds a clickable CardView, name,
 * number and status texts, a status color bar and further optional views. bind splits the children
 * into required and optional ones. Required ones are checked inside the labeled block and reported
 * by ID when absent. Optional ones are looked up without a check and passed on even when null, so
 * code using those fields must check them first.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class RfiLogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final CardView clickTarget;

  @NonNull
  public final AlloyImageView rfiLogItemLock;

  @NonNull
  public final AlloyImageView rfiLogItemLock1;

  @NonNull
  public final AlloyTextView rfiLogItemName;

  @NonNull
  public final AlloyTextView rfiLogItemNumber;

  @NonNull
  public final AlloyTextView rfiLogItemStatus;

  @NonNull
  public final ImageView rfiLogStatusColorBar;

  private RfiLogItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout center,
      @NonNull CardView clickTarget, @NonNull AlloyImageView rfiLogItemLock,
      @NonNull AlloyImageView rfiLogItemLock1, @NonNull AlloyTextView rfiLogItemName,
      @NonNull AlloyTextView rfiLogItemNumber, @NonNull AlloyTextView rfiLogItemStatus,
      @NonNull ImageView rfiLogStatusColorBar) {
    this.rootView = rootView;
    this.center = center;
    this.clickTarget = clickTarget;
    this.rfiLogItemLock = rfiLogItemLock;
    this.rfiLogItemLock1 = rfiLogItemLock1;
    this.rfiLogItemName = rfiLogItemName;
    this.rfiLogItemNumber = rfiLogItemNumber;
    this.rfiLogItemStatus = rfiLogItemStatus;
    this.rfiLogStatusColorBar = rfiLogStatusColorBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfiLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfiLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attaching is done explicitly and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.rfi_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfiLogItemBinding bind(@NonNull View rootView) {
    // center and the lock icons are optional and may be null.
    LinearLayout center = ViewBindings.findChildViewById(rootView, R.id.center);
    // center is looked up before and outside the labeled block, so its absence never reaches the
    // error path.
    int id;
    missingId: {
      // click_target is the first required view, so if it is missing the error names it even when
      // other required views are absent too.
      id = R.id.click_target;
      CardView clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      AlloyImageView rfiLogItemLock = ViewBindings.findChildViewById(rootView, R.id.rfi_log_item_lock);

      AlloyImageView rfiLogItemLock1 = ViewBindings.findChildViewById(rootView, R.id.rfi_log_item_lock);

      // From here on every lookup is required again, in the order name, number, status, then color
      // bar, and each sets id first so a break reports it.
      id = R.id.rfi_log_item_name;
      AlloyTextView rfiLogItemName = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogItemName == null) {
        break missingId;
      }

      id = R.id.rfi_log_item_number;
      AlloyTextView rfiLogItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogItemNumber == null) {
        break missingId;
      }

      id = R.id.rfi_log_item_status;
      AlloyTextView rfiLogItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogItemStatus == null) {
        break missingId;
      }

      id = R.id.rfi_log_status_color_bar;
      ImageView rfiLogStatusColorBar = ViewBindings.findChildViewById(rootView, id);
      if (rfiLogStatusColorBar == null) {
        break missingId;
      }

      // The optional values go into the constructor as found, null included; only the root cast
      // can still fail, with ClassCastException if the root is not a RelativeLayout.
      return new RfiLogItemBinding((RelativeLayout) rootView, center, clickTarget, rfiLogItemLock,
          rfiLogItemLock1, rfiLogItemName, rfiLogItemNumber, rfiLogItemStatus, rfiLogStatusColorBar);
    }
    // Reached only through a break, so id holds a required view's ID here, never an optional
    // one's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
