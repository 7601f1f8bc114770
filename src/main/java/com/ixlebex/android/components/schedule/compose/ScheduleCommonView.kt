/*
 * Provides small composables shared by the schedule screens: placeholder text for missing values,
 * an inset horizontal divider, a fixed-size gray icon and an assignee avatar. The overload that
 * takes a string resource resolves its id and passes the text to the String overload. The String
 * overload shows the generic R.string.unspecified text when it gets null.
 */
package com.ixlebex.android.components.schedule.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.core.extensions.getInitials
import com.ixlebex.android.domain.model.UserModel

object ScheduleCommonView {
    @Composable
    fun Unspecified(modifier: Modifier = Modifier, @StringRes emptyState: Int) =
            Unspecified(modifier = modifier, emptyState = stringResource(emptyState))

    /**
     * A null emptyState falls back to R.string.unspecified, and any non-null value is shown as
     * given.
     */
    @Composable
    fun Unspecified(modifier: Modifier = Modifier, emptyState: String? = null) =
            AlloyText.AlloyTextView(emptyState ?: stringResource(id = R.string.unspecified), modifier, false)

    @Composable
    fun LineSeparator(modifier: Modifier = Modifier) {
        // The caller's modifier comes first and the spacingM horizontal inset is appended, so the
        // line always stops short of both edges of its parent.
        AlloyDivider.AlloyHorizontalDivider(modifier = modifier.then(Modifier.padding(horizontal = Dimens.spacingM)))
    }

    private val DefaultIconSize = 24.dp

    private val defaultIconModifier: Modifier
        @Composable
        get() = Modifier.requiredSize(DefaultIconSize)

    /**
     * Because requiredSize(24.dp) comes before the caller's modifier, padding passed by a caller
     * is taken from inside the 24 dp rather than added around it. For example, end padding of
     * spacingXS leaves the icon itself narrower than 24 dp.
     */
    @Composable
    fun SmallIcon(
        modifier: Modifier = Modifier,
        iconResId: Int,
        enabled: Boolean = true
    ) = AlloyImage.AlloyIconView(
            iconResId = iconResId,
            modifier = defaultIconModifier.then(modifier),
            tint = AlloyTint.gray,
            enabled = enabled,
    )

    /**
     * The avatar always carries spacingXS of end padding, which separates it from the name text
     * placed after it in a Row.
     */
    @Composable
    fun UserAvatar(
        user: UserModel.Build.User,
        avatarSize: AvatarSize,
    ) = AlloyAvatar.AlloySingleAvatar(
            avatarSize = avatarSize,
            modifier = Modifier.padding(end = Dimens.spacingXS),
            imageUrl = user.photoUrl,
            // Initials are only shown when the user has no photo
            initials = if (user.photoUrl.isNullOrEmpty()) user.getInitials() ?: "" else ""
    )
}
