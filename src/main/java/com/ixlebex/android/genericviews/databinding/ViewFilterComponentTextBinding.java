/*
 * Wraps a layout whose root is an AlloyTextView, exposed both through getRoot and as valueText,
 * which refer to one object. Both inflate overloads inflate the layout and pass its root to bind,
 * which also works on a view obtained some other way.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentTextBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView valueText;

  private ViewFilterComponentTextBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterComponentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but attach stays false, so the text view is returned instead
    // of parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_filter_component_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    AlloyTextView valueText = (AlloyTextView) rootView;

    return new ViewFilterComponentTextBinding((AlloyTextView) rootView, valueText);
  }
}
