/*
 * Binds the photo gallery layout, whose root is a DrawerLayout, to typed fields. inflate creates
 * the tree and passes it to bind, which finds each required child in order and nests a second
 * binding for the filter popup. It then builds the object through the private constructor. Any
 * missing child ends bind with an exception naming its ID, and drawerLayout and the private root
 * are the same object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;

public final class FragmentPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AlloyFAB addFabButton;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final ScrollView emptyStateViewLayout;

  /**
   * A nested binding for the popup's subtree, not the popup view itself; its views are reached
   * through this object's own fields.
   */
  @NonNull
  public final FilterOnBinding filterPopup;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AcsEpoxyRecyclerView photoRecyclerView;

  private FragmentPhotoGalleryBinding(@NonNull DrawerLayout rootView,
      @NonNull AlloyFAB addFabButton, @NonNull DrawerLayout drawerLayout,
      @NonNull AlloyEmptyState emptyStateView, @NonNull ScrollView emptyStateViewLayout,
      @NonNull FilterOnBinding filterPopup, @NonNull ProgressBar loading,
      @NonNull AcsEpoxyRecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.addFabButton = addFabButton;
    this.drawerLayout = drawerLayout;
    this.emptyStateView = emptyStateView;
    this.emptyStateViewLayout = emptyStateViewLayout;
    this.filterPopup = filterPopup;
    this.loading = loading;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, then adds the view itself;
    // attachToParent true with a null parent makes addView run on null.
    View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out to the throw; later IDs are not checked.
    missingId: {
      id = R.id.addFabButton;
      AlloyFAB addFabButton = ViewBindings.findChildViewById(rootView, id);
      if (addFabButton == null) {
        break missingId;
      }

      // The root is the drawer itself; a non-DrawerLayout root throws ClassCastException here,
      // after addFabButton was already found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.emptyStateViewLayout;
      ScrollView emptyStateViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewLayout == null) {
        break missingId;
      }

      id = R.id.filterPopup;
      // Found as a plain View because the field's type comes from FilterOnBinding; the null check
      // still covers its absence.
      View filterPopup = ViewBindings.findChildViewById(rootView, id);
      if (filterPopup == null) {
        break missingId;
      }
      // Any exception from FilterOnBinding.bind is not caught here and leaves this method
      // unchanged, never passing through the missingId path.
      FilterOnBinding binding_filterPopup = FilterOnBinding.bind(filterPopup);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      AcsEpoxyRecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // drawerLayout and the root argument are the same object; the filter field gets the nested
      // binding built above.
      return new FragmentPhotoGalleryBinding((DrawerLayout) rootView, addFabButton, drawerLayout,
          emptyStateView, emptyStateViewLayout, binding_filterPopup, loading, photoRecyclerView);
    }
    // Example: if filterPopup exists but loading does not, id was last set to R.id.loading, so
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
