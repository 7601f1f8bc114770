/*
 * Builds the Compose screens for a project's download options: a navigation host with a main page
 * and one detail page for each other option page. The caller hoists all state. It passes in the
 * render data and the current background sync switch value, and every click goes back out through
 * callbacks. Page data comes from DownloadOptionsPagesData and is used twice: to list the visible
 * sections on the main page, and to register a route for each detail page. Selecting a section
 * first reports the page to the caller and then navigates to the route named by its key. Back on a
 * detail page pops to the main page.
 */
package com.ixlebex.android.project.download.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.toggleswitch.AlloySwitch
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.project.list.DownloadOptionsRenderData
import com.ixlebex.android.project.list.ToolType
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncDownloadOptionError
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncToggleInteractionStatus
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncToggleState

object DownloadOptionsPageViews {

    /**
     * Annotation tag used both when the link text is built and when a click is resolved, so the
     * two uses must stay the same string.
     */
    private const val HELP_SITE = "help_site"

    /**
     * Hosts the main page and all detail pages in one NavHost, so the back stack within the screen
     * is owned here rather than by the caller. Selections on detail pages go to onOptionSelected,
     * and the caller is expected to feed the updated options back through state.
     */
    @Composable
    fun DownloadOptionScreenNavigation(
        state: DownloadOptionsRenderData,
        backgroundSyncChecked: Boolean,
        onDownloadClick: () -> Unit,
        onToggleSelected: (Boolean) -> Unit,
        onBackPress: () -> Unit,
        onDownloadPageSelected: (DownloadOptionPage) -> Unit,
        onOptionSelected: (DownloadOptionsViews.BaseOptionResult) -> Unit
    ) {

        // The controller is remembered, so the back stack survives recomposition when the caller
        // sends new state.
        val navController = rememberNavController()
        val resources = LocalContext.current.resources
        // Recomputed on every recomposition, so section summaries and detail options always
        // reflect the latest state. The same list drives both the main page rows and the route
        // registration below.
        val allPagesData =
            DownloadOptionsPagesData.getAllPagesData(
                state = state,
                resources = resources
            )

        // testTagsAsResourceId exposes the test tags set below, such as each section's page key,
        // as resource ids for UI automation tools.
        NavHost(
            navController = navController,
            startDestination = DownloadOptionPage.MAIN.key,
            modifier = Modifier.semantics { testTagsAsResourceId = true }
        ) {

            // The route is the page key, so navigate(page.key) and the routes registered below
            // resolve to the same destinations.
            composable(route = DownloadOptionPage.MAIN.key) {
                DownloadOptionsMainPage(
                    page = DownloadOptionPage.MAIN,
                    isConnectedToNetwork = state.isConnectedToNetwork,
                    onDownloadClick = onDownloadClick,
                    isProjectDownloaded = state.isProjectDownloaded,
                    // Dirty: the edited options differ from the stored ones. The project's sync
                    // setting is on when its background sync state is ON.
                    isDirty = state.downloadOptions != state.storedOptions,
                    isBackgroundSyncEnabledForProject =
                        state.backgroundSyncState?.toggleState == BackgroundSyncToggleState.ON,
                    backgroundSyncChecked = backgroundSyncChecked,
                    onPageSelected = { page ->
                        onDownloadPageSelected(page)
                        navController.navigate(page.key)
                    },
                    onBackPress = onBackPress
                ) { onPageSelected ->
                    if (state.backgroundSyncState != null) {
                        // Shown only when the render data carries a background sync state; with a
                        // null state the main page has no switch at all.
                        BackgroundSyncToggle(
                            backgroundSyncChecked = backgroundSyncChecked,
                            state = state,
                            onToggleSelected = onToggleSelected
                        )
                    }

                    // Only visible pages get a row, and the divider is dropped on the last visible
                    // one. For example, with three visible pages, indexes 0 and 1 draw a divider
                    // and index 2 does not. Each row's summary joins its values, so ["A", "B"]
                    // becomes "A, B".
                    val visiblePagesData = allPagesData.filter { it.isVisible }
                    visiblePagesData.forEachIndexed { index, pageData ->
                        MainSection(
                            page = pageData.page,
                            sectionValue = pageData.values.joinToString(separator = ", "),
                            hideBottomDivider = index == visiblePagesData.lastIndex,
                            onClick = onPageSelected
                        )
                    }
                }
            }

            // A route is registered for every non-main page, including pages hidden from the main
            // list. MAIN is skipped here because its route is already declared above, and a
            // duplicate route would conflict.
            allPagesData.forEach { pageData ->
                if (pageData.page != DownloadOptionPage.MAIN) {
                    composable(route = pageData.page.key) {
                        // The back action pops this page and returns to the main page; it does not
                        // call the outer onBackPress, which belongs to the main page's close
                        // button.
                        DownloadOptionsPage(
                            page = pageData.page,
                            options = pageData.options,
                            onOptionSelected = onOptionSelected,
                            onBackPress = {
                                navController.popBackStack()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * The main page's shell: a toolbar with a close icon, an offline banner when there is no
     * network, and the download or save button as the footer. The caller's section content is
     * rendered with onPageSelected passed into it, so the rows can navigate without knowing about
     * the nav controller.
     */
    @Composable
    @Suppress("LongParameterList")
    fun DownloadOptionsMainPage(
        page: DownloadOptionPage,
        isConnectedToNetwork: Boolean,
        onDownloadClick: () -> Unit,
        isProjectDownloaded: Boolean,
        isDirty: Boolean,
        isBackgroundSyncEnabledForProject: Boolean,
        backgroundSyncChecked: Boolean,
        onPageSelected: (DownloadOptionPage) -> Unit,
        onBackPress: () -> Unit,
        content: @Composable ((DownloadOptionPage) -> Unit) -> Unit = {}
    ) {
        // Effect to ensure background sync and download options changes are only processed upon initial enter of the DownloadOptions page
        val wasBackgroundSyncEnabledForProjectAtEnter =
            remember { isBackgroundSyncEnabledForProject }

        DownloadOptionsViews.DownloadOptionToolbarAndHeader(
            title = stringResource(page.toolbarTitleResId),
            header = page.infoHeaderResId?.let { stringResource(it) },
            showOfflineBanner = !isConnectedToNetwork,
            backButtonIcon = Icons.Outlined.Close,
            onBackPress = onBackPress,
            footerContent = {
                MainSectionHeader(
                    isProjectDownloaded = isProjectDownloaded,
                    isConnectedToNetwork = isConnectedToNetwork,
                    isDirty = isDirty,
                    isBackgroundSyncEnabledForProject = wasBackgroundSyncEnabledForProjectAtEnter,
                    backgroundSyncEnabled = backgroundSyncChecked,
                    onDownloadClick = onDownloadClick
                )
            },
            content = {
                content(onPageSelected)
            }
        )
    }

    /**
     * A detail page with a back arrow instead of a close icon. It renders the page's options and
     * forwards each result unchanged to onOptionSelected. When infoHeaderResId is null, as for
     * ATTACHMENTS_REFERENCES, the header is passed as null.
     */
    @Composable
    fun DownloadOptionsPage(
        page: DownloadOptionPage,
        options: List<DownloadOptionsViews.BaseOption>,
        onOptionSelected: (DownloadOptionsViews.BaseOptionResult) -> Unit = {},
        onBackPress: () -> Unit
    ) {
        DownloadOptionsViews.DownloadOptionToolbarAndHeader(
            title = stringResource(page.toolbarTitleResId),
            header = page.infoHeaderResId?.let { stringResource(it) },
            backButtonIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onBackPress = onBackPress,
            content = {
                DownloadOptionsViews.RenderOptions(
                    options = options,
                    onOptionSelected = onOptionSelected
                )
            }
        )
    }

    /**
     * The download (first download) or save (edit) button under the main page. It is enabled only
     * online, and for a downloaded project only once something changed: the options, or the
     * background sync switch against its value when the screen was entered.
     */
    @Composable
    private fun MainSectionHeader(
        isProjectDownloaded: Boolean,
        isConnectedToNetwork: Boolean,
        isDirty: Boolean,
        isBackgroundSyncEnabledForProject: Boolean,
        backgroundSyncEnabled: Boolean,
        onDownloadClick: () -> Unit
    ) {
        // Compares the switch with its value captured on entering the page, not with the live
        // project state. Example: a downloaded project entered with sync on and the switch now off
        // gives hasChanges true, even when isDirty is false.
        val hasChanges = isDirty || isBackgroundSyncEnabledForProject != backgroundSyncEnabled
        // Offline, the button is always disabled. Online, a project that is not yet downloaded can
        // always download, while a downloaded project can save only when hasChanges is true.
        AlloyButton.AlloyButtonSolid(
            onClick = onDownloadClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = Dimens.spacingS),
            text = stringResource(if (isProjectDownloaded) R.string.save else R.string.download),
            enabled = isConnectedToNetwork && (!isProjectDownloaded || hasChanges)
        )
    }

    /**
     * A titled switch with a hint line under it. The switch shows the hoisted
     * backgroundSyncChecked value rather than the stored toggle state, and it only reports
     * changes. It therefore moves only when the caller updates that value after onToggleSelected.
     */
    @Composable
    fun BackgroundSyncToggle(
        backgroundSyncChecked: Boolean,
        state: DownloadOptionsRenderData,
        onToggleSelected: (Boolean) -> Unit
    ) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.spacingS)
        )
        // The title and the switch are enabled only when the interaction status is ENABLED; a null
        // sync state also leaves both disabled.
        Row(
            modifier = Modifier
                .background(color = AlloyTheme.colors.background)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the title fill the remaining width, which pushes the switch to the
            // end of the row.
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.download_options_background_sync_title),
                modifier =
                    Modifier
                        .padding(
                            start = Dimens.spacingM,
                            top = Dimens.spacingM,
                            end = Dimens.spacingS,
                            bottom = Dimens.spacingM
                        )
                        .weight(1f),
                enabled = state.backgroundSyncState?.toggleInteractionStatus ==
                        BackgroundSyncToggleInteractionStatus.ENABLED,
                style = AlloyTextStyle.headLineBold
            )

            AlloySwitch.AlloyToggleSwitch(
                checked = backgroundSyncChecked,
                onCheckedChange = onToggleSelected,
                modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = Dimens.spacingS),
                enabled = state.backgroundSyncState?.toggleInteractionStatus ==
                        BackgroundSyncToggleInteractionStatus.ENABLED,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When an error is present, its message replaces the normal description and is shown
            // in the alert colour.
            if (state.backgroundSyncState?.error != null) {
                val hintMessage =
                    state.backgroundSyncState.error?.getErrorMessageText()?.let {
                        stringResource(it)
                    }

                AlloyText.AlloyTextView(
                    text = hintMessage.orEmpty(),
                    modifier =
                    Modifier.padding(
                        start = Dimens.spacingM,
                        top = Dimens.spacingS,
                        end = Dimens.spacingS,
                        bottom = Dimens.spacingS
                    ),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.alert
                )
            } else {
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.download_options_background_sync_description),
                    modifier =
                    Modifier.padding(
                        start = Dimens.spacingM,
                        top = Dimens.spacingS,
                        end = Dimens.spacingS,
                        bottom = Dimens.spacingS
                    ),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary
                )
            }
        }
    }

    /**
     * Maps each error to its hint text. Because this when is used as an expression over the enum,
     * it must cover every entry, so adding a new error value needs a new branch here. The kill
     * switch and the OS settings cases share one message.
     */
    private fun BackgroundSyncDownloadOptionError.getErrorMessageText(): Int {
        return when (this) {
            BackgroundSyncDownloadOptionError.PROJECT_INACTIVE ->
                R.string.download_options_background_sync_project_inactive_description
            BackgroundSyncDownloadOptionError.KILL_SWITCH_ENABLED,
            BackgroundSyncDownloadOptionError.OS_SETTINGS_DISABLED ->
                R.string.download_options_background_sync_unavailable_description
            BackgroundSyncDownloadOptionError.INSUFFICIENT_STORAGE -> R.string.download_options_background_sync_insufficient_storage_description
        }
    }

    /**
     * One clickable main page row, with the page title over its value summary and a divider below
     * unless the row is hidden from it. The ATTACHMENTS_REFERENCES row also gets a spacer above it
     * and an explanatory line with a help link below it.
     */
    @Composable
    fun MainSection(
        page: DownloadOptionPage,
        sectionValue: String,
        hideBottomDivider: Boolean,
        onClick: (DownloadOptionPage) -> Unit = {}
    ) {
        // Adds extra space above the attachments references row, setting it apart from the rows
        // before it.
        if (page == DownloadOptionPage.ATTACHMENTS_REFERENCES) {
            Row {
                Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingS))
            }
        }
        // The test tag is the page key, which makes each row addressable in UI tests through the
        // resource id setting on the NavHost.
        ConstraintLayout(
            modifier =
                Modifier
                    .semantics { testTag = page.key }
                    .clickable { onClick(page) }
                    .background(color = AlloyTheme.colors.background)
                    .fillMaxWidth()
        ) {
            // The value is constrained under the title, and the divider is constrained under the
            // value, so the three stack vertically from the top of the row.
            val (titleRef, valueRef, dividerRef) = createRefs()
            AlloyText.AlloyTextView(
                text = stringResource(page.toolbarTitleResId),
                modifier =
                    Modifier
                        .constrainAs(titleRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .padding(
                            start = Dimens.spacingM,
                            top = Dimens.spacingM,
                            end = Dimens.spacingS
                        ),
                style = AlloyTextStyle.headLineBold
            )
            AlloyText.AlloyTextView(
                text = sectionValue,
                modifier =
                    Modifier
                        .constrainAs(valueRef) {
                            top.linkTo(titleRef.bottom)
                            start.linkTo(parent.start)
                        }
                        .padding(
                            start = Dimens.spacingM,
                            top = Dimens.spacingS,
                            end = Dimens.spacingS,
                            bottom = Dimens.spacingM
                        ),
                style = AlloyTextStyle.body,
                color = AlloyTextColor.secondary
            )
            // The divider is left out for the last visible row so that it does not draw a line at
            // the bottom of the list.
            if (!hideBottomDivider) {
                Divider(
                    modifier = Modifier.constrainAs(dividerRef) {
                        top.linkTo(valueRef.bottom)
                        start.linkTo(parent.start)
                    }
                )
            }
        }
        if (page == DownloadOptionPage.ATTACHMENTS_REFERENCES) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The "learn more" part carries the help site address as an annotation
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = AlloyTheme.colors.textSecondary
                        )
                    ) {
                        append(stringResource(id = R.string.download_options_attachments_references_description))
                    }
                    // The annotation is pushed and never popped, so it covers everything appended
                    // after this point: the space and the "learn more" text. The description
                    // before it stays outside the annotation, so clicking the description opens
                    // nothing.
                    pushStringAnnotation(HELP_SITE, stringResource(id = R.string.navigation_help_build_sync))
                    withStyle(
                        style = SpanStyle(
                            color = AlloyTheme.colors.tertiary_12_700
                        )
                    ) {
                        append(" " + stringResource(id = R.string.download_options_learn_more))
                    }
                }
                // The URI handler is read here in composable scope because a CompositionLocal
                // cannot be read inside the non-composable onClick lambda.
                val uriHandler = LocalUriHandler.current
                // onClick gets the character offset of the tap. Looking up HELP_SITE annotations
                // over that single offset finds the link only when the tap lands on the annotated
                // text, and any other tap does nothing.
                ClickableText(
                    text = annotatedString,
                    style = AlloyTextStyle.body,
                    modifier =
                        Modifier.padding(
                            start = Dimens.spacingM,
                            top = Dimens.spacingS,
                            end = Dimens.spacingS,
                            bottom = Dimens.none
                        ),
                    onClick = {
                        annotatedString.getStringAnnotations(
                            tag = HELP_SITE,
                            start = it,
                            end = it
                        )
                            .firstOrNull()?.let { stringAnnotation -> uriHandler.openUri(stringAnnotation.item) }
                    }
                )
            }
        }
    }

    /**
     * Everything one page needs: isVisible decides whether it gets a main page row, values are
     * joined into that row's summary, and options fill its detail page. A route is registered
     * whether or not the page is visible.
     */
    data class DownloadOptionPageData(
        val page: DownloadOptionPage,
        val isVisible: Boolean,
        val values: List<String>,
        val options: List<DownloadOptionsViews.BaseOption>
    )

    /**
     * Each key serves as both a navigation route and a test tag, so keys must be unique. MAIN and
     * ATTACHMENTS_REFERENCES have no icon, and ATTACHMENTS_REFERENCES also has no info header.
     */
    @Suppress("unused")
    enum class DownloadOptionPage(
        val key: String,
        val icon: Int? = null,
        @StringRes val toolbarTitleResId: Int,
        @StringRes val infoHeaderResId: Int? = null
    ) {
        MAIN(
            key = "main",
            toolbarTitleResId = R.string.project_list_download_options_title,
            infoHeaderResId = R.string.download_options_header_title
        ),
        SHEETS(
            key = "sheets",
            icon = R.drawable.ic_sheet,
            toolbarTitleResId = R.string.project_list_download_options_sheets_header,
            infoHeaderResId = R.string.download_options_general_modify
        ),
        FILES(
            key = "files",
            icon = R.drawable.ic_file,
            toolbarTitleResId = R.string.project_list_download_options_files_header,
            infoHeaderResId = R.string.download_options_files_modify
        ),
        PHOTOS(
            key = "photos",
            icon = R.drawable.ic_photos,
            toolbarTitleResId = R.string.project_list_download_options_photos_header,
            infoHeaderResId = R.string.download_options_general_modify
        ),
        ASSETS(
            key = "assets",
            icon = R.drawable.ic_assets,
            toolbarTitleResId = R.string.project_list_download_options_assets_header,
            infoHeaderResId = R.string.download_options_general_modify
        ),
        SUBMITTAL_ATTACHMENTS(
            key = "submittal_attachments",
            icon = R.drawable.ic_stamp,
            toolbarTitleResId = R.string.project_list_download_options_submittal_attachments_header,
            infoHeaderResId = R.string.download_options_general_modify
        ),
        ATTACHMENTS_REFERENCES(
            key = "attachments_references",
            toolbarTitleResId = R.string.download_options_attachments_references_title
        );

        /**
         * Throws IllegalArgumentException for entries without an icon, which here means MAIN and
         * ATTACHMENTS_REFERENCES, so only call it for the other pages.
         */
        @DrawableRes
        fun iconResource(): Int {
            return this.icon ?: throw IllegalArgumentException("Required value was null.")
        }

        /**
         * The five tool pages map to the ToolType of the same name. Any other entry, which here
         * means MAIN and ATTACHMENTS_REFERENCES, maps to SHEETS through the else branch.
         */
        fun analyticsValue(): ToolType {
            return when (this) {
                SHEETS -> ToolType.SHEETS
                FILES -> ToolType.FILES
                PHOTOS -> ToolType.PHOTOS
                ASSETS -> ToolType.ASSETS
                SUBMITTAL_ATTACHMENTS -> ToolType.SUBMITTAL_ATTACHMENTS
                else -> ToolType.SHEETS
            }
        }
    }
}
