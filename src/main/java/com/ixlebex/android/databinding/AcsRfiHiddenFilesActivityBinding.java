/*
 * Binds the acs_rfi_hidden_files_activity layout, whose single referenced view is a progress ring.
 * inflate adds the root to a parent only when asked, then bind finds the ring by id inside the
 * root and wraps both in an instance. If the ring is absent, bind throws a NullPointerException
 * naming its resource id.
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

import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.R;

public final class AcsRfiHiddenFilesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyProgressIndicatorRing hiddenFilesPb;

  private AcsRfiHiddenFilesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyProgressIndicatorRing hiddenFilesPb) {
    this.rootView = rootView;
    this.hiddenFilesPb = hiddenFilesPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiHiddenFilesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiHiddenFilesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies LayoutParams; a
    // null parent with attachToParent true fails at addView.
    @NonNull View root = inflater.inflate(R.layout.acs_rfi_hidden_files_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiHiddenFilesActivityBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path can name the id that was not found.
    int id;
    missingId: {
      id = R.id.hidden_files_pb;
      AlloyProgressIndicatorRing hiddenFilesPb = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFilesPb == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException here.
      return new AcsRfiHiddenFilesActivityBinding((ConstraintLayout) rootView, hiddenFilesPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
