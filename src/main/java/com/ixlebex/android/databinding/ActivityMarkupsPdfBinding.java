/*
 * Binds the markups PDF layout, a ConstraintLayout root with a required app bar and a required
 * FragmentContainerView that serves as the navigation host. inflate builds the tree from
 * R.layout.activity_markups_pdf and passes it to bind. bind resolves both children by id in a
 * fixed order and either returns the binding or throws NullPointerException naming the first id it
 * could not find.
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

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class ActivityMarkupsPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  /**
   * Typed as FragmentContainerView, so the view with this id must be that class or a subclass, or
   * the assignment inside bind fails with a ClassCastException.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMarkupsPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkupsPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkupsPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned View is always the ConstraintLayout
    // root that bind casts later.
    View root = inflater.inflate(R.layout.activity_markups_pdf, parent, false);
    if (attachToParent) {
      // Adding the view happens only here, after inflation, and it requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkupsPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup sets id first, so a failed lookup leaves id naming the missing view; the success
    // path returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityMarkupsPdfBinding((ConstraintLayout) rootView, appBarLayout,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
