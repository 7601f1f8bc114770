/*
 * Gives typed access to the log detail layout's Compose host, its two fragment containers and an
 * optional scrim container. The root is kept as a plain View, so any root type is accepted. Both
 * inflate overloads lead to bind, which fails on the first missing view among
 * composeViewContainer, container and drawer but accepts an absent scrim container.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.core.R;

/**
 * View Binding class of fragment_log_detail.xml layout file.
 */
public final class FragmentLogDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeViewContainer;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final FragmentContainerView drawer;

  /**
   * Null whenever the bound root has no view with R.id.scrimContainer; callers must check it
   * before use.
   */
  @Nullable
  public final FragmentContainerView scrimContainer;

  private FragmentLogDetailBinding(@NonNull View rootView,
      @NonNull ComposeView composeViewContainer, @NonNull FragmentContainerView container,
      @NonNull FragmentContainerView drawer, @Nullable FragmentContainerView scrimContainer) {
    this.rootView = rootView;
    this.composeViewContainer = composeViewContainer;
    this.container = container;
    this.drawer = drawer;
    this.scrimContainer = scrimContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root unattached. Attaching it here, rather than through the
    // inflater, keeps the returned view the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id holds the required lookup in progress, so the exception can name the view that caused the
    // break.
    missingId: {
      id = R.id.composeViewContainer;
      ComposeView composeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeViewContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer;
      FragmentContainerView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      // This lookup has no null check and does not update id, so a missing scrim container neither
      // breaks out nor appears in any error.
      FragmentContainerView scrimContainer = ViewBindings.findChildViewById(rootView, R.id.scrimContainer);

      // rootView is passed without a cast, so unlike bindings with a typed root, this accepts
      // whatever View the layout root is.
      return new FragmentLogDetailBinding(rootView, composeViewContainer, container, drawer,
          scrimContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
