/*
 * Renders a scrollable list of form sections and questions that can be commented on, and opens the
 * comments screen for whichever row is tapped. The view-model overload subscribes to the view
 * model's render stream and shows a loading indicator, the list, or an error view. Only the loaded
 * state carries the identifiers that navigation needs. The stateless overload draws one row per
 * display model and reports each tap through a callback carrying the entity URN, the row's
 * numbering and its formatted label. navToAcsCommentsFragment turns that tap into a navigate call
 * with a bundle of comment-screen arguments.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.comments.AcsCommentsFragmentArgs
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.CommentSelectionDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.InitializationError
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formCentralCommentScreen.FormCentralCommentScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Builds the comment-screen arguments from the loaded state: the project uid, the tapped entity's
 * URN as destination, the form instance uid as parent, the FORMS comment type, mentions enabled,
 * an empty custom user order, and the given title for the toolbar.
 */
private fun navToAcsCommentsFragment(
    loaded: RenderData.DataLoaded,
    navigate: (Int, Bundle) -> Unit,
    commentSelectionEntityUrn: EntityUrn,
    title: String,
    subTitle: String
) = navigate(
    R.id.navigation_acs_comments,
    AcsCommentsFragmentArgs(
        ARGPROJECTUID = loaded.projectUid.uidString,
        ARGDESTINATIONUID = commentSelectionEntityUrn.toString(),
        ARGCOMMENTTYPE = CommentType.FORMS,
        ARGENABLEMENTIONS = true,
        ARGCUSTOMUSERMODELSORDER = emptyArray(),
        ARGDESTINATIONPARENTUID = loaded.formInstanceUid.uidString,
        ARGTOOLBARTITLE = title
    ).toBundle()
)

@Composable
fun FormCentralCommentScreen(
    viewModel: FormCentralCommentScreenViewModel,
    navigateUp: () -> Unit,
    navigate: (Int, Bundle) -> Unit
) {
    // subscribeAsState needs a value before the stream emits, so seeding it with currentState
    // makes the first frame show the view model's latest known state.
    val renderDataState by viewModel.renderDataStream.subscribeAsState(
        initial = viewModel.currentState
    )
    // The context is read here during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // Copying the delegated state into a local val is what allows the smart casts below, since a
    // delegated property cannot be smart cast.
    when (val renderData = renderDataState) {
        is RenderData.NotInitialized -> {
            LoadingProgressIndicator(AlloyProgressIndicatorRingSize.XL, modifier = Modifier.fillMaxSize())
        }
        is RenderData.DataLoaded -> {
            // Each click builds a localized toolbar title. A question title uses the form
            // identifier, section number and question number. A section title uses the form
            // identifier and the section number as a string.
            FormCentralCommentScreen(
                displayModels = renderData.commentSelectionDisplayModels,
                onCommentQuestionTitleClick = { entityUrn, questionIdDisplayModel, subTitle ->
                    val title = context.getString(
                        R.string.forms_op_section_adding_comment_question,
                        renderData.formIdentifier,
                        questionIdDisplayModel.sectionNumber,
                        questionIdDisplayModel.questionNumber
                    )
                    navToAcsCommentsFragment(renderData, navigate, entityUrn, title, subTitle)
                },
                onCommentSectionTitleClick = { entityUrn, sectionNumber, subTitle ->
                    val title = context.getString(
                        R.string.forms_op_section_adding_comment_section,
                        renderData.formIdentifier,
                        sectionNumber.toString()
                    )
                    navToAcsCommentsFragment(renderData, navigate, entityUrn, title, subTitle)
                }
            )
        }

        // This branch is matched without `is`, so FailedToInitialize is a single object, and back
        // from the error view simply calls navigateUp.
        RenderData.FailedToInitialize -> InitializationError(
            modifier = Modifier.fillMaxSize(),
            onBackClicked = navigateUp
        )
    }
}

@Composable
fun FormCentralCommentScreen(
    displayModels: ImmutableList<CommentSelectionDisplayModel>,
    onCommentSectionTitleClick: (EntityUrn, Long, String) -> Unit,
    onCommentQuestionTitleClick: (EntityUrn, FormQuestionIdDisplayModel, String) -> Unit,

    ) = LazyColumn(
    modifier = Modifier
        .fillMaxSize()
        .background(AlloyTheme.colors.tertiary_07_050),
) {
    // Rows are keyed by the entity URN string, which keeps each row's state tied to its entity
    // when the list changes. These keys must be unique, since a lazy list rejects duplicate keys.
    items(
        displayModels.size,
        key = {
            displayModels[it].entityUrn.toString()
        }
    ) { item ->
        val data = displayModels[item]
        // The label returned here fills the last placeholder of both format strings below.
        val title = data.getLabelText()
        when (data) {
            is CommentSelectionDisplayModel.FormSection -> {
                // The spacer appears only above section rows, which visually separates each
                // section from the questions of the section before it.
                Spacer(modifier = Modifier.height(Dimens.spacingM))
                // The formatted label is passed to the click callback as the subtitle, so the
                // callback receives exactly the text the row shows.
                val stringResource = stringResource(
                    id = R.string.acc_form_section_title,
                    data.sectionNumber,
                    title
                )
                // clickable comes after fillMaxWidth, which makes the whole full-width row the tap
                // target.
                CommentSelectionItem(
                    title = stringResource,
                    isUnreadComments = data.isUnreadComments,
                    commentCount = data.commentCount,
                    modifier = Modifier
                        .background(AlloyTheme.colors.background)
                        .fillMaxWidth()
                        .clickable {
                            onCommentSectionTitleClick(
                                data.entityUrn,
                                data.sectionNumber,
                                stringResource
                            )
                        }
                )
                AlloyDivider.AlloyHorizontalDivider()
            }

            is CommentSelectionDisplayModel.FormQuestion -> {
                // Question rows are numbered with both the section and question numbers from
                // displayIdDisplayModel, and they get no leading spacer.
                val stringResource = stringResource(
                    id = R.string.acc_form_question_title,
                    data.displayIdDisplayModel.sectionNumber,
                    data.displayIdDisplayModel.questionNumber,
                    title
                )
                CommentSelectionItem(
                    title = stringResource,
                    isUnreadComments = data.isUnreadComments,
                    commentCount = data.commentCount,
                    modifier = Modifier
                        .background(AlloyTheme.colors.background)
                        .fillMaxWidth()
                        .clickable {
                            onCommentQuestionTitleClick(
                                data.entityUrn,
                                data.displayIdDisplayModel,
                                stringResource
                            )
                        }
                )
                AlloyDivider.AlloyHorizontalDivider()
            }
        }
    }
}

/**
 * The preview builds three sections, each followed by four questions, for fifteen rows in all.
 * Even-numbered sections are unread and show their number as the count, so section 2 shows 2.
 * Among questions, j=2 shows count 2 and is read, while j=4 shows count 4 and is unread.
 */
@Preview(showBackground = true)
@Composable
private fun FormCentralCommentScreenPreview() {
    val list = mutableListOf<CommentSelectionDisplayModel>()
    for (i in 1..3) {
        val displayModel = CommentSelectionDisplayModel.FormSection(
            entityUrn = EntityUrn.FormSection("1", i.toString()),
            label = "Section title",
            labelI18n = null,
            isUnreadComments = i % 2 == 0,
            commentCount = if (i % 2 == 0) i else 0,
            sectionNumber = i.toLong()
        )
        list.add(displayModel)
        for (j in 1..4) {
            list.add(
                CommentSelectionDisplayModel.FormQuestion(
                    sectionDisplayIndex = i.toLong(),
                    sectionItemDisplayIndex = j.toLong(),
                    label = "Question title",
                    isUnreadComments = j % 4 == 0,
                    commentCount = if (j % 2 == 0) j else 0,
                    formQuestionEntityUrn = EntityUrn.FormQuestion("1", "${i}_$j"),
                )
            )
        }
    }

    AlloyPreviewTheme {
        FormCentralCommentScreen(
            displayModels = list.toImmutableList(),
            onCommentSectionTitleClick = { _, _, _ -> },
            onCommentQuestionTitleClick = { _, _, _ -> }
        )
    }
}
