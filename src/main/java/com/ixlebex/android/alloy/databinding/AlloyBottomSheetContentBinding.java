/*
 * Binds the alloy_bottom_sheet_content layout, a LinearLayout root holding an
 * AppBarWithToolbarBottomSheet, a divider View and a ViewStub for content the caller supplies
 * later. The inflate overloads inflate the layout detached, optionally add the root to a parent,
 * and call bind. bind looks up the children by id and treats the root itself as the custom
 * container.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbarBottomSheet;
import com.ixlebex.android.alloy.R;

public final class AlloyBottomSheetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbarBottomSheet appBarLayout;

  @NonNull
  public final LinearLayout bottomSheetCustomContainer;

  @NonNull
  public final ViewStub replaceableContent;

  @NonNull
  public final View topDivider;

  private AlloyBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbarBottomSheet appBarLayout,
      @NonNull LinearLayout bottomSheetCustomContainer, @NonNull ViewStub replaceableContent,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheetCustomContainer = bottomSheetCustomContainer;
    this.replaceableContent = replaceableContent;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller is responsible for placing it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alloy_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyBottomSheetContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbarBottomSheet appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The container is not looked up: it is the root cast to LinearLayout, so this field and
      // getRoot return the same object, and a root of another type throws ClassCastException here.
      LinearLayout bottomSheetCustomContainer = (LinearLayout) rootView;

      // The ViewStub is found only while it is still in the hierarchy; once inflated, a ViewStub
      // replaces itself, so binding must happen before the stub is inflated.
      id = R.id.replaceable_content;
      ViewStub replaceableContent = ViewBindings.findChildViewById(rootView, id);
      if (replaceableContent == null) {
        break missingId;
      }

      // The divider is held as a plain View, so no widget-specific type is required of it.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new AlloyBottomSheetContentBinding((LinearLayout) rootView, appBarLayout,
          bottomSheetCustomContainer, replaceableContent, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
