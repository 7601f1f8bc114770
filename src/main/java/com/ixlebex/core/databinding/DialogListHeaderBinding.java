/*
 * Wraps the dialog list header layout, whose root is a LinearLayout holding a divider and a title,
 * in an object with direct references to those views. Both inflate overloads inflate the layout
 * unattached, add it to the parent only when asked, and pass it to bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;
import com.ixlebex.core.R;

public final class DialogListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the divider layout's own binding, built from the child view with id divider, rather than
   * that raw view.
   */
  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView title;

  private DialogListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent but leaves the add to the next step, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found;
    // for example, a present divider and a missing title leave R.id.title.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and runs only after both children were
      // found.
      return new DialogListHeaderBinding((LinearLayout) rootView, binding_divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
