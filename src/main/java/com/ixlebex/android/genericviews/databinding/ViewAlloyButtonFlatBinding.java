/*
 * Wraps a layout whose root view is the flat button itself, so getRoot and alloyFlatButton return
 * the same object. Both inflate overloads inflate the layout and pass its root to bind, which can
 * also take a view inflated elsewhere.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.genericviews.R;

public final class ViewAlloyButtonFlatBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonFlat rootView;

  @NonNull
  public final AlloyButtonFlat alloyFlatButton;

  private ViewAlloyButtonFlatBinding(@NonNull AlloyButtonFlat rootView,
      @NonNull AlloyButtonFlat alloyFlatButton) {
    this.rootView = rootView;
    this.alloyFlatButton = alloyFlatButton;
  }

  @Override
  @NonNull
  public AlloyButtonFlat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlloyButtonFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlloyButtonFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, and attach stays false so the inflater returns
    // the button rather than parent. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.view_alloy_button_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlloyButtonFlatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    AlloyButtonFlat alloyFlatButton = (AlloyButtonFlat) rootView;

    return new ViewAlloyButtonFlatBinding((AlloyButtonFlat) rootView, alloyFlatButton);
  }
}
