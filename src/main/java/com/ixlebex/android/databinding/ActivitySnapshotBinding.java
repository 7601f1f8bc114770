/*
 * Holds typed references to the app bar and the frame layout of the activity_snapshot layout,
 * whose root is a RelativeLayout. inflate builds the tree from the resource and passes its root to
 * bind, and bind can also wrap an existing tree. bind looks up both views by id and throws an
 * exception naming the first absent one. Otherwise it builds a binding whose fields stay fixed.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivitySnapshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySnapshotBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; the explicit
    // addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnapshotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // appBarLayout is checked before fragmentContainer, so when both are absent the message names
    // appBarLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivitySnapshotBinding((RelativeLayout) rootView, appBarLayout, fragmentContainer);
    }
    // The numeric id of the missing view is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
