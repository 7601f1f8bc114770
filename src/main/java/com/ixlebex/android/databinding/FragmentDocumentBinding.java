/*
 * Binds the fragment_document layout. Its ConstraintLayout root holds a document list, an
 * empty-state view, a filtering card and, in some variants, a drawer. bind resolves each view by
 * id and wraps the filtering card in its own FilteringCardBinding, so that card's children are
 * reached through the nested object. If a required id is missing, bind throws and names the first
 * one.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView documentRecyclerView;

  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FilteringCardBinding filteringCard;

  @NonNull
  public final AlloyEmptyState noDocuments;

  private FragmentDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView documentRecyclerView, @Nullable DrawerLayout drawerLayout,
      @NonNull FilteringCardBinding filteringCard, @NonNull AlloyEmptyState noDocuments) {
    this.rootView = rootView;
    this.documentRecyclerView = documentRecyclerView;
    this.drawerLayout = drawerLayout;
    this.filteringCard = filteringCard;
    this.noDocuments = noDocuments;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams for the root. Attaching happens
    // separately so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.documentRecyclerView;
      RecyclerView documentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (documentRecyclerView == null) {
        break missingId;
      }

      // Not present in every layout variant, so it may be null.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawerLayout);

      // The optional drawer lookup above never assigns id, so a missing drawer can never be
      // reported. Up to this point id still names documentRecyclerView.
      id = R.id.filteringCard;
      View filteringCard = ViewBindings.findChildViewById(rootView, id);
      if (filteringCard == null) {
        break missingId;
      }
      // The card is found as a plain View and handed to FilteringCardBinding.bind, so the field
      // exposes that binding rather than the included view.
      FilteringCardBinding binding_filteringCard = FilteringCardBinding.bind(filteringCard);

      id = R.id.noDocuments;
      AlloyEmptyState noDocuments = ViewBindings.findChildViewById(rootView, id);
      if (noDocuments == null) {
        break missingId;
      }

      // drawerLayout may be null here. Unlike the other fields, callers must check it before use.
      return new FragmentDocumentBinding((ConstraintLayout) rootView, documentRecyclerView,
          drawerLayout, binding_filteringCard, noDocuments);
    }
    // id holds the last required id that was assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
