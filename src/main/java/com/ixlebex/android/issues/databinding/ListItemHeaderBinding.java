/*
 * Binds a header row: a LinearLayout root with a header view and a name text under it. bind finds
 * the children in order, header then name. If either is absent, it throws with the resource name
 * of the first absent id.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class ListItemHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any widget type with this id.
   */
  public final View header;

  public final AlloyTextView name;

  private ListItemHeaderBinding(LinearLayout rootView, View header, AlloyTextView name) {
    this.rootView = rootView;
    this.header = header;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only. Adding to it happens below when attachToParent is
    // true, so a parent must be given in that case.
    View root = inflater.inflate(R.layout.list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can report it.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a wrong root type surfaces only when
      // the children were found.
      return new ListItemHeaderBinding((LinearLayout) rootView, header, name);
    }
    // Reached only through a break. For instance, if name is absent, id is R.id.name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
