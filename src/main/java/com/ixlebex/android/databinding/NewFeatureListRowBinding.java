/*
 * Binds the new_feature_list_row layout: a RelativeLayout root holding a MaterialCardView named
 * clickTarget and four AlloyTextView fields. inflate builds the row, optionally adds it to a
 * parent and hands it to bind. bind resolves the five children in field order and stops at the
 * first one missing. Filling in the views is left to callers through the public fields, since the
 * binding sets nothing itself.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class NewFeatureListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView clickTarget;

  @NonNull
  public final AlloyTextView textViewDetail;

  @NonNull
  public final AlloyTextView textViewFeatureType;

  @NonNull
  public final AlloyTextView textViewIntroducedInVersion;

  @NonNull
  public final AlloyTextView textViewTitle;

  private NewFeatureListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView clickTarget, @NonNull AlloyTextView textViewDetail,
      @NonNull AlloyTextView textViewFeatureType,
      @NonNull AlloyTextView textViewIntroducedInVersion, @NonNull AlloyTextView textViewTitle) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.textViewDetail = textViewDetail;
    this.textViewFeatureType = textViewFeatureType;
    this.textViewIntroducedInVersion = textViewIntroducedInVersion;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFeatureListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeatureListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.new_feature_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeatureListRowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.click_target;
      // Lookups run in a fixed order, so the error names the first missing view. If
      // textView_detail and textView_title are both absent, the message names textView_detail.
      MaterialCardView clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.textView_detail;
      AlloyTextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textView_featureType;
      AlloyTextView textViewFeatureType = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeatureType == null) {
        break missingId;
      }

      id = R.id.textView_introducedInVersion;
      AlloyTextView textViewIntroducedInVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroducedInVersion == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AlloyTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException instead of the missing-view message.
      return new NewFeatureListRowBinding((RelativeLayout) rootView, clickTarget, textViewDetail,
          textViewFeatureType, textViewIntroducedInVersion, textViewTitle);
    }
    // Reached only via break, with id still set to the lookup that failed. getResourceName makes
    // the message name the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
