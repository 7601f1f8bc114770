/*
 * Inflates or wraps the fragment_form_section_status_details layout and exposes its
 * AcsEpoxyRecyclerView and its root ConstraintLayout. bind finds the recycler by id and reuses the
 * root for the second field. Both inflate overloads funnel into bind, so the constructor only runs
 * once the recycler has been found.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormSectionStatusDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView epoxyView;

  /**
   * Holds the same object as rootView; bind assigns the cast root to it instead of searching by
   * id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private FragmentFormSectionStatusDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView epoxyView, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.epoxyView = epoxyView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormSectionStatusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormSectionStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned value is the layout root, then adds it to parent
    // only on request. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_form_section_status_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormSectionStatusDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.epoxy_view;
      AcsEpoxyRecyclerView epoxyView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyView == null) {
        break missingId;
      }

      // The root itself is used here, so this field can never be missing and has no break of its
      // own. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new FragmentFormSectionStatusDetailsBinding((ConstraintLayout) rootView, epoxyView,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
