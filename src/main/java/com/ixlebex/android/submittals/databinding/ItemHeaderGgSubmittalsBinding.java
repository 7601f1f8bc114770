/*
 * Binds the item_header_gg_submittals layout, whose only view is an AlloySectionHeaderLarge. That
 * view is both the root and headerTextView. bind performs no id lookups; it rejects null and casts
 * the root to the header type.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.android.submittals.R;

public final class ItemHeaderGgSubmittalsBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderLarge rootView;

  /**
   * Same object as rootView, since the header is the whole layout.
   */
  @NonNull
  public final AlloySectionHeaderLarge headerTextView;

  private ItemHeaderGgSubmittalsBinding(@NonNull AlloySectionHeaderLarge rootView,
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
  public static ItemHeaderGgSubmittalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderGgSubmittalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the header is added to it separately when requested.
    View root = inflater.inflate(R.layout.item_header_gg_submittals, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderGgSubmittalsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id message, so null is the only case reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AlloySectionHeaderLarge headerTextView = (AlloySectionHeaderLarge) rootView;

    return new ItemHeaderGgSubmittalsBinding((AlloySectionHeaderLarge) rootView, headerTextView);
  }
}
