/*
 * Binds the references layout, whose root is a NestedScrollView, and exposes its empty state and
 * the ReferencePickerLayout that holds the sections. inflate creates the tree and bind resolves
 * both children by id, throwing a NullPointerException that names the first missing id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.references.ReferencePickerLayout;

public final class FragmentReferencesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AlloyEmptyState emptyState;

  @NonNull
  public final ReferencePickerLayout referenceSections;

  /**
   * Private, so instances come only from bind with both children already checked non-null.
   */
  private FragmentReferencesBinding(@NonNull NestedScrollView rootView,
      @NonNull AlloyEmptyState emptyState,
      @NonNull ReferencePickerLayout referenceSections) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.referenceSections = referenceSections;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here so the returned view is the layout root; addView below
    // attaches it only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_references, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferencesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the one being tried so the error path can report
    // it.
    missingId: {
      id = R.id.emptyState;
      AlloyEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.referenceSections;
      // A view with this id that is not a ReferencePickerLayout fails with ClassCastException on
      // this assignment, not with the missing-id error.
      ReferencePickerLayout referenceSections = ViewBindings.findChildViewById(rootView, id);
      if (referenceSections == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException if the layout root has another type.
      return new FragmentReferencesBinding((NestedScrollView) rootView, emptyState,
          referenceSections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
