/*
 * Binds the dropdown header row: a ConstraintLayout root holding a header view, a name text and an
 * IssueStatusView. bind looks up the three children in a fixed order and throws on the first one
 * it cannot find. A binding therefore only exists when all three are present.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.issues.IssueStatusView;
import com.ixlebex.android.issues.R;

public final class ListItemDropdownHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying id header satisfies the lookup.
   */
  public final View header;

  public final AlloyTextView name;

  public final IssueStatusView type;

  private ListItemDropdownHeaderBinding(ConstraintLayout rootView, View header, AlloyTextView name,
      IssueStatusView type) {
    this.rootView = rootView;
    this.header = header;
    this.name = name;
    this.type = type;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDropdownHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDropdownHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. A true attach flag adds the view below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_dropdown_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDropdownHeaderBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Checked only once header is found, so if both are absent the message names header.
      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      IssueStatusView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ListItemDropdownHeaderBinding((ConstraintLayout) rootView, header, name, type);
    }
    // For example, a layout lacking the type view reaches this line with id equal to R.id.type,
    // and the message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
