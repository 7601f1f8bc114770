/*
 * Binds the listitem_1_line_textview layout, whose root is itself the only view. rootView and
 * text1 refer to the same text view. inflate builds the view and passes it to bind, which casts it
 * directly because there are no children to find.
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

public final class Listitem1LineTextviewBinding implements ViewBinding {
  @NonNull
  private final AlloyTextView rootView;

  @NonNull
  public final AlloyTextView text1;

  private Listitem1LineTextviewBinding(@NonNull AlloyTextView rootView,
      @NonNull AlloyTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public AlloyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static Listitem1LineTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Listitem1LineTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; attaching is done below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.listitem_1_line_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Listitem1LineTextviewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AlloyTextView, otherwise this cast throws ClassCastException.
    AlloyTextView text1 = (AlloyTextView) rootView;

    return new Listitem1LineTextviewBinding((AlloyTextView) rootView, text1);
  }
}
