/*
 * Builds the top bar for choosing specification codes. A generic Toolbar stacks a Material
 * TopAppBar above a caller-supplied search area; the app bar holds a back icon, a centred one-line
 * title and caller-supplied actions. SpecificationCodeTopBar fills those slots with a clear button
 * and a SearchBox, turning each user event into an Action sent to SpecificationFilterMobius. The
 * search text is not held here: it comes back in through renderData.codeQueryText, so the field
 * only changes once the mobius loop emits new render data after a SetSpecificationCodeQuery
 * action.
 */
package com.ixlebex.specification.filters.ui.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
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

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action

@Composable
fun Toolbar(
    title: String,
    backClickListener: () -> Unit,
    actions: @Composable (RowScope.() -> Unit) = {},
    searchArea: @Composable (() -> Unit) = {}
) {
    // The shadow and zIndex sit on the Column rather than on TopAppBar, whose own elevation is set
    // to 0 below. This way the app bar and search area cast a single shadow together and draw
    // above siblings with a lower z-index.
    Column(
        modifier = Modifier
            .background(color = AlloyTheme.colors.background)
            .shadow(AppBarDefaults.TopAppBarElevation)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = { SpecificationCodeTitle(title = title) },
            navigationIcon = {
                IconButton(onClick = backClickListener) {
                    // With a null contentDescription, accessibility services get no spoken label
                    // for the back button.
                    Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null)
                }
            },
            actions = actions,
            backgroundColor = AlloyTheme.colors.background,
            elevation = 0.dp,
        )
        // Called after TopAppBar inside the Column, so the search area sits directly under the app
        // bar; the default empty lambda adds nothing.
        searchArea()
    }
}

@Composable
private fun SpecificationCodeTitle(title: String) {
    // fillMaxSize with Center alignment centres the title within the space TopAppBar gives the
    // title slot. Ellipsis with one line keeps long titles from wrapping.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        AlloyText.AlloyTextView(
            title,
            style = AlloyTextStyle.h2,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun SpecificationCodeTopBar(
    renderData: SpecificationFilterMobius.RenderData,
    specificationFilterMobius: SpecificationFilterMobius,
    backClickListener: () -> Unit,
    title: String,
) {
    // The focus manager is read during composition because CompositionLocals cannot be read inside
    // the click lambda; the clear-search callback captures it.
    val manager = LocalFocusManager.current
    Toolbar(
        title = title,
        backClickListener = backClickListener,
        actions = {
            ClearButton(specificationFilterMobius)
        },
        searchArea = {
            SearchBox(
                renderData.codeQueryText,
                { specificationFilterMobius.action(Action.SetSpecificationCodeQuery(it)) },
                {
                    // Focus is cleared before the query is reset, so the text field no longer
                    // holds focus once it empties.
                    manager.clearFocus()
                    specificationFilterMobius.action(Action.ClearSpecificationCodeSearchQuery)
                }
            )
        }
    )
}

@Composable
private fun ClearButton(specificationFilterMobius: SpecificationFilterMobius) {
    // Sends ClearSelectedFilterData, which is a different action from
    // ClearSpecificationCodeSearchQuery on the search field's trailing icon. The label comes from
    // the core module's resources, not this module's R.
    AlloyButton.AlloyButtonFlat(
        onClick = {
            specificationFilterMobius.action(Action.ClearSelectedFilterData)
        },
        text = stringResource(id = com.ixlebex.core.R.string.lbs_clear)
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchBox(
    query: String,
    onNewQuery: (String) -> Unit,
    clearSearchListener: () -> Unit,
) {
    // Padding is applied before clip, so only the inset field gets rounded corners while the
    // background fills the full fixed 56dp height. The top inset is spacingS and the other sides
    // spacingXS.
    AlloyEditText.AlloyEditTextSearchBar(
        value = query,
        onValueChange = onNewQuery,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(color = AlloyTheme.colors.background)
            .padding(
                start = Dimens.spacingXS,
                top = Dimens.spacingS,
                end = Dimens.spacingXS,
                bottom = Dimens.spacingXS
            )
            .clip(RoundedCornerShape(Dimens.spacingXXS))
            .defaultMinSize(minHeight = 1.dp),
        placeholder = stringResource(R.string.search),
        contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(top = 0.dp, bottom = 0.dp),
        leadingIcon = rememberVectorPainter(image = Icons.Rounded.Search),
        trailingIcon = if (query.isNotEmpty()) {
            // The close icon appears only while the query is non-empty. For an empty string
            // trailingIcon is null, leaving nothing to tap to clear.
            rememberVectorPainter(image = Icons.Rounded.Close)
        } else null,
        onTrailingIconClick = clearSearchListener,
    )
}
