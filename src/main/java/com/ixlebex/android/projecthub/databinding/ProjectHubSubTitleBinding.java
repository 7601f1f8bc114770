/*
 * Binds the project hub subtitle layout, a ConstraintLayout root holding a plain View and two
 * AlloyTextView children. The inflate overloads delegate to bind, which looks up botton_space,
 * sub_data and title in that order. It returns a holder with all three only if none is missing,
 * and otherwise throws naming the first absent ID.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.projecthub.R;

public final class ProjectHubSubTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with the botton_space ID satisfies the lookup.
   */
  @NonNull
  public final View bottonSpace;

  @NonNull
  public final AlloyTextView subData;

  @NonNull
  public final AlloyTextView title;

  private ProjectHubSubTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottonSpace, @NonNull AlloyTextView subData, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.bottonSpace = bottonSpace;
    this.subData = subData;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true, the branch below attaches it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.project_hub_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubSubTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each search lets the error path report the view that failed. For
      // example, if botton_space is found but sub_data is not, id equals R.id.sub_data when the
      // block is left.
      id = R.id.botton_space;
      View bottonSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottonSpace == null) {
        break missingId;
      }

      id = R.id.sub_data;
      AlloyTextView subData = ViewBindings.findChildViewById(rootView, id);
      if (subData == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast requires a ConstraintLayout root.
      return new ProjectHubSubTitleBinding((ConstraintLayout) rootView, bottonSpace, subData,
          title);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
