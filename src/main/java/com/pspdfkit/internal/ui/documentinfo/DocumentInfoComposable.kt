/*
 * Renders a document-info state as a themed scrolling list of groups, with a floating action
 * button overlaid in the bottom-end corner and a short toast when the state reports a failed save.
 * The preview builds one sample content group and passes it through the same composable held in
 * remembered state.
 */
package com.pspdfkit.internal.ui.documentinfo

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.documentinfo.DocumentInfoState
import com.pspdfkit.internal.documentinfo.DocumentInfoValues

@Composable
fun DocumentInfoComposable(
    modifier: Modifier = Modifier,
    state: DocumentInfoState,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Built anew on every recomposition from the current context and density, then shared by every
    // list row.
    val documentInfoValues = DocumentInfoValues(context, LocalDensity.current)
    // With no theme configuration nothing is drawn at all, not even the button or the save-failure
    // toast.
    val themeConfiguration = state.themeConfiguration ?: return
    Box(modifier = Modifier.background(Color(themeConfiguration.backgroundColor))) {
        // The caller's modifier sizes the list, while the surrounding box only carries the theme
        // background.
        LazyColumn(modifier = modifier) {
            items(state.list) { group ->
                DocumentInfoListItem(
                    group,
                    state,
                    context,
                    documentInfoValues,
                    themeConfiguration,
                )
            }
        }

        // Declared after the list so it is drawn on top of it and stays pinned while the rows
        // scroll.
        DocumentInfoFab(modifier = Modifier.align(Alignment.BottomEnd), state, onClick)
    }

    // SideEffect runs after every successful composition, so the toast appears again on each
    // recomposition while savedFailed stays true.
    SideEffect {
        if (state.savedFailed) {
            Toast.makeText(
                context,
                R.string.pspdf__document_could_not_be_saved,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}

@Preview
@Composable
fun Preview() {
    val context = LocalContext.current

    val group = DocumentInfoGroup(
        DocumentInfoGroup.Type.CONTENT,
        context.getString(R.string.pspdf__document_info_content),
        R.drawable.pspdf__ic_outline,
        listOf(
            DocumentInfoItem(
                DocumentInfoItem.Type.TITLE,
                context.getString(R.string.pspdf__document_info_title),
                "Quick Guide",
                true,
            ),
            PageBindingDocumentInfoItem(context, PageBinding.LEFT_EDGE),
        ),
    )

    // Remembered so the sample state survives recomposition of the preview.
    val state = remember {
        mutableStateOf(
            DocumentInfoState(
                false,
                listOf(group),
                themeConfiguration = OutlineViewThemeConfiguration(context),
            ),
        )
    }

    DocumentInfoComposable(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        state = state.value,
        onClick = {
            if (state.value.isInEditingMode) {
            } else {
            }
        },
    )
}
