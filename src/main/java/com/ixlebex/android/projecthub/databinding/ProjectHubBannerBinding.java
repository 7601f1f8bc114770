/*
 * Binds the project hub banner layout, a ConstraintLayout root with two AlloyTextView children.
 * Callers inflate through the static factories or pass an existing view to bind, which finds
 * introText and then welcomeView. It returns a holder only when both exist and otherwise throws,
 * naming the first view that is missing.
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

public final class ProjectHubBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView introText;

  @NonNull
  public final AlloyTextView welcomeView;

  private ProjectHubBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView introText, @NonNull AlloyTextView welcomeView) {
    this.rootView = rootView;
    this.introText = introText;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectHubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectHubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, parent.addView
    // attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.project_hub_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectHubBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // introText is looked up first, so a layout missing both views reports introText.
      id = R.id.introText;
      AlloyTextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.welcomeView;
      // Reached only if introText was found; a null here leaves id at R.id.welcomeView for the
      // error path.
      AlloyTextView welcomeView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeView == null) {
        break missingId;
      }

      return new ProjectHubBannerBinding((ConstraintLayout) rootView, introText, welcomeView);
    }
    // Reached only through a break, so id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
