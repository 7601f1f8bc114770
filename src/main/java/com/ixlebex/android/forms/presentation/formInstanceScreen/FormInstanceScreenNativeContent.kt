/*
 * Fills a lazy list with the native form view: a header, the paged question items, a spinner while
 * more pages load, and a footer. An instance is passed as the list's content lambda and reads all
 * question data and callbacks from one FormInstanceScreenNativeState. Each render helper gets a
 * scroll callback built from the shared listState and coroutineScope. The section header offset
 * each helper reports is written back into a MutableState shared with the caller.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import kotlinx.coroutines.CoroutineScope

/**
 * All inputs are fixed at construction, and sectionItemHeaderScrollOffset is the only one this
 * class writes to.
 */
internal class FormInstanceScreenNativeContent(
    private val state: FormInstanceScreenNativeState,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val pagedItems: LazyPagingItems<FormContentItem>,
    private val sectionItemHeaderScrollOffset: MutableState<Int>,
) : LazyListScope.() -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        renderFormHeader(
            lazyListScope = lazyListScope,
            formHeaderState = state.formHeaderState,
            scrollParentList = listState.scrollParentList(coroutineScope),
        )

        // Questions appear only once the refresh load is NotLoading. While the first page is
        // loading or has failed, the list shows just the header and the footer.
        if (pagedItems.loadState.refresh is LoadState.NotLoading) {
            // State is passed through field by field. The offset lambda writes into the shared
            // MutableState, so a reported adjustment of 12 is stored as -12.
            renderFormQuestions(
                lazyListScope = lazyListScope,
                pagedItems = pagedItems,
                formQuestionsValues = state.formQuestionsValues,
                formQuestionsReferenceActions = state.formQuestionsReferenceActions,
                formQuestionReferences = state.formQuestionReferences,
                formQuestionAttachments = state.formQuestionAttachments,
                formLayoutSections = state.formLayoutSections,
                formTablesFormLayoutSectionItemUids = state.formTablesFormLayoutSectionItemUids,
                status = state.status,
                currentUserCanReview = state.currentUserCanReview,
                currentUserIsTemplateManager = state.currentUserIsTemplateManager,
                isEditable = state.isEditable,
                formIdentifier = state.formIdentifier,
                textFieldValidator = state.textFieldValidator,
                numberFieldValidator = state.numberFieldValidator,
                requestQuestionAnswers = state.requestQuestionAnswers,
                requestFormSectionItemTables = state.requestFormSectionItemTables,
                onTableRowSelected = state.onTableRowSelected,
                onTableRowAdd = state.onTableRowAdd,
                locale = state.locale,
                onAnswerChanged = state.onAnswerChanged,
                showDatePickerDialog = state.showDatePickerDialog,
                onFormQuestionReferencesClicked = state.onFormQuestionReferencesClicked,
                formRequiredItems = state.formRequiredItems,
                sectionItemHeaderScrollOffset = { adjustment ->
                    // The header offset is stored with the opposite sign of the reported value
                    sectionItemHeaderScrollOffset.value = -adjustment
                },
                formSections = state.formSections,
                onSectionSubmitClick = state.onSectionSubmitClick,
                formSectionsSelected = state.formSectionsSelected,
                onSectionCheckedChanged = state.onSectionCheckedChanged,
                onSectionReassignSectionClick = state.onSectionReassignSectionClick,
                onSignatureClick = state.onSignatureClick,
                presetSelectorOnClick = state.presetSelectorOnClick,
                scrollParentList = listState.scrollParentList(coroutineScope),
                isAttachmentsComponentEnabled = state.isAttachmentsComponentEnabled,
            )
        }

        // While the next page is appending, a full-width spinner item sits after the loaded
        // questions and before the footer.
        if (pagedItems.loadState.append is LoadState.Loading) {
            lazyListScope.item {
                CircularProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }

        // The footer is added last whatever the load state, so it always ends the list.
        renderFormFooter(
            lazyListScope = lazyListScope,
            formFooterState = state.formFooterState,
            scrollParentList = listState.scrollParentList(coroutineScope),
        )
    }
}
