/*
 * Wraps the master-detail fragment layout, whose root is itself a FragmentContainerView, so no
 * child lookup is needed: bind casts the root once and exposes that single view both as the root
 * and as container.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.meetings.R;

public final class FragmentMeetingMasterDetailBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView container;

  private FragmentMeetingMasterDetailBinding(FragmentContainerView rootView,
      FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentMeetingMasterDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeetingMasterDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meeting_master_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMeetingMasterDetailBinding bind(View rootView) {
    // Casting null would succeed silently, so this check is what keeps a binding from ever holding
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root of any other view type throws ClassCastException
    // here.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentMeetingMasterDetailBinding((FragmentContainerView) rootView, container);
  }
}
