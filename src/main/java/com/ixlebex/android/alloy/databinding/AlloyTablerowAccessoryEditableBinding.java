/*
 * Binds a layout whose single view is a solid edit text, used as both root and accessoryEditText.
 * The inflate overloads create it detached, add it to the parent if requested, and bind checks for
 * null and casts it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyEditTextSolid;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryEditableBinding implements ViewBinding {
  @NonNull
  private final AlloyEditTextSolid rootView;

  /**
   * This is the same edit text as rootView, since bind passes one view for both fields.
   */
  @NonNull
  public final AlloyEditTextSolid accessoryEditText;

  private AlloyTablerowAccessoryEditableBinding(@NonNull AlloyEditTextSolid rootView,
      @NonNull AlloyEditTextSolid accessoryEditText) {
    this.rootView = rootView;
    this.accessoryEditText = accessoryEditText;
  }

  @Override
  @NonNull
  public AlloyEditTextSolid getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryEditableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the edit text is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent here only shapes layout params; adding it to the parent is handled by the check below
    // and fails if parent is null.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryEditableBinding bind(@NonNull View rootView) {
    // This gives a named exception for null; a view that is not an AlloyEditTextSolid throws
    // ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryEditableBinding((AlloyEditTextSolid) rootView,
        (AlloyEditTextSolid) rootView);
  }
}
