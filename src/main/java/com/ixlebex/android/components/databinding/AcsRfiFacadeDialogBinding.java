/*
 * Binds a dialog layout rooted at a ConstraintLayout with three required children: two fragment
 * containers and a LinearLayout. inflate builds the tree and passes its root to bind. bind
 * resolves details_container, filler and frag_container in that order and returns a binding only
 * when all three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;

public final class AcsRfiFacadeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView detailsContainer;

  @NonNull
  public final LinearLayout filler;

  @NonNull
  public final FragmentContainerView fragContainer;

  private AcsRfiFacadeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView detailsContainer, @NonNull LinearLayout filler,
      @NonNull FragmentContainerView fragContainer) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.filler = filler;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsRfiFacadeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsRfiFacadeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_rfi_facade_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsRfiFacadeDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break jumps out it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.details_container;
      FragmentContainerView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.filler;
      LinearLayout filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FragmentContainerView fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AcsRfiFacadeDialogBinding((ConstraintLayout) rootView, detailsContainer, filler,
          fragContainer);
    }
    // Example: with details_container present but filler missing, the second lookup breaks, id is
    // R.id.filler, and frag_container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
