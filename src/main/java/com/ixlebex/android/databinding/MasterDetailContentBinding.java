/*
 * Gives typed access to the master_detail_content layout, rooted in a LinearLayout. In that layout
 * only master_frame is required. bind looks up four optional views first and keeps null for any it
 * does not find. It then checks master_frame and throws, naming that ID, if it is absent. Callers
 * must therefore test the four nullable fields before use, while masterFrame is always present on
 * any returned instance.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class MasterDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when bind found no view with this ID under the root; the same holds for the next three
   * fields.
   */
  @Nullable
  public final FrameLayout detailFrame;

  @Nullable
  public final AlloyDivider divider;

  @Nullable
  public final AlloyTextView emptyDetailText;

  @Nullable
  public final AlloyEmptyState emptyStateView;

  /**
   * The only non-null child field, since bind throws rather than return without it.
   */
  @NonNull
  public final FrameLayout masterFrame;

  private MasterDetailContentBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout detailFrame, @Nullable AlloyDivider divider,
      @Nullable AlloyTextView emptyDetailText, @Nullable AlloyEmptyState emptyStateView,
      @NonNull FrameLayout masterFrame) {
    this.rootView = rootView;
    this.detailFrame = detailFrame;
    this.divider = divider;
    this.emptyDetailText = emptyDetailText;
    this.emptyStateView = emptyStateView;
    this.masterFrame = masterFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the view is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.master_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDetailContentBinding bind(@NonNull View rootView) {
    // Only master_frame is required; the other views may be absent from the layout.
    FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, R.id.detail_frame);

    AlloyDivider divider = ViewBindings.findChildViewById(rootView, R.id.divider);

    AlloyTextView emptyDetailText = ViewBindings.findChildViewById(rootView, R.id.emptyDetailText);

    AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, R.id.emptyStateView);

    // Only the master_frame lookup can reach the error path; the optional lookups above never
    // throw.
    int id;
    missingId: {
      id = R.id.master_frame;
      FrameLayout masterFrame = ViewBindings.findChildViewById(rootView, id);
      if (masterFrame == null) {
        break missingId;
      }

      // Nulls from the optional lookups pass straight into the constructor, and the root is cast
      // to LinearLayout only at this point.
      return new MasterDetailContentBinding((LinearLayout) rootView, detailFrame, divider,
          emptyDetailText, emptyStateView, masterFrame);
    }
    // The message names master_frame's resource, since that is the only ID id can hold here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
