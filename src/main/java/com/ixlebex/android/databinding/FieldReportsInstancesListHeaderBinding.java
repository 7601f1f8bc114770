/*
 * Wraps the field_reports_instances_list_header layout, whose root is the only view and serves as
 * the title. inflate builds the layout and calls bind, which searches for no child: root and title
 * refer to one object, so either field reaches the same text view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FieldReportsInstancesListHeaderBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView title;

  private FieldReportsInstancesListHeaderBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportsInstancesListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportsInstancesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_reports_instances_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportsInstancesListHeaderBinding bind(@NonNull View rootView) {
    // An explicit null root is rejected with a NullPointerException carrying the text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so it is cast instead of looked up; a root that is not an
    // AlloyTextView throws ClassCastException.
    AlloyTextView title = (AlloyTextView) rootView;

    return new FieldReportsInstancesListHeaderBinding((AlloyTextView) rootView, title);
  }
}
