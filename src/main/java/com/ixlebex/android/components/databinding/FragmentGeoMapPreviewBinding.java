/*
 * Binds the map preview layout, whose FrameLayout root holds a single FragmentContainerView
 * exposed as a field. inflate builds the view and hands it to bind. bind makes only one lookup, so
 * its thrown message can only name mapPreviewfragmentContainer.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.components.R;

public final class FragmentGeoMapPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mapPreviewfragmentContainer;

  private FragmentGeoMapPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mapPreviewfragmentContainer) {
    this.rootView = rootView;
    this.mapPreviewfragmentContainer = mapPreviewfragmentContainer;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call, so bind receives the same root either way.
    // With attachToParent true, a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_geo_map_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoMapPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id still in `id`.
    int id;
    missingId: {
      id = R.id.mapPreviewfragmentContainer;
      FragmentContainerView mapPreviewfragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewfragmentContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root has any other type throws
      // ClassCastException.
      return new FragmentGeoMapPreviewBinding((FrameLayout) rootView, mapPreviewfragmentContainer);
    }
    // This line is reached only through the break, so id holds the preview container's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
