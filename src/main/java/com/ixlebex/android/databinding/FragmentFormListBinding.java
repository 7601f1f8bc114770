/*
 * Binds the fragment_form_list layout: a ConstraintLayout root with an AlloyEmptyState, an
 * AcsEpoxyRecyclerView, two FragmentContainerView hosts and an AlloyTextView. inflate passes the
 * inflated root to bind, which looks up the five children in a fixed order. bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentFormListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyEmptyState emptyState;

  @NonNull
  public final AcsEpoxyRecyclerView formList;

  /**
   * listDrawer and listScrimContainer are both FragmentContainerView, so each can host fragments;
   * bind requires both to be present.
   */
  @NonNull
  public final FragmentContainerView listDrawer;

  @NonNull
  public final FragmentContainerView listScrimContainer;

  @NonNull
  public final AlloyTextView templateTitle;

  private FragmentFormListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyEmptyState emptyState, @NonNull AcsEpoxyRecyclerView formList,
      @NonNull FragmentContainerView listDrawer,
      @NonNull FragmentContainerView listScrimContainer,
      @NonNull AlloyTextView templateTitle) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.formList = formList;
    this.listDrawer = listDrawer;
    this.listScrimContainer = listScrimContainer;
    this.templateTitle = templateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; addView below attaches
    // it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormListBinding bind(@NonNull View rootView) {
    int id;
    // The block returns once all five lookups succeed; any null breaks to the throw below.
    missingId: {
      id = R.id.empty_state;
      AlloyEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.form_list;
      AcsEpoxyRecyclerView formList = ViewBindings.findChildViewById(rootView, id);
      if (formList == null) {
        break missingId;
      }

      id = R.id.list_drawer;
      FragmentContainerView listDrawer = ViewBindings.findChildViewById(rootView, id);
      if (listDrawer == null) {
        break missingId;
      }

      id = R.id.list_scrim_container;
      FragmentContainerView listScrimContainer = ViewBindings.findChildViewById(rootView, id);
      if (listScrimContainer == null) {
        break missingId;
      }

      id = R.id.template_title;
      AlloyTextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child was found.
      return new FragmentFormListBinding((ConstraintLayout) rootView, emptyState, formList,
          listDrawer, listScrimContainer, templateTitle);
    }
    // id is the ID whose lookup failed; with no list_drawer, for example, id is R.id.list_drawer,
    // since empty_state and form_list were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
