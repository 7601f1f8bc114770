/*
 * Keeps the users screen's fixed composable content as ready-made lambda values inside a single
 * object, so each lambda is built once and the same instance is handed out wherever it is used.
 * Lazy-list section headers and a divider use a LazyItemScope receiver so they can serve as lazy
 * list item content. A column of four sample ItemRow calls covers the User, Company and Role
 * variants of UserModel.Build. Two back-arrow icons are also kept, one drawn with the Material
 * Icon and one with AlloyImage.AlloyIconView in gray.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.compose.ListHeader
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

/**
 * Composable lambdas shared by the users screen.
 */
object `ComposableSingletons$UsersScreenKt` {

    /**
     * Header above the members section, taking its text from a string resource with uppercase set
     * to true; the trailing positional 0 is passed unchanged to ListHeader.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        ListHeader(
            titleRes = R.string.user_header_members,
            uppercase = true,
            0
        )
    }

    /**
     * Header for the roles section, built with the same ListHeader arguments as the members header
     * apart from the string resource.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        ListHeader(
            titleRes = R.string.user_header_roles,
            uppercase = true,
            0
        )
    }

    /**
     * Header for the companies section, with the same shape as the other headers but its own
     * string resource.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        ListHeader(
            titleRes = R.string.user_header_companies,
            uppercase = true,
            0
        )
    }

    /**
     * A ListDivider with default arguments, wrapped in the LazyItemScope receiver so it can be
     * placed as a lazy list item between sections.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = { ListDivider() }

    /**
     * Has the same body as lambda_2, so either value gives the same roles header; keep the two in
     * step if the roles header changes.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        ListHeader(
            titleRes = R.string.user_header_roles,
            uppercase = true,
            0
        )
    }

    /**
     * Has the same body as lambda_3; a change to one companies header does not carry over to the
     * other value.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        ListHeader(
            titleRes = R.string.user_header_companies,
            uppercase = true,
            0
        )
    }

    // Sample rows for a user, a second user, a company and a role.
    internal val lambda_7: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // First sample: a User with a long title, no content text, maxLines 5 and
            // subtitleMaxLines 1. Apart from content, every argument matches the second row, so
            // the pair differs only in whether content carries text.
            ItemRow(
                imageUrl = "",
                title = "The Android Compose Text Widget is an essential component for building " +
                        "modern, interactive user interfaces in Android applications. With this " +
                        "widget, you can create rich, dynamic text content that responds to user " +
                        "input and adapts to different device sizes and orientations.",
                content = "",
                contentMaxLines = 1,
                isEnabled = true,
                onRowClicked = {},
                user = UserModel.Build.User(
                    uid = "user-uid-1",
                    projectUid = "proj-uid-1",
                    displayName = "name1 last1",
                    firstName = "name1",
                    lastName = "last1",
                    email = "email1",
                    imageUrl = null,
                    oxygenId = "OXYGENID1",
                    companyName = null,
                    phoneNumbers = emptyList(),
                    isCreator = false,
                    acceptedProjectInvite = false,
                    isEnterpriseMember = false,
                    joinedAt = null,
                    expiresInTwoDays = false,
                    membershipStatus = UserStatus.ACTIVE
                ),
                selectionMode = UserSelectionMode.MULTI,
                onBubbleClicked = {},
                maxLines = 5,
                subtitleMaxLines = 1,
                showDivider = false,
                minLines = 1,
                dataSource = UserDataSource.WATCHERS
            )
            // Same User and settings as the first row, but content now carries the long text while
            // contentMaxLines stays 1, pairing a multi-sentence body with a one-line limit.
            ItemRow(
                imageUrl = "",
                title = "The Android Compose Text Widget is an essential component for building " +
                        "modern, interactive user interfaces in Android applications. With this " +
                        "widget, you can create rich, dynamic text content that responds to user " +
                        "input and adapts to different device sizes and orientations.",
                content = "The Android Compose Text Widget is an essential component for building" +
                        " modern, interactive user interfaces in Android applications. With this" +
                        " widget, you can create rich, dynamic text content that responds to user" +
                        " input and adapts to different device sizes and orientations.",
                contentMaxLines = 1,
                isEnabled = true,
                onRowClicked = {},
                user = UserModel.Build.User(
                    uid = "user-uid-1",
                    projectUid = "proj-uid-1",
                    displayName = "name1 last1",
                    firstName = "name1",
                    lastName = "last1",
                    email = "email1",
                    imageUrl = null,
                    oxygenId = "OXYGENID1",
                    companyName = null,
                    phoneNumbers = emptyList(),
                    isCreator = false,
                    acceptedProjectInvite = false,
                    isEnterpriseMember = false,
                    joinedAt = null,
                    expiresInTwoDays = false,
                    membershipStatus = UserStatus.ACTIVE
                ),
                selectionMode = UserSelectionMode.MULTI,
                onBubbleClicked = {},
                maxLines = 5,
                subtitleMaxLines = 1,
                showDivider = false,
                minLines = 1,
                dataSource = UserDataSource.WATCHERS
            )
            // Company variant of UserModel.Build. Unlike the User rows, oxygenId is wrapped in
            // OxygenUid rather than passed as a plain String, and the company name goes in
            // companyName. uid, projectUid, selection mode and data source match the User rows.
            ItemRow(
                imageUrl = "",
                title = "The Android Compose Text Widget is an essential component for building " +
                        "modern, interactive user interfaces in Android applications. With this " +
                        "widget, you can create rich, dynamic text content that responds to user " +
                        "input and adapts to different device sizes and orientations.",
                content = "The Android Compose Text Widget is an essential component for building" +
                        " modern, interactive user interfaces in Android applications. With this" +
                        " widget, you can create rich, dynamic text content that responds to user" +
                        " input and adapts to different device sizes and orientations.",
                contentMaxLines = 1,
                isEnabled = true,
                onRowClicked = {},
                user = UserModel.Build.Company(
                    uid = "user-uid-1",
                    projectUid = "proj-uid-1",
                    companyName = "name1 last1",
                    isInvite = null,
                    isPending = null,
                    oxygenId = OxygenUid("OXYGENID1"),
                    imageUrl = ""
                ),
                selectionMode = UserSelectionMode.MULTI,
                onBubbleClicked = {},
                maxLines = 5,
                subtitleMaxLines = 1,
                showDivider = false,
                minLines = 1,
                dataSource = UserDataSource.WATCHERS
            )
            // Role variant, built like the Company row but with roleName and roleId in place of
            // the company fields. It keeps the same uid, projectUid and WATCHERS data source, so
            // all four samples share one identity apart from their variant.
            ItemRow(
                imageUrl = "",
                title = "The Android Compose Text Widget is an essential component for building " +
                        "modern, interactive user interfaces in Android applications. With this " +
                        "widget, you can create rich, dynamic text content that responds to user " +
                        "input and adapts to different device sizes and orientations.",
                content = "The Android Compose Text Widget is an essential component for building" +
                        " modern, interactive user interfaces in Android applications. With this" +
                        " widget, you can create rich, dynamic text content that responds to user" +
                        " input and adapts to different device sizes and orientations.",
                contentMaxLines = 1,
                isEnabled = true,
                onRowClicked = {},
                user = UserModel.Build.Role(
                    uid = "user-uid-1",
                    projectUid = "proj-uid-1",
                    roleName = "name1 last1",
                    isInvite = null,
                    isPending = null,
                    roleId = "",
                    oxygenId = OxygenUid("OXYGENID1")
                ),
                selectionMode = UserSelectionMode.MULTI,
                onBubbleClicked = {},
                maxLines = 5,
                subtitleMaxLines = 1,
                showDivider = false,
                minLines = 1,
                dataSource = UserDataSource.WATCHERS
            )
        }
    }

    /**
     * Material back arrow from the AutoMirrored set, which is flipped horizontally in
     * right-to-left layouts so it points the right way in either direction.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = ""
        )
    }

    /**
     * The same auto-mirrored back arrow drawn through AlloyImage.AlloyIconView with a gray tint.
     * rememberVectorPainter keeps the painter across recompositions, and it has to be called
     * inside composition, which this composable lambda provides.
     */
    internal val lambda_9: @Composable () -> Unit = {
        AlloyImage.AlloyIconView(
            painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
            tint = AlloyTint.gray
        )
    }
}
