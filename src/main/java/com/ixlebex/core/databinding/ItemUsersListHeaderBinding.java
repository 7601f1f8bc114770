/*
 * Binds a header-only layout whose root is a large section header, exposed both as the root and as
 * headerTextView, with no child lookups.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.core.R;

/**
 * View Binding class of item_users_list_header.xml layout file.
 */
public final class ItemUsersListHeaderBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderLarge rootView;

  @NonNull
  public final AlloySectionHeaderLarge headerTextView;

  private ItemUsersListHeaderBinding(@NonNull AlloySectionHeaderLarge rootView,
      @NonNull AlloySectionHeaderLarge headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public AlloySectionHeaderLarge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsersListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsersListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the header itself is returned. parent only lends layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_users_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsersListHeaderBinding bind(@NonNull View rootView) {
    // Enforces the non-null parameter at runtime, throwing NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloySectionHeaderLarge headerTextView = (AlloySectionHeaderLarge) rootView;

    // Both constructor arguments are the same cast view; a root that is not an
    // AlloySectionHeaderLarge throws ClassCastException at the cast above.
    return new ItemUsersListHeaderBinding((AlloySectionHeaderLarge) rootView, headerTextView);
  }
}
