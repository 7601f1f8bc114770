/*
 * Lays out the test screen's forms area based on the window's width size class. A compact window
 * shows only the forms browser. Medium and expanded windows place a fixed-width browser, a
 * vertical divider and the current forms list side by side in a row. Search, clear and item-click
 * callbacks go straight to the browser.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.common.FormsListEmptyItem

/**
 * onFormsItemClick defaults to a no-op. The same state feeds both the browser and the list pane.
 */
@Composable
fun TestScreenFormsHome(
    modifier: Modifier = Modifier,
    state: FormUiTestScreenViewModel.RenderData,
    windowSizeClass: WindowSizeClass,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    onFormsItemClick: (FormsTemplateFolderModel) -> Unit ={}
) {

    when (windowSizeClass.widthSizeClass) {

        // In compact width the browser is the only content, with no list pane and no fixed width.
        WindowWidthSizeClass.Compact -> {
            TestScreenFormsBrowser(
                state = state,
                onSearch = onSearch,
                onClearSearch = onClearSearch,
                onFormsItemClick = onFormsItemClick
            )
        }

        WindowWidthSizeClass.Medium -> {
            Row {
                // Pinning the browser to 300 dp leaves the rest of the row to the list pane.
                // onFormsItemClick is passed by position as the final parameter.
                TestScreenFormsBrowser(
                    modifier = modifier.width(width = 300.dp),
                    state = state,
                    onSearch = onSearch,
                    onClearSearch = onClearSearch,
                    onFormsItemClick
                )

                AlloyDivider.AlloyVerticalDivider()

                // An empty formsList shows FormsListEmptyItem here, so TestScreenFormsList always
                // gets at least one item from this screen.
                if (state.formsList.isEmpty()) {
                    FormsListEmptyItem()
                } else {
                    TestScreenFormsList(
                        formsList = state.formsList,
                    )
                }
            }
        }

        WindowWidthSizeClass.Expanded -> {
            Row {
                // Expanded width repeats the medium layout with a wider 350 dp browser.
                TestScreenFormsBrowser(
                    modifier = modifier.width(width = 350.dp),
                    state = state,
                    onSearch = onSearch,
                    onClearSearch = onClearSearch,
                    onFormsItemClick
                )

                AlloyDivider.AlloyVerticalDivider()

                if (state.formsList.isEmpty()) {
                    FormsListEmptyItem()
                } else {
                    TestScreenFormsList(
                        formsList = state.formsList,
                    )
                }
            }

        }
    }
}
