/*
 * Gives typed access to a NestedScrollView root and sixteen named child views under it, among them
 * subsection and text views, icons, two ConstraintLayout groups, a LinearLayout, a fragment
 * container and an AcsEpoxyRecyclerView. Callers create it through inflate, which builds the tree
 * and calls bind, or call bind directly on a tree inflated elsewhere. bind resolves all sixteen
 * ids under the root in a fixed order and hands them to the private constructor, throwing a
 * NullPointerException that names the first id it cannot find. No included sub-layouts are
 * involved, so every field holds a view rather than a nested binding.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.views.SubsectionView;

public final class FragmentActualPhotoDetailsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the scroll container under which every other view
   * was found, cast from the View given to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SubsectionView coordinates;

  @NonNull
  public final AlloyImageView globeIcon;

  @NonNull
  public final LinearLayout gpsLayout;

  @NonNull
  public final SubsectionView location;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * A FragmentContainerView; this binding only finds the container and does nothing else with it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final SubsectionView photoAddedOnDate;

  @NonNull
  public final SubsectionView photoCreator;

  /**
   * The binding only stores this reference and sets up nothing on the list itself.
   */
  @NonNull
  public final AcsEpoxyRecyclerView photoReferencedBy;

  @NonNull
  public final AlloyTextView photoReferencedByHeader;

  @NonNull
  public final SubsectionView photoTakenOnDate;

  @NonNull
  public final AlloyTextView photoTitle;

  @NonNull
  public final AlloyImageView tagIcon;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final AlloyTextView tags;

  @NonNull
  public final AlloyTextView tagsDetails;

  /**
   * Private so that only bind builds instances, after checking each of the sixteen views for null.
   */
  private FragmentActualPhotoDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull SubsectionView coordinates, @NonNull AlloyImageView globeIcon,
      @NonNull LinearLayout gpsLayout, @NonNull SubsectionView location,
      @NonNull ConstraintLayout locationLayout, @NonNull FragmentContainerView map,
      @NonNull SubsectionView photoAddedOnDate, @NonNull SubsectionView photoCreator,
      @NonNull AcsEpoxyRecyclerView photoReferencedBy,
      @NonNull AlloyTextView photoReferencedByHeader, @NonNull SubsectionView photoTakenOnDate,
      @NonNull AlloyTextView photoTitle, @NonNull AlloyImageView tagIcon,
      @NonNull ConstraintLayout tagLayout, @NonNull AlloyTextView tags,
      @NonNull AlloyTextView tagsDetails) {
    this.rootView = rootView;
    this.coordinates = coordinates;
    this.globeIcon = globeIcon;
    this.gpsLayout = gpsLayout;
    this.location = location;
    this.locationLayout = locationLayout;
    this.map = map;
    this.photoAddedOnDate = photoAddedOnDate;
    this.photoCreator = photoCreator;
    this.photoReferencedBy = photoReferencedBy;
    this.photoReferencedByHeader = photoReferencedByHeader;
    this.photoTakenOnDate = photoTakenOnDate;
    this.photoTitle = photoTitle;
    this.tagIcon = tagIcon;
    this.tagLayout = tagLayout;
    this.tags = tags;
    this.tagsDetails = tagsDetails;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root typed as NestedScrollView rather than plain View.
    return rootView;
  }

  @NonNull
  public static FragmentActualPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params; attaching is handled
    // below.
    View root = inflater.inflate(R.layout.fragment_actual_photo_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; the root joins parent before bind runs,
      // so a missing view still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualPhotoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed and stop at the first null. If, say, coordinates and
    // globe_icon are found but gps_layout is not, id is left at R.id.gps_layout and the thirteen
    // lookups after it are skipped.
    missingId: {
      id = R.id.coordinates;
      SubsectionView coordinates = ViewBindings.findChildViewById(rootView, id);
      if (coordinates == null) {
        break missingId;
      }

      id = R.id.globe_icon;
      AlloyImageView globeIcon = ViewBindings.findChildViewById(rootView, id);
      if (globeIcon == null) {
        break missingId;
      }

      id = R.id.gps_layout;
      LinearLayout gpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsLayout == null) {
        break missingId;
      }

      id = R.id.location;
      SubsectionView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.photoAddedOnDate;
      SubsectionView photoAddedOnDate = ViewBindings.findChildViewById(rootView, id);
      if (photoAddedOnDate == null) {
        break missingId;
      }

      id = R.id.photo_creator;
      SubsectionView photoCreator = ViewBindings.findChildViewById(rootView, id);
      if (photoCreator == null) {
        break missingId;
      }

      id = R.id.photoReferencedBy;
      AcsEpoxyRecyclerView photoReferencedBy = ViewBindings.findChildViewById(rootView, id);
      if (photoReferencedBy == null) {
        break missingId;
      }

      id = R.id.photoReferencedByHeader;
      AlloyTextView photoReferencedByHeader = ViewBindings.findChildViewById(rootView, id);
      if (photoReferencedByHeader == null) {
        break missingId;
      }

      id = R.id.photoTakenOnDate;
      SubsectionView photoTakenOnDate = ViewBindings.findChildViewById(rootView, id);
      if (photoTakenOnDate == null) {
        break missingId;
      }

      id = R.id.photo_title;
      AlloyTextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.tag_icon;
      AlloyImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      ConstraintLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tags;
      AlloyTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsDetails;
      AlloyTextView tagsDetails = ViewBindings.findChildViewById(rootView, id);
      if (tagsDetails == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentActualPhotoDetailsBinding((NestedScrollView) rootView, coordinates,
          globeIcon, gpsLayout, location, locationLayout, map, photoAddedOnDate, photoCreator,
          photoReferencedBy, photoReferencedByHeader, photoTakenOnDate, photoTitle, tagIcon,
          tagLayout, tags, tagsDetails);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form of id for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
