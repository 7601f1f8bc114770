/*
 * Binds the view_time_picker_tabs layout, whose root is a TabLayout holding two TabItem children
 * for the from and to tabs. Unlike the parent-rooted bindings, inflate builds a standalone root
 * and attaches it to parent only on request. bind casts the given root to TabLayout. The same
 * TabLayout object is stored both as the private root and as the public tabLayout field.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.ixlebex.android.genericviews.R;

public final class ViewTimePickerTabsBinding implements ViewBinding {
  /**
   * Typed as TabLayout so getRoot can return the narrower type.
   */
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabItem tabFrom;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabTo;

  private ViewTimePickerTabsBinding(@NonNull TabLayout rootView, @NonNull TabItem tabFrom,
      @NonNull TabLayout tabLayout, @NonNull TabItem tabTo) {
    this.rootView = rootView;
    this.tabFrom = tabFrom;
    this.tabLayout = tabLayout;
    this.tabTo = tabTo;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimePickerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created on its own and nothing is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, so
    // bind receives the TabLayout; adding it afterwards keeps that root as the bound view.
    View root = inflater.inflate(R.layout.view_time_picker_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerTabsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.tab_from;
      TabItem tabFrom = ViewBindings.findChildViewById(rootView, id);
      if (tabFrom == null) {
        break missingId;
      }

      // The root needs no lookup because rootView is the TabLayout itself; a root of any other
      // type throws ClassCastException here, after tabFrom was already found.
      TabLayout tabLayout = (TabLayout) rootView;

      id = R.id.tab_to;
      TabItem tabTo = ViewBindings.findChildViewById(rootView, id);
      if (tabTo == null) {
        break missingId;
      }

      return new ViewTimePickerTabsBinding((TabLayout) rootView, tabFrom, tabLayout, tabTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
