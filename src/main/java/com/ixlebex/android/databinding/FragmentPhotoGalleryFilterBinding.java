/*
 * Binds the photo gallery filter sheet's views, from dropdowns and sort choices down to a checkbox
 * and its container, to typed fields. inflate creates the tree from its layout resource and hands
 * it to bind, or a caller binds an existing tree directly. bind looks up 18 children by ID in a
 * fixed order, casts the ScrollView root once more to fill scrollView, and then calls the private
 * constructor. Lookup stops at the first absent view and throws an exception naming its ID. Every
 * field is final and non-null once an instance exists.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.DropdownView;
import com.ixlebex.android.genericviews.RadioSelectionView;

public final class FragmentPhotoGalleryFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DropdownView location;

  @NonNull
  public final DropdownView photoFilterCreatedBy;

  @NonNull
  public final DropdownView photoFilterDate;

  @NonNull
  public final DropdownView photoFilterImageType;

  @NonNull
  public final DropdownView photoFilterReferencedBy;

  @NonNull
  public final DropdownView photoFilterSheet;

  @NonNull
  public final AlloyCheckBox photoFilterTagMatchingStrategyCheckbox;

  @NonNull
  public final LinearLayout photoFilterTagMatchingStrategyContainer;

  @NonNull
  public final DropdownView photoFilterTags;

  @NonNull
  public final RadioSelectionView photoSortByAddedOnDate;

  @NonNull
  public final RadioSelectionView photoSortByTakenOnDate;

  @NonNull
  public final RadioSelectionView photoSortByTitle;

  @NonNull
  public final RadioSelectionView photoSortOrderAscending;

  @NonNull
  public final RadioSelectionView photoSortOrderDescending;

  @NonNull
  public final RadioButton radioAddedOn;

  @NonNull
  public final RadioButton radioTakenOn;

  /**
   * Not looked up by ID: it is the root cast to ScrollView, so it always equals rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AlloyTextView sortOrderPhotos;

  @NonNull
  public final AlloyTextView sortPhotos;

  /**
   * Eight parameters share types with their neighbours, six DropdownView and six
   * RadioSelectionView among them, so swapping two arguments would still compile but wire fields
   * to the wrong views; only bind calls this, in a matching order.
   */
  private FragmentPhotoGalleryFilterBinding(@NonNull ScrollView rootView,
      @NonNull DropdownView location, @NonNull DropdownView photoFilterCreatedBy,
      @NonNull DropdownView photoFilterDate, @NonNull DropdownView photoFilterImageType,
      @NonNull DropdownView photoFilterReferencedBy, @NonNull DropdownView photoFilterSheet,
      @NonNull AlloyCheckBox photoFilterTagMatchingStrategyCheckbox,
      @NonNull LinearLayout photoFilterTagMatchingStrategyContainer,
      @NonNull DropdownView photoFilterTags, @NonNull RadioSelectionView photoSortByAddedOnDate,
      @NonNull RadioSelectionView photoSortByTakenOnDate,
      @NonNull RadioSelectionView photoSortByTitle,
      @NonNull RadioSelectionView photoSortOrderAscending,
      @NonNull RadioSelectionView photoSortOrderDescending, @NonNull RadioButton radioAddedOn,
      @NonNull RadioButton radioTakenOn, @NonNull ScrollView scrollView,
      @NonNull AlloyTextView sortOrderPhotos, @NonNull AlloyTextView sortPhotos) {
    this.rootView = rootView;
    this.location = location;
    this.photoFilterCreatedBy = photoFilterCreatedBy;
    this.photoFilterDate = photoFilterDate;
    this.photoFilterImageType = photoFilterImageType;
    this.photoFilterReferencedBy = photoFilterReferencedBy;
    this.photoFilterSheet = photoFilterSheet;
    this.photoFilterTagMatchingStrategyCheckbox = photoFilterTagMatchingStrategyCheckbox;
    this.photoFilterTagMatchingStrategyContainer = photoFilterTagMatchingStrategyContainer;
    this.photoFilterTags = photoFilterTags;
    this.photoSortByAddedOnDate = photoSortByAddedOnDate;
    this.photoSortByTakenOnDate = photoSortByTakenOnDate;
    this.photoSortByTitle = photoSortByTitle;
    this.photoSortOrderAscending = photoSortOrderAscending;
    this.photoSortOrderDescending = photoSortOrderDescending;
    this.radioAddedOn = radioAddedOn;
    this.radioTakenOn = radioTakenOn;
    this.scrollView = scrollView;
    this.sortOrderPhotos = sortOrderPhotos;
    this.sortPhotos = sortPhotos;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoGalleryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the sheet is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoGalleryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView below does any attaching; that call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_gallery_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw from bind if the inflated layout lacks any of the required IDs.
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoGalleryFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups search the root's descendants, and each result is cast to the declared type, so a
    // view of the wrong class throws ClassCastException, not this labeled check. The order decides
    // what is reported: with radioAddedOn and sortPhotos both absent, the block breaks at
    // radioAddedOn, so only that name appears.
    missingId: {
      id = R.id.location;
      DropdownView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.photoFilterCreatedBy;
      DropdownView photoFilterCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterCreatedBy == null) {
        break missingId;
      }

      id = R.id.photoFilterDate;
      DropdownView photoFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterDate == null) {
        break missingId;
      }

      id = R.id.photoFilterImageType;
      DropdownView photoFilterImageType = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterImageType == null) {
        break missingId;
      }

      id = R.id.photoFilterReferencedBy;
      DropdownView photoFilterReferencedBy = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterReferencedBy == null) {
        break missingId;
      }

      id = R.id.photoFilterSheet;
      DropdownView photoFilterSheet = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterSheet == null) {
        break missingId;
      }

      id = R.id.photoFilterTagMatchingStrategyCheckbox;
      // The checkbox and its LinearLayout container are separate required lookups; each must carry
      // its own ID in the layout.
      AlloyCheckBox photoFilterTagMatchingStrategyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterTagMatchingStrategyCheckbox == null) {
        break missingId;
      }

      id = R.id.photoFilterTagMatchingStrategyContainer;
      LinearLayout photoFilterTagMatchingStrategyContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterTagMatchingStrategyContainer == null) {
        break missingId;
      }

      id = R.id.photoFilterTags;
      DropdownView photoFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (photoFilterTags == null) {
        break missingId;
      }

      id = R.id.photoSortByAddedOnDate;
      RadioSelectionView photoSortByAddedOnDate = ViewBindings.findChildViewById(rootView, id);
      if (photoSortByAddedOnDate == null) {
        break missingId;
      }

      id = R.id.photoSortByTakenOnDate;
      RadioSelectionView photoSortByTakenOnDate = ViewBindings.findChildViewById(rootView, id);
      if (photoSortByTakenOnDate == null) {
        break missingId;
      }

      id = R.id.photoSortByTitle;
      RadioSelectionView photoSortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoSortByTitle == null) {
        break missingId;
      }

      id = R.id.photoSortOrderAscending;
      RadioSelectionView photoSortOrderAscending = ViewBindings.findChildViewById(rootView, id);
      if (photoSortOrderAscending == null) {
        break missingId;
      }

      id = R.id.photoSortOrderDescending;
      RadioSelectionView photoSortOrderDescending = ViewBindings.findChildViewById(rootView, id);
      if (photoSortOrderDescending == null) {
        break missingId;
      }

      id = R.id.radioAddedOn;
      // Plain RadioButtons are required here alongside the RadioSelectionView entries; each null
      // check works the same way.
      RadioButton radioAddedOn = ViewBindings.findChildViewById(rootView, id);
      if (radioAddedOn == null) {
        break missingId;
      }

      id = R.id.radioTakenOn;
      RadioButton radioTakenOn = ViewBindings.findChildViewById(rootView, id);
      if (radioTakenOn == null) {
        break missingId;
      }

      // Placed after 16 successful lookups, so a root that is not a ScrollView throws
      // ClassCastException only once all of those views were found.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sortOrderPhotos;
      AlloyTextView sortOrderPhotos = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderPhotos == null) {
        break missingId;
      }

      id = R.id.sortPhotos;
      AlloyTextView sortPhotos = ViewBindings.findChildViewById(rootView, id);
      if (sortPhotos == null) {
        break missingId;
      }

      // The argument order mirrors the constructor exactly; the root is passed twice, once as
      // rootView and once as scrollView.
      return new FragmentPhotoGalleryFilterBinding((ScrollView) rootView, location,
          photoFilterCreatedBy, photoFilterDate, photoFilterImageType, photoFilterReferencedBy,
          photoFilterSheet, photoFilterTagMatchingStrategyCheckbox,
          photoFilterTagMatchingStrategyContainer, photoFilterTags, photoSortByAddedOnDate,
          photoSortByTakenOnDate, photoSortByTitle, photoSortOrderAscending,
          photoSortOrderDescending, radioAddedOn, radioTakenOn, scrollView, sortOrderPhotos,
          sortPhotos);
    }
    // id still holds the failed lookup; e.g. if only sortPhotos is absent, all 17 earlier lookups
    // succeed and R.id.sortPhotos is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
