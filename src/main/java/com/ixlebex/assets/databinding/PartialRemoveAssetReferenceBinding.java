/*
 * Binds the partial_remove_asset_reference layout: a FrameLayout root holding one AlloyButtonFlat.
 * The inflate overloads build the views and call bind, which looks up the button, then reuses the
 * root as the container field; a missing button causes a NullPointerException naming its id.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.assets.R;

/**
 * A view binding class
 * which can inflate/bind {@code partial_remove_asset_reference.xml}
 * to a {@link android.widget.FrameLayout} instance.
 */
public final class PartialRemoveAssetReferenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlloyButtonFlat assetRemoveReferenceButton;

  /**
   * Holds the same FrameLayout as rootView, because the layout's container is its root.
   */
  @NonNull
  public final FrameLayout assetRemoveReferenceContainer;

  private PartialRemoveAssetReferenceBinding(@NonNull FrameLayout rootView,
      @NonNull AlloyButtonFlat assetRemoveReferenceButton,
      @NonNull FrameLayout assetRemoveReferenceContainer) {
    this.rootView = rootView;
    this.assetRemoveReferenceButton = assetRemoveReferenceButton;
    this.assetRemoveReferenceContainer = assetRemoveReferenceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRemoveAssetReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRemoveAssetReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params and leaves attachment to
    // the next step.
    View root = inflater.inflate(R.layout.partial_remove_asset_reference, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRemoveAssetReferenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The button is the only looked-up child, so any failure reported below names it.
      id = R.id.assetRemoveReferenceButton;
      AlloyButtonFlat assetRemoveReferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (assetRemoveReferenceButton == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself; a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout assetRemoveReferenceContainer = (FrameLayout) rootView;

      return new PartialRemoveAssetReferenceBinding((FrameLayout) rootView,
          assetRemoveReferenceButton, assetRemoveReferenceContainer);
    }
    // Reached only when the button lookup returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
