/*
 * Wraps a layout whose root is a Space with no child views. inflate builds the tree and passes it
 * to bind, which only checks for null and casts.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;

public final class FormSectionStatusDetailSpacerBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private FormSectionStatusDetailSpacerBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSectionStatusDetailSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSectionStatusDetailSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false makes inflate return the Space itself for
    // bind; attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.form_section_status_detail_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSectionStatusDetailSpacerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    return new FormSectionStatusDetailSpacerBinding((Space) rootView);
  }
}
