/*
 * Binds a tooltip layout consisting of a single AlloyButtonSolid, which serves as both the root
 * view and the openLink field. bind therefore does no child lookups: it rejects a null root, then
 * casts the same view twice.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.components.R;

public final class EditTextTooltipBinding implements ViewBinding {
  @NonNull
  private final AlloyButtonSolid rootView;

  @NonNull
  public final AlloyButtonSolid openLink;

  private EditTextTooltipBinding(@NonNull AlloyButtonSolid rootView,
      @NonNull AlloyButtonSolid openLink) {
    this.rootView = rootView;
    this.openLink = openLink;
  }

  @Override
  @NonNull
  public AlloyButtonSolid getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextTooltipBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding whose root and
    // openLink are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // openLink and rootView are the same object, so anything set through openLink also changes
    // getRoot().
    AlloyButtonSolid openLink = (AlloyButtonSolid) rootView;

    // A root that is not an AlloyButtonSolid makes the cast on the line above throw
    // ClassCastException before this point.
    return new EditTextTooltipBinding((AlloyButtonSolid) rootView, openLink);
  }
}
