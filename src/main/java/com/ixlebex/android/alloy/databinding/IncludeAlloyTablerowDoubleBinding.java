/*
 * Binds the include_alloy_tablerow_double layout: a ConstraintLayout root holding a title and a
 * secondary text. inflate creates the root without attaching it, adds it to parent only on
 * request, and passes the inflated root to bind. bind finds both text views under that root and
 * casts the root, throwing if either view is absent.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class IncludeAlloyTablerowDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView secondaryText;

  @NonNull
  public final AlloyTextView title;

  private IncludeAlloyTablerowDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView secondaryText, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlloyTablerowDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAlloyTablerowDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attachment happens separately,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_alloy_tablerow_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAlloyTablerowDoubleBinding bind(@NonNull View rootView) {
    int id;
    // secondaryText is searched before title. If secondaryText is missing, the block breaks with
    // id equal to R.id.secondaryText and title is never looked up.
    missingId: {
      id = R.id.secondaryText;
      AlloyTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children must exist before the cast is reached. The root must be a ConstraintLayout,
      // or a ClassCastException follows.
      return new IncludeAlloyTablerowDoubleBinding((ConstraintLayout) rootView, secondaryText,
          title);
    }
    // Reports only the first absent id, as a resource name such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
