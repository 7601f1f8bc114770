/*
 * Renders the side drawer with Jetpack Compose, plus previews of its header and empty state.
 * Drawer reads the top of the drawer state's content stack and asks the DrawerProvider for the
 * title, the extra header buttons and whether the toolbar is hidden. It then draws DrawerHeader
 * above either DrawerContentMenu, when the stack is empty, or DrawerContent. DrawerHeader places a
 * back area and a trailing button row of equal width around a centred title, and below them either
 * a SearchBar or a divider. Every click is passed out through the callbacks or the HeaderButton
 * objects, and this code keeps no state of its own.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material.icons.rounded.FilterListOff
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.Strings
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Preview of the full header: back arrow and close button shown, with the tablet layout so no drag
 * handle is drawn.
 */
@Preview
@Composable
fun DrawerHeaderPreview() {
    DemoStrings {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            DrawerHeader(
                title = "Drawer Content",
                canGoBack = true,
                isTablet = true,
                showCloseButton = true,
                onBackClicked = {},
                onCloseClicked = {},
                onSearchQueryChanged = {},
                onClearSearchClicked = {}
            )
        }
    }
}

/**
 * Preview of SimpleHeaderButton entries placed in front of the close button in the trailing row,
 * so all three must fit the side width.
 */
@Preview
@Composable
fun DrawerHeaderWithExtraButtonsPreview() {
    DemoStrings {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            DrawerHeader(
                title = "Drawer Content",
                canGoBack = true,
                isTablet = true,
                showCloseButton = true,
                onBackClicked = {},
                onCloseClicked = {},
                onSearchQueryChanged = {},
                onClearSearchClicked = {},
                extraHeaderButtons = listOf(
                    SimpleHeaderButton(Icons.Rounded.ArrowForward) {},
                    SimpleHeaderButton(Icons.Rounded.Warning) {}
                )
            )
        }
    }
}

/**
 * Preview that mixes a ToggleHeaderButton with a simple button in the trailing row; the Surface
 * supplies Material content defaults around the header.
 */
@Preview
@Composable
fun DrawerHeaderWithExtraToggleButtonsPreview() {
    // The onToggle lambda is empty, so this button has no effect in the preview.
    val toggleHeaderButton = ToggleHeaderButton(
        toggleOnImageVector = Icons.Rounded.FilterList,
        toggleOffImageVector = Icons.Rounded.FilterListOff,
        onToggle = {}
    )
    DemoStrings {
        Surface {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                DrawerHeader(
                    title = "Drawer Content",
                    canGoBack = true,
                    isTablet = true,
                    showCloseButton = true,
                    onBackClicked = {},
                    onCloseClicked = {},
                    onSearchQueryChanged = {},
                    onClearSearchClicked = {},
                    extraHeaderButtons = listOf(
                        toggleHeaderButton,
                        SimpleHeaderButton(Icons.Rounded.Warning) {}
                    )
                )
            }
        }
    }
}

/**
 * Preview with canGoBack false, so the left box is drawn at full side width but stays empty.
 */
@Preview()
@Composable
fun DrawerHeaderCantGoBackPreview() {
    DemoStrings {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            DrawerHeader(
                title = "Drawer Content",
                canGoBack = false,
                isTablet = true,
                showCloseButton = true,
                onBackClicked = {},
                onCloseClicked = {},
                onSearchQueryChanged = {},
                onClearSearchClicked = {}
            )
        }
    }
}

/**
 * Preview with neither a back arrow nor a close button, so both side areas are empty and the title
 * is the only content.
 */
@Preview
@Composable
fun DrawerHeaderPreviewNoCloseButton() {
    DemoStrings {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            DrawerHeader(
                title = "Drawer Content",
                canGoBack = false,
                isTablet = true,
                showCloseButton = false,
                onBackClicked = {},
                onCloseClicked = {},
                onSearchQueryChanged = {},
                onClearSearchClicked = {}
            )
        }
    }
}

/**
 * Preview that checks how the back area looks with a longer localized back label.
 */
@Preview()
@Composable
fun DrawerHeaderLongestBackPreview() {
    // The anonymous object delegates every Strings member to DemoStrings() and overrides only
    // back.
    DemoStrings(
        strings = object : Strings by DemoStrings() {
            // Only the content description of the back image reads this label; no visible text
            // uses it.
            override val back = "Tillbaka"
        }
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            DrawerHeader(
                title = "Drawer Content",
                canGoBack = true,
                isTablet = true,
                showCloseButton = true,
                onBackClicked = {},
                onCloseClicked = {},
                onSearchQueryChanged = {},
                onClearSearchClicked = {}
            )
        }
    }
}

/**
 * Preview of both EmptyDrawerItemState branches, one with a search active and one without, stacked
 * under a plain label.
 */
@Preview
@Composable
fun EmptyPropertyDrawerPreview() {
    DemoStrings {

        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            Text(
                text = "Property Search"
            )


            // With isSearchActive true, the title is lowercased into the no-results message, the
            // subtitle is wrapped by adjustYourSearch, and a clear-search link is added.
            EmptyDrawerItemState(
                modifier = Modifier,
                title = "Properties",
                subTitle = "check property filters",
                isSearchActive = true,
                onClearSearchClicked = {}
            )


            // With isSearchActive false, the title goes to itemsEmpty unchanged and the subtitle
            // is shown as it is.
            EmptyDrawerItemState(
                modifier = Modifier,
                title = "Pins",
                subTitle = "Additional details and PDF reference for the property…",
                isSearchActive = false,
                onClearSearchClicked = {}
            )
        }
    }
}

/**
 * Stateless header: every value comes in as a parameter and every tap leaves through a callback.
 * When both side areas are empty, the title is still centred between them.
 */
@Composable
fun DrawerHeader(
    title: String,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearchClicked: () -> Unit,
    canGoBack: Boolean,
    isTablet: Boolean,
    showSearchView: Boolean = false,
    showCloseButton: Boolean = true,
    searchQuery: String = "",
    extraHeaderButtons: List<HeaderButton> = listOf(),
    showDivider: Boolean = true
) {
    // The left box and the trailing LazyRow both take this width, so the weighted title always
    // sits in the middle. For example, with a 360dp row and an 80dp side width, the title gets
    // 200dp before its padding.
    val drawerHeaderSideWidth = Theme.dimensions.drawerHeaderSideWidth


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // phone handle
        if (!isTablet) {
            // The drag handle is drawn only on phones (isTablet false), above the button row.
            Image(
                modifier = Modifier
                    .height(Theme.dimensions.spacingL)
                    .align(Alignment.CenterHorizontally),
                imageVector = Theme.icons.drawerDragHandle,
                contentDescription = null
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Theme.dimensions.drawerHeaderButtonHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This box is always laid out, even when it is empty, so the title does not shift when
            // canGoBack changes.
            Box(
                modifier = Modifier
                    .width(drawerHeaderSideWidth)
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart
            ) {
                if (canGoBack) {
                    // The interaction source is remembered so it survives recomposition; with
                    // indication null, a tap on the back area shows no ripple.
                    val source = remember { MutableInteractionSource() }
                    // The whole row, including the leading spacer, is the tap target for going
                    // back.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = source,
                                indication = null,
                                onClick = { onBackClicked() }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(Theme.dimensions.spacingM))
                        Image(
                            modifier = Modifier.fillMaxHeight(),
                            imageVector = Theme.icons.leftArrow,
                            contentDescription = Theme.strings.back,
                            colorFilter = ColorFilter.tint(Theme.colors.charcoal900)
                        )
                    }
                }
            }

            // weight(1f) gives the title the width left between the two side areas; it is kept to
            // one line and ends with an ellipsis when too long.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(
                        start = Theme.dimensions.spacingXS,
                        end = Theme.dimensions.spacingXS
                    ),
                text = title,
                color = Theme.colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.headlineBold
            )

            // Extra buttons come first and the close button is added last, so the close button is
            // always the rightmost when shown.
            val trailingButtons = buildList {
                addAll(extraHeaderButtons)
                if (showCloseButton) {
                    add(SimpleHeaderButton(Theme.icons.close, click = onCloseClicked))
                }
            }

            // The LazyRow is fixed to the side width and aligned to the end; buttons wider than
            // that together can only be reached by scrolling the row.
            LazyRow(
                modifier = Modifier.width(drawerHeaderSideWidth),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(trailingButtons) { button ->
                    DrawerHeaderButton(button)
                }
            }
        }

        // showSearchView defaults to false and Drawer does not pass it, so only callers that set
        // it see the search bar; when it is shown, no divider is drawn.
        if (showSearchView) {
            SearchBar(
                searchQuery = searchQuery,
                onSearchQueryChanged = onSearchQueryChanged,
                onClearSearchClicked = onClearSearchClicked
            )
        } else {
            if (showDivider) {
                Divider(modifier = Modifier.height(1.dp))
            }
        }
    }
}

/**
 * Controlled text field: the displayed text is always searchQuery, so typing only reaches the
 * screen after the caller stores the new value from onSearchQueryChanged and passes it back.
 */
@Composable
fun SearchBar(
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearchClicked: () -> Unit
) {
    // The padding is applied inside fillMaxWidth, so the field is 8dp narrower than the header on
    // each side.
    TextField(
        value = searchQuery,
        onValueChange = onSearchQueryChanged,
        textStyle = Theme.typography.body,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        placeholder = { Text(Theme.strings.search) },
        label = null,
        leadingIcon = { Icon(imageVector = Icons.Rounded.Search, contentDescription = null) },
        trailingIcon = {
            if (searchQuery.isNotEmpty()) {
                // The clear icon appears only while the query is non-empty, so an empty field
                // shows just the search icon and placeholder.
                Image(
                    modifier = Modifier.clickable(onClick = onClearSearchClicked),
                    imageVector = Icons.Rounded.Close,
                    contentDescription = Theme.strings.clearSearch
                )
            }
        }
    )
}

/**
 * Draws one trailing header button according to its HeaderButton kind. clickable comes before
 * padding, so the padded area also responds to taps, and enabled false makes the button ignore
 * taps.
 */
@Composable
fun DrawerHeaderButton(button: HeaderButton) {
    when (button) {
        is HeaderButton.ImageButton -> {
            // Image buttons get spacingM padding on each side and always use the charcoal tint,
            // whatever the enabled flag is.
            Image(
                modifier = Modifier.clickable(enabled = button.enabled, onClick = button::onClick).padding(
                    start = Theme.dimensions.spacingM,
                    end = Theme.dimensions.spacingM
                ),
                imageVector = button.imageVector,
                contentDescription = null,
                colorFilter = ColorFilter.tint(Theme.colors.charcoal900)
            )
        }
        is HeaderButton.TextButton -> {
            // Text buttons get the narrower spacingXS padding and switch to the
            // backgroundSecondary colour when disabled, so their disabled state is visible.
            Text(
                modifier = Modifier.clickable(enabled = button.enabled, onClick = button::onClick).padding(
                    start = Theme.dimensions.spacingXS,
                    end = Theme.dimensions.spacingXS
                ),
                text = button.content,
                color = if (button.enabled) Theme.colors.foregroundPrimary else Theme.colors.backgroundSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Theme.typography.headline
            )
        }
    }
}

/**
 * Fills the space it is given (fillMaxSize) and centres an icon with two lines of text. The
 * wording depends on whether a search is active.
 */
@Composable
fun EmptyDrawerItemState(
    title: String,
    subTitle: String,
    isSearchActive: Boolean,
    onClearSearchClicked: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(Theme.dimensions.searchImage),
            imageVector = Icons.Rounded.Search,
            contentDescription = null
        )
        Text(
            text = if (isSearchActive) {
                // The title is lowercased only here. For example, "Properties" becomes
                // noItemResults("properties"), while the non-search branch passes "Properties"
                // unchanged.
                Theme.strings.noItemResults(title.lowercase())
            } else {
                Theme.strings.itemsEmpty(title)
            },
            modifier = Modifier.padding(top = Theme.dimensions.spacingM),
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = if (isSearchActive) {
                Theme.strings.adjustYourSearch(subTitle)
            } else {
                subTitle
            },
            modifier = Modifier.padding(top = Theme.dimensions.spacingM),
            style = MaterialTheme.typography.body1
        )

        if (isSearchActive) {
            // padding comes before clickable, so only the text itself, not the surrounding
            // spacingM margin, responds to the clear-search tap.
            Text(
                text = Theme.strings.clearSearch,
                modifier = Modifier
                    .padding(Theme.dimensions.spacingM)
                    .clickable(onClick = onClearSearchClicked),
                style = MaterialTheme.typography.body1
            )
        }
    }

}

/**
 * Top-level drawer: it chooses the header settings and the body from the top of
 * drawerState.contentStack, and asks drawerProvider for everything specific to that content.
 */
@Composable
fun Drawer(
    elephantState: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    drawerProvider: DrawerProvider,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearchClicked: () -> Unit,
    isTablet: Boolean,
    modifier: Modifier = Modifier
) {
    // The last element is the screen on display; it is null when the stack is empty, which means
    // the menu is showing.
    val lastContent = elephantState.drawerState.contentStack.lastOrNull()
    // With an empty stack the title is an empty string, and the provider is not asked.
    val title = lastContent?.let { drawerProvider.titleForContent(it) } ?: ""

    // With an empty stack there are no extra buttons, and the close button is shown because of the
    // default true below.
    val extraHeaderButtons = lastContent?.let { drawerProvider.extraHeaderButtons(it) } ?: listOf()
    val showCloseButton = lastContent?.isCloseable ?: true

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The provider sees the whole state, not just the top content, when deciding whether to
        // hide the header.
        if (!drawerProvider.shouldHideDrawerToolbar(elephantState)) {
            DrawerHeader(
                title = title,
                canGoBack = elephantState.drawerState.contentStack.isNotEmpty(),
                isTablet = isTablet,
                showCloseButton = showCloseButton,
                onBackClicked = onBackClicked,
                onCloseClicked = onCloseClicked,
                searchQuery = elephantState.drawerState.searchQuery,
                onSearchQueryChanged = onSearchQueryChanged,
                onClearSearchClicked = onClearSearchClicked,
                extraHeaderButtons = extraHeaderButtons,
                showDivider = lastContent?.isDividerShown ?: true,
            )
        }

        // The menu is drawn directly here, so switching between the menu and stacked content is
        // not animated by DrawerContent.
        if (elephantState.drawerState.contentStack.isEmpty()) {
            DrawerContentMenu(elephantState, actionReceiver)
        } else {
            DrawerContent(elephantState, actionReceiver, drawerProvider)
        }
    }
}

/**
 * Renders the top of the stack through the provider and fades between entries when that top
 * changes.
 */
@Composable
fun DrawerContent(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    drawerProvider: DrawerProvider,
    modifier: Modifier = Modifier
) {
    // contentKey is the top stack entry, so state changes that leave the top the same, such as a
    // new search query, update the content in place without a fade; only a different top entry
    // starts the cross-fade.
    AnimatedContent(
        targetState = state.drawerState,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { it.contentStack.lastOrNull() },
        label = "drawer content"
    ) { newContent ->

        val drawerContent = newContent.contentStack.lastOrNull()
            ?: DrawerContent.ViewSwitching.Menu  // in the case when the stack is empty, we show the menu

        // The outer state is passed, not newContent. While a fade runs, the outgoing entry is
        // drawn with the current state and only drawerContent differs between the two.
        drawerProvider.DrawerContent(state, actionReceiver, drawerContent, modifier)
    }
}
