/*
 * Binds the form_details_status layout. It exposes acsStatusColor, typed only as a plain View,
 * next to two AlloyTextViews for the status text and its header. Callers reach bind through either
 * inflate overload or by passing an existing root. bind resolves the three children in order, and
 * the first missing one ends binding with a NullPointerException naming its id.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so only base View operations are available here without a cast.
   */
  @NonNull
  public final View acsStatusColor;

  @NonNull
  public final AlloyTextView acsStatusText;

  @NonNull
  public final AlloyTextView reportStatusHeader;

  private FormDetailsStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull View acsStatusColor, @NonNull AlloyTextView acsStatusText,
      @NonNull AlloyTextView reportStatusHeader) {
    this.rootView = rootView;
    this.acsStatusColor = acsStatusColor;
    this.acsStatusText = acsStatusText;
    this.reportStatusHeader = reportStatusHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, not the parent. A non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.form_details_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so an early exit from this block reports
    // exactly the view that failed. For example, if only acsStatusText is absent, the message
    // names acsStatusText and reportStatusHeader is never looked up.
    missingId: {
      id = R.id.acsStatusColor;
      View acsStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (acsStatusColor == null) {
        break missingId;
      }

      id = R.id.acsStatusText;
      AlloyTextView acsStatusText = ViewBindings.findChildViewById(rootView, id);
      if (acsStatusText == null) {
        break missingId;
      }

      id = R.id.reportStatusHeader;
      AlloyTextView reportStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (reportStatusHeader == null) {
        break missingId;
      }

      // All three children were found. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new FormDetailsStatusBinding((ConstraintLayout) rootView, acsStatusColor, acsStatusText,
          reportStatusHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
