/*
 * Turns one ProjectHubState snapshot into the Epoxy model list for the project hub screen: a
 * welcome banner, an optional photo-capture button, recent sheets, recent files, a work-status
 * summary and assigned forms. buildModels calls one bind method per section in a fixed order, and
 * that order is the order the sections appear on screen. Each section either adds a get-started
 * empty-state card or a GroupModel_ filled with a header, rows and dividers. The constructor's
 * function parameters are only wrapped in click lambdas here, so no navigation runs while models
 * are built. The class keeps no state between builds; every build reads only the state passed in
 * and the two feature flags.
 */
package com.ixlebex.android.projecthub.list

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.alloy.widget.AlloyDividerHorizontalLightModel_
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.components.documents.DocumentCategoryMap
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.projecthub.ProjectHubFragment
import com.ixlebex.android.projecthub.R
import com.ixlebex.android.projecthub.viewmodel.ProjectHubState
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment
import java.util.Locale

/**
 * Epoxy controller typed on ProjectHubState; each call to setData rebuilds every model from that
 * state alone. The function parameters are navigation callbacks that run only when a row, header
 * or button is tapped. isStatusExpansionEnabled only picks which plural string the assigned-forms
 * count uses, and isTakePhotoAdminOnlyEnabled limits the photo button to admins.
 */
class ProjectHubListController(
    private val context: Context,
    private val environment: RegionEnvironment,
    private val resourceFetcher: IResourceFetcher,
    private val goToFileScreen: (Boolean) -> Unit,
    private val openFile: (Document) -> Unit,
    private val openSheets: (SheetListItem?, ProjectHubFragment.SheetEvent) -> Unit,
    private val openIssues: (filter: String?, onlyOverdue: Boolean, count: Int) -> Unit,
    private val openForms: (formUid: String?) -> Unit,
    private val openAssignedDraft: () -> Unit,
    private val openSubmittals: (filter: String?, onlyOverdue: Boolean, count: Int) -> Unit,
    private val openRfis: (filter: String?, onlyOverdue: Boolean, count: Int) -> Unit,
    private val startPhotoCapture: () -> Unit,
    private val isStatusExpansionEnabled: Boolean,
    private val isTakePhotoAdminOnlyEnabled: Boolean
) : TypedEpoxyController<ProjectHubState>() {

    companion object {
        /**
         * Cap on assigned-form rows; lists longer than this show only the first four and turn on
         * the header's see-more flag.
         */
        const val MAX_FORMS_TO_SHOW = 4
    }

    /**
     * The call order fixes the vertical order of the sections. Every top-level model gets a
     * distinct literal id so Epoxy can diff one build against the next, which means reordering
     * calls moves sections on screen.
     */
    override fun buildModels(data: ProjectHubState) {
        bindBanner(data)
        bindPhotoCapture(data)
        bindSheetQuickLinks(data)
        bindRecentlyViewFiles(data)
        bindWorkStatus(data)
        bindAssignedForms(data)
    }

    private fun bindBanner(data: ProjectHubState) {
        // A null user name becomes an empty string, so the welcome text still renders, just
        // without a name.
        val name = context.getString(R.string.project_hub_welcome_label, data.name ?: "")

        // addIf(true, this) always adds the banner, so the banner is present in every build.
        ProjectHubListBannerModel_(name).id("name").addIf(true, this)
    }

    /**
     * Kept as a separate step so the photo button sits between the banner and the sheets section.
     */
    private fun bindPhotoCapture(data: ProjectHubState) {
        addTakePhotoButtonModel(data)
    }

    /**
     * Three-way branch on a nullable flag: true adds two get-started cards, false adds the
     * recent-sheets group, and null adds nothing, so the section is absent until the flag is
     * known.
     */
    private fun bindSheetQuickLinks(data: ProjectHubState) {
        // Comparing with == true keeps a null flag out of this branch; it also fails the else-if
        // below, so nothing is added for null.
        if (data.emptySheets == true) {
            // First get-started card, for the project as a whole. Its click lambda is empty, so
            // the card cannot be tapped. The description varies by admin role.
            GroupModel_()
                .id("get_started")
                .layout(R.layout.project_hub_vertical_group)
                .also { it.add(
                    ProjectHubEmptyStateModel_(
                        { },
                        context.getString(R.string.empty_title_project),
                        context.getString(
                            if (data.isAdmin) {
                                R.string.empty_description_admin_project
                            } else {
                                R.string.empty_description_member_project
                            }
                        )
                    )
                        .imageResource(R.drawable.illustration_sheets_grey)
                        .id("get_started_empty_state")
                ) }
                .addTo(this)
            // Second get-started card, for sheets, built the same way but without an illustration.
            GroupModel_()
                .id("get_started_sheets")
                .layout(R.layout.project_hub_vertical_group)
                .also { it.add(
                    ProjectHubEmptyStateModel_(
                        { },
                        context.getString(R.string.empty_title_project_sheets),
                        context.getString(
                            if (data.isAdmin) {
                                R.string.empty_description_admin_project_sheets
                            } else {
                                R.string.empty_description_member_project_sheets
                            }
                        )
                    )
                        .id("get_started_empty_state_sheets")
                ) }
                .addTo(this)
        } else if (data.emptySheets == false) {
            // Recent-sheets group: a header, an empty-state card when there are no recent sheets,
            // and always a carousel, which stays empty in that case.
            GroupModel_()
                .id("sheet_links")
                .layout(R.layout.project_hub_vertical_group_no_padding)
                .also { group ->
                    data.recentSheets.isNullOrEmpty().let { empty ->
                        ProjectHubSectionHeaderModel_(
                            {
                                // The header's see-all action opens the sheet screen with no
                                // selected sheet and the SeeAllRecentSheets event.
                                openSheets(null, ProjectHubFragment.SheetEvent.SeeAllRecentSheets)
                            },
                            R.string.project_hub_recent_viewed_sheets,
                            !empty,
                            true
                        )
                            .id("header_files")
                            .also { group.add(it) }
                        // Both a null list and an empty list count as empty here; either one adds
                        // the card with a button and sets the header's see-more flag to false.
                        if (empty) {
                            ProjectHubEmptyStateModel_(
                                {
                                    // The empty-state button sends its own event,
                                    // EmptyRecentSheets, so the receiver can tell this tap apart
                                    // from the header's see-all tap.
                                    openSheets(null, ProjectHubFragment.SheetEvent.EmptyRecentSheets)
                                },
                                context.getString(R.string.empty_title_recent_sheets),
                                context.getString(R.string.empty_description_recent_sheets)
                            )
                                .buttonText(context.getString(R.string.empty_button_recent_sheets))
                                .imageResource(R.drawable.illustration_sheets_grey)
                                .id("header_empty_state_recent_sheets")
                                .also { group.add(it) }
                        }
                    }

                    // The carousel is added even when recentSheets is null or empty; orEmpty()
                    // then gives it zero child models.
                    CarouselModel_()
                        .id("carousel_recent_sheets")
                        .hasFixedSize(true)
                        .apply {
                            // This is a static setter on Carousel, so it changes the default for
                            // every Carousel created from now on, not only this one. Passing null
                            // leaves carousels without a snap helper. It runs again on every
                            // build.
                            Carousel.setDefaultGlobalSnapHelperFactory(null)
                            // A single dimension resource is used for all five Padding.resource
                            // arguments: left, top, right and bottom padding plus the spacing
                            // between items.
                            val padding = R.dimen.grid_x4
                            padding(
                                Carousel.Padding.resource(padding, padding, padding, padding, padding)
                            )
                            // One model per recent sheet, keyed as "recent_sheet" plus the item's
                            // uid. Two items with the same uid would therefore get the same id.
                            models(
                                data.recentSheets
                                    .orEmpty()
                                    .mapIndexed { index, item ->
                                        ProjectHubRecentSheetModel_(
                                            item,
                                            this@ProjectHubListController.environment,
                                            this@ProjectHubListController.resourceFetcher,
                                            {
                                                // The lambda keeps the item's position in the list,
                                                // so tapping the third card sends
                                                // RecentSheetOpen(2). The qualified
                                                // this@ProjectHubListController is needed because
                                                // inside apply, this refers to the CarouselModel_.
                                                this@ProjectHubListController.openSheets(item, ProjectHubFragment.SheetEvent.RecentSheetOpen(index))
                                            }
                                        ).id("recent_sheet${item.uid}")
                                    }
                            )
                        }.also { group.add(it) }
                }
                .addTo(this)
        }
    }

    /**
     * Adds the assigned-forms section, which is always the last section on screen.
     */
    private fun bindAssignedForms(data: ProjectHubState) {
        val assignedFormList = data.assignedForms
        // Unlike the sheets and files flags, null and empty are treated the same here, so this
        // section always shows either the get-started card or the forms list.
        if (assignedFormList == null || assignedFormList.isEmpty()) {
            GroupModel_()
                .id("get_started_forms")
                .layout(R.layout.project_hub_vertical_group)
                .also { it.add(
                    ProjectHubEmptyStateModel_(
                        { },
                        context.getString(R.string.empty_title_project_forms),
                        context.getString(
                            if (data.isAdmin) {
                                R.string.empty_description_admin_project_forms
                            } else {
                                R.string.empty_description_member_project_forms
                            }
                        )
                    )
                        .id("get_started_empty_state_forms")
                ) }
                .addTo(this)
        } else {
            // The list branch is reached only when assignedFormList is non-null and non-empty.
            GroupModel_()
                .id("assigned_forms")
                .layout(R.layout.project_hub_vertical_group)
                .also { group ->
                    val seeMore = assignedFormList.size > MAX_FORMS_TO_SHOW
                    // The header's see-all tap calls openForms(null), meaning no specific form.
                    // With 4 forms seeMore is false; with 5 it is true.
                    ProjectHubSectionHeaderModel_(
                        {
                            openForms(null)
                        },
                        R.string.project_hub_assigned_forms,
                        seeMore,
                        false
                    )
                        .id("header_assigned_forms")
                        .also { group.add(it) }
                    // take() returns at most MAX_FORMS_TO_SHOW elements, or every element when the
                    // list is shorter, so a 2-item list yields 2 rows.
                    val limitedForms = assignedFormList.take(MAX_FORMS_TO_SHOW)
                    // Example with 6 forms: rows are added for indices 0 to 3, and dividers after
                    // indices 0, 1 and 2. The last visible row has no divider after it.
                    limitedForms.forEachIndexed { index, form ->
                        ProjectHubActionRowModel_(
                            form.title,
                            R.drawable.ic_clipboard_pencil,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_plus,
                            {
                                // Each row passes its own form uid, so tapping it opens that form
                                // rather than the whole list.
                                openForms(form.uid)
                            }
                        )
                            .id("form${form.uid}")
                            .also { group.add(it) }

                        // lastIndex is size - 1, so this check puts dividers only between rows,
                        // never after the final one.
                        if (index < limitedForms.lastIndex) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_form${form.uid}")
                                .also { group.add(it) }
                        }
                    }
                }
                .addTo(this)
        }
    }

    /**
     * Adds the recent-files section; like sheets, it depends on a nullable emptyFiles flag.
     */
    private fun bindRecentlyViewFiles(data: ProjectHubState) {
        // true adds a get-started card, false adds the file list group, and null adds nothing.
        if (data.emptyFiles == true) {
            GroupModel_()
                .id("get_started_files")
                .layout(R.layout.project_hub_vertical_group)
                .also { it.add(
                    ProjectHubEmptyStateModel_(
                        { },
                        context.getString(R.string.empty_title_project_files),
                        context.getString(
                            if (data.isAdmin) {
                                R.string.empty_description_admin_project_files
                            } else {
                                R.string.empty_description_member_project_files
                            }
                        )
                    )
                        .id("get_started_empty_state_files")
                ) }
                .addTo(this)
        } else if (data.emptyFiles == false) {
            // This list can still be null or empty even when emptyFiles is false; the group
            // handles that case with its own empty-state card.
            val recentFiles = data.recentFiles

            // Files group: a header, either an empty-state card or file rows, and dividers between
            // rows.
            GroupModel_()
                .id("recent_files")
                .layout(R.layout.project_hub_vertical_group)
                .also { group ->
                    val hasFiles = !recentFiles.isNullOrEmpty()
                    // See-more needs both at least one file and moreRecentFilesToShow strictly
                    // true. A null value counts as false, and so does an empty list, whatever the
                    // flag says.
                    val seeMore = hasFiles && data.moreRecentFilesToShow == true
                    // The header and the empty-state button both call goToFileScreen, but with
                    // true and false, so the receiver can tell which one was tapped.
                    ProjectHubSectionHeaderModel_({ goToFileScreen(true) }, R.string.project_hub_files_title, seeMore, false)
                        .id("header_files")
                        .also { group.add(it) }
                    // Shown only when there are no recent files. The loop below then runs zero
                    // times, so the card is the only thing under the header.
                    if (!hasFiles) {
                        ProjectHubEmptyStateModel_(
                            { goToFileScreen(false) },
                            context.getString(R.string.empty_title_recently_files),
                            context.getString(R.string.empty_description_recently_files)
                        )
                            .buttonText(context.getString(R.string.empty_button_recently_files))
                            .imageResource(R.drawable.illustration_folder_picture_grey)
                            .id("header_empty_state")
                            .also { group.add(it) }
                    }
                    // orEmpty() turns a null list into an empty one, so the loop is skipped safely
                    // when there are no files.
                    recentFiles.orEmpty().let { files ->
                        files.forEachIndexed { index, file ->
                            val category = DocumentCategoryMap.getDocumentCategory(file.fileType, file.mimeType)
                            // The icon and tint come from the category that DocumentCategoryMap
                            // returns for the file's type and MIME type. Each row ends in a
                            // chevron and opens that specific Document when tapped.
                            ProjectHubActionRowModel_(
                                file.name,
                                category.icon,
                                category.tint,
                                R.drawable.ic_chevron_right,
                                {
                                    openFile(file)
                                }
                            )
                                .id("file${file.uid}")
                                .also { group.add(it) }

                            // Same between-rows rule as the forms list: with 3 files, dividers
                            // follow indices 0 and 1 only.
                            if (index < files.lastIndex) {
                                AlloyDividerHorizontalLightModel_()
                                    .id("div_file${file.uid}")
                                    .also { group.add(it) }
                            }
                        }
                    }
                }
                .addTo(this)
        }
    }

    /**
     * Always adds one "issue_status" group. Its contents are either an empty state or two blocks
     * of rows: work assigned to the user, then work across the project, followed by a last-synced
     * line.
     */
    private fun bindWorkStatus(data: ProjectHubState) {
        GroupModel_()
            .id("issue_status")
            .layout(R.layout.project_hub_vertical_group)
            .also { parent ->
                val workStatus = data.issuesStatus
                // A missing status and a status flagged emptyState take the same empty-state path.
                if (workStatus == null || workStatus.emptyState) {
                    // Admins get a header plus a tappable empty state that opens issues. Members
                    // get only an empty state with a no-op click and no header.
                    if (data.isAdmin) {
                        // The arguments (null, false, 0) mean no filter, not limited to overdue
                        // items, and a count of zero.
                        ProjectHubSectionHeaderModel_({ openIssues(null, false, 0) }, R.string.project_hub_work_status_title, false, false)
                            .id("issue_status_files")
                            .also { parent.add(it) }
                        ProjectHubEmptyStateModel_(
                            {
                                openIssues(null, false, 0)
                            },
                            context.getString(R.string.empty_title_work_status),
                            context.getString(R.string.empty_description_admin_work_status)
                        )
                            .imageResource(R.drawable.illustration_page_list_checkmark_grey)
                            .id("issue_status_state")
                            .also { parent.add(it) }
                    } else {
                        // The member card has its own id, so it never collides with the admin
                        // card's id within the group.
                        ProjectHubEmptyStateModel_(
                            { },
                            context.getString(R.string.empty_title_work_status),
                            context.getString(R.string.empty_description_member_work_status)
                        )
                            .id("get_started_empty_state_issues")
                            .also { parent.add(it) }
                    }
                } else {
                    // Same header and id as the admin empty-state path. Only one of the two
                    // branches runs per build, so the id stays unique within the group.
                    ProjectHubSectionHeaderModel_(
                        { openIssues(null, false, 0) },
                        R.string.project_hub_work_status_title,
                        false,
                        false
                    )
                        .id("issue_status_files")
                        .also { parent.add(it) }
                    val forms = workStatus.formsAssigned
                    val userIssueModels = workStatus.assignedIssues
                    val userSubmittalModels = workStatus.assignedSubmittals
                    val userRfiModels = workStatus.assignedRfis
                    // The assigned-work subtitle appears when at least one form is assigned or any
                    // of the three assigned summaries exists, even if all their counts are zero.
                    if (forms != 0 || userIssueModels != null || userSubmittalModels != null || userRfiModels != null) {
                        ProjectHubSubTitleModel_(false, false)
                            .subtitle(R.string.project_hub_assigned_work_title)
                            .id("assigned_work_sub_title")
                            .also { parent.add(it) }
                    }

                    // followingRows records whether a row has already been added in the current
                    // block. Each later row checks it to decide whether a divider goes above it,
                    // so no divider ever sits above the first row.
                    var followingRows = false
                    // The overdue row is shown only for a nonzero overDue; its text is a plural
                    // string filled with that count.
                    userIssueModels?.apply {
                        if (overDue != 0) {
                            ProjectHubActionRowModel_(
                                context.resources.getQuantityString(R.plurals.project_hub_overdue_issues, overDue, overDue),
                                R.drawable.ic_warning,
                                AlloyImageView.Tint.RED,
                                R.drawable.ic_chevron_right,
                                {
                                    // "ASSIGNED" together with true asks the issue screen for
                                    // overdue items assigned to the user, and passes the same
                                    // count that the row shows.
                                    openIssues("ASSIGNED", true, overDue)
                                }
                            )
                                .id("project_onverdue_user")
                                .also { parent.add(it) }
                            followingRows = true
                        }
                    }
                    // Submittals and RFIs repeat the issue pattern: a nonzero overdue count adds a
                    // red warning row, with a divider above it if any row came before.
                    userSubmittalModels?.apply {
                        if (overDue != 0) {
                            if (followingRows) {
                                AlloyDividerHorizontalLightModel_()
                                    .id("div_project_overdue_submittals_user")
                                    .also { parent.add(it) }
                            }
                            ProjectHubActionRowModel_(
                                context.resources.getQuantityString(R.plurals.project_hub_overdue_submittals, overDue, overDue),
                                R.drawable.ic_warning,
                                AlloyImageView.Tint.RED,
                                R.drawable.ic_chevron_right,
                                {
                                    openSubmittals("ASSIGNED", true, overDue)
                                }
                            )
                                .id("project_overdue_submittals_user")
                                .also { parent.add(it) }
                            followingRows = true
                        }
                    }
                    userRfiModels?.apply {
                        if (overDue != 0) {
                            if (followingRows) {
                                AlloyDividerHorizontalLightModel_()
                                    .id("div_project_overdue_rfis_user")
                                    .also { parent.add(it) }
                            }
                            ProjectHubActionRowModel_(
                                context.resources.getQuantityString(R.plurals.project_hub_overdue_rfis, overDue, overDue),
                                R.drawable.ic_warning,
                                AlloyImageView.Tint.RED,
                                R.drawable.ic_chevron_right,
                                {
                                    openRfis("ASSIGNED", true, overDue)
                                }
                            )
                                .id("project_overdue_rfis_user")
                                .also { parent.add(it) }
                            followingRows = true
                        }
                    }
                    // The ongoing row has no zero check: a non-null summary always adds it, even
                    // with onGoing 0. Example: issues overDue 2 and onGoing 5, submittals null,
                    // RFIs overDue 0 and onGoing 1, forms 3. The rows are overdue issues, then
                    // divider and ongoing issues, divider and RFIs, divider and forms.
                    userIssueModels?.apply {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_ongoing_user")
                                .also { parent.add(it) }
                        }
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(R.plurals.project_hub_ongoing_issues, onGoing, onGoing),
                            R.drawable.ic_checkmark_circle,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            {
                                openIssues("ASSIGNED", false, onGoing)
                            }
                        )
                            .id("project_ongoing_user")
                            .also { parent.add(it) }
                        followingRows = true
                    }
                    userSubmittalModels?.apply {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_ongoing_submittals_user")
                                .also { parent.add(it) }
                        }
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(R.plurals.project_hub_total_submittals, onGoing, onGoing),
                            R.drawable.ic_stamp,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            {
                                openSubmittals("ASSIGNED", false, onGoing)
                            }
                        )
                            .id("project_ongoing_submittals_user")
                            .also { parent.add(it) }
                        followingRows = true
                    }
                    userRfiModels?.apply {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_ongoing_rfi_user")
                                .also { parent.add(it) }
                        }
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(R.plurals.project_hub_total_rfis, onGoing, onGoing),
                            R.drawable.ic_speech_bubble_i,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            {
                                openRfis("ASSIGNED", false, onGoing)
                            }
                        )
                            .id("project_ongoing_rfis_user")
                            .also { parent.add(it) }
                        followingRows = true
                    }

                    // The forms row is shown only when the count is nonzero. It sits below all
                    // assigned issue, submittal and RFI rows.
                    if (forms != 0) {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_forms_drafts_assigned")
                                .also { parent.add(it) }
                        }
                        // The openAssignedDraft function is passed directly as the click handler
                        // instead of being wrapped in a new lambda.
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(
                                if (isStatusExpansionEnabled) {
                                    R.plurals.project_hub_forms_assigned_status_expansion
                                } else {
                                    R.plurals.project_hub_forms_assigned
                                },
                                forms,
                                forms
                            ),
                            R.drawable.ic_clipboard_pencil,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            openAssignedDraft
                        )
                            .id("project_forms_drafts_assigned")
                            .also { parent.add(it) }
                    }

                    val projectIssuesModels = workStatus.projectIssues
                    val projectSubmittalModels = workStatus.projectSubmittals
                    val projectRfiModels = workStatus.projectRfis
                    // The project-work subtitle needs at least one non-null project summary; the
                    // form count plays no part in this block.
                    if (projectIssuesModels != null || projectSubmittalModels != null || projectRfiModels != null) {
                        ProjectHubSubTitleModel_(false, false)
                            .subtitle(R.string.project_hub_project_work_title)
                            .id("project_work_sub_title")
                            .also { parent.add(it) }
                    }

                    // Reset so the first project row gets no divider above it; the subtitle
                    // already separates it from the assigned block.
                    followingRows = false
                    // This block mirrors the assigned block with the "PROJECT" filter: overdue
                    // rows for nonzero counts, then ongoing rows whenever a summary exists. The
                    // ongoing-issues row uses a people icon instead of the checkmark used above.
                    projectIssuesModels?.apply {
                        if (overDue != 0) {
                            ProjectHubActionRowModel_(
                                context.resources.getQuantityString(R.plurals.project_hub_overdue_issues, overDue, overDue),
                                R.drawable.ic_warning,
                                AlloyImageView.Tint.RED,
                                R.drawable.ic_chevron_right,
                                {
                                    openIssues("PROJECT", true, overDue)
                                }
                            )
                                .id("project_onverdue_project")
                                .also { parent.add(it) }
                            followingRows = true
                        }
                    }
                    projectSubmittalModels?.apply {
                        if (overDue != 0) {
                            if (followingRows) {
                                AlloyDividerHorizontalLightModel_()
                                    .id("div_project_overdue_submittals_project")
                                    .also { parent.add(it) }
                            }
                            ProjectHubActionRowModel_(
                                context.resources.getQuantityString(R.plurals.project_hub_overdue_submittals, overDue, overDue),
                                R.drawable.ic_warning,
                                AlloyImageView.Tint.RED,
                                R.drawable.ic_chevron_right,
                                {
                                    openSubmittals("PROJECT", true, overDue)
                                }
                            )
                                .id("project_overdue_submittals_project")
                                .also { parent.add(it) }
                            followingRows = true
                        }
                    }
                    projectRfiModels?.apply {
                        if (overDue != 0) {
                            if (followingRows) {
                                AlloyDividerHorizontalLightModel_()
                                    .id("div_project_overdue_rfis_project")
                                    .also { parent.add(it) }
                            }
                            ProjectHubActionRowModel_(
                                context.resources.getQuantityString(R.plurals.project_hub_overdue_rfis, overDue, overDue),
                                R.drawable.ic_warning,
                                AlloyImageView.Tint.RED,
                                R.drawable.ic_chevron_right,
                                {
                                    openRfis("PROJECT", true, overDue)
                                }
                            )
                                .id("project_overdue_rfis_project")
                                .also { parent.add(it) }
                            followingRows = true
                        }
                    }
                    projectIssuesModels?.apply {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_ongoing_project")
                                .also { parent.add(it) }
                        }
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(R.plurals.project_hub_ongoing_issues, onGoing, onGoing),
                            R.drawable.ic_people,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            {
                                openIssues("PROJECT", false, onGoing)
                            }
                        )
                            .id("project_ongoing_project")
                            .also { parent.add(it) }
                        followingRows = true
                    }
                    projectSubmittalModels?.apply {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_ongoing_submittals_project")
                                .also { parent.add(it) }
                        }
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(R.plurals.project_hub_total_submittals, onGoing, onGoing),
                            R.drawable.ic_stamp,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            {
                                openSubmittals("PROJECT", false, onGoing)
                            }
                        )
                            .id("project_ongoing_submittals_project")
                            .also { parent.add(it) }
                        followingRows = true
                    }
                    // The RFI row is the last one in the block, so it does not set followingRows.
                    projectRfiModels?.apply {
                        if (followingRows) {
                            AlloyDividerHorizontalLightModel_()
                                .id("div_project_ongoing_rfis_project")
                                .also { parent.add(it) }
                        }
                        ProjectHubActionRowModel_(
                            context.resources.getQuantityString(R.plurals.project_hub_total_rfis, onGoing, onGoing),
                            R.drawable.ic_speech_bubble_i,
                            AlloyImageView.Tint.GRAY,
                            R.drawable.ic_chevron_right,
                            {
                                openRfis("PROJECT", false, onGoing)
                            }
                        )
                            .id("project_ongoing_rfis_project")
                            .also { parent.add(it) }
                    }

                    // With no lastUpdate, timeStamp is null. The last-synced row below is still
                    // added, with null as its sub-data.
                    val timeStamp = workStatus.lastUpdate?.let { time ->
                        val millis = time.toLong()
                        // The format string gets two arguments: the date from the two-digit date
                        // formatter, and the 12-hour time lowercased in the default locale, so
                        // "PM" becomes "pm".
                        String.format(
                            context.getString(R.string.project_hub_last_synced),
                            DateConstants.getDateTimeFormatTwoDigits().format(millis),
                            DateConstants.getTimeFormat12Hours().format(millis).lowercase(Locale.getDefault())
                        )
                    }

                    // The last-synced row is always added in the non-empty branch, so it closes
                    // the work-status group.
                    ProjectHubSubTitleModel_(true, false)
                        .subData(timeStamp)
                        .id("last_sync_date")
                        .also { parent.add(it) }
                }
            }
            .addTo(this)
    }

    /**
     * Adds at most one photo-capture button, and only when both of the checks below pass.
     */
    private fun addTakePhotoButtonModel(data: ProjectHubState) {
        // The state decides whether photo capture exists at all; if it is false, neither flag nor
        // role can show the button.
        if (data.isPhotoCaptureAvailable) {
            // With the admin-only flag off, every user sees the button. With it on, only admins
            // do. For example, flag on and isAdmin false adds nothing.
            if (!isTakePhotoAdminOnlyEnabled || data.isAdmin) {
                ProjectHubActionButtonRowModel_ { startPhotoCapture() }
                    .id("photo_capture_button")
                    .addTo(this)
            }
        }
    }
}
