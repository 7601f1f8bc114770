/*
 * Renders a two-tab picker where the user chooses an issue type or an issue template for a new
 * issue. TabsScreen collects the view model's flows as Compose state and passes them to
 * TabsContent. TabsContent sends pager page 0 to TypesSection and page 1 to TemplatesSection, and
 * each section switches on its view state to show a list, a loading indicator or an empty state.
 * Clicks travel back up as lambdas to view model calls. A NavigateToTemplate event from the view
 * model makes TabsScreen switch to the templates page and scroll the shared list state. The
 * current tab is saved on destroy and restored as the next initial page.
 */
package com.ixlebex.android.issues.type

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.issues.models.IssueTemplateDisplay
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.utils.ComposableLifecycle
import com.ixlebex.android.issues.utils.EmptyState
import com.ixlebex.android.issues.utils.LoadingIndicator
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Owns all screen-level state: pager, hoisted template list state and collected flows. It decides
 * from openBy whether a click creates an annotation or an issue.
 */
@Composable
internal fun TabsScreen(
    viewModel: IssueTypesViewModel,
    openBy: String,
    locationUid: String?,
) {

    val coroutineScope = rememberCoroutineScope()
    // Restores the page saved by setTabLastUsed in the ON_DESTROY handler below, so reopening the
    // screen lands on the tab the user last left.
    val pagerState = rememberPagerState(initialPage = viewModel.getTabLastUsed())
    // Tab titles follow the declaration order of IssuesTab entries, and tabs.size becomes the
    // pager's page count. TabsContent and the event handler hard-code 0 as types and 1 as
    // templates, so that order must match.
    val tabs = IssueTypesViewModel.IssuesTab.entries.map { stringResource(id = it.resource) }
    val typesState = viewModel.typesFilteredState.collectAsState()
    val templatesState = viewModel.templatesFilteredState.collectAsState()
    val searchTextState = viewModel.searchText.collectAsState()
    // The initial value gives the LaunchedEffect below a non-navigation event to key on before the
    // flow has emitted anything.
    val eventsState =
        viewModel.events.collectAsState(initial = IssueTypesViewModel.Events.NotInitialized)
    // Hoisted here rather than inside the templates page so the event effect can scroll the same
    // list that ShowTemplatesList renders.
    val templateListState = rememberLazyListState()

    // Saves the page only on ON_DESTROY, so a tab change is remembered once the screen is torn
    // down.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            viewModel.setTabLastUsed(pagerState.currentPage)
        }
    }

    // Keyed on the event value, so the block restarts each time a different event arrives;
    // non-navigation events fall through the check and do nothing.
    LaunchedEffect(eventsState.value) {
        val currentEvent = eventsState.value
        if (currentEvent is IssueTypesViewModel.Events.NavigateToTemplate) {
            // Jumps without animation to page 1, the templates page in TabsContent, so that the
            // template list exists before it is scrolled.
            pagerState.scrollToPage(1)
            // Give the pager time to settle on the templates page before scrolling the list.
            delay(400)

            // positionInList is used directly as a lazy item index. This works because
            // ShowTemplatesList emits exactly one lazy item per template, so an index of 4 scrolls
            // to the fifth template.
            templateListState.animateScrollToItem(currentEvent.positionInList)
            // Called only after the scroll finishes, because leaving this composition cancels the
            // effect midway.
            viewModel.setIdleEvent()
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {
            // animateScrollToPage suspends, so each tab click launches it in the remembered scope.
            // Passing pagerState lets the tab indicator follow swipes as well as clicks.
            AlloyTabs.AlloyTabsText(
                tabs = tabs.toImmutableList(),
                onTabClick = { index ->
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                pagerState =  pagerState,
            )

            // isShortcutVisible is true only while the search text is empty, so template shortcuts
            // under types disappear as soon as the user types a query.
            TabsContent(
                tabsCount = tabs.size,
                pagerState = pagerState,
                typesViewState = typesState.value,
                isShortcutVisible = searchTextState.value.isEmpty(),
                templatesViewState = templatesState.value,
                templateListState = templateListState,
                onTypeClicked = {
                    if (openBy == "sheetView") {
                        // With openBy equal to "sheetView", the click creates an annotation and
                        // locationUid is not passed. Any other value creates an issue with the
                        // possibly null locationUid.
                        viewModel.createIssueAnnotation(it)
                    } else {
                        viewModel.createIssue(
                            type = it,
                            locationUid = locationUid
                        )
                    }
                },
                onShortcutClicked = {
                    viewModel.navigateToIssueTypeInTemplateList(it)
                },
                onTemplateClicked = {
                    if (openBy == "sheetView") {
                        viewModel.createIssueAnnotationFromTemplate(it)
                    } else {
                        viewModel.createIssueFromTemplate(
                            template = it,
                            locationUid = locationUid
                        )
                    }
                },
                onClearClicked = { viewModel.clearSearchText() }
            )
        }
    }
}

/**
 * A row placed under a type that shows how many templates that type has, with a chevron. Tapping
 * it calls the shortcut callback that TypeContainer passes down.
 */
@Composable
internal fun ShortcutItem(
    type: IssueTypeDisplay,
    onShortcutClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onShortcutClicked() }),
        contentAlignment = Alignment.TopStart
    ) {
        // The indents add up so the text lines up with the type name in TypeItem. Here it is
        // spacingM from this Column plus spacingM + spacingXL from the Row. TypeItem gives
        // spacingM of padding, a spacingXL badge and a spacingM spacer.
        Column(modifier = Modifier.padding(start = Dimens.spacingM)) {
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.spacingM + Dimens.spacingXL, end = Dimens.spacingM),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.spacingM + Dimens.spacingXL,
                        top = Dimens.spacingM,
                        end = Dimens.spacingXL,
                        bottom = Dimens.spacingM
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The count appears twice: the first argument picks the plural form and the second
                // fills the format placeholder. For example, templates = 3 picks the form for 3
                // and inserts 3.
                AlloyText.AlloyTextView(
                    pluralStringResource(
                        R.plurals.issues_templates_shortcut_plural,
                        type.templates,
                        type.templates
                    )
                )
                // The weighted spacer takes up all free width, which pushes the chevron to the end
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                AlloyImage.AlloyIconView(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    tint = AlloyTint.gray,
                )
            }
        }
    }
}

/**
 * One clickable template row showing its name, with a divider inset by spacingM.
 */
@Composable
internal fun TemplateItem(
    template: IssueTemplateDisplay,
    onTemplateClicked: () -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onTemplateClicked() }),
        contentAlignment = Alignment.TopStart
    ) {
        Column() {
            Column(modifier = Modifier.padding(Dimens.spacingM)) {
                AlloyText.AlloyTextView(template.name)
            }
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingM),
            )
        }
    }
}

/**
 * A clickable type row: a circular badge holding the type code, then the type name.
 */
@Composable
internal fun TypeItem(
    typeName: String,
    typeCode: String?,
    onItemClicked: () -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onItemClicked() }),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Box(modifier = Modifier
                .size(Dimens.spacingXL)
                .clip(CircleShape)
                .background(AlloyTheme.colors.tertiary_09_500),
                contentAlignment = Alignment.Center
            ) {
                // A null code leaves the circle empty rather than hiding it, so names stay aligned
                // across rows.
                AlloyText.AlloyTextView(
                    typeCode ?: "",
                    style = AlloyTextStyle.bodyBold,
                )
            }
            Spacer(modifier = Modifier.size(Dimens.spacingM))
            AlloyText.AlloyTextView(typeName)
        }
    }
}

/**
 * Picks the templates page content from the view state. NoData and NotResults both show an empty
 * state, but only NotResults offers a clear-search button.
 */
@Composable
internal fun TemplatesSection(
    templatesViewState: IssueTypesViewModel.TemplatesViewState,
    templateListState: LazyListState,
    onTemplateClicked: (IssueTemplateDisplay) -> Unit,
    onClearClicked: () -> Unit,
) {
    // The nested scroll interop connection passes this page's scroll deltas to an enclosing
    // View-based nested scrolling parent.
    Column(modifier = Modifier
        .fillMaxSize()
        .nestedScroll(rememberNestedScrollInteropConnection())) {
        // TemplatesData shows the list and NotInitialized shows the loader. Both empty cases share
        // one illustration but use different strings.
        when (templatesViewState) {
            is IssueTypesViewModel.TemplatesData -> ShowTemplatesList(
                templates = templatesViewState.templates,
                templateListState = templateListState,
                onTemplateClicked = { onTemplateClicked(it) },
            )
            is IssueTypesViewModel.NotInitialized -> {
                LoadingIndicator()
            }
            is IssueTypesViewModel.NoData -> {
                // Nothing is being searched here, so there is no button text and the click handler
                // does nothing.
                EmptyState(
                    title = stringResource(id = R.string.issues_templates_empty),
                    description = stringResource(id = R.string.issues_templates_empty_description),
                    painterResource = painterResource(id = R.drawable.illustration_pages_stamps_grey),
                    onClick = {},
                )
            }
            is IssueTypesViewModel.NotResults -> {
                EmptyState(
                    title = stringResource(id = R.string.issues_templates_not_found),
                    description = stringResource(id = R.string.issues_templates_not_found_description),
                    painterResource = painterResource(id = R.drawable.illustration_pages_stamps_grey),
                    textButton = stringResource(id = R.string.issues_clear_search),
                    onClick = onClearClicked
                )
            }
            else -> {
                // Any other state only logs a warning, so the page stays blank.
                Timber.w("Template state not handled: %s", templatesViewState)
            }
        }
    }
}

/**
 * Stacks a type row, an optional templates shortcut and an inset divider.
 */
@Composable
internal fun TypeContainer(
    type: IssueTypeDisplay,
    isShortcutVisible: Boolean,
    onItemClicked: () -> Unit,
    onShortcutClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TypeItem(
            typeName = type.name,
            typeCode = type.code,
            onItemClicked = { onItemClicked() },
        )
        // The shortcut needs a positive template count and no active search. In the preview data,
        // "Requirement change" with 10 templates shows it, while "Existing condition" has no
        // templates set.
        if (type.templates > 0 && isShortcutVisible) {
            ShortcutItem(
                type = type,
                onShortcutClicked = { onShortcutClicked() }
            )
        }
        AlloyDivider.AlloyHorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM),
        )
    }
}

/**
 * The types-page counterpart of TemplatesSection: the same state cases, but with type strings and
 * shortcut handling.
 */
@Composable
internal fun TypesSection(
    typesViewState: IssueTypesViewModel.TypesViewState,
    isShortcutVisible: Boolean,
    onTypeSelected: (IssueTypeDisplay) -> Unit,
    onShortcutClicked: (IssueTypeDisplay) -> Unit,
    onClearClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        when (typesViewState) {
            is IssueTypesViewModel.TypesData -> ShowTypesList(
                types = typesViewState.types,
                isShortcutVisible = isShortcutVisible,
                onTypeClicked = { onTypeSelected(it) },
                onShortcutClicked = { onShortcutClicked(it) }
            )
            is IssueTypesViewModel.NotInitialized -> {
                LoadingIndicator()
            }
            is IssueTypesViewModel.NoData -> {
                EmptyState(
                    title = stringResource(id = R.string.issues_types_empty),
                    description = stringResource(id = R.string.issues_types_empty_description),
                    painterResource = painterResource(id = R.drawable.illustration_pages_stamps_grey),
                    onClick = {},
                )
            }
            is IssueTypesViewModel.NotResults -> {
                EmptyState(
                    title = stringResource(id = R.string.issues_types_not_found),
                    description = stringResource(id = R.string.issues_types_not_found_description),
                    painterResource = painterResource(id = R.drawable.illustration_pages_stamps_grey),
                    textButton = stringResource(id = R.string.issues_clear_search),
                    onClick = onClearClicked
                )
            }
            else -> {
                // Unhandled states only log a warning, leaving the page empty.
                Timber.w("Type state not handled: %s", typesViewState)
            }
        }
    }
}

/**
 * Hosts the horizontal pager, with one page per tab. The page index selects the section to show.
 */
@Composable
internal fun TabsContent(
    tabsCount: Int,
    pagerState: PagerState,
    typesViewState: IssueTypesViewModel.TypesViewState,
    isShortcutVisible: Boolean,
    templatesViewState: IssueTypesViewModel.TemplatesViewState,
    templateListState: LazyListState,
    onTypeClicked: (IssueTypeDisplay) -> Unit,
    onShortcutClicked: (IssueTypeDisplay) -> Unit,
    onTemplateClicked: (IssueTemplateDisplay) -> Unit,
    onClearClicked: () -> Unit
) {
    HorizontalPager(
        count = tabsCount,
        state = pagerState,
    ) { page ->
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Only indexes 0 and 1 are mapped, so any extra IssuesTab entry would render an empty
            // column.
            when (page) {
                0 -> TypesSection(
                    typesViewState = typesViewState,
                    isShortcutVisible = isShortcutVisible,
                    onTypeSelected = { onTypeClicked(it) },
                    onShortcutClicked = { onShortcutClicked(it) },
                    onClearClicked = onClearClicked,
                )
                1 -> TemplatesSection(
                    templatesViewState = templatesViewState,
                    templateListState = templateListState,
                    onTemplateClicked = { onTemplateClicked(it) },
                    onClearClicked = onClearClicked,
                )
            }
        }
    }
}

/**
 * Lists every entry in types through TypeContainer. Category entries, flagged by isCategory, are
 * rendered by the same composable as ordinary types.
 */
@Composable
internal fun ShowTypesList(
    types: List<IssueTypeDisplay>,
    isShortcutVisible: Boolean,
    onTypeClicked: (IssueTypeDisplay) -> Unit,
    onShortcutClicked: (IssueTypeDisplay) -> Unit
) {
    LazyColumn {
        // The shortcut callback is forwarded only when the type has a non-null code, so a tap on
        // the shortcut of a code-less type is ignored.
        items(types) { type ->
            TypeContainer(
                type = type,
                isShortcutVisible = isShortcutVisible,
                onItemClicked = { onTypeClicked(type) },
                onShortcutClicked = {
                    type.code?.let { onShortcutClicked(type) }
                },
            )
        }
    }
}

@Composable
internal fun ShowTemplatesList(
    templates: List<IssueTemplateDisplay>,
    templateListState: LazyListState,
    onTemplateClicked: (IssueTemplateDisplay) -> Unit
) {
    // Uses the state hoisted in TabsScreen, so scrolls triggered by events and the user's own
    // scroll position act on the same list.
    LazyColumn(state = templateListState) {
        items(templates) { template ->
            TemplateItem(
                template = template,
                onTemplateClicked = { onTemplateClicked(template) }
            )

            // This divider sits inside the item block, so each template still counts as one lazy
            // item, which keeps positionInList indexes valid.
            AlloyDivider.AlloyHorizontalDivider()
        }
    }
}

/**
 * Sample types for previews: each category entry (isCategory = true, no code) is followed by its
 * child types, which link back through category and categoryUid. Some children carry template
 * counts so the shortcut row appears.
 */
internal fun issueTypesListForPreview() = listOf(
    IssueTypeDisplay(
        uid = "punchList",
        name = "Punch list",
        isCategory = true
    ),
    IssueTypeDisplay(
        uid = "electrical",
        name = "07 - Electrical",
        isCategory = false,
        code = "ELC",
        category = "Punch list",
        categoryUid = "punchList",
        selected = false,
        templates = 3
    ),
    IssueTypeDisplay(
        uid = "masonry",
        name = "Masonry",
        isCategory = false,
        code = "M",
        category = "Punch list",
        categoryUid = "punchList"
    ),
    IssueTypeDisplay(
        uid = "design",
        name = "Design",
        isCategory = false,
        code = "D",
        category = "Punch list",
        categoryUid = "punchList",
        selected = false,
        templates = 1
    ),
    IssueTypeDisplay(
        uid = "design",
        name = "Design",
        isCategory = true
    ),
    IssueTypeDisplay(
        uid = "existingCondition",
        name = "Existing condition",
        isCategory = false,
        code = "EC",
        category = "Design",
        categoryUid = "design",
    ),
    IssueTypeDisplay(
        uid = "requirementChange",
        name = "Requirement change",
        isCategory = false,
        code = "RC",
        category = "Design",
        categoryUid = "design",
        selected = false,
        templates = 10
    )
)
