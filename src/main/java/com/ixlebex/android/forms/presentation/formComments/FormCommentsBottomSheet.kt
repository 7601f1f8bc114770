/*
 * Shows the form's comments in a modal bottom sheet and turns a tap on a comment into a navigation
 * request to the comments screen. The caller supplies the `navigate` callback that performs it.
 * Dismissing the sheet and the list's own close action both call the same callback, so the caller
 * holds the state that decides whether the sheet is shown.
 */
package com.ixlebex.android.forms.presentation.formComments

import android.os.Bundle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.comments.AcsCommentsFragmentArgs
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.CommentListItemModel
import com.ixlebex.android.forms.presentation.formComments.dialogs.CommentsFormDialog
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.comment.EntityUrn

/**
 * The opt-in is required because `ModalBottomSheet` is marked as experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormCommentsBottomSheet(
    projectUid: String,
    comments: List<CommentListItemModel>,
    modifier: Modifier = Modifier,
    navigate: (destinationId: Int, args: Bundle) -> Unit,
    onFormCommentsBottomSheetDismissed: () -> Unit = {}
) {
    ModalBottomSheet(
        onDismissRequest = onFormCommentsBottomSheetDismissed,
        containerColor = AlloyTheme.colors.background,
    ) {
        // When a comment is tapped, its destination uid becomes an entity URN string. That string
        // and this composable's project uid are packed into `AcsCommentsFragmentArgs` with the
        // FORMS type, mentions enabled, an empty custom user order and the comment's instance uid
        // as parent. The arguments are then turned into a Bundle for
        // `R.id.navigation_acs_comments`.
        CommentsFormDialog(
            commentsList = comments,
            onClose = onFormCommentsBottomSheetDismissed,
            onCommentItemClick = { commentInfo ->
                val entityUrn =
                    EntityUrn.toEntityUrn(commentInfo.destinatioUid).toString()
                navigate.invoke(
                    R.id.navigation_acs_comments,
                    AcsCommentsFragmentArgs(
                        ARGPROJECTUID = projectUid,
                        ARGDESTINATIONUID = entityUrn,
                        ARGCOMMENTTYPE = CommentType.FORMS,
                        ARGENABLEMENTIONS = true,
                        ARGCUSTOMUSERMODELSORDER = emptyArray(),
                        ARGDESTINATIONPARENTUID = commentInfo.instanceUid
                    ).toBundle()
                )

            },
            modifier = modifier
        )
    }
}
