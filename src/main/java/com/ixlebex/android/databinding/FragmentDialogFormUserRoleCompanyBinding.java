/*
 * Gives typed access to the fragment_dialog_form_user_role_company layout, whose LinearLayout root
 * holds a list named assgineeRecyclerView and two dividers. inflate builds the layout and hands
 * its root to bind, which checks the three ids in turn and throws on the first one missing. The
 * dividers are kept as BlackDividerBinding objects rather than bare views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;

public final class FragmentDialogFormUserRoleCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcsEpoxyRecyclerView assgineeRecyclerView;

  /**
   * Built in bind from the view found at R.id.bottom_divider; topDivider is built the same way
   * from R.id.top_divider.
   */
  @NonNull
  public final BlackDividerBinding bottomDivider;

  @NonNull
  public final BlackDividerBinding topDivider;

  private FragmentDialogFormUserRoleCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull AcsEpoxyRecyclerView assgineeRecyclerView,
      @NonNull BlackDividerBinding bottomDivider, @NonNull BlackDividerBinding topDivider) {
    this.rootView = rootView;
    this.assgineeRecyclerView = assgineeRecyclerView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFormUserRoleCompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFormUserRoleCompanyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself, which bind expects;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_form_user_role_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFormUserRoleCompanyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.assginee_recycler_view;
      AcsEpoxyRecyclerView assgineeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assgineeRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDider == null) {
        break missingId;
      }
      // Reached only after the null check, so a missing divider is reported with this layout's id
      // before BlackDividerBinding.bind is called.
      BlackDividerBinding bottomDivider = BlackDividerBinding.bind(bottomDider);

      id = R.id.top_divider;
      View topDider = ViewBindings.findChildViewById(rootView, id);
      if (topDider == null) {
        break missingId;
      }
      BlackDividerBinding topDivider = BlackDividerBinding.bind(topDider);

      // Casting fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentDialogFormUserRoleCompanyBinding((LinearLayout) rootView,
          assgineeRecyclerView, bottomDivider, topDivider);
    }
    // The id left from the failed lookup becomes its resource name, so a missing top divider, for
    // example, yields a message ending in id/top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
