/*
 * Binds an app bar layout rooted at a ConstraintLayout that holds a done button and a platform
 * SearchView. The inflate overloads create the layout, optionally attach it to parent, and pass
 * the root to bind. bind finds doneButton and then searchView below the root, and throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.genericviews.R;

public final class UserDrillDownAppBarWithButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonFlat doneButton;

  /**
   * This is android.widget.SearchView, not the AndroidX one, so code that configures it must use
   * the platform class's API.
   */
  @NonNull
  public final SearchView searchView;

  private UserDrillDownAppBarWithButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonFlat doneButton, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDrillDownAppBarWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDrillDownAppBarWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_drill_down_app_bar_with_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDrillDownAppBarWithButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so a break names the missing view; if both are missing,
    // only doneButton is reported, because it is searched first.
    missingId: {
      id = R.id.doneButton;
      AlloyButtonFlat doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new UserDrillDownAppBarWithButtonsBinding((ConstraintLayout) rootView, doneButton,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
