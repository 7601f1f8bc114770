/*
 * Binds a layout made of a ConstraintLayout root, an AcsEpoxyRecyclerView and an included divider
 * layout. bind finds both children by id and wraps the divider view in its own BlackDividerBinding
 * before building the object. As a result, the topBlackDivider field exposes the included layout's
 * binding rather than a bare view. Both inflate overloads route through bind.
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
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class FragmentSearchableMemberDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView recyclerView;

  /**
   * Holds the nested binding for the included divider, whose root view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final BlackDividerBinding topBlackDivider;

  private FragmentSearchableMemberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AcsEpoxyRecyclerView recyclerView, @NonNull BlackDividerBinding topBlackDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topBlackDivider = topBlackDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchableMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchableMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the ConstraintLayout root itself. When attaching
    // is requested, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_searchable_member_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchableMemberDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The include is looked up as a plain View first, so its absence is reported by this
      // layout's id. BlackDividerBinding.bind then resolves the include's own contents.
      id = R.id.top_black_divider;
      View topBlackDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBlackDivider == null) {
        break missingId;
      }
      BlackDividerBinding binding_topBlackDivider = BlackDividerBinding.bind(topBlackDivider);

      return new FragmentSearchableMemberDialogBinding((ConstraintLayout) rootView, recyclerView,
          binding_topBlackDivider);
    }
    // id still holds whichever of the two ids failed, because the divider id is assigned only
    // after the recycler view has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
