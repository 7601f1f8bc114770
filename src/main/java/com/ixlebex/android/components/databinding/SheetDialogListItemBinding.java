/*
 * Binds a layout made of a single SheetItemView root with no child fields. bind only checks for
 * null and casts, so the binding's use is a typed getRoot.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.components.R;
import com.ixlebex.android.components.sheets.SheetItemView;

public final class SheetDialogListItemBinding implements ViewBinding {
  @NonNull
  private final SheetItemView rootView;

  private SheetDialogListItemBinding(@NonNull SheetItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SheetItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.sheet_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogListItemBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null view is rejected here by parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a SheetItemView throws ClassCastException. Nothing else is checked.
    return new SheetDialogListItemBinding((SheetItemView) rootView);
  }
}
