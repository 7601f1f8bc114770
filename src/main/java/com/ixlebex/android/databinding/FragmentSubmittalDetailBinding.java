/*
 * Wraps the submittal detail layout in an object that exposes 21 typed child views under a
 * NestedScrollView root. The children are many SubsectionView rows, section containers, headers
 * and three lists. inflate builds the tree from R.layout.fragment_submittal_detail and hands it to
 * bind. bind finds every child by id in a fixed order and leaves at the first absent one, throwing
 * an exception that names it. When all are found, the 21 children go positionally into the private
 * constructor, so the argument order in bind and the parameter order there must stay in step.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.views.SubsectionView;

public final class FragmentSubmittalDetailBinding implements ViewBinding {
  /**
   * The top element, returned by getRoot; all other fields refer to its descendants.
   */
  private final NestedScrollView rootView;

  public final SubsectionView dueDateSubsection;

  /**
   * A plain RecyclerView, unlike the items and reviewers lists, which are declared as
   * AcsEpoxyRecyclerView. Each declared type must match the class in the layout, or the assignment
   * in bind throws ClassCastException.
   */
  public final RecyclerView fileReferencesRecyclerView;

  public final AlloyTextView filesHeader;

  public final LinearLayout filesSection;

  public final AlloyTextView itemsHeader;

  /**
   * AcsEpoxyRecyclerView, so the view under itemsRecyclerView must be that class or a subclass.
   */
  public final AcsEpoxyRecyclerView itemsRecyclerView;

  public final LinearLayout itemsSection;

  public final AcsEpoxyRecyclerView reviewersRecyclerView;

  public final LinearLayout reviewersSection;

  public final AlloyTextView reviewersSectionHeader;

  /**
   * From here through versionSubsection, every field has the same type, SubsectionView. The
   * compiler cannot catch two of them being swapped in the constructor call.
   */
  public final SubsectionView roleBallInCourt;

  public final SubsectionView roleManager;

  public final SubsectionView roleReviewers;

  public final SubsectionView roleSubmmiter;

  public final SubsectionView roleWatchers;

  public final SubsectionView specNumberSubsection;

  public final SubsectionView specSectionSubsection;

  public final SubsectionView statusSubsection;

  public final SubsectionView submittalNumberSubsection;

  public final SubsectionView titleSubsection;

  public final SubsectionView versionSubsection;

  /**
   * Parameters follow the field order. Because most share a type, a reordering here that is not
   * mirrored in bind compiles cleanly but silently binds the wrong rows.
   */
  private FragmentSubmittalDetailBinding(NestedScrollView rootView,
      SubsectionView dueDateSubsection, RecyclerView fileReferencesRecyclerView,
      AlloyTextView filesHeader, LinearLayout filesSection, AlloyTextView itemsHeader,
      AcsEpoxyRecyclerView itemsRecyclerView, LinearLayout itemsSection,
      AcsEpoxyRecyclerView reviewersRecyclerView, LinearLayout reviewersSection,
      AlloyTextView reviewersSectionHeader, SubsectionView roleBallInCourt,
      SubsectionView roleManager, SubsectionView roleReviewers, SubsectionView roleSubmmiter,
      SubsectionView roleWatchers, SubsectionView specNumberSubsection,
      SubsectionView specSectionSubsection, SubsectionView statusSubsection,
      SubsectionView submittalNumberSubsection, SubsectionView titleSubsection,
      SubsectionView versionSubsection) {
    this.rootView = rootView;
    this.dueDateSubsection = dueDateSubsection;
    this.fileReferencesRecyclerView = fileReferencesRecyclerView;
    this.filesHeader = filesHeader;
    this.filesSection = filesSection;
    this.itemsHeader = itemsHeader;
    this.itemsRecyclerView = itemsRecyclerView;
    this.itemsSection = itemsSection;
    this.reviewersRecyclerView = reviewersRecyclerView;
    this.reviewersSection = reviewersSection;
    this.reviewersSectionHeader = reviewersSectionHeader;
    this.roleBallInCourt = roleBallInCourt;
    this.roleManager = roleManager;
    this.roleReviewers = roleReviewers;
    this.roleSubmmiter = roleSubmmiter;
    this.roleWatchers = roleWatchers;
    this.specNumberSubsection = specNumberSubsection;
    this.specSectionSubsection = specSectionSubsection;
    this.statusSubsection = statusSubsection;
    this.submittalNumberSubsection = submittalNumberSubsection;
    this.titleSubsection = titleSubsection;
    this.versionSubsection = versionSubsection;
  }

  /**
   * getRoot is typed as NestedScrollView, so callers can scroll the whole detail screen without
   * casting.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent and no attach leaves the root detached; a caller must add it to a
   * container.
   */
  @NonNull
  public static FragmentSubmittalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmittalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_submittal_detail, parent, false);
    // This branch is taken only when attachToParent is true; a null parent then fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmittalDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its id.
    int id;
    // There are 21 lookups in field order, and id is overwritten before each one. If both
    // roleManager and titleSubsection are missing, the first failure is roleManager, so that is
    // the name in the message.
    missingId: {
      id = R.id.dueDateSubsection;
      // findChildViewById searches descendants of the root. A null result means the id is absent
      // anywhere in the tree, not only among direct children.
      SubsectionView dueDateSubsection = ViewBindings.findChildViewById(rootView, id);
      if (dueDateSubsection == null) {
        break missingId;
      }

      id = R.id.fileReferencesRecyclerView;
      RecyclerView fileReferencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesRecyclerView == null) {
        break missingId;
      }

      id = R.id.filesHeader;
      AlloyTextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = R.id.filesSection;
      LinearLayout filesSection = ViewBindings.findChildViewById(rootView, id);
      if (filesSection == null) {
        break missingId;
      }

      id = R.id.itemsHeader;
      AlloyTextView itemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemsHeader == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      // The generic result is cast to AcsEpoxyRecyclerView at this assignment. A plain
      // RecyclerView in the layout under this id would throw here rather than yield null.
      AcsEpoxyRecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemsSection;
      LinearLayout itemsSection = ViewBindings.findChildViewById(rootView, id);
      if (itemsSection == null) {
        break missingId;
      }

      id = R.id.reviewersRecyclerView;
      AcsEpoxyRecyclerView reviewersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewersRecyclerView == null) {
        break missingId;
      }

      id = R.id.reviewersSection;
      LinearLayout reviewersSection = ViewBindings.findChildViewById(rootView, id);
      if (reviewersSection == null) {
        break missingId;
      }

      id = R.id.reviewersSectionHeader;
      AlloyTextView reviewersSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (reviewersSectionHeader == null) {
        break missingId;
      }

      // The five role lookups form a run of identical SubsectionView checks. Each still needs its
      // own id assignment so that a failure names the right row.
      id = R.id.roleBallInCourt;
      SubsectionView roleBallInCourt = ViewBindings.findChildViewById(rootView, id);
      if (roleBallInCourt == null) {
        break missingId;
      }

      id = R.id.roleManager;
      SubsectionView roleManager = ViewBindings.findChildViewById(rootView, id);
      if (roleManager == null) {
        break missingId;
      }

      id = R.id.roleReviewers;
      SubsectionView roleReviewers = ViewBindings.findChildViewById(rootView, id);
      if (roleReviewers == null) {
        break missingId;
      }

      id = R.id.roleSubmmiter;
      SubsectionView roleSubmmiter = ViewBindings.findChildViewById(rootView, id);
      if (roleSubmmiter == null) {
        break missingId;
      }

      id = R.id.roleWatchers;
      SubsectionView roleWatchers = ViewBindings.findChildViewById(rootView, id);
      if (roleWatchers == null) {
        break missingId;
      }

      id = R.id.specNumberSubsection;
      SubsectionView specNumberSubsection = ViewBindings.findChildViewById(rootView, id);
      if (specNumberSubsection == null) {
        break missingId;
      }

      id = R.id.specSectionSubsection;
      SubsectionView specSectionSubsection = ViewBindings.findChildViewById(rootView, id);
      if (specSectionSubsection == null) {
        break missingId;
      }

      id = R.id.statusSubsection;
      SubsectionView statusSubsection = ViewBindings.findChildViewById(rootView, id);
      if (statusSubsection == null) {
        break missingId;
      }

      id = R.id.submittalNumberSubsection;
      SubsectionView submittalNumberSubsection = ViewBindings.findChildViewById(rootView, id);
      if (submittalNumberSubsection == null) {
        break missingId;
      }

      id = R.id.titleSubsection;
      SubsectionView titleSubsection = ViewBindings.findChildViewById(rootView, id);
      if (titleSubsection == null) {
        break missingId;
      }

      id = R.id.versionSubsection;
      SubsectionView versionSubsection = ViewBindings.findChildViewById(rootView, id);
      if (versionSubsection == null) {
        break missingId;
      }

      // This line is reached only when all 21 children are non-null. The arguments must match the
      // constructor's parameter order exactly.
      return new FragmentSubmittalDetailBinding((NestedScrollView) rootView, dueDateSubsection,
          fileReferencesRecyclerView, filesHeader, filesSection, itemsHeader, itemsRecyclerView,
          itemsSection, reviewersRecyclerView, reviewersSection, reviewersSectionHeader,
          roleBallInCourt, roleManager, roleReviewers, roleSubmmiter, roleWatchers,
          specNumberSubsection, specSectionSubsection, statusSubsection, submittalNumberSubsection,
          titleSubsection, versionSubsection);
    }
    // The id left from the failed lookup is resolved to its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
