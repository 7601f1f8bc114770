/*
 * Holds typed references to the views of the annotation_filter_list layout, whose root must be a
 * NestedScrollView. The two inflate overloads build the view tree, and bind then looks up every
 * required child by ID and passes the results to the private constructor. The constructor stores
 * them in public final fields, and getRoot returns the scroll view. If any ID is missing, bind
 * stops at that lookup and throws a NullPointerException that names the resource, so a caller
 * never receives a half-filled binding. Nothing is cached between calls: each bind does a fresh
 * set of lookups and builds a new object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.FilterItemRow;

/**
 * Every public field is final and non-null once construction succeeds, so callers can use any of
 * them without null checks. The object keeps only references, so the views stay owned by the
 * hierarchy under rootView, and changes made through a field show up on screen directly.
 */
public final class AnnotationFilterListBinding implements ViewBinding {
  /**
   * The scroll view that bind received and cast. It is kept private and exposed only through
   * getRoot, which is the view a caller adds to a window or returns from a fragment.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FilterItemRow acsCloud;

  @NonNull
  public final FilterItemRow areaRectangle;

  @NonNull
  public final FilterItemRow arrow;

  @NonNull
  public final FilterItemRow assignedToYou;

  @NonNull
  public final FilterItemRow autohyperlink;

  @NonNull
  public final FilterItemRow callout;

  @NonNull
  public final FilterItemRow closed;

  @NonNull
  public final FilterItemRow cloud;

  @NonNull
  public final FilterItemRow cross;

  /**
   * Container for the customLayersList rows. The binding only holds the reference; nothing here
   * sets visibility or children.
   */
  @NonNull
  public final LinearLayout customLayersContainer;

  /**
   * The binding never sets an adapter or layout manager on this list, so the caller must configure
   * it before items can appear.
   */
  @NonNull
  public final RecyclerView customLayersList;

  @NonNull
  public final FilterItemRow draw;

  @NonNull
  public final FilterItemRow ellipse;

  /**
   * A GridLayout from the androidx gridlayout library, not the platform android.widget.GridLayout.
   * The layout must declare that same class under this ID, or the typed assignment in bind fails.
   */
  @NonNull
  public final GridLayout filterColorsGrid;

  /**
   * This and the following filter* LinearLayouts are separate sections looked up by their own IDs.
   * Hiding one through its field does not affect the FilterItemRow fields, which are bound
   * independently even when they sit inside it.
   */
  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LinearLayout filterReferenceType;

  @NonNull
  public final LinearLayout filterTasks;

  @NonNull
  public final LinearLayout filterType;

  @NonNull
  public final LinearLayout filterVisibility;

  @NonNull
  public final LinearLayout filterVisibilitySettings;

  @NonNull
  public final FilterItemRow followedByYou;

  @NonNull
  public final FilterItemRow freeformArea;

  @NonNull
  public final FilterItemRow freeformAreaAcs;

  @NonNull
  public final FilterItemRow freeformRuler;

  @NonNull
  public final FilterItemRow hideEverything;

  @NonNull
  public final FilterItemRow hideReferenceBadges;

  @NonNull
  public final FilterItemRow highlighter;

  @NonNull
  public final FilterItemRow hyperlink;

  @NonNull
  public final FilterItemRow inReview;

  /**
   * Each issue* text field comes in a pair: an AutoCompleteTextView and its TextInputLayout, bound
   * under separate IDs. Both halves are required, so a layout that drops the wrapper fails in bind
   * even if the inner field is present.
   */
  @NonNull
  public final AutoCompleteTextView issueAssignedTo;

  @NonNull
  public final TextInputLayout issueAssignedToLayout;

  @NonNull
  public final AutoCompleteTextView issueCategory;

  @NonNull
  public final TextInputLayout issueCategoryLayout;

  @NonNull
  public final AutoCompleteTextView issueDueDate;

  @NonNull
  public final TextInputLayout issueDueDateLayout;

  @NonNull
  public final LinearLayout issueListContainer;

  /**
   * Like customLayersList, this list comes with no adapter or layout manager attached by the
   * binding.
   */
  @NonNull
  public final RecyclerView issueListRecyclerView;

  @NonNull
  public final FilterItemRow issueListUnlisted;

  @NonNull
  public final LinearLayout issueMarkupTypesContainer;

  @NonNull
  public final FilterItemRow issueMarkups;

  @NonNull
  public final LinearLayout issueMarkupsContainer;

  @NonNull
  public final AutoCompleteTextView issueStatus;

  @NonNull
  public final TextInputLayout issueStatusLayout;

  @NonNull
  public final AutoCompleteTextView issueType;

  @NonNull
  public final TextInputLayout issueTypeLayout;

  @NonNull
  public final FilterItemRow line;

  @NonNull
  public final LinearLayout markupColorsContainer;

  @NonNull
  public final FilterItemRow measurements;

  @NonNull
  public final FilterItemRow open;

  @NonNull
  public final FilterItemRow pen;

  @NonNull
  public final FilterItemRow penHighlight;

  @NonNull
  public final FilterItemRow pending;

  @NonNull
  public final FilterItemRow personal;

  @NonNull
  public final FilterItemRow photo;

  @NonNull
  public final FilterItemRow polygon;

  @NonNull
  public final FilterItemRow polygonArea;

  @NonNull
  public final FilterItemRow polyline;

  @NonNull
  public final FilterItemRow polylineMeasure;

  @NonNull
  public final FilterItemRow publish;

  @NonNull
  public final FilterItemRow rectangle;

  @NonNull
  public final FilterItemRow referenceAssets;

  @NonNull
  public final FilterItemRow referenceFiles;

  @NonNull
  public final FilterItemRow referenceForms;

  @NonNull
  public final FilterItemRow referenceRfis;

  @NonNull
  public final FilterItemRow referenceSheets;

  @NonNull
  public final FilterItemRow referenceSubmittals;

  /**
   * AlloyTextView fields are bound by ID like the rest. The two selectClear* views that follow
   * have the same type, so a mix-up in the layout would not be caught by a type check.
   */
  @NonNull
  public final AlloyTextView referenceTypeTitle;

  @NonNull
  public final FilterItemRow ruler;

  @NonNull
  public final AlloyTextView selectClearMarkupFilters;

  @NonNull
  public final AlloyTextView selectClearReferenceFilters;

  @NonNull
  public final FilterItemRow shapes;

  @NonNull
  public final FilterItemRow text;

  /**
   * Private, so bind is the only way to build an instance. Callers cannot supply views by hand and
   * skip the missing-ID check.
   */
  private AnnotationFilterListBinding(@NonNull NestedScrollView rootView,
      @NonNull FilterItemRow acsCloud, @NonNull FilterItemRow areaRectangle,
      @NonNull FilterItemRow arrow, @NonNull FilterItemRow assignedToYou,
      @NonNull FilterItemRow autohyperlink, @NonNull FilterItemRow callout,
      @NonNull FilterItemRow closed, @NonNull FilterItemRow cloud, @NonNull FilterItemRow cross,
      @NonNull LinearLayout customLayersContainer, @NonNull RecyclerView customLayersList,
      @NonNull FilterItemRow draw, @NonNull FilterItemRow ellipse,
      @NonNull GridLayout filterColorsGrid, @NonNull LinearLayout filterContainer,
      @NonNull LinearLayout filterReferenceType, @NonNull LinearLayout filterTasks,
      @NonNull LinearLayout filterType, @NonNull LinearLayout filterVisibility,
      @NonNull LinearLayout filterVisibilitySettings, @NonNull FilterItemRow followedByYou,
      @NonNull FilterItemRow freeformArea, @NonNull FilterItemRow freeformAreaAcs,
      @NonNull FilterItemRow freeformRuler, @NonNull FilterItemRow hideEverything,
      @NonNull FilterItemRow hideReferenceBadges, @NonNull FilterItemRow highlighter,
      @NonNull FilterItemRow hyperlink, @NonNull FilterItemRow inReview,
      @NonNull AutoCompleteTextView issueAssignedTo,
      @NonNull TextInputLayout issueAssignedToLayout,
      @NonNull AutoCompleteTextView issueCategory, @NonNull TextInputLayout issueCategoryLayout,
      @NonNull AutoCompleteTextView issueDueDate, @NonNull TextInputLayout issueDueDateLayout,
      @NonNull LinearLayout issueListContainer, @NonNull RecyclerView issueListRecyclerView,
      @NonNull FilterItemRow issueListUnlisted, @NonNull LinearLayout issueMarkupTypesContainer,
      @NonNull FilterItemRow issueMarkups, @NonNull LinearLayout issueMarkupsContainer,
      @NonNull AutoCompleteTextView issueStatus, @NonNull TextInputLayout issueStatusLayout,
      @NonNull AutoCompleteTextView issueType, @NonNull TextInputLayout issueTypeLayout,
      @NonNull FilterItemRow line, @NonNull LinearLayout markupColorsContainer,
      @NonNull FilterItemRow measurements, @NonNull FilterItemRow open, @NonNull FilterItemRow pen,
      @NonNull FilterItemRow penHighlight, @NonNull FilterItemRow pending,
      @NonNull FilterItemRow personal, @NonNull FilterItemRow photo, @NonNull FilterItemRow polygon,
      @NonNull FilterItemRow polygonArea, @NonNull FilterItemRow polyline,
      @NonNull FilterItemRow polylineMeasure, @NonNull FilterItemRow publish,
      @NonNull FilterItemRow rectangle, @NonNull FilterItemRow referenceAssets,
      @NonNull FilterItemRow referenceFiles, @NonNull FilterItemRow referenceForms,
      @NonNull FilterItemRow referenceRfis, @NonNull FilterItemRow referenceSheets,
      @NonNull FilterItemRow referenceSubmittals, @NonNull AlloyTextView referenceTypeTitle,
      @NonNull FilterItemRow ruler, @NonNull AlloyTextView selectClearMarkupFilters,
      @NonNull AlloyTextView selectClearReferenceFilters, @NonNull FilterItemRow shapes,
      @NonNull FilterItemRow text) {
    // The constructor does no validation of its own; it trusts bind to have rejected nulls. Most
    // parameters are FilterItemRow, so the order of arguments in bind must match this list
    // exactly. Swapping two of them would still compile but would attach, say, the arrow field to
    // the cloud row.
    this.rootView = rootView;
    this.acsCloud = acsCloud;
    this.areaRectangle = areaRectangle;
    this.arrow = arrow;
    this.assignedToYou = assignedToYou;
    this.autohyperlink = autohyperlink;
    this.callout = callout;
    this.closed = closed;
    this.cloud = cloud;
    this.cross = cross;
    this.customLayersContainer = customLayersContainer;
    this.customLayersList = customLayersList;
    this.draw = draw;
    this.ellipse = ellipse;
    this.filterColorsGrid = filterColorsGrid;
    this.filterContainer = filterContainer;
    this.filterReferenceType = filterReferenceType;
    this.filterTasks = filterTasks;
    this.filterType = filterType;
    this.filterVisibility = filterVisibility;
    this.filterVisibilitySettings = filterVisibilitySettings;
    this.followedByYou = followedByYou;
    this.freeformArea = freeformArea;
    this.freeformAreaAcs = freeformAreaAcs;
    this.freeformRuler = freeformRuler;
    this.hideEverything = hideEverything;
    this.hideReferenceBadges = hideReferenceBadges;
    this.highlighter = highlighter;
    this.hyperlink = hyperlink;
    this.inReview = inReview;
    this.issueAssignedTo = issueAssignedTo;
    this.issueAssignedToLayout = issueAssignedToLayout;
    this.issueCategory = issueCategory;
    this.issueCategoryLayout = issueCategoryLayout;
    this.issueDueDate = issueDueDate;
    this.issueDueDateLayout = issueDueDateLayout;
    this.issueListContainer = issueListContainer;
    this.issueListRecyclerView = issueListRecyclerView;
    this.issueListUnlisted = issueListUnlisted;
    this.issueMarkupTypesContainer = issueMarkupTypesContainer;
    this.issueMarkups = issueMarkups;
    this.issueMarkupsContainer = issueMarkupsContainer;
    this.issueStatus = issueStatus;
    this.issueStatusLayout = issueStatusLayout;
    this.issueType = issueType;
    this.issueTypeLayout = issueTypeLayout;
    this.line = line;
    this.markupColorsContainer = markupColorsContainer;
    this.measurements = measurements;
    this.open = open;
    this.pen = pen;
    this.penHighlight = penHighlight;
    this.pending = pending;
    this.personal = personal;
    this.photo = photo;
    this.polygon = polygon;
    this.polygonArea = polygonArea;
    this.polyline = polyline;
    this.polylineMeasure = polylineMeasure;
    this.publish = publish;
    this.rectangle = rectangle;
    this.referenceAssets = referenceAssets;
    this.referenceFiles = referenceFiles;
    this.referenceForms = referenceForms;
    this.referenceRfis = referenceRfis;
    this.referenceSheets = referenceSheets;
    this.referenceSubmittals = referenceSubmittals;
    this.referenceTypeTitle = referenceTypeTitle;
    this.ruler = ruler;
    this.selectClearMarkupFilters = selectClearMarkupFilters;
    this.selectClearReferenceFilters = selectClearReferenceFilters;
    this.shapes = shapes;
    this.text = text;
  }

  /**
   * Returns the same object bind cast from its argument. Narrowing the return type to
   * NestedScrollView lets callers reach scroll methods without their own cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent. LayoutInflater then has no parent to resolve the root's
   * layout_* attributes against, so the caller sets layout params when it later adds getRoot() to
   * a container.
   */
  @NonNull
  public static AnnotationFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must be non-null. With false,
   * parent only supplies layout params during inflation and is left unchanged.
   */
  @NonNull
  public static AnnotationFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so that inflate returns the layout's own root rather
    // than parent. bind needs that root, because it casts it to NestedScrollView and searches its
    // children.
    View root = inflater.inflate(R.layout.annotation_filter_list, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as attachToRoot=true while keeping
      // root pointing at the scroll view. It runs before bind, so if bind then throws, the
      // incomplete view stays added to parent.
      parent.addView(root);
    }
    // Any exception from bind passes straight through, so both inflate overloads fail the same way
    // on a missing ID.
    return bind(root);
  }

  /**
   * Can also be called on a view that was inflated elsewhere, as long as its tree holds every
   * required ID. Each call creates a new binding object, and two bindings over the same tree share
   * the same view instances.
   */
  @NonNull
  public static AnnotationFilterListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed.
    // The error message after the block reads it.
    int id;
    // Each lookup first stores its ID in id and then breaks out on null. Execution leaves this
    // block by one of two paths: the return at its end, or a break that lands on the throw below.
    // For example, if acsCloud and area_rectangle are found but arrow is not, the break runs with
    // id equal to R.id.arrow, and the exception names that resource.
    missingId: {
      id = R.id.acsCloud;
      // ViewBindings.findChildViewById searches the views under rootView for this ID. Assigning
      // the generic result to a typed local adds a cast, so a view of another class under this ID
      // throws ClassCastException instead of returning null.
      FilterItemRow acsCloud = ViewBindings.findChildViewById(rootView, id);
      if (acsCloud == null) {
        break missingId;
      }

      id = R.id.area_rectangle;
      FilterItemRow areaRectangle = ViewBindings.findChildViewById(rootView, id);
      if (areaRectangle == null) {
        break missingId;
      }

      id = R.id.arrow;
      FilterItemRow arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.assigned_to_you;
      FilterItemRow assignedToYou = ViewBindings.findChildViewById(rootView, id);
      if (assignedToYou == null) {
        break missingId;
      }

      id = R.id.autohyperlink;
      FilterItemRow autohyperlink = ViewBindings.findChildViewById(rootView, id);
      if (autohyperlink == null) {
        break missingId;
      }

      id = R.id.callout;
      FilterItemRow callout = ViewBindings.findChildViewById(rootView, id);
      if (callout == null) {
        break missingId;
      }

      id = R.id.closed;
      FilterItemRow closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.cloud;
      FilterItemRow cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.cross;
      FilterItemRow cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      // Container views are required just as strictly as the rows, so removing a section from the
      // layout means removing its field, parameter and lookup here together.
      id = R.id.custom_layers_container;
      LinearLayout customLayersContainer = ViewBindings.findChildViewById(rootView, id);
      if (customLayersContainer == null) {
        break missingId;
      }

      id = R.id.custom_layers_list;
      RecyclerView customLayersList = ViewBindings.findChildViewById(rootView, id);
      if (customLayersList == null) {
        break missingId;
      }

      id = R.id.draw;
      FilterItemRow draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.ellipse;
      FilterItemRow ellipse = ViewBindings.findChildViewById(rootView, id);
      if (ellipse == null) {
        break missingId;
      }

      id = R.id.filter_colors_grid;
      GridLayout filterColorsGrid = ViewBindings.findChildViewById(rootView, id);
      if (filterColorsGrid == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_reference_type;
      LinearLayout filterReferenceType = ViewBindings.findChildViewById(rootView, id);
      if (filterReferenceType == null) {
        break missingId;
      }

      id = R.id.filter_tasks;
      LinearLayout filterTasks = ViewBindings.findChildViewById(rootView, id);
      if (filterTasks == null) {
        break missingId;
      }

      id = R.id.filter_type;
      LinearLayout filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.filter_visibility;
      LinearLayout filterVisibility = ViewBindings.findChildViewById(rootView, id);
      if (filterVisibility == null) {
        break missingId;
      }

      id = R.id.filter_visibility_settings;
      LinearLayout filterVisibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (filterVisibilitySettings == null) {
        break missingId;
      }

      id = R.id.followed_by_you;
      FilterItemRow followedByYou = ViewBindings.findChildViewById(rootView, id);
      if (followedByYou == null) {
        break missingId;
      }

      id = R.id.freeform_area;
      FilterItemRow freeformArea = ViewBindings.findChildViewById(rootView, id);
      if (freeformArea == null) {
        break missingId;
      }

      id = R.id.freeform_area_acs;
      FilterItemRow freeformAreaAcs = ViewBindings.findChildViewById(rootView, id);
      if (freeformAreaAcs == null) {
        break missingId;
      }

      id = R.id.freeform_ruler;
      FilterItemRow freeformRuler = ViewBindings.findChildViewById(rootView, id);
      if (freeformRuler == null) {
        break missingId;
      }

      id = R.id.hide_everything;
      FilterItemRow hideEverything = ViewBindings.findChildViewById(rootView, id);
      if (hideEverything == null) {
        break missingId;
      }

      id = R.id.hide_reference_badges;
      FilterItemRow hideReferenceBadges = ViewBindings.findChildViewById(rootView, id);
      if (hideReferenceBadges == null) {
        break missingId;
      }

      id = R.id.highlighter;
      FilterItemRow highlighter = ViewBindings.findChildViewById(rootView, id);
      if (highlighter == null) {
        break missingId;
      }

      id = R.id.hyperlink;
      FilterItemRow hyperlink = ViewBindings.findChildViewById(rootView, id);
      if (hyperlink == null) {
        break missingId;
      }

      id = R.id.in_review;
      FilterItemRow inReview = ViewBindings.findChildViewById(rootView, id);
      if (inReview == null) {
        break missingId;
      }

      // The paired lookups run one after another. If both halves are missing, the error names the
      // AutoCompleteTextView ID, because it is checked first.
      id = R.id.issue_assigned_to;
      AutoCompleteTextView issueAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (issueAssignedTo == null) {
        break missingId;
      }

      id = R.id.issue_assigned_to_layout;
      TextInputLayout issueAssignedToLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueAssignedToLayout == null) {
        break missingId;
      }

      id = R.id.issue_category;
      AutoCompleteTextView issueCategory = ViewBindings.findChildViewById(rootView, id);
      if (issueCategory == null) {
        break missingId;
      }

      id = R.id.issue_category_layout;
      TextInputLayout issueCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueCategoryLayout == null) {
        break missingId;
      }

      id = R.id.issue_due_date;
      AutoCompleteTextView issueDueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDueDate == null) {
        break missingId;
      }

      id = R.id.issue_due_date_layout;
      TextInputLayout issueDueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueDueDateLayout == null) {
        break missingId;
      }

      id = R.id.issue_list_container;
      LinearLayout issueListContainer = ViewBindings.findChildViewById(rootView, id);
      if (issueListContainer == null) {
        break missingId;
      }

      // A RecyclerView found here is bound as it is. An empty list or a missing adapter does not
      // fail bind; only a missing view does.
      id = R.id.issue_list_recycler_view;
      RecyclerView issueListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (issueListRecyclerView == null) {
        break missingId;
      }

      id = R.id.issue_list_unlisted;
      FilterItemRow issueListUnlisted = ViewBindings.findChildViewById(rootView, id);
      if (issueListUnlisted == null) {
        break missingId;
      }

      id = R.id.issue_markup_types_container;
      LinearLayout issueMarkupTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (issueMarkupTypesContainer == null) {
        break missingId;
      }

      id = R.id.issue_markups;
      FilterItemRow issueMarkups = ViewBindings.findChildViewById(rootView, id);
      if (issueMarkups == null) {
        break missingId;
      }

      id = R.id.issue_markups_container;
      LinearLayout issueMarkupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (issueMarkupsContainer == null) {
        break missingId;
      }

      id = R.id.issue_status;
      AutoCompleteTextView issueStatus = ViewBindings.findChildViewById(rootView, id);
      if (issueStatus == null) {
        break missingId;
      }

      id = R.id.issue_status_layout;
      TextInputLayout issueStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueStatusLayout == null) {
        break missingId;
      }

      id = R.id.issue_type;
      AutoCompleteTextView issueType = ViewBindings.findChildViewById(rootView, id);
      if (issueType == null) {
        break missingId;
      }

      id = R.id.issue_type_layout;
      TextInputLayout issueTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeLayout == null) {
        break missingId;
      }

      id = R.id.line;
      FilterItemRow line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // When several IDs are missing, the sequence of lookups decides which one is reported. Only
      // the first missing ID in this order appears in the exception, and fixing it can reveal the
      // next.
      id = R.id.markup_colors_container;
      LinearLayout markupColorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (markupColorsContainer == null) {
        break missingId;
      }

      id = R.id.measurements;
      FilterItemRow measurements = ViewBindings.findChildViewById(rootView, id);
      if (measurements == null) {
        break missingId;
      }

      id = R.id.open;
      FilterItemRow open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.pen;
      FilterItemRow pen = ViewBindings.findChildViewById(rootView, id);
      if (pen == null) {
        break missingId;
      }

      id = R.id.pen_highlight;
      FilterItemRow penHighlight = ViewBindings.findChildViewById(rootView, id);
      if (penHighlight == null) {
        break missingId;
      }

      id = R.id.pending;
      FilterItemRow pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.personal;
      FilterItemRow personal = ViewBindings.findChildViewById(rootView, id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.photo;
      FilterItemRow photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.polygon;
      FilterItemRow polygon = ViewBindings.findChildViewById(rootView, id);
      if (polygon == null) {
        break missingId;
      }

      id = R.id.polygon_area;
      FilterItemRow polygonArea = ViewBindings.findChildViewById(rootView, id);
      if (polygonArea == null) {
        break missingId;
      }

      id = R.id.polyline;
      FilterItemRow polyline = ViewBindings.findChildViewById(rootView, id);
      if (polyline == null) {
        break missingId;
      }

      id = R.id.polyline_measure;
      FilterItemRow polylineMeasure = ViewBindings.findChildViewById(rootView, id);
      if (polylineMeasure == null) {
        break missingId;
      }

      id = R.id.publish;
      FilterItemRow publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.rectangle;
      FilterItemRow rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.reference_assets;
      FilterItemRow referenceAssets = ViewBindings.findChildViewById(rootView, id);
      if (referenceAssets == null) {
        break missingId;
      }

      id = R.id.reference_files;
      FilterItemRow referenceFiles = ViewBindings.findChildViewById(rootView, id);
      if (referenceFiles == null) {
        break missingId;
      }

      id = R.id.reference_forms;
      FilterItemRow referenceForms = ViewBindings.findChildViewById(rootView, id);
      if (referenceForms == null) {
        break missingId;
      }

      id = R.id.reference_rfis;
      FilterItemRow referenceRfis = ViewBindings.findChildViewById(rootView, id);
      if (referenceRfis == null) {
        break missingId;
      }

      id = R.id.reference_sheets;
      FilterItemRow referenceSheets = ViewBindings.findChildViewById(rootView, id);
      if (referenceSheets == null) {
        break missingId;
      }

      id = R.id.reference_submittals;
      FilterItemRow referenceSubmittals = ViewBindings.findChildViewById(rootView, id);
      if (referenceSubmittals == null) {
        break missingId;
      }

      id = R.id.reference_type_title;
      AlloyTextView referenceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceTypeTitle == null) {
        break missingId;
      }

      id = R.id.ruler;
      FilterItemRow ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.select_clear_markup_filters;
      AlloyTextView selectClearMarkupFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectClearMarkupFilters == null) {
        break missingId;
      }

      id = R.id.select_clear_reference_filters;
      AlloyTextView selectClearReferenceFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectClearReferenceFilters == null) {
        break missingId;
      }

      id = R.id.shapes;
      FilterItemRow shapes = ViewBindings.findChildViewById(rootView, id);
      if (shapes == null) {
        break missingId;
      }

      // The last required lookup. The constructor runs only after all of the checks above have
      // passed, so every argument it gets is non-null.
      id = R.id.text;
      FilterItemRow text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast happens only after every child was found. A root that is some other ViewGroup but
      // holds all the IDs therefore fails here with ClassCastException, not with the missing-ID
      // error.
      return new AnnotationFilterListBinding((NestedScrollView) rootView, acsCloud, areaRectangle,
          arrow, assignedToYou, autohyperlink, callout, closed, cloud, cross, customLayersContainer,
          customLayersList, draw, ellipse, filterColorsGrid, filterContainer, filterReferenceType,
          filterTasks, filterType, filterVisibility, filterVisibilitySettings, followedByYou,
          freeformArea, freeformAreaAcs, freeformRuler, hideEverything, hideReferenceBadges,
          highlighter, hyperlink, inReview, issueAssignedTo, issueAssignedToLayout, issueCategory,
          issueCategoryLayout, issueDueDate, issueDueDateLayout, issueListContainer,
          issueListRecyclerView, issueListUnlisted, issueMarkupTypesContainer, issueMarkups,
          issueMarkupsContainer, issueStatus, issueStatusLayout, issueType, issueTypeLayout, line,
          markupColorsContainer, measurements, open, pen, penHighlight, pending, personal, photo,
          polygon, polygonArea, polyline, polylineMeasure, publish, rectangle, referenceAssets,
          referenceFiles, referenceForms, referenceRfis, referenceSheets, referenceSubmittals,
          referenceTypeTitle, ruler, selectClearMarkupFilters, selectClearReferenceFilters, shapes,
          text);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name so the message is readable, and it throws Resources.NotFoundException if the ID is not
    // known to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, not as an IllegalStateException.
    // Callers that catch a specific type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
