/*
 * Holds typed, non-null references to the views of the submittal details layout, so fragment code
 * can reach them without repeated id lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind, and both paths end in bind. bind
 * looks up each of fifty ids under the root in a fixed order. Only when all are found does it pass
 * them to the private constructor, which stores them in public final fields. If any lookup fails,
 * no binding is created and a NullPointerException names the first missing id.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.submittals.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. Instances
 * never change after construction, because every field is final and is set once by the
 * constructor.
 */
public final class FragmentGgSubmittalDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the interface's View return type to LinearLayout
   * so callers can use layout-specific methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout activityLogContainer;

  @NonNull
  public final AlloyImageView activityLogIcon;

  @NonNull
  public final AlloyTextView activityLogText;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AcsEpoxyRecyclerView attachmentsRecyclerView;

  @NonNull
  public final AlloyTextView ballInCourtText;

  @NonNull
  public final ConstraintLayout coreviewersContainer;

  @NonNull
  public final AlloyImageView coreviewersIcon;

  @NonNull
  public final AlloyTextView coreviewersText;

  @NonNull
  public final AlloyTextView descriptionText;

  @NonNull
  public final AlloyTextView descriptionTitle;

  @NonNull
  public final NestedScrollView detailsContainer;

  @NonNull
  public final ConstraintLayout distributionListContainer;

  @NonNull
  public final AlloyImageView distributionListIcon;

  @NonNull
  public final AlloyTextView distributionListText;

  @NonNull
  public final AlloyTextView dueDateDaysText;

  /**
   * Typed as plain View rather than a widget class, so callers can use only View methods such as
   * setVisibility on it without a cast.
   */
  @NonNull
  public final View dueDateDaysTextMargin;

  @NonNull
  public final AlloyTextView dueDateText;

  @NonNull
  public final AlloySectionHeaderLarge history;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final AlloyTextView idText;

  @NonNull
  public final AlloySectionHeaderLarge information;

  @NonNull
  public final AlloyTextView managerText;

  @NonNull
  public final AlloyTextView noReferences;

  @NonNull
  public final AlloyTextView officialAttachmentsTitle;

  @NonNull
  public final AlloySectionHeaderLarge officialResponse;

  @NonNull
  public final ConstraintLayout officialResponseContainer;

  @NonNull
  public final AlloyTextView officialResponseDate;

  @NonNull
  public final RoundedImageView officialResponseImage;

  /**
   * A ConstraintLayout Barrier draws no content and places itself at the outer edge of the views
   * it references. Holding it here lets code change its referenced views or direction at run time.
   */
  @NonNull
  public final Barrier officialResponseImageBarrier;

  @NonNull
  public final AlloyTextView officialResponseResponse;

  @NonNull
  public final AlloyTextView officialResponseTitle;

  @NonNull
  public final AlloyTextView officialResponseUser;

  @NonNull
  public final AlloyTextView packageText;

  @NonNull
  public final AlloyTextView packageTitle;

  @NonNull
  public final AlloySectionHeaderLarge participants;

  @NonNull
  public final AlloyTextView priorityText;

  @NonNull
  public final AlloySectionHeaderLarge references;

  /**
   * FragmentContainerView hosts a fragment. This binding holds only the container; any fragment
   * inside it is added and removed through a FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView referencesContainer;

  @NonNull
  public final AlloyTextView responseText;

  @NonNull
  public final AlloyTextView responseTitle;

  @NonNull
  public final AlloyTextView responsibleContractorText;

  @NonNull
  public final AlloyTextView reviewerText;

  @NonNull
  public final AlloyTextView revisionText;

  @NonNull
  public final AlloyTextView revisionTitle;

  @NonNull
  public final AlloyTextView specSectionText;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final AlloyTextView titleText;

  @NonNull
  public final AlloyTextView typeText;

  @NonNull
  public final AlloyTextView watchersTitle;

  /**
   * Private, so bind is the only way to get an instance, and the constructor does no checks of its
   * own. The parameter order must match the argument list at the end of bind, because many
   * parameters share one text view type and a swapped pair would still compile.
   */
  private FragmentGgSubmittalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout activityLogContainer, @NonNull AlloyImageView activityLogIcon,
      @NonNull AlloyTextView activityLogText, @NonNull AppBarWithToolbar appBarLayout,
      @NonNull AcsEpoxyRecyclerView attachmentsRecyclerView,
      @NonNull AlloyTextView ballInCourtText, @NonNull ConstraintLayout coreviewersContainer,
      @NonNull AlloyImageView coreviewersIcon, @NonNull AlloyTextView coreviewersText,
      @NonNull AlloyTextView descriptionText, @NonNull AlloyTextView descriptionTitle,
      @NonNull NestedScrollView detailsContainer,
      @NonNull ConstraintLayout distributionListContainer,
      @NonNull AlloyImageView distributionListIcon,
      @NonNull AlloyTextView distributionListText, @NonNull AlloyTextView dueDateDaysText,
      @NonNull View dueDateDaysTextMargin, @NonNull AlloyTextView dueDateText,
      @NonNull AlloySectionHeaderLarge history, @NonNull LinearLayout historyContainer,
      @NonNull AlloyTextView idText, @NonNull AlloySectionHeaderLarge information,
      @NonNull AlloyTextView managerText, @NonNull AlloyTextView noReferences,
      @NonNull AlloyTextView officialAttachmentsTitle,
      @NonNull AlloySectionHeaderLarge officialResponse,
      @NonNull ConstraintLayout officialResponseContainer,
      @NonNull AlloyTextView officialResponseDate,
      @NonNull RoundedImageView officialResponseImage,
      @NonNull Barrier officialResponseImageBarrier,
      @NonNull AlloyTextView officialResponseResponse,
      @NonNull AlloyTextView officialResponseTitle, @NonNull AlloyTextView officialResponseUser,
      @NonNull AlloyTextView packageText, @NonNull AlloyTextView packageTitle,
      @NonNull AlloySectionHeaderLarge participants, @NonNull AlloyTextView priorityText,
      @NonNull AlloySectionHeaderLarge references,
      @NonNull FragmentContainerView referencesContainer, @NonNull AlloyTextView responseText,
      @NonNull AlloyTextView responseTitle,
      @NonNull AlloyTextView responsibleContractorText, @NonNull AlloyTextView reviewerText,
      @NonNull AlloyTextView revisionText, @NonNull AlloyTextView revisionTitle,
      @NonNull AlloyTextView specSectionText, @NonNull AlloyBadge statusBadge,
      @NonNull AlloyTextView titleText, @NonNull AlloyTextView typeText,
      @NonNull AlloyTextView watchersTitle) {
    // Plain reference assignments, so each field points at the same view object that lives in the
    // inflated hierarchy, and changes made through a field show on screen.
    this.rootView = rootView;
    this.activityLogContainer = activityLogContainer;
    this.activityLogIcon = activityLogIcon;
    this.activityLogText = activityLogText;
    this.appBarLayout = appBarLayout;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.ballInCourtText = ballInCourtText;
    this.coreviewersContainer = coreviewersContainer;
    this.coreviewersIcon = coreviewersIcon;
    this.coreviewersText = coreviewersText;
    this.descriptionText = descriptionText;
    this.descriptionTitle = descriptionTitle;
    this.detailsContainer = detailsContainer;
    this.distributionListContainer = distributionListContainer;
    this.distributionListIcon = distributionListIcon;
    this.distributionListText = distributionListText;
    this.dueDateDaysText = dueDateDaysText;
    this.dueDateDaysTextMargin = dueDateDaysTextMargin;
    this.dueDateText = dueDateText;
    this.history = history;
    this.historyContainer = historyContainer;
    this.idText = idText;
    this.information = information;
    this.managerText = managerText;
    this.noReferences = noReferences;
    this.officialAttachmentsTitle = officialAttachmentsTitle;
    this.officialResponse = officialResponse;
    this.officialResponseContainer = officialResponseContainer;
    this.officialResponseDate = officialResponseDate;
    this.officialResponseImage = officialResponseImage;
    this.officialResponseImageBarrier = officialResponseImageBarrier;
    this.officialResponseResponse = officialResponseResponse;
    this.officialResponseTitle = officialResponseTitle;
    this.officialResponseUser = officialResponseUser;
    this.packageText = packageText;
    this.packageTitle = packageTitle;
    this.participants = participants;
    this.priorityText = priorityText;
    this.references = references;
    this.referencesContainer = referencesContainer;
    this.responseText = responseText;
    this.responseTitle = responseTitle;
    this.responsibleContractorText = responsibleContractorText;
    this.reviewerText = reviewerText;
    this.revisionText = revisionText;
    this.revisionTitle = revisionTitle;
    this.specSectionText = specSectionText;
    this.statusBadge = statusBadge;
    this.titleText = titleText;
    this.typeText = typeText;
    this.watchersTitle = watchersTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not turned into layout
   * parameters. The root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentGgSubmittalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which is the one combination that never
    // touches the parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true the parent
   * is dereferenced to add the view, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentGgSubmittalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true the inflater returns the
    // parent rather than the inflated layout, and bind needs the layout root. A non-null parent
    // still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_gg_submittal_details, parent, false);
    if (attachToParent) {
      // Added before the lookups run, so if bind then throws for a missing id, the inflated view
      // has already been placed in the parent.
      parent.addView(root);
    }
    // Both inflate paths end here, so they share bind's checks and its exceptions.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which returns null rather than
   * throwing when the id is absent. Its generic result is assigned to the declared local type. A
   * view of the wrong class therefore fails with ClassCastException at that assignment, not with
   * the missing-id error below.
   */
  @NonNull
  public static FragmentGgSubmittalDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, so the error below can name it.
    int id;
    // A labelled block used as a forward jump. The block's last statement returns, so the code
    // after it is reached only through a break.
    missingId: {
      // Lookups run in the same order as the fields, alphabetical by id name, and stop at the
      // first failure. For example, if activityLogContainer is present but activityLogIcon is
      // absent, id holds the icon's id when the break runs, and the later views are never looked
      // up. A layout missing several views therefore reports them one at a time.
      id = R.id.activityLogContainer;
      ConstraintLayout activityLogContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLogContainer == null) {
        break missingId;
      }

      id = R.id.activityLogIcon;
      AlloyImageView activityLogIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityLogIcon == null) {
        break missingId;
      }

      id = R.id.activityLogText;
      AlloyTextView activityLogText = ViewBindings.findChildViewById(rootView, id);
      if (activityLogText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.attachmentsRecyclerView;
      AcsEpoxyRecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ballInCourtText;
      AlloyTextView ballInCourtText = ViewBindings.findChildViewById(rootView, id);
      if (ballInCourtText == null) {
        break missingId;
      }

      id = R.id.coreviewersContainer;
      ConstraintLayout coreviewersContainer = ViewBindings.findChildViewById(rootView, id);
      if (coreviewersContainer == null) {
        break missingId;
      }

      id = R.id.coreviewersIcon;
      AlloyImageView coreviewersIcon = ViewBindings.findChildViewById(rootView, id);
      if (coreviewersIcon == null) {
        break missingId;
      }

      id = R.id.coreviewersText;
      AlloyTextView coreviewersText = ViewBindings.findChildViewById(rootView, id);
      if (coreviewersText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AlloyTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      AlloyTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      NestedScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.distributionListContainer;
      ConstraintLayout distributionListContainer = ViewBindings.findChildViewById(rootView, id);
      if (distributionListContainer == null) {
        break missingId;
      }

      id = R.id.distributionListIcon;
      AlloyImageView distributionListIcon = ViewBindings.findChildViewById(rootView, id);
      if (distributionListIcon == null) {
        break missingId;
      }

      id = R.id.distributionListText;
      AlloyTextView distributionListText = ViewBindings.findChildViewById(rootView, id);
      if (distributionListText == null) {
        break missingId;
      }

      id = R.id.dueDateDaysText;
      AlloyTextView dueDateDaysText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateDaysText == null) {
        break missingId;
      }

      // Looked up as plain View, so a view of any class under this id passes; only a missing id
      // fails.
      id = R.id.dueDateDaysTextMargin;
      View dueDateDaysTextMargin = ViewBindings.findChildViewById(rootView, id);
      if (dueDateDaysTextMargin == null) {
        break missingId;
      }

      id = R.id.dueDateText;
      AlloyTextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.history;
      AlloySectionHeaderLarge history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.idText;
      AlloyTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.information;
      AlloySectionHeaderLarge information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.managerText;
      AlloyTextView managerText = ViewBindings.findChildViewById(rootView, id);
      if (managerText == null) {
        break missingId;
      }

      id = R.id.noReferences;
      AlloyTextView noReferences = ViewBindings.findChildViewById(rootView, id);
      if (noReferences == null) {
        break missingId;
      }

      id = R.id.officialAttachmentsTitle;
      AlloyTextView officialAttachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialAttachmentsTitle == null) {
        break missingId;
      }

      id = R.id.officialResponse;
      AlloySectionHeaderLarge officialResponse = ViewBindings.findChildViewById(rootView, id);
      if (officialResponse == null) {
        break missingId;
      }

      id = R.id.officialResponseContainer;
      ConstraintLayout officialResponseContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseContainer == null) {
        break missingId;
      }

      id = R.id.officialResponseDate;
      AlloyTextView officialResponseDate = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseDate == null) {
        break missingId;
      }

      id = R.id.officialResponseImage;
      RoundedImageView officialResponseImage = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseImage == null) {
        break missingId;
      }

      // Barrier is a View subclass, so it is found by id like any widget even though it draws
      // nothing.
      id = R.id.officialResponseImageBarrier;
      Barrier officialResponseImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseImageBarrier == null) {
        break missingId;
      }

      id = R.id.officialResponseResponse;
      AlloyTextView officialResponseResponse = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseResponse == null) {
        break missingId;
      }

      id = R.id.officialResponseTitle;
      AlloyTextView officialResponseTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseTitle == null) {
        break missingId;
      }

      id = R.id.officialResponseUser;
      AlloyTextView officialResponseUser = ViewBindings.findChildViewById(rootView, id);
      if (officialResponseUser == null) {
        break missingId;
      }

      id = R.id.packageText;
      AlloyTextView packageText = ViewBindings.findChildViewById(rootView, id);
      if (packageText == null) {
        break missingId;
      }

      id = R.id.packageTitle;
      AlloyTextView packageTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.participants;
      AlloySectionHeaderLarge participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.priorityText;
      AlloyTextView priorityText = ViewBindings.findChildViewById(rootView, id);
      if (priorityText == null) {
        break missingId;
      }

      id = R.id.references;
      AlloySectionHeaderLarge references = ViewBindings.findChildViewById(rootView, id);
      if (references == null) {
        break missingId;
      }

      // Only the container's presence is checked; whether a fragment is already inside it does not
      // affect bind.
      id = R.id.referencesContainer;
      FragmentContainerView referencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (referencesContainer == null) {
        break missingId;
      }

      id = R.id.responseText;
      AlloyTextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.responseTitle;
      AlloyTextView responseTitle = ViewBindings.findChildViewById(rootView, id);
      if (responseTitle == null) {
        break missingId;
      }

      id = R.id.responsibleContractorText;
      AlloyTextView responsibleContractorText = ViewBindings.findChildViewById(rootView, id);
      if (responsibleContractorText == null) {
        break missingId;
      }

      id = R.id.reviewerText;
      AlloyTextView reviewerText = ViewBindings.findChildViewById(rootView, id);
      if (reviewerText == null) {
        break missingId;
      }

      id = R.id.revisionText;
      AlloyTextView revisionText = ViewBindings.findChildViewById(rootView, id);
      if (revisionText == null) {
        break missingId;
      }

      id = R.id.revisionTitle;
      AlloyTextView revisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (revisionTitle == null) {
        break missingId;
      }

      id = R.id.specSectionText;
      AlloyTextView specSectionText = ViewBindings.findChildViewById(rootView, id);
      if (specSectionText == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.titleText;
      AlloyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeText;
      AlloyTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Last lookup; getting past it means all fifty ids resolved.
      id = R.id.watchersTitle;
      AlloyTextView watchersTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchersTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. Any other type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new FragmentGgSubmittalDetailsBinding((LinearLayout) rootView, activityLogContainer,
          activityLogIcon, activityLogText, appBarLayout, attachmentsRecyclerView, ballInCourtText,
          coreviewersContainer, coreviewersIcon, coreviewersText, descriptionText, descriptionTitle,
          detailsContainer, distributionListContainer, distributionListIcon, distributionListText,
          dueDateDaysText, dueDateDaysTextMargin, dueDateText, history, historyContainer, idText,
          information, managerText, noReferences, officialAttachmentsTitle, officialResponse,
          officialResponseContainer, officialResponseDate, officialResponseImage,
          officialResponseImageBarrier, officialResponseResponse, officialResponseTitle,
          officialResponseUser, packageText, packageTitle, participants, priorityText, references,
          referencesContainer, responseText, responseTitle, responsibleContractorText, reviewerText,
          revisionText, revisionTitle, specSectionText, statusBadge, titleText, typeText,
          watchersTitle);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message is readable. For example, a missing statusBadge gives a name ending in
    // id/statusBadge.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object;
    // nothing here catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
