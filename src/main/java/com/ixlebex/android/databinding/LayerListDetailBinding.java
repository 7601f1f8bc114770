/*
 * Gives typed access to the edit button, the layers text, the title and the containing
 * RelativeLayout of the layer_list_detail layout. The inflate overloads create the tree unattached
 * and then call bind. bind looks the children up by ID in a fixed order and stops at the first
 * that is absent. It then throws with that ID's resource name instead of returning a partly filled
 * holder.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class LayerListDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlloyButtonSolid editLayers;

  @NonNull
  public final AlloyTextView layers;

  /**
   * This is the root RelativeLayout itself, not a separate child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layersContainer;

  @NonNull
  public final AlloyTextView layersTitle;

  private LayerListDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AlloyButtonSolid editLayers, @NonNull AlloyTextView layers,
      @NonNull RelativeLayout layersContainer, @NonNull AlloyTextView layersTitle) {
    this.rootView = rootView;
    this.editLayers = editLayers;
    this.layers = layers;
    this.layersContainer = layersContainer;
    this.layersTitle = layersTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the view is added to parent at most once, by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.layer_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order editLayers, layers, layers_title. The first null one ends the
    // search, so the message names only that ID even if later ones are also absent.
    missingId: {
      id = R.id.editLayers;
      AlloyButtonSolid editLayers = ViewBindings.findChildViewById(rootView, id);
      if (editLayers == null) {
        break missingId;
      }

      id = R.id.layers;
      AlloyTextView layers = ViewBindings.findChildViewById(rootView, id);
      if (layers == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout layersContainer = (RelativeLayout) rootView;

      id = R.id.layers_title;
      AlloyTextView layersTitle = ViewBindings.findChildViewById(rootView, id);
      if (layersTitle == null) {
        break missingId;
      }

      return new LayerListDetailBinding((RelativeLayout) rootView, editLayers, layers,
          layersContainer, layersTitle);
    }
    // id still holds whichever of the three IDs failed, and getResourceName turns it into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
