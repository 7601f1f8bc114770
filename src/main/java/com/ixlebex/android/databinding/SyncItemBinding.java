/*
 * Binds sync_item, a ConstraintLayout row whose root is exposed both through getRoot() and as the
 * root field. The row holds several text views, a divider, a barrier, two images and a progress
 * bar. inflate creates the row without attaching it, adds it to parent when asked, then hands it
 * to bind. bind looks up each child by id in a fixed order, so callers get either a binding with
 * every field set or a NullPointerException naming the first id not found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar;
import com.ixlebex.android.R;

public final class SyncItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView descriptionText;

  @NonNull
  public final AlloyTextView descriptionTextExtra;

  @NonNull
  public final AlloyDivider divider;

  @NonNull
  public final AlloyTextView errorText;

  /**
   * The same ConstraintLayout object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier syncBarrier;

  @NonNull
  public final AlloyImageView syncIcon;

  @NonNull
  public final AlloyImageView syncMenu;

  @NonNull
  public final AlloyProgressIndicatorBar syncProgress;

  @NonNull
  public final AlloyTextView text;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private SyncItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView descriptionText, @NonNull AlloyTextView descriptionTextExtra,
      @NonNull AlloyDivider divider, @NonNull AlloyTextView errorText,
      @NonNull ConstraintLayout root, @NonNull Barrier syncBarrier, @NonNull AlloyImageView syncIcon,
      @NonNull AlloyImageView syncMenu, @NonNull AlloyProgressIndicatorBar syncProgress,
      @NonNull AlloyTextView text) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.descriptionTextExtra = descriptionTextExtra;
    this.divider = divider;
    this.errorText = errorText;
    this.root = root;
    this.syncBarrier = syncBarrier;
    this.syncIcon = syncIcon;
    this.syncMenu = syncMenu;
    this.syncProgress = syncProgress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens just below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sync_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first absent id. For
    // example, if descriptionText exists but descriptionTextExtra does not, the message names
    // R.id.descriptionTextExtra.
    missingId: {
      id = R.id.descriptionText;
      AlloyTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.descriptionTextExtra;
      AlloyTextView descriptionTextExtra = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextExtra == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorText;
      AlloyTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // root needs no lookup because it is the view passed in; if that view is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.syncBarrier;
      // Barrier is a ConstraintLayout helper view, so it is found by id like the visible children.
      Barrier syncBarrier = ViewBindings.findChildViewById(rootView, id);
      if (syncBarrier == null) {
        break missingId;
      }

      id = R.id.syncIcon;
      AlloyImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.syncMenu;
      AlloyImageView syncMenu = ViewBindings.findChildViewById(rootView, id);
      if (syncMenu == null) {
        break missingId;
      }

      id = R.id.syncProgress;
      AlloyProgressIndicatorBar syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.text;
      AlloyTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SyncItemBinding((ConstraintLayout) rootView, descriptionText, descriptionTextExtra,
          divider, errorText, root, syncBarrier, syncIcon, syncMenu, syncProgress, text);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
