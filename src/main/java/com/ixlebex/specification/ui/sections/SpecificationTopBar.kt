/*
 * Builds the specification screen's top bar in Compose: a toolbar row with a back or close button
 * and optional action icons, then a one-line title and a search box. SpecificationTopBar reads
 * RenderData, keeps the typed search text in local state, and hands the filter icon, title and
 * search box to LargeToolbar, which stacks them. Typing only changes the local text. A query
 * reaches the SpecificationHomeMobius view model only when the keyboard's Done action fires, and
 * the clear icon sends Action.ClearSearch. On the outline page the bar drops its shadow and shows
 * neither title nor search box.
 */
package com.ixlebex.specification.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.components.compose.icons.FunnelIcon
import com.ixlebex.specification.R
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.RenderData
import com.ixlebex.specification.ui.shared.TopBarImageIcon
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius

/**
 * Stacks a TopAppBar above the title and the searchArea slot; isOutlinePage picks the navigation
 * icon, turns the shadow off and leaves out the title and search rows.
 */
@Composable
fun LargeToolbar(
    title: String,
    backClickListener: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    searchArea: @Composable () -> Unit = {},
    isOutlinePage: Boolean
) {
    // The shadow sits on the whole Column, so it falls below the search box rather than below the
    // app bar row, and zIndex(1f) draws it over sibling content that would otherwise cover it.
    Column(
        modifier = Modifier.background(AlloyTheme.colors.background).shadow(
            elevation = if (!isOutlinePage) {
                AppBarDefaults.TopAppBarElevation
            } else {
                0.dp
            }
        ).zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The app bar's own title is left empty and its elevation is 0.dp, because the title is
        // drawn as a separate row below and the only shadow is the Column's.
        TopAppBar(title = { }, navigationIcon = {
            IconButton(onClick = backClickListener) {
                // Both icons call the same backClickListener; only the picture differs, an arrow
                // on normal pages and a cross on the outline page.
                if (!isOutlinePage) {
                    AlloyImage.AlloyIconView(
                        painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
                        tint = AlloyTint.gray
                    )
                } else {
                    AlloyImage.AlloyIconView(
                        painter = rememberVectorPainter(Icons.Filled.Close),
                        tint = AlloyTint.gray
                    )
                }

            }
        }, actions = actions, backgroundColor = AlloyTheme.colors.background, elevation = 0.dp
        )

        // On the outline page only the app bar row is composed, so the search box and its
        // callbacks do not exist there.
        if (!isOutlinePage) {
            SpecificationTitle(title)
            searchArea()
        }
    }
}


@Composable
fun SpecificationTopBar(
    state: RenderData,
    specificationHomeMobiusVM: SpecificationHomeMobius,
    backClickListener: () -> Unit,
    filterClickListener: () -> Unit,
    onKeyboardDoneAction: () -> Unit,
    isOutlinePage: Boolean,
    fileDirPath: String
) {
    // Two spaces separate number and name, so number 12 and name Valves give "12  Valves". The
    // string is built even when the info is null, but it is used only when the info is non-null.
    val specTitle =
        "${state.selectedSpecificationInfo?.specNumber}  ${state.selectedSpecificationInfo?.specName}"
    val focusManager = LocalFocusManager.current

    // Starts from state.searchQuery; typing updates only this local value until Done sends it to
    // the view model.
    var searchText by rememberMutableStateOf(state.searchQuery)
    // Empties the local text during composition whenever the state reports an empty query with
    // clearSearchQuery set, and does so again on each recomposition while both hold.
    if (state.searchQuery.isEmpty() && state.clearSearchQuery) {
        searchText = ""
    }

    // On Done, the current local text and the state's lists are sent in
    // FetchSpecificationSearchData, with null lists replaced by empty ones. Then
    // onKeyboardDoneAction runs and focus is cleared. The clear icon clears focus, empties the
    // text and sends Action.ClearSearch.
    LargeToolbar(
        title = if (state.selectedSpecificationInfo != null) {
            specTitle
        } else {
            stringResource(R.string.specification)
        },
        backClickListener = backClickListener,
        actions = {
            if (!isOutlinePage && !state.allSpecificationsList.isNullOrEmpty()) {
                // The filter icon appears only off the outline page and when allSpecificationsList
                // has at least one entry; its active funnel shows that a filter is applied.
                TopBarImageIcon(
                    clickListener = filterClickListener,
                    vector = if (state.isFilterApplied) {
                        FunnelIcon.active
                    } else {
                        FunnelIcon.inactive
                    }
                )
            }
        },
        searchArea = {
            SpecificationSearchBox(query = searchText, onNewQuery = {
                searchText = it
            }, clearSearchListener = {
                focusManager.clearFocus()
                searchText = ""
                specificationHomeMobiusVM.action(Action.ClearSearch)
            }, keyboardActions = KeyboardActions(onDone = {
                specificationHomeMobiusVM.action(
                    Action.FetchSpecificationSearchData(
                        query = searchText,
                        parentList = state.parentSpecificationList ?: listOf(),
                        filterList = state.filteredSpecification ?: listOf(),
                        allList = state.allSpecificationsList ?: listOf(),
                        fileDirPath = fileDirPath,
                        isFilterApplied = state.isFilterApplied
                    )
                )
                onKeyboardDoneAction()
                focusManager.clearFocus()
            }))
        },
        isOutlinePage = isOutlinePage
    )
}

/**
 * Long titles are cut to one line and end with an ellipsis.
 */
@Composable
private fun SpecificationTitle(title: String) {
    AlloyText.AlloyTextView(
        modifier = Modifier.background(AlloyTheme.colors.background).fillMaxWidth()
            .padding(start = Dimens.spacingS, end = Dimens.spacingS, bottom = Dimens.spacingS),
        text = title,
        style = AlloyTextStyle.h1,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The opt-in covers TextFieldDefaults.textFieldWithoutLabelPadding, which Material marks as
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpecificationSearchBox(
    query: String,
    onNewQuery: (String) -> Unit,
    clearSearchListener: () -> Unit,
    keyboardActions: KeyboardActions
) {
    // Padding comes before clip, so the rounded corners apply to the field inside the padding and
    // the background colour fills the padded area.
    AlloyEditText.AlloyEditTextSearchBar(
        modifier = Modifier.fillMaxWidth().background(AlloyTheme.colors.background).padding(
            start = Dimens.spacingXS, top = Dimens.spacingS, bottom = Dimens.spacingXS,
            end = Dimens.spacingXS
        ).clip(RoundedCornerShape(Dimens.spacingXXS))
            .defaultMinSize(minHeight = 1.dp),
        value = query,
        onValueChange = onNewQuery,
        placeholder = stringResource(R.string.search_specification),
        leadingIcon = rememberVectorPainter(Icons.Rounded.Search),
        trailingIcon = if (query.isNotEmpty()) {
            // The close icon shows only while there is text; tapping it calls clearSearchListener.
            rememberVectorPainter(Icons.Rounded.Close)
        } else {
            null
        },
        onTrailingIconClick = clearSearchListener,
        keyboardActions = keyboardActions,
        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(top = 0.dp, bottom = 0.dp)
    )
}
