/*
 * Holds the views of the sync_empty layout: a LinearLayout root, which is also exposed as empty,
 * and a cloud image found by id. inflate never lets the inflater attach the view. When
 * attachToParent is true it adds the root to parent afterwards, then hands it to bind, which
 * throws if cloud is missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.R;

public final class SyncEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView cloud;

  @NonNull
  public final LinearLayout empty;

  private SyncEmptyBinding(@NonNull LinearLayout rootView, @NonNull AlloyImageView cloud,
      @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so addView below attaches the view exactly once.
    View root = inflater.inflate(R.layout.sync_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still names the missing view, and
    // the code after the block turns that id into a resource name for the exception.
    missingId: {
      id = R.id.cloud;
      AlloyImageView cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      // empty is the root view itself, so empty and getRoot() return the same LinearLayout.
      LinearLayout empty = (LinearLayout) rootView;

      return new SyncEmptyBinding((LinearLayout) rootView, cloud, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
