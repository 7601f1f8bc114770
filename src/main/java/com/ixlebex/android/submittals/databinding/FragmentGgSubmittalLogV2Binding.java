/*
 * Binds the fragment_gg_submittal_log_v2 layout. It has the same app bar, empty state and loading
 * bar ids as the first log layout, but its list is a ComposeView rather than a recycler view.
 * Inflating with or without a parent always ends in bind. bind walks the four ids in order and
 * either builds the binding or throws with the first missing id's name. Code that switches between
 * the two log layouts can therefore treat appBarLayout, emptyStateView and submittalsLoading alike
 * and differs only in how the list is filled.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AppBarWithLargeToolbar;
import com.ixlebex.android.submittals.R;

public final class FragmentGgSubmittalLogV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarWithLargeToolbar appBarLayout;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  /**
   * The list area is a Compose host, so its content is supplied by setting Compose content on it
   * rather than through an adapter.
   */
  @NonNull
  public final ComposeView submittalsListComposeView;

  @NonNull
  public final ProgressBar submittalsLoading;

  private FragmentGgSubmittalLogV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarWithLargeToolbar appBarLayout, @NonNull AlloyEmptyState emptyStateView,
      @NonNull ComposeView submittalsListComposeView, @NonNull ProgressBar submittalsLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.submittalsListComposeView = submittalsListComposeView;
    this.submittalsLoading = submittalsLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGgSubmittalLogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGgSubmittalLogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately below, so the
    // binding's root is always the inflated layout.
    View root = inflater.inflate(R.layout.fragment_gg_submittal_log_v2, parent, false);
    // Calling with attachToParent true and a null parent fails with NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGgSubmittalLogV2Binding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the code after the labeled block knows which view
    // was absent.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithLargeToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Looked up after the empty state and before the loading bar. If both this and later views
      // are absent, the exception names this id.
      id = R.id.submittalsListComposeView;
      ComposeView submittalsListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (submittalsListComposeView == null) {
        break missingId;
      }

      id = R.id.submittalsLoading;
      ProgressBar submittalsLoading = ViewBindings.findChildViewById(rootView, id);
      if (submittalsLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with ClassCastException.
      return new FragmentGgSubmittalLogV2Binding((ConstraintLayout) rootView, appBarLayout,
          emptyStateView, submittalsListComposeView, submittalsLoading);
    }
    // getResourceName turns the stored id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
