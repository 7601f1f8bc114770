/*
 * Maps rows of a SQL view that joins each issue with its issue list and its log annotation into
 * immutable IssueLogView objects. The static SqlSource and Projection describe the join and the
 * aliased columns, and CREATE_VIEW renders them into the statement that creates the view. Reads go
 * through fromCursor, which pulls each column of the current row by name into an
 * IssueLogViewBuilder. The builder turns NULL text into empty strings for most fields. Updates are
 * refused because toContentValues throws, so the issue_uid key is used only to find rows.
 */
package com.ixlebex.android.features.issues.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlebex.android.core.CursorsKt;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.ProviderTable;
import com.ixlebex.android.dmodel.mapper.query.CompoundProjection;
import com.ixlebex.android.dmodel.mapper.query.JoinSqlSource;
import com.ixlebex.android.dmodel.mapper.query.NamespaceProjection;
import com.ixlebex.android.dmodel.mapper.query.Projection;
import com.ixlebex.android.dmodel.mapper.query.SqlSource;
import com.ixlebex.android.dmodel.mapper.query.TableSqlSource;

import java.time.Instant;
import java.time.LocalDate;

/**
 * Represents issues from the issue log.  Annotation columns of the view are NULL if there is no
 * sheet linked to the issue.
 *
 * EMPTY is an issue built from the builder defaults.
 */
public class IssueLogView implements PGDB.Data<IssueLogView> {

    /**
     * Name of the view, used both in CREATE_VIEW and as getTableName, so renaming it changes the
     * created view and every lookup by table name together.
     */
    public static final String VIEW = "view_issue_log";
    public static final Uri CONTENT_URI = ProviderTable.ISSUE_LOG_VIEW.getContentUri();
    /**
     * Shared instance holding the builder defaults: num -1, status "open", empty strings for the
     * other text fields, null rootCause and dates, and both flags false.
     */
    public static final IssueLogView EMPTY = new IssueLogViewBuilder().build();

    /**
     * Column names returned by getColumns. They are the output aliases of VIEW_FIELDS rather than
     * raw table columns, for example ann_uid instead of the annotation table's uid. All 24
     * projected names appear here, so keep this list in step with the projection when adding a
     * column.
     */
    private static final String[] COLUMNS = {
            "category_acronym",
            "ann_uid",
            "color",
            "visibility",
            "sheet_title",
            "sheet_uid",
            "issue_uid",
            "project_uid",
            "num",
            "title",
            "status",
            "room",
            "created_at",
            "closed_at",
            "created_by",
            "ann_created_by",
            "due_date",
            "start_date",
            "issue_list_uid",
            "issue_list_name",
            "issue_type",
            "stamp_based",
            "archived",
            "root_cause_uid"
    };

    /**
     * Base table issues with two LEFT joins, one to issue_lists and one to issue_log_annotations,
     * each on the pair of column names given. A LEFT join keeps an issue that has no matching list
     * or annotation and fills that side's columns with NULL, which is why the builder accepts null
     * for them.
     */
    private static final SqlSource VIEW_TABLES =
            new JoinSqlSource(new TableSqlSource("issues"))
                    .joinBase(JoinSqlSource.Type.LEFT, "issue_lists", "issue_list_uid", "uid")
                    .joinBase(JoinSqlSource.Type.LEFT, "issue_log_annotations", "uid", "issue_uid");

    /**
     * Each NamespaceProjection qualifies its columns with its table name, and the two-argument
     * with renames the output column. All three tables have a uid column, so the aliases
     * issue_uid, ann_uid and issue_list_uid keep them apart in the view; the list's name becomes
     * issue_list_name.
     */
    private static final Projection VIEW_FIELDS =
            new CompoundProjection(
                    new NamespaceProjection("issues")
                            .with("uid", "issue_uid")
                            .with("project_uid")
                            .with("num")
                            .with("title")
                            .with("status")
                            .with("category_acronym")
                            .with("room")
                            .with("created_at")
                            .with("closed_at")
                            .with("created_by")
                            .with("due_date")
                            .with("start_date")
                            .with("issue_type")
                            .with("stamp_based")
                            .with("archived")
                            .with("root_cause_uid"),

                    new NamespaceProjection("issue_log_annotations")
                            .with("uid", "ann_uid")
                            .with("color")
                            .with("visibility")
                            .with("sheet_title")
                            .with("sheet_uid")
                            .with("ann_created_by"),

                    new NamespaceProjection("issue_lists")
                            .with("uid", "issue_list_uid")
                            .with("name", "issue_list_name")
            );

    /**
     * Yields CREATE VIEW "view_issue_log" AS SELECT, then VIEW_FIELDS.query(), then FROM with
     * VIEW_TABLES.query(). It must stay below both fields: static initializers run top to bottom,
     * and moving it above them would call query() on null while the class loads.
     */
    public static final String CREATE_VIEW = String.format(
            "CREATE VIEW \"%s\" AS SELECT %s FROM %s",
            VIEW,
            VIEW_FIELDS.query(),
            VIEW_TABLES.query()
    );

    /**
     * Issue number read from the num column; -1 when built from the defaults.
     */
    private final int num;
    @NonNull private final String title;
    @NonNull private final String categoryAcronym;
    @NonNull private final String visibility;
    @NonNull private final String status;
    @NonNull private final String issueUid;
    /**
     * Annotation uid from the ann_uid column; empty when no annotation row was joined.
     */
    @NonNull private final String punchAnnotationUid;
    @NonNull private final String annotationCreatedBy;
    @NonNull private final String sheetTitle;
    @NonNull private final String color;
    @NonNull private final String sheetUid;
    @NonNull private final String projectUid;
    /**
     * Filled from the view's room column.
     */
    @NonNull private final String location;
    @NonNull private final String issueType;
    private final String createdBy;
    /**
     * Filled from root_cause_uid, so it holds a uid; null when that column is NULL.
     */
    @Nullable private final String rootCause;
    @Nullable private final Instant createdAt;
    @Nullable private final Instant closedAt;
    @Nullable private final LocalDate dueDate;
    @Nullable private final LocalDate startDate;
    private final boolean isStampBased;
    private final boolean isArchived;

    /**
     * Private so objects come only from the builder, which supplies the non-null defaults; the
     * parameter named type fills issueType.
     */
    private IssueLogView(final int num,
                         @NonNull final String title,
                         @NonNull final String categoryAcronym,
                         @NonNull final String visibility,
                         @NonNull final String status,
                         @NonNull final String issueUid,
                         @NonNull final String punchAnnotationUid,
                         @NonNull final String annotationCreatedBy,
                         @NonNull final String sheetTitle,
                         @NonNull final String color,
                         @NonNull final String sheetUid,
                         @NonNull final String projectUid,
                         @NonNull final String location,
                         @NonNull final String type,
                         final String createdBy,
                         @Nullable final String rootCause,
                         @Nullable final Instant createdAt,
                         @Nullable final Instant closedAt,
                         @Nullable final LocalDate dueDate,
                         @Nullable final LocalDate startDate,
                         final boolean isStampBased,
                         final boolean isArchived) {
        this.num = num;
        this.title = title;
        this.categoryAcronym = categoryAcronym;
        this.visibility = visibility;
        this.status = status;
        this.issueUid = issueUid;
        this.punchAnnotationUid = punchAnnotationUid;
        this.annotationCreatedBy = annotationCreatedBy;
        this.sheetTitle = sheetTitle;
        this.color = color;
        this.sheetUid = sheetUid;
        this.projectUid = projectUid;
        this.location = location;
        this.issueType = type;
        this.createdBy = createdBy;
        this.rootCause = rootCause;
        this.createdAt = createdAt;
        this.closedAt = closedAt;
        this.dueDate = dueDate;
        this.startDate = startDate;
        this.isStampBased = isStampBased;
        this.isArchived = isArchived;
    }

    public int getNum() {
        return num;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getCategoryAcronym() {
        return categoryAcronym;
    }

    @NonNull
    public String getVisibility() {
        return visibility;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    @NonNull
    public String getIssueUid() {
        return issueUid;
    }

    @NonNull
    public String getPunchAnnotationUid() {
        return punchAnnotationUid;
    }

    @NonNull public String getAnnotationCreatedBy() { return annotationCreatedBy; }

    @NonNull
    public String getSheetTitle() {
        return sheetTitle;
    }

    @NonNull
    public String getColor() {
        return color;
    }

    @NonNull
    public String getSheetUid() {
        return sheetUid;
    }

    @NonNull
    public String getProjectUid() {
        return projectUid;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    /**
     * May return null; see the createdBy field.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    @Nullable
    public Instant getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public String getRootCause() {
        return rootCause;
    }

    @NonNull
    public String getIssueType() {
        return issueType;
    }

    @Nullable
    public LocalDate getDueDate() {
        return dueDate;
    }

    @Nullable
    public LocalDate getStartDate() {
        return startDate;
    }

    public boolean isStampBased() {
        return isStampBased;
    }

    public boolean isArchived() {
        return isArchived;
    }

    @Override
    @NonNull
    public String getTableName() {
        return VIEW;
    }

    @Override
    @NonNull
    public ContentValues toContentValues() {
        // Always throws IllegalStateException, so any caller that converts this object for an
        // insert or update fails here instead of writing to the view.
        throw new IllegalStateException("Update operation is not supported for issue log database view");
    }

    @Override
    @NonNull
    public String getPrimaryKey() {
        // Names the key column in the view. getMatchValue supplies its value, and together they
        // select the row whose issue_uid equals this issue's uid.
        return "issue_uid";
    }

    @Override
    @NonNull
    public String getMatchValue() {
        return issueUid;
    }

    @Override
    @NonNull
    public String[] getColumns() {
        return COLUMNS;
    }

    /**
     * Builds a new object from the cursor's current row. It neither moves the cursor nor reads
     * this instance, so it can be called on EMPTY. Each column is found by its alias, so the
     * cursor must carry those names.
     */
    @Override
    @NonNull
    public IssueLogView fromCursor(@NonNull final Cursor cursor) {
        // NULL text columns, such as the annotation fields of an issue with no sheet, keep the
        // builder's empty strings; createdBy and rootCause stay null instead. stamp_based and
        // archived become true for any nonzero integer: 1 gives true and 0 gives false.
        return new IssueLogViewBuilder()
                .punchAnnotationUid(cursor.getString(cursor.getColumnIndex("ann_uid")))
                .issueUid(cursor.getString(cursor.getColumnIndex("issue_uid")))
                .num(cursor.getInt(cursor.getColumnIndex("num")))
                .color(cursor.getString(cursor.getColumnIndex("color")))
                .categoryAcronym(cursor.getString(cursor.getColumnIndex("category_acronym")))
                .projectUid(cursor.getString(cursor.getColumnIndex("project_uid")))
                .title(cursor.getString(cursor.getColumnIndex("title")))
                .status(cursor.getString(cursor.getColumnIndex("status")))
                .sheetTitle(cursor.getString(cursor.getColumnIndex("sheet_title")))
                .visibility(cursor.getString(cursor.getColumnIndex("visibility")))
                .sheetUid(cursor.getString(cursor.getColumnIndex("sheet_uid")))
                .location(cursor.getString(cursor.getColumnIndex("room")))
                .issueType(cursor.getString(cursor.getColumnIndex("issue_type")))
                .isStampBased(cursor.getInt(cursor.getColumnIndex("stamp_based")) != 0)
                .isArchived(cursor.getInt(cursor.getColumnIndex("archived")) != 0)
                .createdBy(cursor.getString(cursor.getColumnIndex("created_by")))
                .rootCause(cursor.getString(cursor.getColumnIndex("root_cause_uid")))
                .dueDate(CursorsKt.getLocalDateFromISOStringOrNull(cursor, "due_date"))
                .startDate(CursorsKt.getLocalDateFromISOStringOrNull(cursor, "start_date"))
                .createdAt(CursorsKt.getInstantFromStringOrNull(cursor, "created_at"))
                .closedAt(CursorsKt.getInstantFromStringOrNull(cursor, "closed_at"))
                .annotationCreatedBy(CursorsKt.getStringOrNull(cursor, "ann_created_by"))
                .build();

    }

    @NonNull
    @Override
    public Uri getContentUri() {
        // Same Uri as CONTENT_URI, taken from ProviderTable.ISSUE_LOG_VIEW when the class loads.
        return CONTENT_URI;
    }

    /**
     * Mutable builder whose setters each return this for chaining. Setters for non-null text
     * ignore a null argument and keep the current value, so a later null never erases an earlier
     * value. The setters for dates, createdBy and rootCause store whatever they are given.
     */
    public static final class IssueLogViewBuilder {

        /**
         * Default -1 stands until num is set. The num setter is package-private, so code outside
         * this package can't change it.
         */
        private int num = -1;
        @NonNull private String title = "";
        @NonNull private String categoryAcronym = "";
        @NonNull private String visibility = "";
        /**
         * The only non-empty default: a built issue has status "open" unless a non-null status is
         * given.
         */
        @NonNull private String status = "open";
        @NonNull private String issueUid = "";
        @NonNull private String punchAnnotationUid = "";
        @NonNull private String annotationCreatedBy = "";
        @NonNull private String sheetTitle = "";
        @NonNull private String color = "";
        @NonNull private String sheetUid = "";
        @NonNull private String projectUid = "";
        @NonNull private String location = "";
        @NonNull private String issueType = "";
        /**
         * Starts empty, but createdBy(null) replaces it with null.
         */
        private String createdBy = "";
        @Nullable
        private String rootCause;
        @Nullable private Instant createdAt;
        @Nullable private Instant closedAt;
        @Nullable private LocalDate dueDate;
        @Nullable private LocalDate startDate;
        private boolean isStampBased;
        private boolean isArchived;

        @NonNull
        IssueLogViewBuilder num(final int num) {
            this.num = num;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder title(@Nullable final String title) {
            // Null is skipped rather than stored, which keeps the field's NonNull contract. The
            // same check appears in every setter for a non-null text field.
            if (title != null)
                this.title = title;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder categoryAcronym(@Nullable final String categoryAcronym) {
            if (categoryAcronym != null)
                this.categoryAcronym = categoryAcronym;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder visibility(@Nullable final String visibility) {
            if (visibility != null)
                this.visibility = visibility;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder status(@Nullable final String status) {
            if (status != null)
                this.status = status;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder issueUid(@Nullable final String issueUid) {
            if (issueUid != null)
                this.issueUid = issueUid;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder punchAnnotationUid(@Nullable final String punchAnnotationUid) {
            if (punchAnnotationUid != null)
                this.punchAnnotationUid = punchAnnotationUid;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder annotationCreatedBy(@Nullable final String annotationCreatedBy) {
            if (annotationCreatedBy != null)
                this.annotationCreatedBy = annotationCreatedBy;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder sheetTitle(@Nullable final String sheetTitle) {
            if (sheetTitle != null)
                this.sheetTitle = sheetTitle;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder color(@Nullable final String color) {
            if (color != null)
                this.color = color;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder sheetUid(@Nullable final String sheetUid) {
            if (sheetUid != null)
                this.sheetUid = sheetUid;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder projectUid(@Nullable final String projectUid) {
            if (projectUid != null)
                this.projectUid = projectUid;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder startDate(@Nullable final LocalDate startDate) {
            // No null check, since any of the dates may be absent.
            this.startDate = startDate;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder createdBy(@Nullable final String createdBy) {
            // Unlike the guarded setters, this assigns null directly.
            this.createdBy = createdBy;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder rootCause(@Nullable final String rootCause) {
            // Stores null as given, leaving rootCause null.
            this.rootCause = rootCause;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder location(@Nullable final String location) {
            if (location != null)
                this.location = location;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder issueType(@Nullable final String issueType) {
            if (issueType != null)
                this.issueType = issueType;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder createdAt(@Nullable final Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder closedAt(@Nullable final Instant closedAt) {
            this.closedAt = closedAt;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder dueDate(@Nullable final LocalDate dueDate) {
            this.dueDate = dueDate;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder isStampBased(final boolean isStampBased) {
            // Plain assignment; the default is false when never called.
            this.isStampBased = isStampBased;
            return this;
        }

        @NonNull
        public IssueLogViewBuilder isArchived(final boolean isArchived) {
            this.isArchived = isArchived;
            return this;
        }

        @NonNull
        public IssueLogView build() {
            // Can be called more than once. Each call makes a new object from the current values,
            // and later setter calls don't change objects already built.
            return new IssueLogView(
                    num,
                    title,
                    categoryAcronym,
                    visibility,
                    status,
                    issueUid,
                    punchAnnotationUid,
                    annotationCreatedBy,
                    sheetTitle,
                    color,
                    sheetUid,
                    projectUid,
                    location,
                    issueType,
                    createdBy,
                    rootCause,
                    createdAt,
                    closedAt,
                    dueDate,
                    startDate,
                    isStampBased,
                    isArchived);
        }
    }
}
