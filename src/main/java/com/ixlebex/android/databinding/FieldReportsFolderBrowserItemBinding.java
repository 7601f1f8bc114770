/*
 * Wraps the field_reports_folder_browser_item layout, whose root is itself the single text view.
 * inflate builds the layout and calls bind, which performs no child lookups: root and folderName
 * hold the same object, so the caller can use either name for that view.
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

public final class FieldReportsFolderBrowserItemBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView folderName;

  private FieldReportsFolderBrowserItemBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView folderName) {
    this.rootView = rootView;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldReportsFolderBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldReportsFolderBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_reports_folder_browser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldReportsFolderBrowserItemBinding bind(@NonNull View rootView) {
    // Only an explicit null root fails here; no other check is made before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the folder-name view, so it is cast rather than searched for; any view that
    // is not an AlloyTextView throws ClassCastException.
    AlloyTextView folderName = (AlloyTextView) rootView;

    return new FieldReportsFolderBrowserItemBinding((AlloyTextView) rootView, folderName);
  }
}
