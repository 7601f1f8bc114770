/*
 * Renders one clickable row of a role or company picker: an avatar, a one-line name with an
 * optional member count, then an optional "you" badge and an optional checkmark. Selection state
 * lives with the caller, and a tap only hands the row's uid (possibly null) back through onClick.
 * The badge and the checkmark each adjust their padding to whether the other is present. A preview
 * renders the row with sample data from a parameter provider.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.OxygenUid

@Composable
fun FormUserRoleCompanyItem(
    name: String,
    uid: OxygenUid?,
    @DrawableRes iconResId: Int,
    onClick: (OxygenUid?) -> Unit,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    memberCount: Int? = null,
    isCurrentUser: Boolean = false,
    isSelected: Boolean = false
) {
    // Because clickable comes before padding, the tap area includes the padding around the
    // content.
    Row(
        modifier = modifier
            .clickable { onClick(uid) }
            .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXS)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an imageUrl, the drawable from iconResId is shown as the avatar placeholder.
        AlloyAvatar.AlloySingleAvatar(
            avatarSize = AvatarSize.Large,
            backgroundColor = AlloyTheme.colors.tertiary_07_100,
            imageUrl = imageUrl,
            placeholder = painterResource(iconResId)
        )
        // weight(1f) gives the text column all width left after the avatar and any trailing badge
        // or checkmark, so a long name ellipsizes instead of pushing them out of the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AlloyText.AlloyTextView(
                text = name,
                style = AlloyTextStyle.body,
                modifier = Modifier
                    .padding(horizontal = Dimens.spacingXS)
                    .fillMaxWidth(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // A null count drops the caption entirely, while 0 still shows a caption using the
            // plural form for zero.
            if (memberCount != null) {
                // memberCount is passed twice: first to pick the plural form, then as the format
                // argument. With 1 and 5, for example, English selects different forms. Unlike the
                // name, this caption has no maxLines limit.
                AlloyText.AlloyTextView(
                    text = pluralStringResource(
                        R.plurals.acc_form_member_count,
                        memberCount,
                        memberCount
                    ),
                    style = AlloyTextStyle.caption,
                    modifier = Modifier
                        .padding(horizontal = Dimens.spacingXS)
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        if (isCurrentUser) {
            // End padding is added only when the checkmark follows the badge.
            val trailingPadding = if (isSelected) Dimens.spacingXXS else Dimens.none
            AlloyBadge.AlloyBadgeSolid(
                text = stringResource(R.string.you),
                modifier = Modifier.padding(start = Dimens.spacingXS, end = trailingPadding),
                colors = AlloyBadgeColorsDefault.charcoal700
            )
        }

        if (isSelected) {
            // When both are shown, the badge's end and the checkmark's start each get spacingXXS,
            // so the gap between them is 2 × spacingXXS. With the checkmark alone, it sits
            // spacingXS from the text column.
            val trailingPadding = if (isCurrentUser) Dimens.spacingXXS else Dimens.spacingXS
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_checkmark,
                modifier = Modifier.padding(start = trailingPadding),
                tint = AlloyTint.blue
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun FormUserRoleCompanyItemPreview(
    @PreviewParameter(FormUserRoleCompanyItemPreviewParameterProvider::class)
    data: FormUserRoleCompanyItemPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // imageUrl is not passed, so the preview always shows the drawable placeholder, and the
        // uid is fixed because the click does nothing.
        FormUserRoleCompanyItem(
            name = data.name,
            uid = OxygenUid("123"),
            iconResId = data.iconResId,
            onClick = { },
            memberCount = data.memberCount,
            isCurrentUser = data.isCurrentUser,
            isSelected = data.isSelected
        )
    }
}
