/*
 * Binds a placeholder layout whose root is a LinearLayout holding one text child. The inflate
 * overloads create the layout, optionally add it to parent, and pass it to bind, which finds
 * placeholder_text below the root. MergeReferencePickerSectionViewBinding also calls bind on a
 * view it has found, so a failure here surfaces through that binding.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ReferencePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView placeholderText;

  private ReferencePlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView placeholderText) {
    this.rootView = rootView;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferencePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferencePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reference_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferencePlaceholderBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the ID is used directly, both for the lookup
    // and for the error message.
    AlloyTextView placeholderText = ViewBindings.findChildViewById(rootView, R.id.placeholder_text);
    if (placeholderText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.placeholder_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout; a view of another type ends in a
    // ClassCastException.
    return new ReferencePlaceholderBinding((LinearLayout) rootView, placeholderText);
  }
}
