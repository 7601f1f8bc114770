/*
 * Binds a layout whose only view is its root, an AlloyInputLayoutOutlineWithEditText, and exposes
 * that same view both through getRoot and as the public button field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.R;

public final class PgfElementPresetSelectorValueTableRowEditBinding implements ViewBinding {
  @NonNull
  private final AlloyInputLayoutOutlineWithEditText rootView;

  /**
   * This is the same reference as rootView, set from the cast in bind, so changes through either
   * reach the same widget.
   */
  @NonNull
  public final AlloyInputLayoutOutlineWithEditText button;

  private PgfElementPresetSelectorValueTableRowEditBinding(
      @NonNull AlloyInputLayoutOutlineWithEditText rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementPresetSelectorValueTableRowEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementPresetSelectorValueTableRowEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what bind casts, so it must stay an
    // AlloyInputLayoutOutlineWithEditText. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_preset_selector_value_table_row_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementPresetSelectorValueTableRowEditBinding bind(@NonNull View rootView) {
    // The explicit null check comes first because the later cast would let null through, and the
    // binding would then hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlloyInputLayoutOutlineWithEditText button = (AlloyInputLayoutOutlineWithEditText) rootView;
    return new PgfElementPresetSelectorValueTableRowEditBinding((AlloyInputLayoutOutlineWithEditText) rootView, button);
  }
}
