/*
 * Inflates or wraps the fragment_form_reference_selection layout, whose root is a
 * ConstraintLayout, and exposes three of its children as final fields: an AlloyFAB, a LinearLayout
 * and an AcsEpoxyRecyclerView. Both inflate overloads end in bind. bind is the only caller of the
 * private constructor, so an instance only exists once all three children have been found under
 * one root. A caller either inflates new views or passes an already inflated root straight to
 * bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormReferenceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyFAB createFormFab;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final AcsEpoxyRecyclerView formReferenceRecyclerView;

  private FragmentFormReferenceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyFAB createFormFab, @NonNull LinearLayout emptyListContainer,
      @NonNull AcsEpoxyRecyclerView formReferenceRecyclerView) {
    this.rootView = rootView;
    this.createFormFab = createFormFab;
    this.emptyListContainer = emptyListContainer;
    this.formReferenceRecyclerView = formReferenceRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormReferenceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root's own XML layout params have no parent to resolve
    // against, and the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormReferenceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself rather than
    // parent, and parent only supplies layout params. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_form_reference_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormReferenceSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.createFormFab;
      AlloyFAB createFormFab = ViewBindings.findChildViewById(rootView, id);
      if (createFormFab == null) {
        break missingId;
      }

      id = R.id.emptyListContainer;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.formReferenceRecyclerView;
      AcsEpoxyRecyclerView formReferenceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (formReferenceRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. If the root is not a
      // ConstraintLayout, this throws ClassCastException instead of the missing-id error.
      return new FragmentFormReferenceSelectionBinding((ConstraintLayout) rootView, createFormFab,
          emptyListContainer, formReferenceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
