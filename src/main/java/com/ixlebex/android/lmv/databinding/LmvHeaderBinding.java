/*
 * Holds typed references to the five required views of the lmv_header layout: back button, file
 * name, settings button, subtitle and drawer button. FragmentLmvBinding obtains it by calling bind
 * on the view it finds under R.id.header, and the inflate overloads reach the same bind after
 * inflating lmv_header themselves. bind fails fast with a NullPointerException naming the first
 * missing id.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.lmv.R;

public final class LmvHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView backButton;

  @NonNull
  public final AlloyTextView fileName;

  @NonNull
  public final AlloyImageView settingsButton;

  @NonNull
  public final AlloyTextView subtitle;

  @NonNull
  public final AlloyImageView viewerDrawerButton;

  /**
   * Only bind calls this, once all five lookups have succeeded.
   */
  private LmvHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AlloyTextView backButton,
      @NonNull AlloyTextView fileName, @NonNull AlloyImageView settingsButton,
      @NonNull AlloyTextView subtitle, @NonNull AlloyImageView viewerDrawerButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fileName = fileName;
    this.settingsButton = settingsButton;
    this.subtitle = subtitle;
    this.viewerDrawerButton = viewerDrawerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static LmvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lmv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order backButton, fileName, settingsButton, subtitle, viewerDrawerButton decides which id
   * is reported. With backButton and fileName found but settingsButton missing, the break leaves
   * id at R.id.settingsButton and the two later ids go unchecked.
   */
  @NonNull
  public static LmvHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      AlloyTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fileName;
      AlloyTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      AlloyImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AlloyTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.viewerDrawerButton;
      AlloyImageView viewerDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerDrawerButton == null) {
        break missingId;
      }

      return new LmvHeaderBinding((ConstraintLayout) rootView, backButton, fileName, settingsButton,
          subtitle, viewerDrawerButton);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
