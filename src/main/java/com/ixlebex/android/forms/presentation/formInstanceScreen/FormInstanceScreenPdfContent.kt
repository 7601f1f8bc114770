/*
 * Builds the lazy list for the PDF form view from a header and a footer only, with no question
 * items between them. An instance is passed as the content lambda of a lazy list.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

internal class FormInstanceScreenPdfContent(
    private val formHeaderState: FormHeaderState,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val formFooterState: FormFooterState,
) : LazyListScope.() -> Unit {
    /**
     * The header is emitted first and the footer right after it. Each gets its own scroll callback
     * from the same listState and scope.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        renderFormHeader(
            lazyListScope = lazyListScope,
            formHeaderState = formHeaderState,
            scrollParentList = listState.scrollParentList(coroutineScope),
        )

        renderFormFooter(
            lazyListScope = lazyListScope,
            formFooterState = formFooterState,
            scrollParentList = listState.scrollParentList(coroutineScope),
        )
    }
}
