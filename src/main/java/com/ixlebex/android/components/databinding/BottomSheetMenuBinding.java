/*
 * Binds a bottom-sheet menu layout with a LinearLayout root to its RecyclerView of entries and its
 * title text view. The one-argument inflate passes a null parent and no attach, while the
 * three-argument form may add the root to a given parent before binding. bind resolves both
 * children by ID and throws NullPointerException naming the first missing one; otherwise it casts
 * the root and returns the binding.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class BottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetMenuRecyclerView;

  @NonNull
  public final AlloyTextView titleView;

  private BottomSheetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomSheetMenuRecyclerView, @NonNull AlloyTextView titleView) {
    this.rootView = rootView;
    this.bottomSheetMenuRecyclerView = bottomSheetMenuRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the root in XML are not applied, and the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the code after the labelled block can report which
    // required child was missing.
    missingId: {
      id = R.id.bottomSheetMenuRecyclerView;
      RecyclerView bottomSheetMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AlloyTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new BottomSheetMenuBinding((LinearLayout) rootView, bottomSheetMenuRecyclerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
