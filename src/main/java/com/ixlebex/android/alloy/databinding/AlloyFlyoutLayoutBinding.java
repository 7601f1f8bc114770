/*
 * Wraps a flyout layout whose root is a FrameLayout holding content frames, a curve layout, a
 * pointer, two separators and two included bars. inflate builds the layout, optionally adds it to
 * a parent, and passes the new root to bind. bind finds each child beneath the root, wraps the two
 * included bars in their own binding objects, and throws at the first missing id.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.flyout.AlloyCurveLinearLayout;
import com.ixlebex.alloy.widget.flyout.AlloyTriangleIndicator;
import com.ixlebex.android.alloy.R;

public final class AlloyFlyoutLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeFlyoutBottomBarBinding bottomToolbar;

  @NonNull
  public final View bottomToolbarSeparator;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AlloyCurveLinearLayout curveLayout;

  @NonNull
  public final IncludeFlyoutNavBarBinding navigationBar;

  @NonNull
  public final AlloyTriangleIndicator pointer;

  @NonNull
  public final FrameLayout replaceableContent;

  @NonNull
  public final View separator;

  private AlloyFlyoutLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeFlyoutBottomBarBinding bottomToolbar,
      @NonNull View bottomToolbarSeparator, @NonNull FrameLayout content,
      @NonNull AlloyCurveLinearLayout curveLayout, @NonNull IncludeFlyoutNavBarBinding navigationBar,
      @NonNull AlloyTriangleIndicator pointer, @NonNull FrameLayout replaceableContent,
      @NonNull View separator) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.bottomToolbarSeparator = bottomToolbarSeparator;
    this.content = content;
    this.curveLayout = curveLayout;
    this.navigationBar = navigationBar;
    this.pointer = pointer;
    this.replaceableContent = replaceableContent;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyFlyoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyFlyoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent. A non-null parent
    // only supplies layout params, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.alloy_flyout_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyFlyoutLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bottomToolbar;
      View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }
      // The included bottom bar is passed to IncludeFlyoutBottomBarBinding.bind, and the field
      // stores that wrapper rather than the raw view.
      IncludeFlyoutBottomBarBinding binding_bottomToolbar = IncludeFlyoutBottomBarBinding.bind(bottomToolbar);

      id = R.id.bottomToolbarSeparator;
      View bottomToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.curveLayout;
      AlloyCurveLinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      // The navigation bar is handled the same way as the bottom bar: the field holds the
      // IncludeFlyoutNavBarBinding wrapper.
      IncludeFlyoutNavBarBinding binding_navigationBar = IncludeFlyoutNavBarBinding.bind(navigationBar);

      id = R.id.pointer;
      AlloyTriangleIndicator pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      // The id uses underscores while the field name is camel case; only this id decides which
      // view is found.
      id = R.id.replaceable_content;
      FrameLayout replaceableContent = ViewBindings.findChildViewById(rootView, id);
      if (replaceableContent == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other root type fails with
      // ClassCastException even after every child has been found.
      return new AlloyFlyoutLayoutBinding((FrameLayout) rootView, binding_bottomToolbar,
          bottomToolbarSeparator, content, curveLayout, binding_navigationBar, pointer,
          replaceableContent, separator);
    }
    // This is reached only through a break, with id set to the failed lookup. For example, if
    // bottomToolbar and bottomToolbarSeparator are present but content is absent, the message
    // names R.id.content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
