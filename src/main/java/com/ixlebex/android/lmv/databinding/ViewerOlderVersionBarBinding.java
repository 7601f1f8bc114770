/*
 * Binds the older version bar layout, whose root LinearLayout also serves as olderVersionBar and
 * contains a dismiss ImageView and a view-latest Button. bind looks up the two children in order,
 * reuses the root for the bar field, and throws naming the first missing id; inflate feeds a
 * freshly inflated root into bind.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class ViewerOlderVersionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissViewLatestBar;

  @NonNull
  public final LinearLayout olderVersionBar;

  @NonNull
  public final Button viewLatestBtn;

  private ViewerOlderVersionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dismissViewLatestBar, @NonNull LinearLayout olderVersionBar,
      @NonNull Button viewLatestBtn) {
    this.rootView = rootView;
    this.dismissViewLatestBar = dismissViewLatestBar;
    this.olderVersionBar = olderVersionBar;
    this.viewLatestBtn = viewLatestBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerOlderVersionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerOlderVersionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; only when attachToParent is
    // true is it added, and then parent must not be null.
    View root = inflater.inflate(R.layout.viewer_older_version_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerOlderVersionBarBinding bind(@NonNull View rootView) {
    // Tracks the id of the child being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.dismiss_view_latest_bar;
      ImageView dismissViewLatestBar = ViewBindings.findChildViewById(rootView, id);
      if (dismissViewLatestBar == null) {
        break missingId;
      }

      // Not looked up by id: the bar is the root itself, so no null check is needed and id keeps
      // its earlier value.
      LinearLayout olderVersionBar = (LinearLayout) rootView;

      id = R.id.view_latest_btn;
      Button viewLatestBtn = ViewBindings.findChildViewById(rootView, id);
      // If the button is missing, id is R.id.view_latest_btn at the break, so the message names
      // that id even though the dismiss view was found.
      if (viewLatestBtn == null) {
        break missingId;
      }

      return new ViewerOlderVersionBarBinding((LinearLayout) rootView, dismissViewLatestBar,
          olderVersionBar, viewLatestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
