/*
 * Binds the place-me views, which are inflated straight into a caller-supplied parent instead of
 * under a root of their own. inflate requires that parent, attaches the layout to it, and then
 * binds the parent itself, so getRoot returns the caller's container. bind finds six required
 * children by id, in field order. It throws a NullPointerException naming the first one absent, so
 * a returned binding has all six set.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyWrapWidthTextView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.placeMe.PlaceMeViewportOverlay;

public final class PlaceMeLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were bound from, not a
   * view fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout placeMeAvatar;

  @NonNull
  public final AppCompatImageView placeMeAvatarCircle;

  @NonNull
  public final AppCompatImageView placeMeButton;

  @NonNull
  public final Space placeMeSpacer;

  @NonNull
  public final AlloyWrapWidthTextView placeMeTooltip;

  @NonNull
  public final PlaceMeViewportOverlay placeMeViewportOverlay;

  private PlaceMeLayoutBinding(@NonNull View rootView, @NonNull FrameLayout placeMeAvatar,
      @NonNull AppCompatImageView placeMeAvatarCircle, @NonNull AppCompatImageView placeMeButton,
      @NonNull Space placeMeSpacer, @NonNull AlloyWrapWidthTextView placeMeTooltip,
      @NonNull PlaceMeViewportOverlay placeMeViewportOverlay) {
    this.rootView = rootView;
    this.placeMeAvatar = placeMeAvatar;
    this.placeMeAvatarCircle = placeMeAvatarCircle;
    this.placeMeButton = placeMeButton;
    this.placeMeSpacer = placeMeSpacer;
    this.placeMeTooltip = placeMeTooltip;
    this.placeMeViewportOverlay = placeMeViewportOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent and returns
    // parent. That is why parent is what gets bound, and why the views are found as its children.
    inflater.inflate(R.layout.place_me_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PlaceMeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups search below rootView, so the views must be its descendants. For example, if the
    // tooltip is missing, the avatar, circle, button and spacer checks have passed and id equals
    // R.id.place_me_tooltip at the break.
    missingId: {
      id = R.id.place_me_avatar;
      FrameLayout placeMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (placeMeAvatar == null) {
        break missingId;
      }

      id = R.id.place_me_avatar_circle;
      AppCompatImageView placeMeAvatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (placeMeAvatarCircle == null) {
        break missingId;
      }

      id = R.id.place_me_button;
      AppCompatImageView placeMeButton = ViewBindings.findChildViewById(rootView, id);
      if (placeMeButton == null) {
        break missingId;
      }

      id = R.id.place_me_spacer;
      Space placeMeSpacer = ViewBindings.findChildViewById(rootView, id);
      if (placeMeSpacer == null) {
        break missingId;
      }

      id = R.id.place_me_tooltip;
      AlloyWrapWidthTextView placeMeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (placeMeTooltip == null) {
        break missingId;
      }

      id = R.id.place_me_viewport_overlay;
      PlaceMeViewportOverlay placeMeViewportOverlay = ViewBindings.findChildViewById(rootView, id);
      if (placeMeViewportOverlay == null) {
        break missingId;
      }

      // No cast is made, because rootView is kept as a plain View. Any container can therefore be
      // bound as long as it holds all six ids.
      return new PlaceMeLayoutBinding(rootView, placeMeAvatar, placeMeAvatarCircle, placeMeButton,
          placeMeSpacer, placeMeTooltip, placeMeViewportOverlay);
    }
    // The message names the first absent id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
