/*
 * Binds the split master-detail layout, which holds master and detail fragment containers, a
 * divider view and an empty state for the detail side. inflate loads the layout and passes the
 * root to bind, which exposes the root twice (as getRoot and as contentRoot) and looks up the four
 * children in a fixed order. Any absent child stops binding with an exception naming that child's
 * resource ID.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.meetings.R;

public final class FragmentMeetingMasterDetailSplitBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentRoot;

  public final FragmentContainerView detail;

  public final AlloyEmptyState detailEmptyState;

  public final View fragmentsDivider;

  public final FragmentContainerView master;

  private FragmentMeetingMasterDetailSplitBinding(ConstraintLayout rootView,
      ConstraintLayout contentRoot, FragmentContainerView detail, AlloyEmptyState detailEmptyState,
      View fragmentsDivider, FragmentContainerView master) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.detail = detail;
    this.detailEmptyState = detailEmptyState;
    this.fragmentsDivider = fragmentsDivider;
    this.master = master;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMeetingMasterDetailSplitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeetingMasterDetailSplitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_meeting_master_detail_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMeetingMasterDetailSplitBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // contentRoot is the root itself, not a child, so it is never looked up and can never be
      // reported missing.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.detail;
      FragmentContainerView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detailEmptyState;
      AlloyEmptyState detailEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyState == null) {
        break missingId;
      }

      id = R.id.fragmentsDivider;
      View fragmentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsDivider == null) {
        break missingId;
      }

      id = R.id.master;
      FragmentContainerView master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      return new FragmentMeetingMasterDetailSplitBinding((ConstraintLayout) rootView, contentRoot,
          detail, detailEmptyState, fragmentsDivider, master);
    }
    // id still holds the last ID tried, which is the missing one: if detail and detailEmptyState
    // are found but fragmentsDivider is not, the message names the fragmentsDivider ID and master
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
