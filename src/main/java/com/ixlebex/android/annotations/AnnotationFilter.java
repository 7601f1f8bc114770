package com.ixlebex.android.annotations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlebex.android.dmodel.mapper.query.BasicConjunction;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.av2foundation.annotations.PgbsLinkType;
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sheet annotation filter: each filter type ("visibility", "annotation", "issue_status", ...)
 * holds a list of values. A null or empty value stands for a flag type such as "hide_all" or
 * "issues_only": it is stored as "" and found by hasFilter(type, null) or hasFilter(type, "").
 * Dropdown types "issue_type", "issue_category" and "issue_assigned_to" hold "name uid" values;
 * "issue_due_date" holds one value at most.
 */
public class AnnotationFilter implements Parcelable {

    public static final String TAG = "AnnotationFilter";

    private static final String SHEET = "sheet";
    private static final String HIDE_ALL = "hide_all";
    private static final String ISSUES_ONLY = "issues_only";
    private static final String ASSETS_MODE = "assets_mode";
    private static final String PROGRESS_TRACKING_MODE = "progress_tracking_mode";
    private static final String CALIBRATIONS = "calibrations";
    private static final String LINK_BADGES = "link_badges";
    private static final String VISIBILITY = "visibility";
    private static final String ASSIGNED_TO = "assigned_to";
    private static final String ISSUE_STATUS = "issue_status";
    private static final String ISSUE_LIST = "issue_list";
    private static final String ISSUE_DUE_DATE = "issue_due_date";
    private static final String ISSUE_TYPE = "issue_type";
    private static final String ISSUE_CATEGORY = "issue_category";
    private static final String ISSUE_ASSIGNED_TO = "issue_assigned_to";
    private static final String ANNOTATION = "annotation";
    private static final String MARKUP_COLORS = "markup_colors";
    private static final String REFERENCE_TYPE = "reference_type";

    /** Every markup type value the filter rows and the filter options know. */
    private static final List<String> ALL_MARKUP_TYPES = Arrays.asList(
            "pen", "high", "text", "cloud", "acsCloud", "polyline", "polygon", "arrow", "rect",
            "ellipse", "x", "line", "link", "ruler", "ruler_freeform", "area_rect", "ruler_pen",
            "freeform_area", "polygon_area", "polyline_measure", "photo", "callout", "stamp");

    /**
     * Called by the filter views after they change the filter.
     */
    public interface ReloadAnnotationsHandler {
        void reloadAnnotations();

        void invalidateAnnotationView();
    }

    private final Map<String, List<String>> filters = new LinkedHashMap<>();
    private final List<String> exemptAnnotations = new ArrayList<>();
    /** Kept in memory only: it is not written to a Parcel. */
    @Nullable
    private AssetFilterModel assetsFilters;

    public AnnotationFilter() {
    }

    protected AnnotationFilter(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String type = in.readString();
            List<String> values = new ArrayList<>();
            in.readStringList(values);
            filters.put(type, values);
        }
        in.readStringList(exemptAnnotations);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(filters.size());
        for (Map.Entry<String, List<String>> entry : filters.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
        dest.writeStringList(exemptAnnotations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnnotationFilter> CREATOR = new Creator<AnnotationFilter>() {
        @Override
        public AnnotationFilter createFromParcel(Parcel in) {
            return new AnnotationFilter(in);
        }

        @Override
        public AnnotationFilter[] newArray(int size) {
            return new AnnotationFilter[size];
        }
    };

    private static String valueOf(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Adds a value to a filter type. A due date replaces the previous one, and a null due date
     * removes it.
     */
    public void addFilter(String filterType, @Nullable String value) {
        if (ISSUE_DUE_DATE.equals(filterType)) {
            filters.remove(filterType);
            if (value == null) {
                return;
            }
        }
        List<String> values = filters.get(filterType);
        if (values == null) {
            values = new ArrayList<>();
            filters.put(filterType, values);
        }
        if (!values.contains(valueOf(value))) {
            values.add(valueOf(value));
        }
    }

    public boolean hasFilter(String filterType, @Nullable String value) {
        List<String> values = filters.get(filterType);
        return values != null && values.contains(valueOf(value));
    }

    /** Removes one value; the type goes once it holds none. */
    public void resetFilter(String filterType, @Nullable String value) {
        List<String> values = filters.get(filterType);
        if (values != null) {
            values.remove(valueOf(value));
            if (values.isEmpty()) {
                filters.remove(filterType);
            }
        }
    }

    /** Removes every value of a filter type. */
    public void resetFilter(String filterType) {
        filters.remove(filterType);
    }

    /** The stored values of a type, as a copy; empty when none. */
    @NonNull
    public List<String> getFilterListFromFilterType(String filterType) {
        List<String> values = filters.get(filterType);
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    /** Resets every filter type except the progress-tracking mode and the link badge filter. */
    public void resetAllButProgressTrackingMode() {
        List<String> progressTracking = filters.get(PROGRESS_TRACKING_MODE);
        List<String> linkBadges = filters.get(LINK_BADGES);
        filters.clear();
        if (progressTracking != null) {
            filters.put(PROGRESS_TRACKING_MODE, progressTracking);
        }
        if (linkBadges != null) {
            filters.put(LINK_BADGES, linkBadges);
        }
    }

    public void resetLinkBadgeFilter() {
        filters.remove(LINK_BADGES);
    }

    public void setAllReferenceTypeFilters() {
        for (PgbsLinkType type : PgbsLinkType.values()) {
            addFilter(REFERENCE_TYPE, type.name());
        }
    }

    public void setAllMarkupTypeFilters() {
        for (String type : ALL_MARKUP_TYPES) {
            addFilter(ANNOTATION, type);
        }
    }

    /** True while any filter type other than the sheet holds a value. */
    public boolean isFilterSet() {
        for (String filterType : filters.keySet()) {
            if (!SHEET.equals(filterType)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the annotation shown whatever the other filters say. */
    public void exemptAnnotation(String annotationUid) {
        if (!exemptAnnotations.contains(annotationUid)) {
            exemptAnnotations.add(annotationUid);
        }
    }

    @NonNull
    public List<String> getExemptAnnotations() {
        return exemptAnnotations;
    }

    public boolean isHideAll() {
        return hasFilter(HIDE_ALL, null);
    }

    public boolean isIssuesOnly() {
        return hasFilter(ISSUES_ONLY, null);
    }

    public boolean isAssetsModeActive() {
        return hasFilter(ASSETS_MODE, null);
    }

    public boolean shouldShowCalibrations() {
        return hasFilter(CALIBRATIONS, null);
    }

    @Nullable
    public AssetFilterModel getAssetsFilters() {
        return assetsFilters;
    }

    public void setAssetFilters(@Nullable AssetFilterModel assetsFilters) {
        this.assetsFilters = assetsFilters;
    }

    @NonNull
    public List<String> getVisibilityFilters() {
        return getFilterListFromFilterType(VISIBILITY);
    }

    @NonNull
    public List<String> getAssignmentFilters() {
        return getFilterListFromFilterType(ASSIGNED_TO);
    }

    @NonNull
    public List<String> getIssueStatusFilters() {
        return getFilterListFromFilterType(ISSUE_STATUS);
    }

    @NonNull
    public List<String> getAnnotationFilters() {
        return getFilterListFromFilterType(ANNOTATION);
    }

    @NonNull
    public List<String> getMarkupColorFilters() {
        return getFilterListFromFilterType(MARKUP_COLORS);
    }

    @NonNull
    public List<String> getReferenceTypeFilters() {
        return getFilterListFromFilterType(REFERENCE_TYPE);
    }

    @Nullable
    public String getDueDateFilter() {
        List<String> values = filters.get(ISSUE_DUE_DATE);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Uid to name, from the "name uid" values of the issue type dropdown. */
    @NonNull
    public Map<String, String> getIssueTypeFilters() {
        return uidToName(ISSUE_TYPE);
    }

    @NonNull
    public Map<String, String> getIssueCategoryFilters() {
        return uidToName(ISSUE_CATEGORY);
    }

    @NonNull
    public Map<String, String> getIssueAssignmentFilters() {
        return uidToName(ISSUE_ASSIGNED_TO);
    }

    /** The uid is the last word of a value; the words before it are the name. */
    private Map<String, String> uidToName(String filterType) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String value : getFilterListFromFilterType(filterType)) {
            int split = value.lastIndexOf(' ');
            if (split < 0) {
                result.put(value, value);
            } else {
                result.put(value.substring(split + 1), value.substring(0, split));
            }
        }
        return result;
    }

    /**
     * WHERE clause on view_sheet_annotation for the sheet, visibility, issue status, issue list and
     * markup type filters, matching nothing while everything is hidden; values are bound as
     * arguments.
     */
    @NonNull
    public Selection getSelection() {
        List<Selection> clauses = new ArrayList<>();
        addColumnClause(clauses, SHEET, "sheet_uid");
        addColumnClause(clauses, VISIBILITY, "visibility");
        addColumnClause(clauses, ISSUE_STATUS, "status");
        addColumnClause(clauses, ISSUE_LIST, "issue_list_uid");
        addColumnClause(clauses, ANNOTATION, "type");
        if (isHideAll()) {
            clauses.add(BasicSelection.raw("0"));
        }
        return BasicConjunction.and(clauses);
    }

    private void addColumnClause(List<Selection> clauses, String filterType, String column) {
        List<String> values = getFilterListFromFilterType(filterType);
        if (!values.isEmpty()) {
            clauses.add(BasicSelection.isOneOf(column, values));
        }
    }
}
