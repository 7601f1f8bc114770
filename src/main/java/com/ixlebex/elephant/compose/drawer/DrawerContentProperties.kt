/*
 * Builds the Compose screens of a properties drawer: an empty-state placeholder, a list of an
 * element's categories, a list of one category's properties, and a single property view. Every row
 * goes through DrawerItemProperty, which draws a flat full-width button with a divider below it.
 * Row taps become ElephantAction.Property actions sent to an ActionReceiver, so going from
 * category to property to single value is driven by whoever handles those actions. Links inside
 * values are passed to the opener that Theme.components supplies.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ixlebex.elephant.compose.drawer

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.Properties
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.utils.safeUrl

/**
 * Centers a search icon above a message built from title by Theme.strings.itemsEmpty, filling all
 * the space it is given.
 */
@Composable
internal fun DrawerContentEmptyProperties(
    title: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = Icons.Rounded.Search,
            contentDescription = null,
            modifier = Modifier.size(Theme.dimensions.searchImage)
        )
        Text(
            modifier = Modifier.padding(top = Theme.dimensions.spacingM),
            text = Theme.strings.itemsEmpty(title),
            style = Theme.typography.largeTitle
        )
    }
}

/**
 * Shared row used by each list here; value is optional and defaults to null, and both callbacks
 * default to doing nothing.
 */
@Composable
internal fun DrawerItemProperty(
    modifier: Modifier = Modifier,
    title: String,
    value: String? = null,
    showChevron: Boolean,
    onLinkClick: (String) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // The source is remembered so the same instance lives across recompositions; the Button
    // reports presses into it, and this function reads them back to tint the row.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Pressed feedback comes from this colour swap: while the finger is down the row is
    // autodeskGrey100, and on release it returns to backgroundPrimary.
    val backgroundColor = when {
        isPressedState.value -> Theme.colors.autodeskGrey100
        else -> Theme.colors.backgroundPrimary
    }

    Column(
        modifier = modifier
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The button and its content are composed with NoRippleTheme as LocalRippleTheme, so the
        // background swap above is the press feedback set in this function.
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
            // Elevation is zero in all three states and the button's background colour is
            // Color.Unspecified.
            Button(
                modifier = modifier
                    .padding(
                        start = Theme.dimensions.spacingXS,
                        top = Theme.dimensions.spacingXXS,
                        end = Theme.dimensions.spacingXS,
                        bottom = Theme.dimensions.spacingXXS
                    ),
                interactionSource = interactionSource,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(Color.Unspecified),
                contentPadding = PaddingValues(Theme.dimensions.spacingXS),
                onClick = onClick
            ) {
                // Link taps go to onLinkClick with the link, while a tap elsewhere on the row runs
                // onClick.
                DrawerItemPropertyContent(
                    title = title,
                    value = value,
                    onLinkClick = onLinkClick,
                    showChevron = showChevron
                )
            }
        }
        // Drawn after the button in the same Column, so each row ends with a divider inset by
        // spacingXS on both sides, matching the button's horizontal padding.
        Divider(
            modifier = Modifier.padding(
                start = Theme.dimensions.spacingXS,
                end = Theme.dimensions.spacingXS
            )
        )
    }
}

/**
 * Emits one lazy item per category in list order; an element with no categories gives an empty
 * list.
 */
@Composable
internal fun DrawerContentAllCategories(
    actionReceiver: ActionReceiver<ElephantAction>,
    element: Properties.Element,
    modifier: Modifier
) {
    LazyColumn {
        element.categories.forEach { category ->
            item {
                DrawerContentAllCategoriesItem(category, modifier, actionReceiver)
            }
        }
    }
}

/**
 * One category row of an element: tapping it opens the category's properties.
 */
@Composable
private fun DrawerContentAllCategoriesItem(
    category: Properties.Category,
    modifier: Modifier,
    actionReceiver: ActionReceiver<ElephantAction>
) {
    // The row shows only the category name, with no value, and the chevron marks it as leading
    // somewhere.
    DrawerItemProperty(
        modifier = modifier,
        title = category.name,
        showChevron = true,
        onClick = { actionReceiver.action(ElephantAction.Property.ShowCategory(category)) }
    )
}

/**
 * The link opener is read once here and the same lambda is handed to every property row.
 */
@Composable
internal fun DrawerContentCategory(
    actionReceiver: ActionReceiver<ElephantAction>,
    category: Properties.Category,
    modifier: Modifier
) {
    val openUrlLambda = Theme.components.linkOpener()
    LazyColumn {
        category.properties.forEach { property ->
            item {
                DrawerContentCategoryItem(property, modifier, openUrlLambda, actionReceiver)
            }
        }
    }
}

/**
 * One property row of a category: links in the value go to openUrl, and tapping the row opens the
 * property on its own.
 */
@Composable
private fun DrawerContentCategoryItem(
    property: Properties.Property,
    modifier: Modifier,
    openUrl: (String) -> Unit,
    actionReceiver: ActionReceiver<ElephantAction>
) {
    // The value here is displayValue, and its links go straight to openUrl, unlike the
    // single-property view below.
    DrawerItemProperty(
        modifier = modifier,
        title = property.name,
        value = property.displayValue,
        showChevron = true,
        onLinkClick = openUrl,
        onClick = { actionReceiver.action(ElephantAction.Property.ShowProperty(property)) }
    )
}

/**
 * Shows one property's displayValue with no chevron and no onClick, since this view does not lead
 * further.
 */
@Composable
internal fun DrawerContentProperty(
    modifier: Modifier,
    property: Properties.Property
) {
    val openUrlLambda = Theme.components.linkOpener()

    // The raw url goes through safeUrl, and the result is handed to the theme's link opener.
    DrawerItem(
        title = property.displayValue,
        modifier = modifier,
        showChevron = false,
        onLinkClick = { url ->
            openUrlLambda(url.safeUrl())
        }
    )
}

/**
 * Long title and value strings show how both wrap in a row with a chevron; the callbacks keep
 * their defaults, which do nothing.
 */
@Preview
@Composable
fun DrawerItemPropertyPreview() {
    DrawerItemProperty(
        title = "ABCABCABCABCABCABC",
        value = "Value Value Value Value Value Value Value Value",
        showChevron = true,
    )
}
