/*
 * Gives typed access to the tab row, text label and ViewPager2 of the layout_view_pager_with_tabs
 * layout, rooted in a ConstraintLayout. inflate creates the tree unattached and hands it to bind.
 * bind requires all three children and throws naming the first absent ID. Callers typically use
 * the returned tabs and viewPager fields together.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class LayoutViewPagerWithTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AlloyTextView text;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutViewPagerWithTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabs, @NonNull AlloyTextView text, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.text = text;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewPagerWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewPagerWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets parent supply the layout params without attaching; attachment happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.layout_view_pager_with_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewPagerWithTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when control breaks out of this block, id
    // names the view that was not found.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text;
      AlloyTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type shows up as ClassCastException only when the children are present.
      return new LayoutViewPagerWithTabsBinding((ConstraintLayout) rootView, tabs, text,
          viewPager);
    }
    // The resource name turns the numeric ID into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
