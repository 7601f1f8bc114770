/*
 * Wraps the space_project_hub layout, whose root is a Space with no child views to look up, so
 * binding only checks and casts the root.
 */
package com.ixlebex.android.projecthub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.projecthub.R;

public final class SpaceProjectHubBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private SpaceProjectHubBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceProjectHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceProjectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own root; attaching, when asked,
    // happens in the next step.
    View root = inflater.inflate(R.layout.space_project_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceProjectHubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Space fails this cast with a ClassCastException.
    return new SpaceProjectHubBinding((Space) rootView);
  }
}
