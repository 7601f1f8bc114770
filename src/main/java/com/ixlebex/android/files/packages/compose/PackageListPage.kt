/*
 * Renders the package list screen from one RenderData snapshot: an optional search field, then a
 * scrollable list headed by a dismissible survey banner, a loading indicator, or an empty state.
 * User actions are forwarded to the packages dependencies read from the composition, which set or
 * clear the query, store the list scroll state and open a package's detail. Only the banner's
 * visibility is kept as local state.
 */
package com.ixlebex.android.files.packages.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.files.AlloyEditText
import com.ixlebex.android.files.R
import com.ixlebex.android.files.packages.mobius.RenderData
import kotlinx.coroutines.launch

@Composable
fun PackageListPage(data: RenderData, showSurvey: Boolean = false, updateSurvey: (Boolean) -> Unit = {}) {
    val dependencies = LocalPackagesDependencies.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The field depends on hasPackage, not on packages being non-empty, so it can stay above
        // the empty state.
        if (data.hasPackage) {
            AlloyEditText.AlloySearchEditText(
                modifier = Modifier
                    .padding(
                        horizontal = PackageDimens.searchBarSpacing,
                        vertical = PackageDimens.searchBarSpacing
                    )
                    .onFocusEvent { },
                hint = stringResource(id = R.string.search_packages),
                text = data.packageListSearchQuery,
                onValueChange = dependencies::setPackageSearchQuery,
                onClear = dependencies::clearPackageSearchQuery
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (data.packages.isNotEmpty()) {
                // The list state comes from the render data when present. Otherwise a remembered
                // one is created and handed to the dependencies, so later renders get the same
                // state back.
                val packageListState = data.listState ?: rememberLazyListState()
                // The state is pushed only while the render data lacks it, so recompositions don't
                // keep re-sending it.
                if (data.listState == null) {
                    dependencies.updatePackageListState(packageListState)
                }

                LazyColumn(
                    state = packageListState,
                ) {
                    item {
                        // showSurvey only seeds this flag on first composition. Later changes to
                        // the parameter do not re-show a closed banner.
                        val showBanner = remember { mutableStateOf(showSurvey) }
                        if (showBanner.value) {
                            PackageSurveyBanner(
                                openBlock = { url ->
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(url)
                                    if (intent.resolveActivity(context.packageManager) != null) {
                                        // Closing hides the banner at once and also reports the
                                        // dismissal through updateSurvey(false).
                                        scope.launch { context.startActivity(intent) }
                                    }
                                },
                                closeBlock = {
                                    updateSurvey(false)
                                    showBanner.value = false
                                }
                            )
                        }
                    }
                    items(
                        data.packages
                    ) {
                        PackageItemView(
                            packageModel = it,
                            // A package without a uid cannot be opened.
                            { uid -> uid?.let { dependencies.navigateToPackageDetail(it) } }
                        )
                    }
                }
            } else if (data.isPackageListLoading) {
                // The loading indicator appears only when there are no packages to show, so a
                // reload with existing items keeps the list visible.
                ProgressIndicator()
            } else {
                // With a non-empty query the empty state is shown in search mode, and its action
                // clears the query.
                PackageEmptyState(
                    isSearch = data.packageListSearchQuery.isNotEmpty(),
                    onClick = dependencies::clearPackageSearchQuery,
                )
            }
        }
    }
}
