/*
 * Holds the views of one type list row: a LinearLayout root with a check box, a name text view and
 * an IssueStatusView. Inflating goes through bind, which checks that all three children exist
 * before building the binding, so every field is set for the life of the instance.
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

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.issues.IssueStatusView;
import com.ixlebex.android.issues.R;

public final class ListItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyTextView name;

  /**
   * bind assigns the view it finds to this type, so a view with id type of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final IssueStatusView type;

  private ListItemTypeBinding(@NonNull LinearLayout rootView, @NonNull AlloyCheckBox checkBox,
      @NonNull AlloyTextView name, @NonNull IssueStatusView type) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the row's own root because attach is false here. When attachToParent is true
    // the row is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.list_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkBox;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      // The lookups run in the order checkBox, name, type, and the first null stops the chain, so
      // only one missing id is ever reported.
      IssueStatusView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ListItemTypeBinding((LinearLayout) rootView, checkBox, name, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
