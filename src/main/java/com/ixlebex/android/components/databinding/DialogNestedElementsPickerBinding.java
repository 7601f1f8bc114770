/*
 * Binds a nested picker dialog layout, rooted in a RelativeLayout, to its app bar, toolbar, two
 * dividers and the FragmentContainerView that hosts the category picker content. Callers can get
 * an instance from inflate, which inflates without attaching, optionally adds the root to the
 * given parent and then calls bind. They can also call bind on an existing root. bind checks five
 * child IDs in a fixed order and either returns a binding with every field non-null or throws
 * naming the first absent ID.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.android.components.R;

public final class DialogNestedElementsPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AlloyDivider categoryBottomDivider;

  /**
   * Container for fragments; this binding only holds the reference and adds or manages no fragment
   * in it.
   */
  @NonNull
  public final FragmentContainerView categoryPickerNavHostParent;

  @NonNull
  public final AlloyDivider categoryTitleDivider;

  @NonNull
  public final Toolbar nestedToolbar;

  private DialogNestedElementsPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AlloyDivider categoryBottomDivider,
      @NonNull FragmentContainerView categoryPickerNavHostParent,
      @NonNull AlloyDivider categoryTitleDivider, @NonNull Toolbar nestedToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.categoryBottomDivider = categoryBottomDivider;
    this.categoryPickerNavHostParent = categoryPickerNavHostParent;
    this.categoryTitleDivider = categoryTitleDivider;
    this.nestedToolbar = nestedToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNestedElementsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNestedElementsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false regardless of attachToParent, so attaching happens in one
    // place, the addView below. Because of that, bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_nested_elements_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNestedElementsPickerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run appBarLayout, categoryBottomDivider, categoryPickerNavHostParent,
    // categoryTitleDivider, nestedToolbar; if both dividers are missing, only
    // categoryBottomDivider is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.categoryBottomDivider;
      AlloyDivider categoryBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryBottomDivider == null) {
        break missingId;
      }

      id = R.id.categoryPickerNavHostParent;
      FragmentContainerView categoryPickerNavHostParent = ViewBindings.findChildViewById(rootView, id);
      if (categoryPickerNavHostParent == null) {
        break missingId;
      }

      id = R.id.categoryTitleDivider;
      AlloyDivider categoryTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleDivider == null) {
        break missingId;
      }

      id = R.id.nestedToolbar;
      // The lookup result is assigned to the AndroidX appcompat Toolbar, so the view under this ID
      // must be that class or a subclass, or the assignment throws ClassCastException.
      Toolbar nestedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nestedToolbar == null) {
        break missingId;
      }

      return new DialogNestedElementsPickerBinding((RelativeLayout) rootView, appBarLayout,
          categoryBottomDivider, categoryPickerNavHostParent, categoryTitleDivider, nestedToolbar);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
