/*
 * Builds a typed holder for the issue detail screen's view tree, so callers reach each widget
 * through a final field instead of looking it up by ID. A caller either inflates the
 * fragment_issue_detail layout through one of the inflate overloads, which both end in bind, or
 * hands an already inflated root straight to bind. bind resolves each required child in a fixed
 * sequence, wraps four included sub-layouts in their own binding objects, and passes everything to
 * the private constructor, which only stores the references. If any looked-up child is absent, no
 * instance is created and bind throws instead.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.components.datepicker.DatePickerView;
import com.ixlebex.android.components.references.ReferencePickerLayout;
import com.ixlebex.android.genericviews.DropdownView;
import com.ixlebex.android.views.DetailSheetView;
import com.ixlebex.android.views.PunchView;

/**
 * Instances are fixed once built: every field is final, is set once in the constructor, and points
 * into the single view tree rooted at rootView.
 */
public final class FragmentIssueDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public root field, because bind passes the cast
   * rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DropdownView assignedTo;

  @NonNull
  public final TextInputEditText costImpact;

  @NonNull
  public final CheckBox costImpactCheck;

  @NonNull
  public final TextInputLayout costImpactLayout;

  @NonNull
  public final AlloyTextView createdBy;

  @NonNull
  public final AlloyTextView createdByLabel;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  /**
   * Holds the nested binding that DetailButtonBarBinding.bind builds from the view with ID
   * detail_button_bar, not that raw view itself.
   */
  @NonNull
  public final DetailButtonBarBinding detailButtonBar;

  @NonNull
  public final DatePickerView dueDatePicker;

  @NonNull
  public final DropdownView followers;

  @NonNull
  public final AlloyButtonFlat history;

  @NonNull
  public final AlloyTextView impactLabel;

  @NonNull
  public final DropdownView issueList;

  @NonNull
  public final DropdownView issueSheetAssociation;

  /**
   * Nested binding built from the view with ID jump_to_layout, in the same way as detailButtonBar.
   */
  @NonNull
  public final JumpToSheetTileBinding jumpToLayout;

  /**
   * Nested binding built from the view with ID layerListLayout, in the same way as
   * detailButtonBar.
   */
  @NonNull
  public final LayerListDetailBinding layerListLayout;

  @NonNull
  public final DropdownView location;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final AlloyTextView moreLabel;

  /**
   * Nested binding built from the view with ID notCurrentContainer, in the same way as
   * detailButtonBar.
   */
  @NonNull
  public final NotCurrentBinding notCurrentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton punchFab;

  @NonNull
  public final AlloyTextView referencesLabel;

  @NonNull
  public final ReferencePickerLayout referencesSections;

  /**
   * Same CoordinatorLayout as rootView, exposed publicly; bind gets it by casting the root rather
   * than by an ID lookup, so no missing-view check covers it.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final DropdownView rootCause;

  @NonNull
  public final TextInputEditText scheduleImpact;

  @NonNull
  public final CheckBox scheduleImpactCheck;

  @NonNull
  public final TextInputLayout scheduleImpactLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DetailSheetView sheet;

  @NonNull
  public final AlloyImageView stampArrow;

  @NonNull
  public final DatePickerView startDatePicker;

  @NonNull
  public final DropdownView status;

  @NonNull
  public final PunchView statusIndicator;

  @NonNull
  public final PunchView tilePunch;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final DropdownView type;

  /**
   * Only bind calls this, after every lookup has succeeded. Argument order must match that call
   * exactly: eight parameters are DropdownView and four are TextInputEditText, so swapping two of
   * the same type would still compile and silently bind the wrong widgets.
   */
  private FragmentIssueDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DropdownView assignedTo, @NonNull TextInputEditText costImpact,
      @NonNull CheckBox costImpactCheck, @NonNull TextInputLayout costImpactLayout,
      @NonNull AlloyTextView createdBy, @NonNull AlloyTextView createdByLabel,
      @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout,
      @NonNull DetailButtonBarBinding detailButtonBar, @NonNull DatePickerView dueDatePicker,
      @NonNull DropdownView followers, @NonNull AlloyButtonFlat history,
      @NonNull AlloyTextView impactLabel, @NonNull DropdownView issueList,
      @NonNull DropdownView issueSheetAssociation, @NonNull JumpToSheetTileBinding jumpToLayout,
      @NonNull LayerListDetailBinding layerListLayout, @NonNull DropdownView location,
      @NonNull LinearLayout locationLayout, @NonNull AlloyTextView moreLabel,
      @NonNull NotCurrentBinding notCurrentContainer, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton punchFab, @NonNull AlloyTextView referencesLabel,
      @NonNull ReferencePickerLayout referencesSections, @NonNull CoordinatorLayout root,
      @NonNull DropdownView rootCause, @NonNull TextInputEditText scheduleImpact,
      @NonNull CheckBox scheduleImpactCheck, @NonNull TextInputLayout scheduleImpactLayout,
      @NonNull ScrollView scrollView, @NonNull DetailSheetView sheet,
      @NonNull AlloyImageView stampArrow, @NonNull DatePickerView startDatePicker,
      @NonNull DropdownView status, @NonNull PunchView statusIndicator,
      @NonNull PunchView tilePunch, @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleLayout, @NonNull DropdownView type) {
    this.rootView = rootView;
    this.assignedTo = assignedTo;
    this.costImpact = costImpact;
    this.costImpactCheck = costImpactCheck;
    this.costImpactLayout = costImpactLayout;
    this.createdBy = createdBy;
    this.createdByLabel = createdByLabel;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.detailButtonBar = detailButtonBar;
    this.dueDatePicker = dueDatePicker;
    this.followers = followers;
    this.history = history;
    this.impactLabel = impactLabel;
    this.issueList = issueList;
    this.issueSheetAssociation = issueSheetAssociation;
    this.jumpToLayout = jumpToLayout;
    this.layerListLayout = layerListLayout;
    this.location = location;
    this.locationLayout = locationLayout;
    this.moreLabel = moreLabel;
    this.notCurrentContainer = notCurrentContainer;
    this.progressBar = progressBar;
    this.punchFab = punchFab;
    this.referencesLabel = referencesLabel;
    this.referencesSections = referencesSections;
    this.root = root;
    this.rootCause = rootCause;
    this.scheduleImpact = scheduleImpact;
    this.scheduleImpactCheck = scheduleImpactCheck;
    this.scheduleImpactLayout = scheduleImpactLayout;
    this.scrollView = scrollView;
    this.sheet = sheet;
    this.stampArrow = stampArrow;
    this.startDatePicker = startDatePicker;
    this.status = status;
    this.statusIndicator = statusIndicator;
    this.tilePunch = tilePunch;
    this.title = title;
    this.titleLayout = titleLayout;
    this.type = type;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout
   * parameters for the root view.
   */
  @NonNull
  public static FragmentIssueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the method calls
   * parent.addView on it.
   */
  @NonNull
  public static FragmentIssueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout parameters for the root.
    // With true it would return parent itself, and bind would then search the wrong view; so
    // attaching is done explicitly below and the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_issue_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the CoordinatorLayout root of this layout, or a tree with the
   * same IDs. A root of another type throws ClassCastException at the cast further down, even when
   * every ID resolves.
   */
  @NonNull
  public static FragmentIssueDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after the block, with id
    // still holding the ID that failed. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      // Lookups follow field order, so when several views are missing only the first in this
      // sequence is reported; for example, if both title and type are absent, the message names
      // title.
      id = R.id.assignedTo;
      DropdownView assignedTo = ViewBindings.findChildViewById(rootView, id);
      if (assignedTo == null) {
        break missingId;
      }

      id = R.id.costImpact;
      TextInputEditText costImpact = ViewBindings.findChildViewById(rootView, id);
      if (costImpact == null) {
        break missingId;
      }

      id = R.id.costImpactCheck;
      CheckBox costImpactCheck = ViewBindings.findChildViewById(rootView, id);
      if (costImpactCheck == null) {
        break missingId;
      }

      id = R.id.costImpactLayout;
      TextInputLayout costImpactLayout = ViewBindings.findChildViewById(rootView, id);
      if (costImpactLayout == null) {
        break missingId;
      }

      id = R.id.createdBy;
      AlloyTextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.createdByLabel;
      AlloyTextView createdByLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdByLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // Included layouts are first looked up as a plain View and null-checked like the other
      // children, then wrapped.
      id = R.id.detail_button_bar;
      View detailButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonBar == null) {
        break missingId;
      }
      // The wrapping happens at once, so anything the nested bind throws surfaces before the later
      // lookups below run.
      DetailButtonBarBinding binding_detailButtonBar =
          DetailButtonBarBinding.bind(detailButtonBar);

      id = R.id.dueDatePicker;
      DatePickerView dueDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dueDatePicker == null) {
        break missingId;
      }

      id = R.id.followers;
      DropdownView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.history;
      AlloyButtonFlat history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.impactLabel;
      AlloyTextView impactLabel = ViewBindings.findChildViewById(rootView, id);
      if (impactLabel == null) {
        break missingId;
      }

      id = R.id.issueList;
      DropdownView issueList = ViewBindings.findChildViewById(rootView, id);
      if (issueList == null) {
        break missingId;
      }

      id = R.id.issueSheetAssociation;
      DropdownView issueSheetAssociation = ViewBindings.findChildViewById(rootView, id);
      if (issueSheetAssociation == null) {
        break missingId;
      }

      // Field jumpToLayout is looked up by the ID jump_to_layout; a search for the field name will
      // not find the layout ID.
      id = R.id.jump_to_layout;
      View jumpToLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpToLayout == null) {
        break missingId;
      }
      JumpToSheetTileBinding binding_jumpToLayout = JumpToSheetTileBinding.bind(jumpToLayout);

      id = R.id.layerListLayout;
      View layerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (layerListLayout == null) {
        break missingId;
      }
      LayerListDetailBinding binding_layerListLayout = LayerListDetailBinding.bind(layerListLayout);

      id = R.id.location;
      DropdownView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.moreLabel;
      AlloyTextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = R.id.notCurrentContainer;
      View notCurrentContainer = ViewBindings.findChildViewById(rootView, id);
      if (notCurrentContainer == null) {
        break missingId;
      }
      NotCurrentBinding binding_notCurrentContainer = NotCurrentBinding.bind(notCurrentContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.punch_fab;
      FloatingActionButton punchFab = ViewBindings.findChildViewById(rootView, id);
      if (punchFab == null) {
        break missingId;
      }

      id = R.id.referencesLabel;
      AlloyTextView referencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (referencesLabel == null) {
        break missingId;
      }

      id = R.id.referencesSections;
      ReferencePickerLayout referencesSections = ViewBindings.findChildViewById(rootView, id);
      if (referencesSections == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. A root that is not a CoordinatorLayout fails
      // here, but only after the earlier lookups, so a missing view among those is reported first.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rootCause;
      DropdownView rootCause = ViewBindings.findChildViewById(rootView, id);
      if (rootCause == null) {
        break missingId;
      }

      id = R.id.scheduleImpact;
      TextInputEditText scheduleImpact = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImpact == null) {
        break missingId;
      }

      id = R.id.scheduleImpactCheck;
      CheckBox scheduleImpactCheck = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImpactCheck == null) {
        break missingId;
      }

      id = R.id.scheduleImpactLayout;
      TextInputLayout scheduleImpactLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImpactLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sheet;
      DetailSheetView sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      id = R.id.stampArrow;
      AlloyImageView stampArrow = ViewBindings.findChildViewById(rootView, id);
      if (stampArrow == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      DatePickerView startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.status;
      DropdownView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      PunchView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tile_punch;
      PunchView tilePunch = ViewBindings.findChildViewById(rootView, id);
      if (tilePunch == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.type;
      DropdownView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field; it and root are the same object.
      return new FragmentIssueDetailBinding((CoordinatorLayout) rootView, assignedTo, costImpact,
          costImpactCheck, costImpactLayout, createdBy, createdByLabel, description,
          descriptionLayout, binding_detailButtonBar, dueDatePicker, followers, history, impactLabel,
          issueList, issueSheetAssociation, binding_jumpToLayout, binding_layerListLayout, location,
          locationLayout, moreLabel, binding_notCurrentContainer, progressBar, punchFab,
          referencesLabel, referencesSections, root, rootCause, scheduleImpact, scheduleImpactCheck,
          scheduleImpactLayout, scrollView, sheet, stampArrow, startDatePicker, status,
          statusIndicator, tilePunch, title, titleLayout, type);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so the message names the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same exception type that
    // FragmentMaintenanceModeDialogBinding.bind throws for a null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
