/*
 * Shows a panel of annotation filters (checkbox rows, one toggle, issue dropdowns and a color
 * grid) and writes each choice into a shared AnnotationFilter. After each change it asks the
 * ReloadAnnotationsHandler to reload. Each row or dropdown view id maps through filterMap to a
 * Filter, which holds a filter type and the values that a click adds or removes together. After
 * every change, updateFilterRowStates recomputes every visible state from AnnotationFilter. The
 * host must supply the filter and the loader; issue dropdown data comes in through RxJava from the
 * view model. Project mode decides which rows and sections are shown.
 */
package com.ixlebex.android.features.annotations;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.AnnotationLayerFilterAdapter;
import com.ixlebex.android.analytics.AnnotationFilterAnalytics;
import com.ixlebex.android.annotations.AnnotationFilter;
import com.ixlebex.android.annotations.views.V2AnnotationColorButton;
import com.ixlebex.android.components.issues.IssueStatus;
import com.ixlebex.android.components.issues.models.IssueTypeDisplay;
import com.ixlebex.android.components.issues.models.UserModelDisplay;
import com.ixlebex.android.dmodel.dao.AnnotationLayerDao;
import com.ixlebex.android.domain.annotations.AnnotationVisibility;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.model.UserModel;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;
import com.ixlebex.android.features.issues.dao.IssueListDao;
import com.ixlebex.android.issues.adapters.IssueStatusAdapter;
import com.ixlebex.android.issues.adapters.IssueTypeAdapter;
import com.ixlebex.android.issues.adapters.IssueUserRoleCompanyAdapter;
import com.ixlebex.android.views.FilterItemRow;
import com.ixlebex.av2foundation.annotations.AnnotationColor;
import com.ixlebex.av2foundation.annotations.AnnotationColors;
import com.ixlebex.av2foundation.annotations.PgbsLinkType;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag;
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType;
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction;
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel;
import com.ixlebex.pgfoundation.utility.Optional;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import javax.inject.Inject;

/**
 * Needs setAnnotationFilter and setAnnotationLoader from its host before the user can act. It also
 * needs the injected projectFlags and viewModelFactory before onCreate, which uses the factory
 * directly.
 */
public class AnnotationFilterFragment extends Fragment {

    /**
     * Holds a single value. When that value is present, getState returns ON and
     * updateFilterContainerVisibility hides the whole filter container.
     */
    private static final Filter HIDE_ALL = new Filter(R.string.hide_everything, R.drawable.ic_eye_slash, "hide_all", "");

    public static final String TAG = "AnnotationFilterFragment";

    /**
     * Argument key for the user id. userId() reads it back, and it becomes the single value of the
     * assigned-to-me and followed-by-me filters.
     */
    static final String USER_ID = "user_id";

    /**
     * Visibility values come from AnnotationVisibility.getString. The stored strings therefore
     * follow that enum and are not literals kept here.
     */
    private static final Filter MASTER            = new Filter(R.string.master,                 R.drawable.ic_crown,                 "visibility",              AnnotationVisibility.MASTER.getString());
    private static final Filter PERSONAL          = new Filter(R.string.personal,               R.drawable.ic_shape_line_loose,      "visibility",              AnnotationVisibility.PERSONAL.getString());

    /**
     * These status rows use filter type issue_status, the same type as the ISSUE_STATUS dropdown.
     * A status set from either place counts toward both states.
     */
    private static final Filter OPEN              = new Filter(R.string.open,                   R.drawable.ic_task_open,             "issue_status",             "open");
    private static final Filter IN_REVIEW         = new Filter(R.string.in_review,              R.drawable.ic_task_review,           "issue_status",             "review");
    private static final Filter PENDING           = new Filter(R.string.pending,                R.drawable.ic_task_pending,          "issue_status",             "pending");
    private static final Filter CLOSED            = new Filter(R.string.closed,                 R.drawable.ic_task_closed,           "issue_status",             "closed");

    private static final Filter PEN               = new Filter(R.string.pen_highlight,          R.drawable.ic_pen,                   "annotation",              "pen");
    /**
     * PEN, DRAW and ACS_PEN all write the value pen under type annotation, so they share state.
     * Suppose pen is set and high is not: DRAW shows INTERMEDIATE while PEN and ACS_PEN show ON,
     * and clicking DRAW then adds both values.
     */
    private static final Filter DRAW              = new Filter(R.string.draw,                   R.drawable.ic_pen,                   "annotation",              "high", "pen");
    private static final Filter ACS_PEN           = new Filter(R.string.pen,                    R.drawable.ic_pen,                   "annotation",              "pen");
    private static final Filter ACS_HIGHLIGHTER   = new Filter(R.string.highlighter,            R.drawable.ic_highlighter,           "annotation",              "high");

    private static final Filter TEXT              = new Filter(R.string.text,                   R.drawable.ic_text,                  "annotation",              "text");

    /**
     * SHAPES groups six annotation values. Its checkbox is ON only when all six are set, and
     * INTERMEDIATE when one to five are. CLOUD, ARROW, RECTANGLE, ELLIPSE, CROSS and LINE each
     * toggle one of those six.
     */
    private static final Filter SHAPES            = new Filter(R.string.shapes,                 R.drawable.ic_shape_multiple,        "annotation",              "cloud", "arrow", "rect", "ellipse", "x", "line");
    private static final Filter CLOUD             = new Filter(R.string.cloud,                  R.drawable.ic_shape_cloud,           "annotation",              "cloud");
    /**
     * Uses the value acsCloud, not CLOUD's cloud. The SHAPES group therefore never covers this
     * row.
     */
    private static final Filter ACS_CLOUD         = new Filter(R.string.cloud,                  R.drawable.ic_shape_cloud,           "annotation",              "acsCloud");
    private static final Filter POLYLINE          = new Filter(R.string.polyline,               R.drawable.ic_shape_polyline,        "annotation",              "polyline");
    private static final Filter POLYGON           = new Filter(R.string.polygon,                R.drawable.ic_shape_polygon,         "annotation",              "polygon");
    private static final Filter ARROW             = new Filter(R.string.arrow,                  R.drawable.ic_shape_arrow,           "annotation",              "arrow");
    private static final Filter RECTANGLE         = new Filter(R.string.rectangle_caps,         R.drawable.ic_shape_rectangle,       "annotation",              "rect");
    private static final Filter ELLIPSE           = new Filter(R.string.ellipse,                R.drawable.ic_shape_circle,          "annotation",              "ellipse");
    private static final Filter CROSS             = new Filter(R.string.cross_caps,             R.drawable.ic_shape_x,               "annotation",              "x");
    private static final Filter LINE              = new Filter(R.string.line,                   R.drawable.ic_shape_line,            "annotation",              "line");

    private static final Filter HYPERLINK         = new Filter(R.string.hyperlink_caps,         R.drawable.ic_link,                  "annotation",              "link");

    /**
     * MEASUREMENTS lists seven values. Among them are freeform_area, polyline_measure and
     * polygon_area, which the single-tool rows FREE_FORM_AREA_ACS, POLYLINE_MEASURE and
     * POLYGON_AREA toggle one at a time.
     */
    private static final Filter MEASUREMENTS      = new Filter(R.string.measurements,           R.drawable.ic_compass,               "annotation",              "ruler", "ruler_freeform", "area_rect", "ruler_pen", "freeform_area", "polyline_measure", "polygon_area");
    private static final Filter RULER             = new Filter(R.string.ruler,                  R.drawable.ic_markup_ruler,          "annotation",              "ruler");
    private static final Filter FREE_FORM_RULER   = new Filter(R.string.freeform_ruler,         R.drawable.ic_shape_line_loose,      "annotation",              "ruler_freeform");
    private static final Filter RECTANGLE_AREA    = new Filter(R.string.area_rectangle,         R.drawable.ic_shape_rectangle_area,  "annotation",              "area_rect");
    /**
     * FREE_FORM_AREA writes ruler_pen, while FREE_FORM_AREA_ACS writes freeform_area. The two rows
     * share a label and icon but set different values, and they are shown in opposite project
     * modes.
     */
    private static final Filter FREE_FORM_AREA    = new Filter(R.string.freeform_area,          R.drawable.ic_shape_freeform_area,   "annotation",              "ruler_pen");
    private static final Filter POLYGON_AREA      = new Filter(R.string.polygon_area,           R.drawable.ic_shape_polygon_area,    "annotation",              "polygon_area");
    private static final Filter POLYLINE_MEASURE  = new Filter(R.string.polyline_measure,       R.drawable.ic_shape_polyline,        "annotation",              "polyline_measure");
    private static final Filter FREE_FORM_AREA_ACS= new Filter(R.string.freeform_area,          R.drawable.ic_shape_freeform_area,   "annotation",              "freeform_area");

    private static final Filter PHOTO             = new Filter(R.string.photo_markup,           R.drawable.ic_camera,                "annotation",              "photo");

    /**
     * Each of these single-value filters keeps its own filter type. The type alone separates them
     * in AnnotationFilter.
     */
    private static final Filter ISSUE_LIST_UNLISTED = new Filter(R.string.unlisted,             R.drawable.ic_list,                  "issue_list",              "");
    private static final Filter ISSUE_MARKUPS     = new Filter(R.string.issue_markups,          R.drawable.ic_checkmark_circle,      "issues_only",             "");
    /**
     * Dropdown filter whose values are all IssueStatus keys. Its id is not in filterItemRowIds, so
     * no checkbox row is built for it and its icon resource is never applied.
     */
    private static final Filter ISSUE_STATUS =
            new Filter(R.string.issues_status,     -1, "issue_status", IssueStatus.Companion.arrayOfKeys());

    /**
     * Due-date dropdown filter. handleDropdownClick writes the chosen value as a DueDate name,
     * optionally followed by two dates.
     */
    private static final Filter ISSUE_DUE_DATE =
            new Filter(R.string.issues_due_date,     -1, "issue_due_date", AnnotationFilterViewModel.Companion.arrayOfKeys());

    /**
     * setFilter compares this by identity and invalidates the annotation view after the reload
     * when this row is clicked.
     */
    private static final Filter LINK_BADGES       = new Filter(R.string.hide_reference_badges,  R.drawable.filter_link_badge,        "link_badges",             "");

    private static final Filter CALLOUT           = new Filter(R.string.callout,                R.drawable.ic_shape_callout,         "annotation",              "callout");
    private static final Filter AUTO_HYPERLINK    = new Filter(R.string.autohyperlink,          R.drawable.ic_circle_triangle,       "visibility",              AnnotationVisibility.AUTO_HYPERLINK.getString());

    /**
     * Reference type rows store PgbsLinkType constant names, so each row matches exactly one link
     * type. updateSelectAllReferenceTypes sets or clears them as a group.
     */
    private static final Filter REFERENCE_SHEETS   = new Filter(R.string.sheets,                 R.drawable.ic_sheet,                 "reference_type",         PgbsLinkType.ACC_SHEET_HISTORY.name());
    private static final Filter REFERENCE_FILES    = new Filter(R.string.files,                  R.drawable.ic_document_text,         "reference_type",         PgbsLinkType.ACC_DOCUMENT.name());
    private static final Filter REFERENCE_RFIS     = new Filter(R.string.rfis,                   R.drawable.ic_speech_bubble_i,       "reference_type",         PgbsLinkType.RFI.name());
    private static final Filter REFERENCE_FORMS    = new Filter(R.string.forms,                  R.drawable.ic_clipboard,             "reference_type",         PgbsLinkType.FORM.name());
    private static final Filter REFERENCE_SUBMITTALS = new Filter(R.string.submittals,           R.drawable.ic_stamp,                 "reference_type",         PgbsLinkType.SUBMITTAL.name());
    private static final Filter REFERENCE_ASSETS   = new Filter(R.string.assets,                 R.drawable.ic_fan,                   "reference_type",         PgbsLinkType.ASSET.name());

    /**
     * Created in onCreate because their value is the user id from the arguments. createFilterMap
     * has to run after them, or the map would store null for these two rows.
     */
    private Filter assignedToYou;
    private Filter followedByYou;
    /**
     * Rebuilt from view model data each time the streams emit. They are stored in filterMap under
     * the dropdown ids, so setDropdownRowItems and updateDropdownStates can find them.
     */
    private Filter assignedToFilter;
    private Filter issueCategoryFilter;
    private Filter issueTypeFilter;
    private IssueListDao issueListDao;
    private AnnotationLayerDao annotationLayerDao;
    private AnnotationLayerFilterAdapter adapter;

    /**
     * Subscriptions tied to the started state. onStart fills this and onStop clears it.
     */
    private CompositeDisposable stopDisposables = new CompositeDisposable();
    /**
     * View model subscriptions. onDestroyView clears this, and onCreateView treats an empty
     * container as the signal to subscribe again.
     */
    private CompositeDisposable destroyDisposables = new CompositeDisposable();

    private IssueListFilterAdapter issueListFilterAdapter;
    /**
     * Issue dropdown adapters stay null until their data arrives. updateFilterRowStates checks
     * each for null before clearing its selection.
     */
    private IssueUserRoleCompanyAdapter issueUserRoleCompanyAdapter = null;
    private IssueTypeAdapter issueCategoryAdapter = null;
    private IssueTypeAdapter issueTypeAdapter = null;
    private IssueStatusAdapter issueStatusAdapter = null;

    /**
     * Shared filter state supplied by the host. setupColorGrid and most other methods read it with
     * no null check, so it has to be set before onCreateView runs.
     */
    private AnnotationFilter annotationFilter;
    private SheetIdentifiable sheet;
    /**
     * setSheet sets this to ACC_SHEET, and setSurfaceType sets it directly. When there is no
     * sheet, setProjectModeFromSheet uses ACC_DOCUMENT to force BUILD mode.
     */
    private SurfaceType surfaceType = null;
    /**
     * Null until setProjectModeFromSheet resolves it. Any value other than BUILD, including null,
     * takes the non-BUILD branches.
     */
    private ProjectMode projectMode;
    private AnnotationFilter.ReloadAnnotationsHandler annotationLoader;

    private AnnotationFilterAnalytics analytics;

    /**
     * bindViews binds these lists by id from the arrays below. The hide lists overlap
     * filterItemRows and are used only to change visibility.
     */
    protected List<FilterItemRow> filterItemRows;
    protected List<FilterItemRow> toggleFilterItemRows;
    protected List<FilterItemRow> hideForAcsProjects;
    protected List<FilterItemRow> hideForNonAcsProjects;
    protected List<FilterItemRow> hideNewMeasureTools;
    protected List<AutoCompleteTextView> dropdownRows;
    protected List<TextInputLayout> textInputLayoutRows;

    protected LinearLayout issueListContainer;
    protected View filterContainer;
    protected View customLayersContainer;
    protected RecyclerView customLayersRecyclerView;
    protected RecyclerView issueListRecyclerView;
    protected View visibilityFilters;
    protected View taskFilters;
    protected View typeFilters;
    protected LinearLayout issueMarkupsContainer;
    protected LinearLayout issueMarkupTypesContainer;
    private AlloyTextView selectClearReferenceTypes;
    private AlloyTextView selectClearMarkupTypes;
    protected LinearLayout referenceTypesContainer;
    protected LinearLayout markupColorsContainer;
    protected GridLayout colorGrid;

    /**
     * Every id here needs an entry in createFilterMap. setFilterRowItem and updateFilterRowStates
     * use the mapped Filter without a null check.
     */
    final int[] filterItemRowIds = {
            R.id.hide_everything,
            R.id.publish,
            R.id.personal,
            R.id.assigned_to_you,
            R.id.followed_by_you,
            R.id.open,
            R.id.in_review,
            R.id.pending,
            R.id.closed,
            R.id.pen_highlight,
            R.id.draw,
            R.id.pen,
            R.id.highlighter,
            R.id.shapes,
            R.id.text,
            R.id.cloud,
            R.id.arrow,
            R.id.rectangle,
            R.id.ellipse,
            R.id.cross,
            R.id.line,
            R.id.acsCloud,
            R.id.polyline,
            R.id.polygon,
            R.id.hyperlink,
            R.id.measurements,
            R.id.ruler,
            R.id.freeform_ruler,
            R.id.area_rectangle,
            R.id.freeform_area,
            R.id.photo,
            R.id.issue_list_unlisted,
            R.id.hide_reference_badges,
            R.id.callout,
            R.id.autohyperlink,
            R.id.reference_sheets,
            R.id.reference_files,
            R.id.reference_forms,
            R.id.reference_submittals,
            R.id.reference_assets,
            R.id.reference_rfis,
            R.id.polygon_area,
            R.id.polyline_measure,
            R.id.freeform_area_acs
    };

    /**
     * These rows use a toggle switch instead of a checkbox. The same rule applies: each id needs a
     * filterMap entry.
     */
    final int[] toggleFilterItemRowIds = {
            R.id.issue_markups,
    };

    /**
     * updateFilterContainerVisibility hides these rows in BUILD mode and shows them otherwise.
     */
    final int[] hideForAcsProjectIds = {
            R.id.pen_highlight,
            R.id.cloud,
            R.id.hyperlink,
            R.id.freeform_area
    };

    /**
     * These rows are shown in BUILD mode and hidden otherwise. This list includes the reference
     * type rows and the newer measurement rows.
     */
    final int[] hideForNonAcsProjectIds = {
            R.id.acsCloud,
            R.id.polygon,
            R.id.polyline,
            R.id.callout,
            R.id.hide_reference_badges,
            R.id.autohyperlink,
            R.id.reference_sheets,
            R.id.reference_files,
            R.id.reference_forms,
            R.id.reference_submittals,
            R.id.reference_assets,
            R.id.reference_rfis,
            R.id.polyline_measure,
            R.id.polygon_area,
            R.id.freeform_area_acs
    };

    /**
     * Overlaps hideForNonAcsProjectIds and is applied after it in BUILD mode, so the additional
     * measurement tools flag decides these three rows. Outside BUILD mode they are always hidden.
     */
    final int[] hideNewMeasureToolIds = {
            R.id.polygon_area,
            R.id.freeform_area_acs,
            R.id.polyline_measure
    };

    /**
     * Dropdown view ids, each with a matching layout id in textInputLayoutRowIds. Lookups go by id
     * and not by position, so the two arrays need not line up.
     */
    final int[] dropdownRowIds = {
            R.id.issue_status,
            R.id.issue_category,
            R.id.issue_type,
            R.id.issue_due_date,
            R.id.issue_assigned_to
    };

    final int[] textInputLayoutRowIds = {
            R.id.issue_status_layout,
            R.id.issue_category_layout,
            R.id.issue_type_layout,
            R.id.issue_due_date_layout,
            R.id.issue_assigned_to_layout
    };

    /**
     * Starts empty so that toArray has a typed array to fill. Each time the status dropdown is
     * wired, this is replaced with the status list for the current mode.
     */
    private IssueStatus[] issueStatuses = new IssueStatus[0];

    /**
     * Maps a view id to its Filter. SparseArray.get returns null for an unmapped id, and the
     * dropdown code treats that as data that has not arrived yet.
     */
    private final SparseArray<Filter> filterMap = new SparseArray<>();

    private AnnotationFilterViewModel viewModel;

    @Inject
    ProjectFlags projectFlags;

    @Inject
    AnnotationFilterViewModel.Factory viewModelFactory;

    /**
     * Stores the project and user ids as strings in the arguments bundle. projectUid() and
     * userId() read them back from there.
     */
    @Inject
    public AnnotationFilterFragment(ProjectUid projectUid, UserUid userUid) {
        Bundle args = new Bundle();
        args.putString("project_uid", projectUid.getUidString());
        args.putString(USER_ID, userUid.getUidString());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DAOs, analytics and later the project mode all come from the application object.
        // Analytics is scoped to this fragment's project component.
        IxleBexApp app = IxleBexApp.getApp(requireContext());

        issueListDao = app.getDaoFactory().getIssueListDao();
        annotationLayerDao = app.getDaoFactory().getAnnotationLayerDao();

        analytics = app.getProjectComponent(projectUid()).getAnalytics().getAnnotationFilters();

        // Created here rather than as constants because they need the user id. createFilterMap
        // below expects both already built.
        assignedToYou = new Filter(R.string.assigned_to_me,   R.drawable.ic_person,                "assigned_to",           userId());
        followedByYou = new Filter(R.string.followed_by_me,   R.drawable.ic_person,                "followed_by",           userId());

        // The view model must exist before setupFilterDisposables, which subscribes to its
        // streams.
        viewModel = viewModelFactory.create(AnnotationFilterViewModel.class);

        // Data may arrive before onCreateView. setDropdownRowItems then returns early because
        // dropdownRows is still null.
        setupFilterDisposables();
        createFilterMap();

        // onCreate, setAnnotationFilter and setAnnotationLoader each call this. Whichever runs
        // last supplies the missing context, filter or loader.
        initializeAdapterIfReady();
    }

    /**
     * Looks up every view the fragment uses. It finishes by building the color grid, which reads
     * annotationFilter.
     */
    private void bindViews(View view) {
        filterItemRows = bindViewArray(view, filterItemRowIds);
        toggleFilterItemRows = bindViewArray(view, toggleFilterItemRowIds);
        hideForAcsProjects = bindViewArray(view, hideForAcsProjectIds);
        hideForNonAcsProjects = bindViewArray(view, hideForNonAcsProjectIds);
        hideNewMeasureTools = bindViewArray(view, hideNewMeasureToolIds);
        dropdownRows = bindViewArray(view, dropdownRowIds);
        textInputLayoutRows = bindViewArray(view, textInputLayoutRowIds);

        issueListContainer = view.findViewById(R.id.issue_list_container);
        filterContainer = view.findViewById(R.id.filter_container);
        customLayersContainer = view.findViewById(R.id.custom_layers_container);
        issueListRecyclerView = view.findViewById(R.id.issue_list_recycler_view);
        customLayersRecyclerView = view.findViewById(R.id.custom_layers_list);

        visibilityFilters = view.findViewById(R.id.filter_visibility);
        taskFilters = view.findViewById(R.id.filter_tasks);
        typeFilters = view.findViewById(R.id.filter_type);
        issueMarkupsContainer = view.findViewById(R.id.issue_markups_container);
        issueMarkupTypesContainer = view.findViewById(R.id.issue_markup_types_container);
        selectClearReferenceTypes = view.findViewById(R.id.select_clear_reference_filters);
        selectClearMarkupTypes = view.findViewById(R.id.select_clear_markup_filters);
        referenceTypesContainer = view.findViewById(R.id.filter_reference_type);
        markupColorsContainer = view.findViewById(R.id.markup_colors_container);
        colorGrid = view.findViewById(R.id.filter_colors_grid);
        setupColorGrid();
    }

    /**
     * findViewById returns null for an id missing from the layout, so the list can hold nulls. The
     * cast to T is unchecked and fails only when an element is used as the wrong type.
     */
    private static <T extends View> List<T> bindViewArray(View view, int[] ids) {
        List<T> viewItems = new ArrayList<>();
        for (int id : ids) {
            viewItems.add(view.findViewById(id));
        }
        return viewItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.annotation_filter_list, container, false);

        bindViews(view);
        setupColorGrid();

        // Label, icon and click handler come from filterMap, which is why createFilterMap in
        // onCreate must run first. Each row is switched to the three-state checkbox.
        for (FilterItemRow row : filterItemRows) {
            setFilterRowItem(row);
            row.useIntermediateCheckbox();
        }

        // Toggle rows get the same setup but show a switch, so their state is on or off with no
        // intermediate value.
        for (FilterItemRow row : toggleFilterItemRows) {
            setFilterRowItem(row);
            row.useToggleSwitch();
        }

        // Attaches the adapters that initializeAdapterIfReady built. If they are still null, that
        // method attaches them again when it runs.
        linkAdaptersToRecyclerViews();
        // Brings every checkbox, toggle, color button, section and dropdown into line with the
        // current AnnotationFilter.
        updateFilterRowStates();

        // After onDestroyView has cleared destroyDisposables, a new view needs its view model
        // subscriptions again. A size of zero signals that.
        if (destroyDisposables.size() == 0) {
            setupFilterDisposables();
        }

        // Each label switches its group between select all and clear all, depending on whether the
        // group is empty at click time.
        selectClearReferenceTypes.setOnClickListener(v -> updateSelectAllReferenceTypes());
        selectClearMarkupTypes.setOnClickListener(v -> updateSelectAllMarkupTypes());

        return view;
    }

    /**
     * Rebuilds every color button on each call, so each button's selection always mirrors the
     * markup_colors values. Buttons fill six columns by index: the color at index 8 goes to row 8
     * / 6 = 1, column 8 % 6 = 2.
     */
    private void setupColorGrid() {
        colorGrid.removeAllViews();
        List<AnnotationColor> annotationColors = AnnotationColors.Companion.colorsInOrder();
        for (int i = 0; i < annotationColors.size(); i++) {
            AnnotationColor annotationColor = annotationColors.get(i);
            GridLayout.Spec colSpec = GridLayout.spec(i % 6);
            GridLayout.Spec rowSpec = GridLayout.spec(i / 6);
            ViewGroup.MarginLayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);

            // Converts 7 dp to pixels for the current display density. At density 2.0 this gives
            // 14 px, truncated to an int.
            int margin_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
            params.setMargins(margin_px, margin_px, margin_px, margin_px);

            // Color button
            V2AnnotationColorButton v2AnnotationColorButton = new V2AnnotationColorButton(requireActivity());
            v2AnnotationColorButton.setColor(annotationColor);
            // A button is selected when its color type name is among the current markup color
            // filters.
            v2AnnotationColorButton.setSelected(annotationFilter.getMarkupColorFilters().contains(annotationColor.getType().name()));
            v2AnnotationColorButton.setOnClickListener(v -> colorSelected(annotationColor));
            colorGrid.addView(v2AnnotationColorButton, params);
        }
    }

    /**
     * Toggles one color type name under markup_colors. It then refreshes the rows, which rebuilds
     * this grid, and reloads the annotations.
     */
    private void colorSelected(AnnotationColor annotationColor) {
        if (annotationFilter.hasFilter("markup_colors", annotationColor.getType().name())) {
            annotationFilter.resetFilter("markup_colors", annotationColor.getType().name());
        } else {
            annotationFilter.addFilter("markup_colors", annotationColor.getType().name());
        }
        updateFilterRowStates();
        annotationLoader.reloadAnnotations();
    }

    /**
     * combineLatest first emits after all three view model streams have each emitted once, then
     * again whenever any of them emits. distinctUntilChanged drops a Triple equal to the previous
     * one.
     */
    private void setupFilterDisposables() {
        destroyDisposables.add(
                Flowable.combineLatest(viewModel.getUsersRolesCompanies(), viewModel.getIssueCategories(), viewModel.getIssueTypes(), Triple::new)
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(triple -> {
                            // Category and type filters and adapters are built before
                            // setAssignedToInfo. Its subscriber calls setDropdownRowItems, and by
                            // then those adapters exist.
                            setIssueCategoryAndTypeInfo(triple.getSecond(), true);
                            setIssueCategoryAndTypeInfo(triple.getThird(), false);
                            setAssignedToInfo(triple.getFirst());
                        })
        );
    }

    /**
     * Finds the current user among the assignable users, loads that user's issue permissions, then
     * builds the assigned-to filter and adapter and rewires the dropdowns. Each call adds another
     * subscription to destroyDisposables.
     */
    private void setAssignedToInfo(List<UserModelDisplay> userModelDisplayList) {
        destroyDisposables.add(
                viewModel.getCurrentACSUser(userModelDisplayList)
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(currentUserOptional -> {
                            // The permission lookup blocks, so the observeOn above keeps this map
                            // on an io thread. Without a current user, permissions stay null.
                            GGIssuePermissionModel permissions = null;
                            if (currentUserOptional instanceof Optional.Some) {
                                UserModel.Build.User user = (UserModel.Build.User) ((Optional.Some<UserModelDisplay>) currentUserOptional).getItem().getUserModel();
                                permissions = viewModel.blockingGetUserPermissions(user.getAutodeskId());
                            }
                            // Pairs the optional user with its possibly null permissions so the
                            // main-thread subscriber receives both together.
                            return new Pair<Object, GGIssuePermissionModel>(currentUserOptional, permissions);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userAndPermissions -> {
                            Object currentUserModelDisplayOptional = userAndPermissions.first;

                            GGIssuePermissionModel userIssuePermissions = null;
                            UserModel.Build.User currentUser = null;
                            UserModel.Build.Company company = null;

                            // Without a current user, the user, company and permissions all stay
                            // null. The adapter is then built without them.
                            if(currentUserModelDisplayOptional instanceof Optional.Some) {
                                currentUser = (UserModel.Build.User) ((Optional.Some<UserModelDisplay>) currentUserModelDisplayOptional).getItem().getUserModel();
                                userIssuePermissions = userAndPermissions.second;
                                company = currentUser.getCompany();
                            }
                            // Assigning to anyone needs the ASSIGN_ALL action among the permitted
                            // actions. Null permissions give false.
                            boolean canEditAll = (userIssuePermissions != null) && userIssuePermissions.getPermittedActions().contains(GGIssueAction.ASSIGN_ALL);

                            // The cast makes the varargs array hold one null element, not a null
                            // array. getState and isChecked therefore still loop once over it.
                            assignedToFilter = new Filter(R.string.issues_assigned_to,   -1, "issue_assigned_to", (String) null);
                            issueUserRoleCompanyAdapter = new IssueUserRoleCompanyAdapter(requireContext(), userModelDisplayList, company, canEditAll, true, currentUser);
                            filterMap.put(R.id.issue_assigned_to, assignedToFilter);
                            // Rewires every dropdown, not only assigned-to, using whichever
                            // adapters exist at this moment.
                            setDropdownRowItems();
                        }));
    }

    /**
     * Collects the uids of the given displays in list order into an array. That array becomes the
     * value list of the category or type filter, and an empty list gives a filter with no values.
     */
    private void setIssueCategoryAndTypeInfo(List<IssueTypeDisplay> issueTypeDisplays, boolean isIssueCategory) {
        List<String> issueTypeUids = new ArrayList<>();
        for (IssueTypeDisplay issueTypeDisplay : issueTypeDisplays) {
            issueTypeUids.add(issueTypeDisplay.getUid());
        }

        String issueTypeUidStrings[] = new String[issueTypeUids.size()];
        issueTypeUids.toArray(issueTypeUidStrings);

        if (isIssueCategory) {
            issueCategoryFilter = new Filter(R.string.issues_category,   -1, "issue_category", issueTypeUidStrings);
            // The category and type adapters differ only in their fourth argument, false here and
            // true for types.
            issueCategoryAdapter = new IssueTypeAdapter(requireContext(), issueTypeDisplays, IssueStatus.OPEN, false, true);
            filterMap.put(R.id.issue_category, issueCategoryFilter);
        } else { // is issue types
            issueTypeFilter = new Filter(R.string.issues_type,   -1, "issue_type", issueTypeUidStrings);
            issueTypeAdapter = new IssueTypeAdapter(requireContext(), issueTypeDisplays, IssueStatus.OPEN, true, true);
            filterMap.put(R.id.issue_type, issueTypeFilter);
        }
    }

    /**
     * Each label reads select all while its group has no values and clear all otherwise. That
     * matches what the next click does in updateSelectAllReferenceTypes or
     * updateSelectAllMarkupTypes.
     */
    private void setTypeSelectClearState() {
        if (annotationFilter.getReferenceTypeFilters().isEmpty()) {
            selectClearReferenceTypes.setText(R.string.select_all_filter);

        } else {
            selectClearReferenceTypes.setText(R.string.clear_all_filter);
        }

        if (annotationFilter.getAnnotationFilters().isEmpty()) {
            selectClearMarkupTypes.setText(R.string.select_all_filter);
        } else {
            selectClearMarkupTypes.setText(R.string.clear_all_filter);
        }
    }

    /**
     * Label and icon come from the mapped Filter. The click handler looks the filter up again by
     * the row's id inside setFilter.
     */
    private void setFilterRowItem(FilterItemRow filterItem) {
        Filter filter = filterMap.get(filterItem.getId());
        filterItem.filterName.setText(getString(filter.nameResource));
        filterItem.rightIcon.setImageResource(filter.iconResource);
        filterItem.rightIcon.setVisibility(View.VISIBLE);
        filterItem.setOnClickListener(v -> setFilter(filterItem));
    }

    /**
     * An empty group gets every reference type value. Otherwise every reference_type value is
     * removed. Rows are then synced and annotations reloaded.
     */
    private void updateSelectAllReferenceTypes() {
        if (annotationFilter.getReferenceTypeFilters().isEmpty()) {
            annotationFilter.setAllReferenceTypeFilters();
        } else {
            annotationFilter.resetFilter("reference_type");
        }
        updateFilterRowStates();
        annotationLoader.reloadAnnotations();
    }

    /**
     * Same flow as for reference types, applied to the annotation filter type used by the markup
     * type rows.
     */
    private void updateSelectAllMarkupTypes() {
        if (annotationFilter.getAnnotationFilters().isEmpty()) {
            annotationFilter.setAllMarkupTypeFilters();
        } else {
            annotationFilter.resetFilter("annotation");
        }
        updateFilterRowStates();
        annotationLoader.reloadAnnotations();
    }

    /**
     * Returns if the view is not bound yet. For each dropdown with a mapped filter, it shows the
     * current values and installs an adapter and a click handler chosen by filter type. Dropdowns
     * whose data has not arrived stay unmapped and are skipped.
     */
    private void setDropdownRowItems() {
        if (dropdownRows == null) {
            return;
        }

        for (AutoCompleteTextView dropdownRow : dropdownRows) {
            Filter filter = filterMap.get(dropdownRow.getId());
            dropdownRow.setInputType(0); //Prevents the keyboard popup;
            if (filter != null) {
                // Joins the current values with a comma and a space and no limit, so the values a
                // and b show as a, b. An empty list leaves the text as it was.
                List<String> filterStrings = annotationFilter.getFilterListFromFilterType(filter.filterType);
                if (!filterStrings.isEmpty()) {
                    dropdownRow.setText(
                            CollectionsKt.joinToString(filterStrings, ", ", "", "", -1, "...", null),
                            false);
                }

                switch(filter.filterType) {
                    case "issue_status":
                        // BUILD projects offer every status, sorted. Other projects offer only the
                        // primary statuses.
                        if (projectMode == ProjectMode.BUILD) {
                            issueStatuses = IssueStatus.Companion.getAllStatusesSorted().toArray(issueStatuses);
                        } else {
                            issueStatuses = IssueStatus.Companion.getPrimaryStatuses().toArray(issueStatuses);
                        }

                        issueStatusAdapter = new IssueStatusAdapter(requireContext(), issueStatuses, R.layout.list_item_status, true);
                        dropdownRow.setAdapter(issueStatusAdapter);
                        dropdownRow.setOnItemClickListener((adapterView, view, i, l) -> {
                            // The item id l indexes issueStatuses. The status key is what gets
                            // stored in the filter and checked in the adapter.
                            IssueStatus issueStatus = issueStatuses[(int) l];
                            issueStatusAdapter.updateCheckbox(issueStatus.getKey());
                            handleDropdownClick(dropdownRow, filter, issueStatus.getKey());
                            dropdownRow.clearFocus();
                        });
                        break;

                    case "issue_type":
                        dropdownRow.setAdapter(issueTypeAdapter);
                        dropdownRow.setOnItemClickListener((adapterView, view, i, l) -> {

                            // Marks the checkbox at position i, then stores that type's name and
                            // uid together as one value.
                            issueTypeAdapter.updateCheckBox(i);
                            IssueTypeDisplay issueTypeDisplay = issueTypeAdapter.getItem(i);

                            String name = issueTypeDisplay.getName();
                            String uid = issueTypeDisplay.getUid();

                            setFilterValueWithNameAndUid(name, uid, dropdownRow, filter);
                            dropdownRow.clearFocus();
                        });
                        break;

                    case "issue_category":
                        dropdownRow.setAdapter(issueCategoryAdapter);
                        dropdownRow.setOnItemClickListener((adapterView, view, i, l) -> {

                            // Same flow as issue_type. handleDropdownClick then disables the type
                            // dropdown while a category is chosen.
                            issueCategoryAdapter.updateCheckBox(i);
                            IssueTypeDisplay issueTypeDisplay = issueCategoryAdapter.getItem(i);

                            String name = issueTypeDisplay.getName();
                            String uid = issueTypeDisplay.getUid();

                            setFilterValueWithNameAndUid(name, uid, dropdownRow, filter);
                            dropdownRow.clearFocus();
                        });
                        break;

                    case "issue_assigned_to":
                        dropdownRow.setAdapter(issueUserRoleCompanyAdapter);
                        dropdownRow.setOnItemClickListener((adapterView, view, i, l) -> {

                            issueUserRoleCompanyAdapter.updateCheckBox(i);
                            UserModelDisplay userModelDisplay = issueUserRoleCompanyAdapter.getItem(i);

                            String name = null;
                            String uid = null;

                            // The stored uid depends on the model kind: a user gives the id from
                            // its User model, a role gives its member group uid (or null if it has
                            // none), and a company gives its member group uid. Any other kind
                            // leaves both name and uid null.
                            if (userModelDisplay.getUserModel() instanceof UserModel.Build.User) {
                                UserModel.Build.User user = (UserModel.Build.User) userModelDisplay.getUserModel();
                                name = userModelDisplay.getUserModel().getName();
                                uid = user.getAutodeskId();
                            } else if (userModelDisplay.getUserModel() instanceof UserModel.Build.Role) {
                                name = userModelDisplay.getUserModel().getName();
                                UserModel.Build.Role role = (UserModel.Build.Role) (userModelDisplay.getUserModel());
                                uid = role.getMemberGroupId() != null ? role.getMemberGroupId().getUidString() : null;
                            } else if (userModelDisplay.getUserModel() instanceof UserModel.Build.Company) {
                                UserModel.Build.Company company = (UserModel.Build.Company) (userModelDisplay.getUserModel());
                                name = userModelDisplay.getUserModel().getName();
                                uid = company.getMemberGroupId().getUidString();
                            }

                            setFilterValueWithNameAndUid(name, uid, dropdownRow, filter);
                            dropdownRow.clearFocus();
                        });
                        break;

                    case "issue_due_date":
                        // Labels are built in DueDate declaration order, so the clicked position
                        // indexes DueDate.values() directly.
                        List<String> dueDateLabels = new ArrayList<>();
                        for (AnnotationFilterViewModel.DueDate d : AnnotationFilterViewModel.DueDate.values()) {
                            dueDateLabels.add(requireContext().getString(d.getResource()));
                        }

                        ArrayAdapter<String> dueDateAdapter = new ArrayAdapter<>(requireContext(), R.layout.list_item_dropdown, dueDateLabels);
                        dropdownRow.setAdapter(dueDateAdapter);
                        dropdownRow.setOnItemClickListener((adapterView, view, i, l) -> {

                            AnnotationFilterViewModel.DueDate dueDate = AnnotationFilterViewModel.DueDate.values()[(int) l];

                            if (dueDate != null) {
                                // CUSTOM opens a date range picker, which stores the value itself.
                                // Every other choice stores its DueDate name.
                                if (dueDate == AnnotationFilterViewModel.DueDate.CUSTOM){
                                    showDateRangeSelectionDialog(dropdownRow, filter, dueDate.name());
                                } else {
                                    handleDropdownClick(dropdownRow, filter, dueDate.name());
                                }
                            }
                            dropdownRow.clearFocus();
                        });
                }
            }
        }
    }

    /**
     * On confirm, stores the name, the start date and the end date joined by commas, each date
     * given as an ISO calendar date. updateDropdownStates shows such a three-part value as a
     * range. Cancelling passes null to handleDropdownClick.
     */
    private void showDateRangeSelectionDialog(AutoCompleteTextView dropdownRow, Filter filter, String name) {
        MaterialDatePicker<Pair<Long, Long>> dateRangePickerBuilder = MaterialDatePicker.Builder
                .dateRangePicker()
                .setTitleText(R.string.issues_due_date)
                .build();

        dateRangePickerBuilder.addOnPositiveButtonClickListener(selection -> {

            Long startDate = selection.first;
            Long endDate = selection.second;

            if (startDate != null && endDate != null) {
                // Converting in UTC rather than the device zone means the calendar date depends
                // only on the millisecond value.
                ZonedDateTime startDateString = Instant.ofEpochMilli(startDate).atZone(ZoneId.of("UTC"));
                ZonedDateTime endDateString = Instant.ofEpochMilli(endDate).atZone(ZoneId.of("UTC"));
                handleDropdownClick(dropdownRow, filter, name + "," + startDateString.toLocalDate().toString() + "," + endDateString.toLocalDate().toString());
            }
        });

        dateRangePickerBuilder.addOnNegativeButtonClickListener(view -> {
            // Passes null as the value, and handleDropdownClick toggles it like any other.
            handleDropdownClick(dropdownRow, filter, null);
        });

        dateRangePickerBuilder.show(getChildFragmentManager(), null);
    }

    /**
     * Joins name and uid with one space. updateDropdownStates later shows that combined string as
     * the dropdown text.
     */
    private void setFilterValueWithNameAndUid(String name, String uid, AutoCompleteTextView dropdownRow, Filter filter) {
        handleDropdownClick(dropdownRow, filter, name + " " + uid);
    }

    /**
     * Toggles one value. If present, it is removed and the partner dropdown may be re-enabled. If
     * absent, the choice is logged, added, and the partner disabled. Rows are then synced and
     * annotations reloaded.
     */
    private void handleDropdownClick(AutoCompleteTextView dropdownRow, Filter filter, String dropdownItem) {
        if (annotationFilter.hasFilter(filter.filterType, dropdownItem)) {
            annotationFilter.resetFilter(filter.filterType, dropdownItem);
            enableOrDisableCategoryOrType(filter, false);
        } else {
            logFilterSelection(dropdownRow.getId());
            annotationFilter.addFilter(filter.filterType, dropdownItem);
            enableOrDisableCategoryOrType(filter, true);
        }

        updateFilterRowStates();
        annotationLoader.reloadAnnotations();
    }

    /**
     * Keeps issue type and category exclusive. A value added to one removes the other's adapter
     * and disables its layout. After a removal, the other is re-enabled only when no value of this
     * type remains. Other filter types match no case and do nothing.
     */
    private void enableOrDisableCategoryOrType(Filter filter, boolean clearAdapter) {
        switch (filter.filterType) {
            case "issue_type":
                AutoCompleteTextView issueCategory = getTextViewFromId(R.id.issue_category);
                TextInputLayout issueCategoryLayout = getTextInputLayoutFromId(R.id.issue_category_layout);
                if (issueCategory != null && issueCategoryLayout != null) {
                    if (clearAdapter) {
                        issueCategory.setAdapter(null);
                        issueCategoryLayout.setEnabled(false);
                    } else if (annotationFilter.getFilterListFromFilterType(filter.filterType).isEmpty()) {
                        issueCategory.setAdapter(issueCategoryAdapter);
                        issueCategoryLayout.setEnabled(true);
                    }
                }
                break;

            case "issue_category":
                AutoCompleteTextView issueType = getTextViewFromId(R.id.issue_type);
                TextInputLayout issueTypeLayout = getTextInputLayoutFromId(R.id.issue_type_layout);
                if (issueType != null && issueTypeLayout != null) {
                    if (clearAdapter) {
                        issueType.setAdapter(null);
                        issueTypeLayout.setEnabled(false);
                    } else if (annotationFilter.getFilterListFromFilterType(filter.filterType).isEmpty()) {
                        issueType.setAdapter(issueTypeAdapter);
                        issueTypeLayout.setEnabled(true);
                    }
                }
                break;
        }
    }

    /**
     * Re-enables both dropdowns and restores both adapters without checking current values.
     * updateFilterRowStates calls this when the issues-only toggle is off.
     */
    private void reEnableIssueTypeAndCategory() {
        AutoCompleteTextView issueType = getTextViewFromId(R.id.issue_type);
        TextInputLayout issueTypeLayout = getTextInputLayoutFromId(R.id.issue_type_layout);

        if (issueType != null && issueTypeLayout != null){
            issueTypeLayout.setEnabled(true);
            issueType.setAdapter(issueTypeAdapter);
        }

        AutoCompleteTextView issueCategory = getTextViewFromId(R.id.issue_category);
        TextInputLayout issueCategoryLayout = getTextInputLayoutFromId(R.id.issue_category_layout);

        if (issueCategory != null && issueCategoryLayout != null){
            issueCategoryLayout.setEnabled(true);
            issueCategory.setAdapter(issueCategoryAdapter);
        }
    }

    /**
     * Linear search by id over the bound dropdowns. Returns null when none matches, and callers
     * check for that.
     */
    private AutoCompleteTextView getTextViewFromId(int id) {
        for (AutoCompleteTextView dropdownRow : dropdownRows) {
            if (dropdownRow.getId() == id) {
                return dropdownRow;
            }
        }
        return null;
    }

    private TextInputLayout getTextInputLayoutFromId(int id) {
        for (TextInputLayout row : textInputLayoutRows) {
            if (row.getId() == id) {
                return row;
            }
        }
        return null;
    }

    /**
     * Skips a recycler view missing from the layout. The adapters may still be null if
     * initializeAdapterIfReady has not built them.
     */
    private void linkAdaptersToRecyclerViews() {
        if (customLayersRecyclerView != null) {
            customLayersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            customLayersRecyclerView.setAdapter(adapter);
        }

        if (issueListRecyclerView != null) {
            issueListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            issueListRecyclerView.setAdapter(issueListFilterAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resolves project mode now that the views are bound. setProjectModeFromSheet returns
        // early while visibilityFilters is still null.
        setProjectModeFromSheet(sheet);

        updateFilterContainerVisibility();

        // setData runs first so the adapter is current either way. The issue list section is shown
        // only when lists exist and the project is not in BUILD mode.
        stopDisposables.add(
            issueListDao.fetchByProjectUid(projectUid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(issuesLists -> {
                        issueListFilterAdapter.setData(issuesLists);
                        if (issuesLists.isEmpty() || projectMode == ProjectMode.BUILD){
                            issueListContainer.setVisibility(View.GONE);
                        } else {
                            issueListContainer.setVisibility(View.VISIBLE);
                        }
                    })
        );

        // Custom layer titles, fetched with no search query, follow the same rule for the custom
        // layers container.
        stopDisposables.add(
            annotationLayerDao.fetchDistinctTitlesByProjectUidWithSearchQuery(projectUid(), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(annotationTitles -> {
                        adapter.setData(new ArrayList<>(annotationTitles));
                        if (annotationTitles.isEmpty() || projectMode == ProjectMode.BUILD){
                            customLayersContainer.setVisibility(View.GONE);
                        } else {
                            customLayersContainer.setVisibility(View.VISIBLE);
                        }
                    })
        );
    }

    @Override
    public void onStop() {
        // Disposes the onStart subscriptions, so the next onStart creates fresh ones without
        // doubling them.
        stopDisposables.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes every subscription but keeps the container usable. Its size drops to
        // zero, which onCreateView checks before subscribing again.
        destroyDisposables.clear();
    }

    /**
     * Sets section and row visibility from three inputs: the hide-everything state, the
     * issues-only toggle and the project mode.
     */
    private void updateFilterContainerVisibility() {
        if (getState(HIDE_ALL).equals(AlloyCheckBox.State.ON)) {
            filterContainer.setVisibility(View.GONE);
        } else {
            filterContainer.setVisibility(View.VISIBLE);
        }

        if (isChecked(ISSUE_MARKUPS)) {
            issueMarkupTypesContainer.setVisibility(View.VISIBLE);
        } else {
            issueMarkupTypesContainer.setVisibility(View.GONE);
        }

        // In BUILD mode, custom layers, issue lists and task filters hide, while reference types,
        // the markup select label and colors show. When the sheet view flag is off, the issue
        // markups container keeps whatever visibility it had.
        if (projectMode == ProjectMode.BUILD) {
            customLayersContainer.setVisibility(View.GONE);
            issueListContainer.setVisibility(View.GONE);
            taskFilters.setVisibility(View.GONE);
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_ANNOTATION_FILTER_SHEET_VIEW)){
                issueMarkupsContainer.setVisibility(View.VISIBLE);
            }

            for (FilterItemRow filterItemRow : hideForAcsProjects) {
                filterItemRow.setVisibility(View.GONE);
            }

            for (FilterItemRow filterItemRow : hideForNonAcsProjects) {
                filterItemRow.setVisibility(View.VISIBLE);
            }

            // Runs after the loop above, so for rows in both lists the measurement tools flag
            // decides.
            for (FilterItemRow filterItemRow : hideNewMeasureTools) {
                if (!projectFlags.isEnabled(IxleBexProjectFeatureFlag.AV2_ADDITIONAL_MEASUREMENT_TOOLS)) {
                    filterItemRow.setVisibility(View.GONE);
                } else {
                    filterItemRow.setVisibility(View.VISIBLE);
                }
            }
            referenceTypesContainer.setVisibility(View.VISIBLE);
            selectClearMarkupTypes.setVisibility(View.VISIBLE);
            markupColorsContainer.setVisibility(View.VISIBLE);
        } else {
            // Outside BUILD mode each section is set the opposite way, and the newer measurement
            // rows are always hidden.
            customLayersContainer.setVisibility(View.VISIBLE);
            issueListContainer.setVisibility(View.VISIBLE);
            taskFilters.setVisibility(View.VISIBLE);
            issueMarkupsContainer.setVisibility(View.GONE);
            referenceTypesContainer.setVisibility(View.GONE);
            selectClearMarkupTypes.setVisibility(View.GONE);
            markupColorsContainer.setVisibility(View.GONE);

            for (FilterItemRow filterItemRow : hideForAcsProjects) {
                filterItemRow.setVisibility(View.VISIBLE);
            }

            for (FilterItemRow filterItemRow : hideForNonAcsProjects) {
                filterItemRow.setVisibility(View.GONE);
            }

            for (FilterItemRow filterItemRow : hideNewMeasureTools) {
                filterItemRow.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Central refresh after any filter change: labels, color grid, checkbox states, the toggle,
     * adapters, section visibility and dropdown text. Returns early before the views are bound.
     */
    public void updateFilterRowStates() {
        if (filterItemRows == null || toggleFilterItemRows == null) {
            return;
        }

        setTypeSelectClearState();
        setupColorGrid();

        for (FilterItemRow row : filterItemRows) {
            Filter filter = filterMap.get(row.getId());
            // Checkbox state is OFF, ON or INTERMEDIATE, depending on how many of the filter's
            // values are set.
            row.checkBox.setState(getState(filter));
        }

        for (FilterItemRow row : toggleFilterItemRows) {
            Filter filter = filterMap.get(row.getId());
            boolean isChecked = isChecked(filter);
            row.toggleSwitch.setChecked(isChecked);

            // Turning issues-only off re-enables both type and category dropdowns and clears the
            // selection of every dropdown adapter that exists.
            if (filter.filterType.equals("issues_only") && !isChecked) {
                reEnableIssueTypeAndCategory();
                if (issueCategoryAdapter != null) issueCategoryAdapter.clearSelect();
                if (issueTypeAdapter != null) issueTypeAdapter.clearSelect();
                if (issueUserRoleCompanyAdapter != null) issueUserRoleCompanyAdapter.clearSelect();
                if (issueStatusAdapter != null) issueStatusAdapter.clearSelecteItems();
            }
        }

        // Both recycler adapters were built with annotationFilter. Notifying them rebinds their
        // rows after a change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if(issueListFilterAdapter != null) {
            issueListFilterAdapter.notifyDataSetChanged();
        }

        updateFilterContainerVisibility();
        updateDropdownStates();
    }

    /**
     * Rewrites the text of each mapped dropdown from the current filter values. Unmapped dropdowns
     * are left alone.
     */
    private void updateDropdownStates() {
        for (AutoCompleteTextView dropdownRow : dropdownRows) {
            Filter filter = filterMap.get(dropdownRow.getId());

            if (filter != null) {
                List<String> filterStrings = annotationFilter.getFilterListFromFilterType(filter.filterType);

                // The due-date value is split on commas. A three-part CUSTOM value shows as a date
                // range, and any other value shows its DueDate label. The first part must be a
                // DueDate constant name, since valueOf throws for any other.
                if (filter.filterType.equals("issue_due_date")) {
                    if (annotationFilter.getDueDateFilter() != null) {
                            String[] dueDateArray = annotationFilter.getDueDateFilter().split(",");
                            if (dueDateArray.length > 0) {
                                AnnotationFilterViewModel.DueDate dueDate = AnnotationFilterViewModel.DueDate.valueOf(dueDateArray[0]);
                                if (dueDate == AnnotationFilterViewModel.DueDate.CUSTOM && dueDateArray.length == 3) {
                                    dropdownRow.setText(getString(R.string.issues_date_range, dueDateArray[1], dueDateArray[2]), false);
                                } else {
                                    dropdownRow.setText(getString(dueDate.getResource()), false);
                                }
                            }
                        }
                    else {
                        // The value of the dropdown row needs to be reset so that 'Any Date/No Filter' gets set when the clear all filters
                        // button is clicked
                        dropdownRow.setText("", false);
                        continue;
                    }
                } else {
                    List<String> filterPrettyStrings = new ArrayList<>();

                    // Status keys become localized status names. Other types show their stored
                    // strings as they are, for example the name-and-uid values.
                    if (filter.filterType.equals("issue_status")) {

                        for (String filterString : filterStrings) {
                            IssueStatus status = IssueStatus.Companion.safeValueOf(filterString);

                            int resourceId = status.getResource();
                            filterPrettyStrings.add(requireContext().getString(resourceId));
                        }
                    } else {
                        filterPrettyStrings.addAll(filterStrings);
                    }

                    dropdownRow.setText(
                            CollectionsKt.joinToString(filterPrettyStrings, ", ", "", "", -1, "...", null),
                            false);
                }
            }
        }
    }

    /**
     * A row that counts as on loses all its values; otherwise every value is added and the choice
     * logged. For checkboxes an INTERMEDIATE state does not count as on, so a click adds every
     * value. For the toggle, on means at least one value is set.
     */
    private void setFilter(FilterItemRow filterItem) {
        Filter filter = filterMap.get(filterItem.getId());

        if (filterItemOnOrChecked(filterItem, filter)) {
            for (String filterString : filter.filterValues) {
                annotationFilter.resetFilter(filter.filterType, filterString);
            }
        } else {
            logFilterSelection(filterItem.getId());
            for (String filterString : filter.filterValues) {
                annotationFilter.addFilter(filter.filterType, filterString);
            }
        }
        updateFilterRowStates();
        annotationLoader.reloadAnnotations();

        // The identity check works because filterMap stores the same static instance that this
        // constant holds.
        if (filter == LINK_BADGES){
            annotationLoader.invalidateAnnotationView();
        }
    }

    /**
     * Toggle rows count as on with any value set. Checkbox rows need every value set.
     */
    private boolean filterItemOnOrChecked(FilterItemRow filterItem, Filter filter) {
        return filterItem.isToggleSwitch() ? isChecked(filter) : getState(filter).equals(AlloyCheckBox.State.ON);
    }

    /**
     * Counts how many of the filter's values are set: none gives OFF, all gives ON, anything else
     * gives INTERMEDIATE. For SHAPES with two of six set, hitCount is 2 and the state is
     * INTERMEDIATE. A filter with no values gives OFF, because the zero test comes first.
     */
    private AlloyCheckBox.State getState(Filter filter) {
        int hitCount = 0;
        for (String filterValue : filter.filterValues) {
            if (annotationFilter.hasFilter(filter.filterType, filterValue)) {
                hitCount++;
            }
        }

        if (hitCount == 0) {
            return AlloyCheckBox.State.OFF;
        } else if (hitCount == filter.filterValues.length) {
            return AlloyCheckBox.State.ON;
        }
        return AlloyCheckBox.State.INTERMEDIATE;
    }

    /**
     * True when at least one value is set. A filter with no values is never checked.
     */
    private boolean isChecked(Filter filter) {
        int hits = 0;
        for (String filterValue : filter.filterValues) {
            if (annotationFilter.hasFilter(filter.filterType, filterValue)) {
                hits++;
            }
        }
        return hits > 0;
    }

    /**
     * Host-supplied reload callback. Every filter change ends by calling it, so it must be set
     * before the user can interact.
     */
    public void setAnnotationLoader(AnnotationFilter.ReloadAnnotationsHandler annotationLoader) {
        this.annotationLoader = annotationLoader;
        initializeAdapterIfReady();
    }

    /**
     * Marks the surface as ACC_SHEET, resolves project mode from the sheet's project, and passes
     * the sheet to the layer adapter if that adapter exists. A non-null sheet also turns on
     * logging in logFilterSelection.
     */
    public void setSheet(SheetIdentifiable sheet) {
        this.sheet = sheet;
        this.surfaceType = SurfaceType.ACC_SHEET;
        setProjectModeFromSheet(sheet);
        if (adapter != null) {
            adapter.setSheet(sheet);
        }
    }

    /**
     * Passing null as the sheet means only an ACC_DOCUMENT surface changes the project mode,
     * setting it to BUILD.
     */
    public void setSurfaceType(SurfaceType surfaceType) {
        this.surfaceType = surfaceType;
        setProjectModeFromSheet(null);
    }

    /**
     * Once the filter is set, initializeAdapterIfReady can build the adapters, provided the loader
     * and a context are also present.
     */
    public void setAnnotationFilter(AnnotationFilter filter) {
        annotationFilter = filter;

        initializeAdapterIfReady();
    }

    /**
     * requireArguments throws if no arguments exist. The constructor always sets the project uid
     * under this key.
     */
    private String projectUid() {
        return requireArguments().getString("project_uid");
    }

    private String userId() {
        return requireArguments().getString(USER_ID);
    }

    /**
     * Immutable description of one row or dropdown: label and icon resources, the filter type, and
     * the values that a click adds or removes together.
     */
    private static class Filter {

        final String filterType;
        final String[] filterValues;
        final int nameResource;
        final int iconResource;

        private Filter(int nameResource, int iconResource, String filterType, String... filterValues) {
            this.filterType = filterType;
            this.filterValues = filterValues;
            this.nameResource = nameResource;
            this.iconResource = iconResource;
        }

        /**
         * List form of the constructor. It copies the list into a String array, so both
         * constructors store the same kind of value array.
         */
        private Filter(int nameResource, int iconResource, String filterType, List<String> filterValues) {
            this(nameResource, iconResource, filterType, filterValues.toArray(new String[0]));
        }
    }

    /**
     * Binds each row and dropdown id to its Filter. The category, type and assigned-to dropdowns
     * are added later, when their data arrives from the view model.
     */
    private void createFilterMap() {
        filterMap.put(R.id.hide_everything, HIDE_ALL);
        filterMap.put(R.id.publish, MASTER);
        filterMap.put(R.id.personal, PERSONAL);
        filterMap.put(R.id.assigned_to_you, assignedToYou);
        filterMap.put(R.id.followed_by_you, followedByYou);
        filterMap.put(R.id.open, OPEN);
        filterMap.put(R.id.in_review, IN_REVIEW);
        filterMap.put(R.id.pending, PENDING);
        filterMap.put(R.id.closed, CLOSED);
        filterMap.put(R.id.pen_highlight, PEN);
        filterMap.put(R.id.draw, DRAW);
        filterMap.put(R.id.highlighter, ACS_HIGHLIGHTER);
        filterMap.put(R.id.pen, ACS_PEN);
        filterMap.put(R.id.text, TEXT);
        filterMap.put(R.id.shapes, SHAPES);
        filterMap.put(R.id.cloud, CLOUD);
        filterMap.put(R.id.acsCloud, ACS_CLOUD);
        filterMap.put(R.id.polyline, POLYLINE);
        filterMap.put(R.id.polygon, POLYGON);
        filterMap.put(R.id.arrow, ARROW);
        filterMap.put(R.id.rectangle, RECTANGLE);
        filterMap.put(R.id.ellipse, ELLIPSE);
        filterMap.put(R.id.cross, CROSS);
        filterMap.put(R.id.line, LINE);
        filterMap.put(R.id.hyperlink, HYPERLINK);
        filterMap.put(R.id.measurements, MEASUREMENTS);
        filterMap.put(R.id.ruler, RULER);
        filterMap.put(R.id.freeform_ruler, FREE_FORM_RULER);
        filterMap.put(R.id.area_rectangle, RECTANGLE_AREA);
        filterMap.put(R.id.freeform_area, FREE_FORM_AREA);
        filterMap.put(R.id.photo, PHOTO);
        filterMap.put(R.id.issue_list_unlisted, ISSUE_LIST_UNLISTED);
        filterMap.put(R.id.issue_markups, ISSUE_MARKUPS);
        filterMap.put(R.id.issue_status, ISSUE_STATUS);
        filterMap.put(R.id.issue_due_date, ISSUE_DUE_DATE);
        filterMap.put(R.id.hide_reference_badges, LINK_BADGES);
        filterMap.put(R.id.callout, CALLOUT);
        filterMap.put(R.id.autohyperlink, AUTO_HYPERLINK);
        filterMap.put(R.id.reference_sheets, REFERENCE_SHEETS);
        filterMap.put(R.id.reference_files, REFERENCE_FILES);
        filterMap.put(R.id.reference_rfis, REFERENCE_RFIS);
        filterMap.put(R.id.reference_forms, REFERENCE_FORMS);
        filterMap.put(R.id.reference_submittals, REFERENCE_SUBMITTALS);
        filterMap.put(R.id.reference_assets, REFERENCE_ASSETS);
        filterMap.put(R.id.freeform_area_acs, FREE_FORM_AREA_ACS);
        filterMap.put(R.id.polygon_area, POLYGON_AREA);
        filterMap.put(R.id.polyline_measure, POLYLINE_MEASURE);
    }

    /**
     * Sends an analytics event only when a sheet is set, and only for the ids listed below. Other
     * ids, such as draw, callout, the reference types or the dropdowns, log nothing.
     */
    private void logFilterSelection(int itemId) {
        if (sheet == null) {
            return;
        }

        if (itemId == R.id.hide_everything) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.hide_everything, AnnotationFilterAnalytics.FilterValue.none);

        } else if (itemId == R.id.publish) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.share_status, AnnotationFilterAnalytics.FilterValue.master);

        } else if (itemId == R.id.personal) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.share_status, AnnotationFilterAnalytics.FilterValue.personal);

        } else if (itemId == R.id.assigned_to_you) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.issues, AnnotationFilterAnalytics.FilterValue.assigned_to_you);

        } else if (itemId == R.id.followed_by_you) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.issues, AnnotationFilterAnalytics.FilterValue.watching);

        } else if (itemId == R.id.open) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.issues, AnnotationFilterAnalytics.FilterValue.issue_open);

        } else if (itemId == R.id.in_review) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.issues, AnnotationFilterAnalytics.FilterValue.issue_in_review);

        } else if (itemId == R.id.pending) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.issues, AnnotationFilterAnalytics.FilterValue.issue_pending);

        } else if (itemId == R.id.closed) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.issues, AnnotationFilterAnalytics.FilterValue.issue_closed);

        } else if (itemId == R.id.pen_highlight) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.pen_and_highlight);

        } else if (itemId == R.id.text) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.text);

        } else if (itemId == R.id.shapes) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.all_shapes);

        } else if (itemId == R.id.cloud) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.cloud);

        } else if (itemId == R.id.arrow) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.arrow);

        } else if (itemId == R.id.rectangle) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.rect);

        } else if (itemId == R.id.ellipse) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.ellipse);

        } else if (itemId == R.id.cross) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.x);

        } else if (itemId == R.id.line) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.line);

        } else if (itemId == R.id.hyperlink) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.link);

        } else if (itemId == R.id.measurements) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.all_measurements);

        } else if (itemId == R.id.ruler) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.ruler);

        } else if (itemId == R.id.freeform_ruler) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.ruler_freeform);

        } else if (itemId == R.id.area_rectangle) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.area_rect);

        } else if (itemId == R.id.freeform_area) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.area_freeform);

        } else if (itemId == R.id.photo) {
            analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.annotation_type, AnnotationFilterAnalytics.FilterValue.photo);
        }
    }

    /**
     * Builds the layer and issue list adapters once a context, the filter and the loader are all
     * present. Each further call replaces both adapters. The sheet may still be null here, and
     * setSheet passes it on later.
     */
    private void initializeAdapterIfReady() {
        if (getContext() != null && annotationFilter != null && annotationLoader != null) {
            adapter = new AnnotationLayerFilterAdapter(getContext(), annotationFilter, annotationLoader);
            adapter.setSheet(sheet);
            issueListFilterAdapter = new IssueListFilterAdapter(getContext(), annotationFilter, annotationLoader);

            linkAdaptersToRecyclerViews();
        }
    }

    /**
     * Returns while there is no context or the views are not bound. With a sheet, the mode comes
     * from that sheet's project component. Without one, an ACC_DOCUMENT surface forces BUILD, and
     * any other surface leaves projectMode as it was.
     */
    private void setProjectModeFromSheet(SheetIdentifiable sheetIdentifiable) {
        if(getContext() == null || visibilityFilters == null) {
            return;
        }

        if(sheetIdentifiable != null) {
            ProjectUid projectUid = sheetIdentifiable.getProjectUid();
            projectMode = IxleBexApp.getApp(requireContext()).getProjectComponent(projectUid).getProjectMode();

            // Visibility and row states are refreshed right away, so a mode change shows without
            // waiting for another filter change.
            updateFilterContainerVisibility();
            updateFilterRowStates();
        } else if(surfaceType == SurfaceType.ACC_DOCUMENT) {
            projectMode = ProjectMode.BUILD;

            updateFilterContainerVisibility();
            updateFilterRowStates();
        }
    }
}
