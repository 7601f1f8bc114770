package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsTopBar(
    state: FormDetailsTopBarState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val dividerColor = AlloyDividerColor.LIGHT
        // Height is bound to the children's minimum intrinsic height so the vertical dividers have
        // a finite row height to match instead of stretching or collapsing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            AlloyDivider.AlloyVerticalDivider(
                color = dividerColor
            )
            // Each optional action brings its own trailing divider, so null handlers drop both the
            // button and its separator. The leading divider always shows, even when every handler
            // is null.
            state.commentOnClick?.let { onClick ->
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    AlloyButton.AlloyButtonFlat(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onClick,
                        leadingIcon = painterResource(R.drawable.acc_form_ic_comment)
                    )
                    // Unread indicator drawn over the comment button
                    if (state.isUnreadComments) {
                        // A null contentDescription keeps the indicator out of accessibility
                        // labels.
                        Image(
                            painter = painterResource(R.drawable.acc_form_ic_comment_with_indication),
                            contentDescription = null
                        )
                    }
                }
                AlloyDivider.AlloyVerticalDivider(
                    color = dividerColor
                )
            }
            state.copyOnClick?.let { onClick ->
                AlloyButton.AlloyButtonFlat(
                    modifier = Modifier.weight(1f),
                    onClick = onClick,
                    leadingIcon = painterResource(R.drawable.acc_form_ic_copy)
                )
                AlloyDivider.AlloyVerticalDivider(
                    color = dividerColor
                )
            }
            state.discardOrArchiveOnClick?.let { onClick ->
                AlloyButton.AlloyButtonFlat(
                    modifier = Modifier.weight(1f),
                    onClick = onClick,
                    leadingIcon = painterResource(R.drawable.ic_trash_can)
                )
                AlloyDivider.AlloyVerticalDivider(
                    color = dividerColor
                )
            }
            // Export is last, so it has no trailing divider.
            state.exportOnClick?.let { onClick ->
                AlloyButton.AlloyButtonFlat(
                    modifier = Modifier.weight(1f),
                    onClick = onClick,
                    leadingIcon = painterResource(R.drawable.ic_export)
                )
            }
        }

        AlloyDivider.AlloyHorizontalDivider(
            color = dividerColor
        )
    }
}

@Composable
private fun FormDetailsTopBarPreview(
    data: FormDetailsTopBarPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormDetailsTopBar(
            state = FormDetailsTopBarState(
                isUnreadComments = data.isUnreadComments,
                commentOnClick = {},
                copyOnClick = data.copyOnClick,
                discardOrArchiveOnClick = data.discardOrArchiveOnClick,
                exportOnClick = data.exportOnClick
            )
        )
    }
}
