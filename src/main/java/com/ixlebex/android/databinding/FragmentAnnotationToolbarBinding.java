/*
 * Gives typed access to the four required children of the fragment_annotation_toolbar layout: a
 * divider view, an AnnotationToolView named more, and two RecyclerViews. inflate builds the tree
 * from that layout and delegates to bind. bind looks up each child by id under the
 * ConstraintLayout root. It either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.views.AnnotationToolView;

public final class FragmentAnnotationToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AnnotationToolView more;

  @NonNull
  public final RecyclerView overflow;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAnnotationToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull AnnotationToolView more, @NonNull RecyclerView overflow,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.more = more;
    this.overflow = overflow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnotationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnotationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent by hand; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_annotation_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnotationToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id of the
    // view that was missing; for example, an absent overflow list leaves id at R.id.overflow even
    // though divider and more were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more;
      AnnotationToolView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.overflow;
      RecyclerView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentAnnotationToolbarBinding((ConstraintLayout) rootView, divider, more,
          overflow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
