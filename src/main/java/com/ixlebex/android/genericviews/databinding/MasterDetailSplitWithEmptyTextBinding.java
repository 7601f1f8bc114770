/*
 * Binds a master/detail split layout: a ConstraintLayout root with two FrameLayouts, master and
 * detail, plus a detailEmptyText text view. bind casts the root as contentRoot, then looks up
 * detail, detailEmptyText and master in that order. The first one missing ends the labeled block,
 * and a NullPointerException names it by resource name. getRoot and contentRoot return the same
 * view.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class MasterDetailSplitWithEmptyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout detail;

  @NonNull
  public final AlloyTextView detailEmptyText;

  @NonNull
  public final FrameLayout master;

  private MasterDetailSplitWithEmptyTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull FrameLayout detail,
      @NonNull AlloyTextView detailEmptyText, @NonNull FrameLayout master) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.detail = detail;
    this.detailEmptyText = detailEmptyText;
    this.master = master;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDetailSplitWithEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterDetailSplitWithEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; attaching happens only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.master_detail_split_with_empty_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDetailSplitWithEmptyTextBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first; if master is missing after detail and detailEmptyText
    // were found, the message names R.id.master.
    int id;
    missingId: {
      // contentRoot is the root, so a root of another type throws ClassCastException before any
      // child is checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.detail;
      FrameLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detailEmptyText;
      AlloyTextView detailEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyText == null) {
        break missingId;
      }

      id = R.id.master;
      FrameLayout master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      return new MasterDetailSplitWithEmptyTextBinding((ConstraintLayout) rootView, contentRoot,
          detail, detailEmptyText, master);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
