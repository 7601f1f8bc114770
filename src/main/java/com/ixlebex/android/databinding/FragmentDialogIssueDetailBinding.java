/*
 * Gives typed access to the fragment_dialog_issue_detail layout: an app bar with toolbar, delete
 * and done flat buttons, and a FrameLayout container, all under a LinearLayout root. inflate
 * builds the layout and passes its root to bind. bind looks the four children up by id and
 * constructs the object only when none is missing; otherwise it throws.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.R;

public final class FragmentDialogIssueDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AlloyButtonFlat deleteButton;

  @NonNull
  public final AlloyButtonFlat doneButton;

  /**
   * Typed as FrameLayout, so the view at R.id.fragmentContainer must be a FrameLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentDialogIssueDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AlloyButtonFlat deleteButton,
      @NonNull AlloyButtonFlat doneButton, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogIssueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogIssueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than parent is returned for bind; any
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_issue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogIssueDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run appBarLayout, deleteButton, doneButton, then fragmentContainer. If both
    // doneButton and fragmentContainer are absent, the message names only doneButton, because the
    // block exits at the first null.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AlloyButtonFlat deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      AlloyButtonFlat doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentDialogIssueDetailBinding((LinearLayout) rootView, appBarLayout,
          deleteButton, doneButton, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
