/*
 * Gives typed, non-null references to each view of the fragment_issues_reference_log layout, whose
 * root is a DrawerLayout holding a toolbar app bar, a RecyclerView, a progress ring, an
 * empty-state view inside a ScrollView, a floating action button, a banner, and a ScrollView of
 * AutoCompleteTextView fields (each with an icon and a TextInputLayout) plus two RadioGroups of
 * radio buttons. Callers get an instance from either inflate overload or from bind on an already
 * inflated root, and both inflate paths end in bind. bind resolves 48 ids in a fixed order, then
 * either builds the binding through the private constructor or throws, naming the first view it
 * could not find. As a result, an instance never has a null field, and it holds only view
 * references with no other state.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyBannerBody;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.alloy.widget.AlloyFAB;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyRadioButton;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.components.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the inflated
 * hierarchy through getRoot. Every field is final and is set exactly once, in the constructor.
 */
public final class FragmentIssuesReferenceLogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as drawerFilter, because bind takes both
   * from the single root view it was given.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final AutoCompleteTextView assignedTo;

  @NonNull
  public final AlloyImageView assignedToIcon;

  /**
   * Each AutoCompleteTextView field has a matching AlloyImageView and TextInputLayout field. All
   * three are looked up separately, so any one of them being absent fails the whole bind.
   */
  @NonNull
  public final TextInputLayout assignedToLayout;

  @NonNull
  public final AutoCompleteTextView category;

  @NonNull
  public final AlloyImageView categoryIcon;

  @NonNull
  public final TextInputLayout categoryLayout;

  @NonNull
  public final AlloyButtonFlat clearFilterButton;

  @NonNull
  public final AutoCompleteTextView createdBy;

  @NonNull
  public final AlloyImageView createdByIcon;

  @NonNull
  public final TextInputLayout createdByLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView drawerContent;

  /**
   * Not found by id: bind casts the root itself, so this refers to the very DrawerLayout that
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerFilter;

  @NonNull
  public final AutoCompleteTextView dueDate;

  @NonNull
  public final AlloyImageView dueDateIcon;

  @NonNull
  public final TextInputLayout dueDateLayout;

  @NonNull
  public final AlloyEmptyState emptyIssuesFound;

  /**
   * A separate required view from emptyIssuesFound. Both must be present even when the empty state
   * is never shown.
   */
  @NonNull
  public final ScrollView emptyIssuesFoundLayout;

  @NonNull
  public final AlloyFAB fab;

  @NonNull
  public final AlloyTextView filter;

  @NonNull
  public final AlloyBannerBody issueTypeBanner;

  @NonNull
  public final AlloyProgressIndicatorRing loadingIndicator;

  @NonNull
  public final AutoCompleteTextView location;

  @NonNull
  public final AlloyImageView locationIcon;

  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoCompleteTextView rootCause;

  @NonNull
  public final AlloyImageView rootCauseIcon;

  @NonNull
  public final TextInputLayout rootCauseLayout;

  @NonNull
  public final AlloyRadioButton sortAscending;

  @NonNull
  public final AlloyTextView sortBy;

  /**
   * The radio buttons are bound as their own fields, and each lookup runs against the root rather
   * than this group. The binding therefore never checks which group a button actually sits in.
   */
  @NonNull
  public final RadioGroup sortByGroup;

  @NonNull
  public final AlloyRadioButton sortDescending;

  @NonNull
  public final AlloyRadioButton sortDueDate;

  @NonNull
  public final AlloyRadioButton sortNumber;

  @NonNull
  public final AlloyTextView sortOrder;

  /**
   * Like sortByGroup, this is only a reference. The checked state of its buttons is left entirely
   * to the calling code.
   */
  @NonNull
  public final RadioGroup sortOrderGroup;

  @NonNull
  public final AlloyRadioButton sortStatus;

  @NonNull
  public final AlloyRadioButton sortTitle;

  @NonNull
  public final AutoCompleteTextView startDate;

  @NonNull
  public final AlloyImageView startDateIcon;

  @NonNull
  public final TextInputLayout startDateLayout;

  @NonNull
  public final AutoCompleteTextView status;

  @NonNull
  public final AlloyImageView statusIcon;

  @NonNull
  public final TextInputLayout statusLayout;

  @NonNull
  public final AutoCompleteTextView type;

  @NonNull
  public final AlloyImageView typeIcon;

  @NonNull
  public final TextInputLayout typeLayout;

  private FragmentIssuesReferenceLogBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull AutoCompleteTextView assignedTo,
      @NonNull AlloyImageView assignedToIcon, @NonNull TextInputLayout assignedToLayout,
      @NonNull AutoCompleteTextView category, @NonNull AlloyImageView categoryIcon,
      @NonNull TextInputLayout categoryLayout, @NonNull AlloyButtonFlat clearFilterButton,
      @NonNull AutoCompleteTextView createdBy, @NonNull AlloyImageView createdByIcon,
      @NonNull TextInputLayout createdByLayout, @NonNull View divider,
      @NonNull ScrollView drawerContent, @NonNull DrawerLayout drawerFilter,
      @NonNull AutoCompleteTextView dueDate, @NonNull AlloyImageView dueDateIcon,
      @NonNull TextInputLayout dueDateLayout, @NonNull AlloyEmptyState emptyIssuesFound,
      @NonNull ScrollView emptyIssuesFoundLayout, @NonNull AlloyFAB fab,
      @NonNull AlloyTextView filter, @NonNull AlloyBannerBody issueTypeBanner,
      @NonNull AlloyProgressIndicatorRing loadingIndicator, @NonNull AutoCompleteTextView location,
      @NonNull AlloyImageView locationIcon, @NonNull TextInputLayout locationLayout,
      @NonNull RecyclerView recyclerView, @NonNull AutoCompleteTextView rootCause,
      @NonNull AlloyImageView rootCauseIcon, @NonNull TextInputLayout rootCauseLayout,
      @NonNull AlloyRadioButton sortAscending, @NonNull AlloyTextView sortBy,
      @NonNull RadioGroup sortByGroup, @NonNull AlloyRadioButton sortDescending,
      @NonNull AlloyRadioButton sortDueDate, @NonNull AlloyRadioButton sortNumber,
      @NonNull AlloyTextView sortOrder, @NonNull RadioGroup sortOrderGroup,
      @NonNull AlloyRadioButton sortStatus, @NonNull AlloyRadioButton sortTitle,
      @NonNull AutoCompleteTextView startDate, @NonNull AlloyImageView startDateIcon,
      @NonNull TextInputLayout startDateLayout, @NonNull AutoCompleteTextView status,
      @NonNull AlloyImageView statusIcon, @NonNull TextInputLayout statusLayout,
      @NonNull AutoCompleteTextView type, @NonNull AlloyImageView typeIcon,
      @NonNull TextInputLayout typeLayout) {
    // Plain reference assignments with no checks. The views stay owned by the inflated hierarchy,
    // not by this object.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.assignedTo = assignedTo;
    this.assignedToIcon = assignedToIcon;
    this.assignedToLayout = assignedToLayout;
    this.category = category;
    this.categoryIcon = categoryIcon;
    this.categoryLayout = categoryLayout;
    this.clearFilterButton = clearFilterButton;
    this.createdBy = createdBy;
    this.createdByIcon = createdByIcon;
    this.createdByLayout = createdByLayout;
    this.divider = divider;
    this.drawerContent = drawerContent;
    this.drawerFilter = drawerFilter;
    this.dueDate = dueDate;
    this.dueDateIcon = dueDateIcon;
    this.dueDateLayout = dueDateLayout;
    this.emptyIssuesFound = emptyIssuesFound;
    this.emptyIssuesFoundLayout = emptyIssuesFoundLayout;
    this.fab = fab;
    this.filter = filter;
    this.issueTypeBanner = issueTypeBanner;
    this.loadingIndicator = loadingIndicator;
    this.location = location;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.recyclerView = recyclerView;
    this.rootCause = rootCause;
    this.rootCauseIcon = rootCauseIcon;
    this.rootCauseLayout = rootCauseLayout;
    this.sortAscending = sortAscending;
    this.sortBy = sortBy;
    this.sortByGroup = sortByGroup;
    this.sortDescending = sortDescending;
    this.sortDueDate = sortDueDate;
    this.sortNumber = sortNumber;
    this.sortOrder = sortOrder;
    this.sortOrderGroup = sortOrderGroup;
    this.sortStatus = sortStatus;
    this.sortTitle = sortTitle;
    this.startDate = startDate;
    this.startDateIcon = startDateIcon;
    this.startDateLayout = startDateLayout;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.type = type;
    this.typeIcon = typeIcon;
    this.typeLayout = typeLayout;
  }

  /**
   * Narrows the View return type of ViewBinding to DrawerLayout, so callers can open or close the
   * drawer without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers that have no parent at hand.
   */
  @NonNull
  public static FragmentIssuesReferenceLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller either attach the root right away or, with attachToParent false, hand it to
   * something that attaches it later, such as a fragment returning it from its view-creation
   * callback.
   */
  @NonNull
  public static FragmentIssuesReferenceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build the root's layout
    // params. Attaching is done by the explicit addView below, which means bind works on the same
    // root in both cases.
    View root = inflater.inflate(R.layout.fragment_issues_reference_log, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view comes out of here as the NullPointerException thrown by bind. At that point
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated root, not just one from the inflate methods above, but that root must be
   * a DrawerLayout, or a cast further down throws ClassCastException. The only way out is the
   * return inside the labeled block or the throw at the end.
   */
  @NonNull
  public static FragmentIssuesReferenceLogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break out of this block skips the return and lands on the failure code after it. That code
    // is therefore reached only when a lookup comes back null, and id still holds the id that
    // failed.
    missingId: {
      // id is reassigned before each lookup so that a break always reports the view just tried.
      // For example, if the app bar is found but assigned_to is not, the break happens with id
      // equal to R.id.assigned_to.
      id = R.id.appBarLayout;
      // The lookup's result type is inferred from the local variable. A view that has the right id
      // but the wrong class therefore fails with a ClassCastException at this assignment, not
      // through the missing-view path.
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.assigned_to;
      AutoCompleteTextView assignedTo = ViewBindings.findChildViewById(rootView, id);
      if (assignedTo == null) {
        break missingId;
      }

      id = R.id.assigned_to_icon;
      AlloyImageView assignedToIcon = ViewBindings.findChildViewById(rootView, id);
      if (assignedToIcon == null) {
        break missingId;
      }

      id = R.id.assigned_to_layout;
      TextInputLayout assignedToLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignedToLayout == null) {
        break missingId;
      }

      id = R.id.category;
      AutoCompleteTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_icon;
      AlloyImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_layout;
      TextInputLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.clear_filter_button;
      AlloyButtonFlat clearFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterButton == null) {
        break missingId;
      }

      id = R.id.created_by;
      AutoCompleteTextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.created_by_icon;
      AlloyImageView createdByIcon = ViewBindings.findChildViewById(rootView, id);
      if (createdByIcon == null) {
        break missingId;
      }

      id = R.id.created_by_layout;
      TextInputLayout createdByLayout = ViewBindings.findChildViewById(rootView, id);
      if (createdByLayout == null) {
        break missingId;
      }

      // Only the id is checked for the divider, since a plain View accepts any view class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      ScrollView drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      // No lookup is made here, because the root is the drawer. This cast runs only after the
      // first 13 lookups succeed, so a root of the wrong class with an earlier view missing
      // reports the missing view instead of failing the cast.
      DrawerLayout drawerFilter = (DrawerLayout) rootView;

      id = R.id.due_date;
      AutoCompleteTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_icon;
      AlloyImageView dueDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dueDateIcon == null) {
        break missingId;
      }

      id = R.id.due_date_layout;
      TextInputLayout dueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLayout == null) {
        break missingId;
      }

      // The empty-state view and its ScrollView are checked one after the other. If the ScrollView
      // is absent, the message names emptyIssuesFoundLayout, not emptyIssuesFound.
      id = R.id.emptyIssuesFound;
      AlloyEmptyState emptyIssuesFound = ViewBindings.findChildViewById(rootView, id);
      if (emptyIssuesFound == null) {
        break missingId;
      }

      id = R.id.emptyIssuesFoundLayout;
      ScrollView emptyIssuesFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyIssuesFoundLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      AlloyFAB fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.filter;
      AlloyTextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.issue_type_banner;
      AlloyBannerBody issueTypeBanner = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeBanner == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      AlloyProgressIndicatorRing loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.location;
      AutoCompleteTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_icon;
      AlloyImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_layout;
      TextInputLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_cause;
      AutoCompleteTextView rootCause = ViewBindings.findChildViewById(rootView, id);
      if (rootCause == null) {
        break missingId;
      }

      id = R.id.root_cause_icon;
      AlloyImageView rootCauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (rootCauseIcon == null) {
        break missingId;
      }

      id = R.id.root_cause_layout;
      TextInputLayout rootCauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootCauseLayout == null) {
        break missingId;
      }

      // The sort controls are looked up in the same fixed order as the fields, not grouped by
      // RadioGroup. A missing sort_descending is reported only after sort_ascending, sort_by and
      // sort_by_group have all been found.
      id = R.id.sort_ascending;
      AlloyRadioButton sortAscending = ViewBindings.findChildViewById(rootView, id);
      if (sortAscending == null) {
        break missingId;
      }

      id = R.id.sort_by;
      AlloyTextView sortBy = ViewBindings.findChildViewById(rootView, id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.sort_by_group;
      RadioGroup sortByGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByGroup == null) {
        break missingId;
      }

      id = R.id.sort_descending;
      AlloyRadioButton sortDescending = ViewBindings.findChildViewById(rootView, id);
      if (sortDescending == null) {
        break missingId;
      }

      id = R.id.sort_due_date;
      AlloyRadioButton sortDueDate = ViewBindings.findChildViewById(rootView, id);
      if (sortDueDate == null) {
        break missingId;
      }

      id = R.id.sort_number;
      AlloyRadioButton sortNumber = ViewBindings.findChildViewById(rootView, id);
      if (sortNumber == null) {
        break missingId;
      }

      id = R.id.sort_order;
      AlloyTextView sortOrder = ViewBindings.findChildViewById(rootView, id);
      if (sortOrder == null) {
        break missingId;
      }

      id = R.id.sort_order_group;
      RadioGroup sortOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderGroup == null) {
        break missingId;
      }

      id = R.id.sort_status;
      AlloyRadioButton sortStatus = ViewBindings.findChildViewById(rootView, id);
      if (sortStatus == null) {
        break missingId;
      }

      id = R.id.sort_title;
      AlloyRadioButton sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.start_date;
      AutoCompleteTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_icon;
      AlloyImageView startDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (startDateIcon == null) {
        break missingId;
      }

      id = R.id.start_date_layout;
      TextInputLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.status;
      AutoCompleteTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AlloyImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      TextInputLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.type;
      AutoCompleteTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_icon;
      AlloyImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // This is the 48th and last id lookup. Reaching the return below means every required view
      // was found.
      id = R.id.type_layout;
      TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside drawerFilter, so both constructor
      // parameters receive the same object. The 50 arguments must follow the constructor's
      // parameter order exactly.
      return new FragmentIssuesReferenceLogBinding((DrawerLayout) rootView, appBarLayout,
          assignedTo, assignedToIcon, assignedToLayout, category, categoryIcon, categoryLayout,
          clearFilterButton, createdBy, createdByIcon, createdByLayout, divider, drawerContent,
          drawerFilter, dueDate, dueDateIcon, dueDateLayout, emptyIssuesFound,
          emptyIssuesFoundLayout, fab, filter, issueTypeBanner, loadingIndicator, location,
          locationIcon, locationLayout, recyclerView, rootCause, rootCauseIcon, rootCauseLayout,
          sortAscending, sortBy, sortByGroup, sortDescending, sortDueDate, sortNumber, sortOrder,
          sortOrderGroup, sortStatus, sortTitle, startDate, startDateIcon, startDateLayout, status,
          statusIcon, statusLayout, type, typeIcon, typeLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing fab gives a name ending in :id/fab rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a checked exception, so callers are not forced to
    // handle it. For a missing type_layout, the message reads "Missing required view with ID: "
    // followed by a name ending in :id/type_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
