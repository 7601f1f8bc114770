/*
 * Gives typed access to the empty-state text and the content FrameLayout of the master_detail
 * layout, rooted in a RelativeLayout. inflate creates the tree unattached, attaches it on request
 * and calls bind. bind needs both children. If either is absent it throws, naming that ID.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class MasterDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlloyTextView emptyText;

  @NonNull
  public final FrameLayout frame;

  private MasterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AlloyTextView emptyText, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.master_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDetailBinding bind(@NonNull View rootView) {
    int id;
    // emptyText is checked before frame, so if both are absent the message names emptyText.
    missingId: {
      id = R.id.emptyText;
      AlloyTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found.
      return new MasterDetailBinding((RelativeLayout) rootView, emptyText, frame);
    }
    // id holds the ID of the first failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
