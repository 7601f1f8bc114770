/*
 * Binds the fragment_form_instance layout, exposing five required children and the root as typed
 * fields. inflate passes the inflated root to bind, which looks up the five children by ID in a
 * fixed order. bind also casts the root to ConstraintLayout for mainLayout. It throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.fieldreports.view.ProgressWidget;

public final class FragmentFormInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView epoxyView;

  @NonNull
  public final AlloyEmptyState formVersionNotSupported;

  /**
   * The same ConstraintLayout as rootView; it comes from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final AlloyTextView removeReference;

  @NonNull
  public final FrameLayout snackbarLayout;

  private FragmentFormInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView epoxyView, @NonNull AlloyEmptyState formVersionNotSupported,
      @NonNull ConstraintLayout mainLayout, @NonNull ProgressWidget progressWidget,
      @NonNull AlloyTextView removeReference, @NonNull FrameLayout snackbarLayout) {
    this.rootView = rootView;
    this.epoxyView = epoxyView;
    this.formVersionNotSupported = formVersionNotSupported;
    this.mainLayout = mainLayout;
    this.progressWidget = progressWidget;
    this.removeReference = removeReference;
    this.snackbarLayout = snackbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root; attachment, if requested,
    // is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_form_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormInstanceBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the throw below; reaching the return means all five
    // children were found.
    missingId: {
      // epoxy_view is checked first, so it is the ID named when the layout has none of these
      // children.
      id = R.id.epoxy_view;
      AcsEpoxyRecyclerView epoxyView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyView == null) {
        break missingId;
      }

      id = R.id.formVersionNotSupported;
      AlloyEmptyState formVersionNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (formVersionNotSupported == null) {
        break missingId;
      }

      // Cast before the remaining lookups: a root of another type throws ClassCastException here,
      // before progress_widget, remove_reference or snackbar_layout are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.progress_widget;
      ProgressWidget progressWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.remove_reference;
      AlloyTextView removeReference = ViewBindings.findChildViewById(rootView, id);
      if (removeReference == null) {
        break missingId;
      }

      id = R.id.snackbar_layout;
      FrameLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      return new FragmentFormInstanceBinding((ConstraintLayout) rootView, epoxyView,
          formVersionNotSupported, mainLayout, progressWidget, removeReference, snackbarLayout);
    }
    // id holds the ID whose lookup failed; for example, a missing snackbar_layout leaves id at
    // R.id.snackbar_layout after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
