/*
 * Gives typed access to the views of the fragment_annotation_links layout: a ConstraintLayout root
 * containing an AlloyButtonSolid, a BottomSheetHeader and an AcsEpoxyRecyclerView. The inflate
 * overloads inflate that layout and pass the root to bind. bind resolves the three children in
 * field order and either returns a binding holding all of them or throws naming the first one
 * missing.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.android.annotations.R;
import com.ixlebex.android.annotations.views.BottomSheetHeader;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentAnnotationLinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonSolid editButton;

  @NonNull
  public final BottomSheetHeader header;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  private FragmentAnnotationLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonSolid editButton, @NonNull BottomSheetHeader header,
      @NonNull AcsEpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnotationLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnotationLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_annotation_links, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
      // one-argument overload always passes false, so it needs no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnotationLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the children of rootView and their
      // descendants, so the root's own ID is never matched here.
      id = R.id.editButton;
      AlloyButtonSolid editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.header;
      BottomSheetHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAnnotationLinksBinding((ConstraintLayout) rootView, editButton, header,
          recyclerView);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // for the message, in the form package:id/header when R.id.header is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
