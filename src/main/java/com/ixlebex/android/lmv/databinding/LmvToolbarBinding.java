/*
 * Binds the lmv_toolbar layout's buttons, chevrons, background and separator to typed fields,
 * along with three nested popup bindings. inflate creates the tree and passes it to bind, which
 * walks the required IDs in a fixed order and throws with the resource name of the first missing
 * one. For compassPopup, floorArrowsPopup and sectionPopup it first finds the container view and
 * then runs that popup binding's own bind on it. A failure inside a popup therefore surfaces from
 * the nested bind before the remaining toolbar IDs are checked. The root must be a
 * ConstraintLayout for the final cast.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.lmv.R;

public final class LmvToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast that fills it happens only in bind's final step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView arrowsButton;

  @NonNull
  public final AlloyImageView arrowsChevron;

  @NonNull
  public final View background;

  @NonNull
  public final AlloyImageView compassButton;

  @NonNull
  public final AlloyImageView compassChevron;

  /**
   * Wraps the view found under R.id.compassPopup; that view is reachable through this binding's
   * getRoot rather than through a field here.
   */
  @NonNull
  public final PopupCompassBinding compassPopup;

  @NonNull
  public final PopupFloorArrowsBinding floorArrowsPopup;

  @NonNull
  public final AlloyImageView homeBtn;

  @NonNull
  public final AlloyImageView measureBtn;

  @NonNull
  public final AlloyImageView sectionBtn;

  @NonNull
  public final AlloyImageView sectionChevron;

  @NonNull
  public final PopupSectioningBinding sectionPopup;

  @NonNull
  public final View separator;

  private LmvToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView arrowsButton, @NonNull AlloyImageView arrowsChevron,
      @NonNull View background, @NonNull AlloyImageView compassButton,
      @NonNull AlloyImageView compassChevron, @NonNull PopupCompassBinding compassPopup,
      @NonNull PopupFloorArrowsBinding floorArrowsPopup, @NonNull AlloyImageView homeBtn,
      @NonNull AlloyImageView measureBtn, @NonNull AlloyImageView sectionBtn,
      @NonNull AlloyImageView sectionChevron, @NonNull PopupSectioningBinding sectionPopup,
      @NonNull View separator) {
    this.rootView = rootView;
    this.arrowsButton = arrowsButton;
    this.arrowsChevron = arrowsChevron;
    this.background = background;
    this.compassButton = compassButton;
    this.compassChevron = compassChevron;
    this.compassPopup = compassPopup;
    this.floorArrowsPopup = floorArrowsPopup;
    this.homeBtn = homeBtn;
    this.measureBtn = measureBtn;
    this.sectionBtn = sectionBtn;
    this.sectionChevron = sectionChevron;
    this.sectionPopup = sectionPopup;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmvToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmvToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the inflater can derive layout parameters for the root;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.lmv_toolbar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmvToolbarBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it identifies the first view that could not
    // be found.
    int id;
    // Breaking out of this block skips all later lookups and the constructor and jumps straight to
    // the exception.
    missingId: {
      id = R.id.arrowsButton;
      AlloyImageView arrowsButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowsButton == null) {
        break missingId;
      }

      id = R.id.arrowsChevron;
      AlloyImageView arrowsChevron = ViewBindings.findChildViewById(rootView, id);
      if (arrowsChevron == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.compassButton;
      AlloyImageView compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      id = R.id.compassChevron;
      AlloyImageView compassChevron = ViewBindings.findChildViewById(rootView, id);
      if (compassChevron == null) {
        break missingId;
      }

      id = R.id.compassPopup;
      View compassPopup = ViewBindings.findChildViewById(rootView, id);
      if (compassPopup == null) {
        break missingId;
      }
      // Delegates to the popup's own bind, which casts the view to LinearLayout and looks up its
      // children; if one of them is missing, that bind throws its own NullPointerException naming
      // the popup's child ID.
      PopupCompassBinding binding_compassPopup = PopupCompassBinding.bind(compassPopup);

      id = R.id.floorArrowsPopup;
      View floorArrowsPopup = ViewBindings.findChildViewById(rootView, id);
      if (floorArrowsPopup == null) {
        break missingId;
      }
      // Same nesting as the compass popup: a missing arrow inside it stops binding here, before
      // homeBtn and the later IDs are tried.
      PopupFloorArrowsBinding binding_floorArrowsPopup =
          PopupFloorArrowsBinding.bind(floorArrowsPopup);

      id = R.id.homeBtn;
      AlloyImageView homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.measureBtn;
      AlloyImageView measureBtn = ViewBindings.findChildViewById(rootView, id);
      if (measureBtn == null) {
        break missingId;
      }

      id = R.id.sectionBtn;
      AlloyImageView sectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (sectionBtn == null) {
        break missingId;
      }

      id = R.id.sectionChevron;
      AlloyImageView sectionChevron = ViewBindings.findChildViewById(rootView, id);
      if (sectionChevron == null) {
        break missingId;
      }

      id = R.id.sectionPopup;
      View sectionPopup = ViewBindings.findChildViewById(rootView, id);
      if (sectionPopup == null) {
        break missingId;
      }
      // The sectioning popup's bind also exposes the found view itself as its shapePopup field.
      PopupSectioningBinding binding_sectionPopup = PopupSectioningBinding.bind(sectionPopup);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup has succeeded, so a missing
      // child is reported before a wrong root type would be.
      return new LmvToolbarBinding((ConstraintLayout) rootView, arrowsButton, arrowsChevron,
          background, compassButton, compassChevron, binding_compassPopup, binding_floorArrowsPopup,
          homeBtn, measureBtn, sectionBtn, sectionChevron, binding_sectionPopup, separator);
    }
    // Converts the remembered ID to its resource name, so the message points at the exact view in
    // the layout that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
