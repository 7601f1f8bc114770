/*
 * Wraps a layout whose root is itself the only bound view, an AlloyTextView, returned by getRoot.
 * Both inflate overloads end in bind, which checks for null and casts the root, with no child
 * lookups.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class AcsAverageTextItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  private AcsAverageTextItemLayoutBinding(@NonNull AlloyTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsAverageTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsAverageTextItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that inflate
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.acs_average_text_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsAverageTextItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new AcsAverageTextItemLayoutBinding((AlloyTextView) rootView);
  }
}
