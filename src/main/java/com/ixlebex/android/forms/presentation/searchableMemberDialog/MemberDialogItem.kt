/*
 * Draws one row of a member list: an avatar, the member's name with an optional company line below
 * it, and a badge when the row is the signed-in user. MemberDialogItem keeps no state and takes
 * all display data as parameters. The preview composable receives each value from the private
 * provider. This renders four variants, which cover a company present or absent and the badge
 * shown or hidden.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.shapes
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.android.forms.ui.IconProvider

/**
 * The caller's modifier comes first in the chain, so the padding, full width and wrapped height
 * below are always added after it.
 */
@Composable
fun MemberDialogItem(
    name: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    companyName: String? = null,
    isCurrentUser: Boolean = false
) {
    // Bottom padding is zero, so rows stacked one after another are separated only by each row's
    // top padding of spacingXS.
    Row(
        modifier.padding(
            start = Dimens.spacingS,
            top = Dimens.spacingXS,
            end = Dimens.spacingS,
            bottom = 0.dp
        )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is always at Large size. The preview never passes imageUrl, so it only shows
        // the case where imageUrl is null and the placeholder icon is supplied.
        AlloyAvatar.AlloySingleAvatar(
            avatarSize = AvatarSize.Large,
            backgroundColor = AlloyTheme.colors.tertiary_07_100,
            imageUrl = imageUrl,
            placeholder = IconProvider.userIcon,
        )

        // With a weight of 1f, this column is measured after the avatar and badge and takes the
        // width they leave over. A long name is then squeezed instead of pushing the badge out of
        // the row.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is capped at one line with an ellipsis. The company caption below has no
            // line limit and may wrap.
            AlloyText.AlloyTextView(
                modifier = Modifier
                    .padding(start = Dimens.spacingXS, top = 0.dp, end = Dimens.spacingXS, bottom = 0.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                text = name,
                style = AlloyTextStyle.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Only null leaves out the second line; any non-null string still adds the caption
            // view.
            if (companyName != null) {
                AlloyText.AlloyTextView(
                    modifier = Modifier
                        .padding(start = Dimens.spacingXS, top = 0.dp, end = Dimens.spacingXS, bottom = 0.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    text = companyName,
                    style = AlloyTextStyle.caption
                )
            }
        }

        // Badge shown next to the entry of the signed-in user
        if (isCurrentUser) {
            // The badge has no weight, so it gets the width of its own content before the text
            // column fills the rest.
            Card(
                elevation = FormsDimens.cardElevation,
                shape = shapes.medium,
                border = BorderStroke(FormsDimens.borderS, color = AlloyTheme.colors.borderPrimary),
                content = {
                    Row(Modifier.padding(vertical = Dimens.spacingM),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The label is read from a string resource, so it follows the device
                        // locale.
                        AlloyText.AlloyTextView(
                            text = stringResource(id = R.string.announce_current_user_template),
                            style = AlloyTextStyle.caption
                        )
                    }
                },
                backgroundColor = AlloyTheme.colors.background
            )
        }
    }
}

/**
 * Compose tooling runs this preview once for each value the provider yields, so four variants are
 * drawn.
 */
@Composable
@Preview
private fun MemberDialogItemPreview(
    @PreviewParameter(MemberDialogItemPreviewParameterProvider::class) data: MemberDialogItemPreviewParameterProvider.Data,
) {
    // Destructuring depends on the order of Data's constructor properties: name, then companyName,
    // then isCurrentUser.
    val (name, companyName, isCurrentUser) = data
    // Wrapping in the preview theme lets AlloyTheme colors and shapes resolve outside the app.
    AlloyPreviewTheme {
        MemberDialogItem(
            name = name,
            companyName = companyName,
            isCurrentUser = isCurrentUser
        )
    }
}

private class MemberDialogItemPreviewParameterProvider :
    PreviewParameterProvider<MemberDialogItemPreviewParameterProvider.Data> {
    data class Data(val name: String, val companyName: String?, val isCurrentUser: Boolean)

    /**
     * The getter builds a new sequence on each access. Its four entries cover every pairing of
     * company null or non-null with isCurrentUser true or false.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                name = "John Doe",
                companyName = "Acme Construction",
                isCurrentUser = true
            ),
            Data(
                name = "John Doe",
                companyName = null,
                isCurrentUser = true
            ),
            Data(
                name = "John Doe",
                companyName = "Acme Construction",
                isCurrentUser = false
            ),
            Data(
                name = "John Doe",
                companyName = null,
                isCurrentUser = false
            )
        )
}
