/*
 * Binds the acs_short_create_fragment layout, whose root is a LinearLayout, to typed fields: nine
 * children found by id and the root itself under a second name. inflate creates the layout and
 * passes its root to bind, and bind can also wrap a root inflated elsewhere. bind checks the
 * children in a fixed order, aliases the root part way through, and builds the binding only when
 * all nine lookups succeed, else throws with the first missing id.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.AlloyBadgeWithOutLineAndLabelView;
import com.ixlebex.android.components.R;
import com.ixlebex.android.components.references.ReferencePickerSectionView;

/**
 * All fields are final and set once by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class AcsShortCreateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final NestedScrollView detailsContainer;

  @NonNull
  public final AlloyImageView infoDrawable;

  @NonNull
  public final AlloyTextView infoText;

  @NonNull
  public final AlloyBannerSingleLineWithIcon maintenanceBanner;

  @NonNull
  public final ReferencePickerSectionView photoReferences;

  /**
   * Shares its type with titleSubsection; the two are told apart only by their ids, so swapping
   * the ids in the layout would swap the fields silently.
   */
  @NonNull
  public final AlloyInputLayoutOutlineWithEditText questionSubsection;

  /**
   * The same object as rootView and as getRoot's result, exposed as a public field; it is not
   * looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AlloyBadgeWithOutLineAndLabelView statusSubsection;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText titleSubsection;

  private AcsShortCreateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull NestedScrollView detailsContainer,
      @NonNull AlloyImageView infoDrawable, @NonNull AlloyTextView infoText,
      @NonNull AlloyBannerSingleLineWithIcon maintenanceBanner,
      @NonNull ReferencePickerSectionView photoReferences,
      @NonNull AlloyInputLayoutOutlineWithEditText questionSubsection,
      @NonNull LinearLayout rootLayout,
      @NonNull AlloyBadgeWithOutLineAndLabelView statusSubsection,
      @NonNull AlloyInputLayoutOutlineWithEditText titleSubsection) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailsContainer = detailsContainer;
    this.infoDrawable = infoDrawable;
    this.infoText = infoText;
    this.maintenanceBanner = maintenanceBanner;
    this.photoReferences = photoReferences;
    this.questionSubsection = questionSubsection;
    this.rootLayout = rootLayout;
    this.statusSubsection = statusSubsection;
    this.titleSubsection = titleSubsection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsShortCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsShortCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the binding
    // always wraps the LinearLayout root even when it is attached.
    View root = inflater.inflate(R.layout.acs_short_create_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsShortCreateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findChildViewById searches the subtree of each child of rootView, so these views may be
    // nested at any depth below the root, but the root itself is never matched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      NestedScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.info_drawable;
      AlloyImageView infoDrawable = ViewBindings.findChildViewById(rootView, id);
      if (infoDrawable == null) {
        break missingId;
      }

      id = R.id.info_text;
      AlloyTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.maintenance_banner;
      AlloyBannerSingleLineWithIcon maintenanceBanner = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = R.id.photoReferences;
      ReferencePickerSectionView photoReferences = ViewBindings.findChildViewById(rootView, id);
      if (photoReferences == null) {
        break missingId;
      }

      id = R.id.questionSubsection;
      AlloyInputLayoutOutlineWithEditText questionSubsection = ViewBindings.findChildViewById(rootView, id);
      if (questionSubsection == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.questionSubsection; a root that is not a
      // LinearLayout fails with ClassCastException at this cast, only after the first seven
      // lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.statusSubsection;
      AlloyBadgeWithOutLineAndLabelView statusSubsection = ViewBindings.findChildViewById(rootView, id);
      if (statusSubsection == null) {
        break missingId;
      }

      id = R.id.titleSubsection;
      AlloyInputLayoutOutlineWithEditText titleSubsection = ViewBindings.findChildViewById(rootView, id);
      if (titleSubsection == null) {
        break missingId;
      }

      // rootView is cast again here, so rootLayout and the private rootView field end up referring
      // to the same view.
      return new AcsShortCreateFragmentBinding((LinearLayout) rootView, appBarLayout,
          detailsContainer, infoDrawable, infoText, maintenanceBanner, photoReferences,
          questionSubsection, rootLayout, statusSubsection, titleSubsection);
    }
    // For example, with only statusSubsection absent, seven lookups and the root cast pass, id
    // becomes R.id.statusSubsection, the break lands here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
