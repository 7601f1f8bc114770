/*
 * Composables here render the response parts of an RFI detail view: a read-only official response
 * block, a list of reviewer responses, a location field and small helpers. Data arrives as
 * LiveData observed as Compose state, so each section recomposes when its source emits and shows
 * nothing, or an empty list, until a value exists. ReviewersResponsesSection feeds
 * ReviewersSectionList, which draws ReviewersSectionHeader and one ReviewersSectionRow per
 * response. Each row builds a ReviewersResponseData only when tapped and passes it to the caller's
 * callback. All text fields here are disabled and read-only, so the only way anything leaves these
 * composables is through click callbacks.
 */
package com.ixlebex.android.ggrfi.details.compose

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.acsRfis.AcsDomainRfiResponse
import com.ixlebex.android.components.acsRfis.DomainLocation
import com.ixlebex.android.components.acsRfis.extensions.getNameWithStatusForMR
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.extensions.noRippleClickable
import com.ixlebex.android.core.extensions.getInitials
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.ggrfi.R
import com.ixlebex.core.R as CoreR

/**
 * Draws nothing while liveData holds null. The attachments list appears only when hasORAttachments
 * is true and all four optional arguments are non-null. Because they default to null, a caller
 * that omits any of them gets the section without attachments, even when the data says attachments
 * exist.
 */
@Composable
fun OfficialResponseSection(
    liveData: LiveData<AcsRfiNavigationViewModel.OfficialResponseData>,
    attachmentsComponentDependencies: AttachmentsComponentDependencies? = null,
    navController: NavController? = null,
    arguments: AttachmentsComponentArguments? = null,
    backStackEntry: NavBackStackEntry? = null,
    onAttachmentClicked: () -> Unit = {}
) {
    // observeAsState starts from the LiveData's current value, which is null if nothing was set
    // yet. The delegate makes every later emission recompose this section.
    val data by liveData.observeAsState()
    data?.let { nonNullData ->
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.rfi_detail_official_response_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = AlloyTheme.colors.tertiary_07_050)
                    .padding(Dimens.spacingM, Dimens.spacingM, Dimens.spacingM, Dimens.spacingS),
                style = AlloyTextStyle.h2
            )

            // One ConstraintLayout per entry in orActors. An empty list leaves just the header
            // followed by the three fields.
            nonNullData.orActors.forEachIndexed { index, user ->
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.spacingM)
                ) {

                    // companyRef is created even when the company line is skipped. A ref with no
                    // composable constrained to it simply goes unused.
                    val (avatarRef, nameRef, companyRef) = createRefs()
                    AlloyAvatar.AlloySingleAvatar(
                        avatarSize = AvatarSize.ExtraLarge,
                        modifier = Modifier
                            .constrainAs(avatarRef) {}
                            .padding(end = Dimens.spacingXS),
                        imageUrl = user.photoUrl,
                        initials = if (user.photoUrl.isNullOrEmpty()) {
                            // Initials are supplied only when photoUrl is null or empty. With a
                            // URL present, "" is passed so the avatar relies on the image alone.
                            user.getInitials()
                        } else {
                            ""
                        }
                    )
                    AlloyText.AlloyTextView(
                        text = user.getNameWithStatusForMR(LocalContext.current.resources),
                        modifier = Modifier
                            .constrainAs(nameRef) {
                                // Only a start link is set, so the name sits at the top of the
                                // layout, just right of the avatar, pushed down by its spacingM
                                // top padding.
                                start.linkTo(avatarRef.end)
                            }
                            .padding(top = Dimens.spacingM),
                        style = AlloyTextStyle.headLineBold
                    )
                    // The company line is skipped only when the company object is null. A company
                    // with a null name still renders an empty text that takes up its spacingXXS
                    // padding.
                    if (user.company != null) {
                        AlloyText.AlloyTextView(
                            text = user.company?.name
                                ?: "",
                            modifier = Modifier
                                .constrainAs(companyRef) {
                                    top.linkTo(nameRef.bottom)
                                    start.linkTo(avatarRef.end)
                                }
                                .padding(top = Dimens.spacingXXS, bottom = Dimens.spacingXXS),
                            style = AlloyTextStyle.body
                        )
                    }
                    // A divider is drawn inside the layout of every actor after the first, never
                    // for index 0.
                    if (index > 0) {
                        ListDivider()
                    }
                }
            }


            // onValueChange is a no-op and the field is both readOnly and disabled, so it only
            // displays the submitted date.
            AlloyEditText.AlloyEditTextOutline(
                value = nonNullData.date,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.spacingM, top = Dimens.spacingM, end = Dimens.spacingM
                    ),
                label = stringResource(R.string.submitted_date),
                leadingIcon = painterResource(CoreR.drawable.ic_calendar),
                readOnly = true,
                enabled = false
            )
            // The chevron icon is purely visual. The field is disabled, so it cannot open a picker
            // and only shows the status text of responseType.
            AlloyEditText.AlloyEditTextOutline(
                value = nonNullData.responseType.status,
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.spacingM, top = Dimens.spacingM, end = Dimens.spacingM
                    ),
                label = stringResource(R.string.official_response_type),
                leadingIcon = painterResource(CoreR.drawable.ic_chevron_down),
                readOnly = true,
                enabled = false
            )
            // The bottom padding drops to none when attachments follow, so the gap comes from
            // AttachmentsComponent's own spacingM top padding. Otherwise spacingM closes the
            // section. maxLines of Int.MAX_VALUE lets a long response wrap in full.
            AlloyEditText.AlloyEditTextOutline(
                value = nonNullData.officialResponse, onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        Dimens.spacingM,
                        Dimens.spacingM,
                        Dimens.spacingM,
                        if (nonNullData.hasORAttachments) Dimens.none else Dimens.spacingM
                    ),
                label = stringResource(R.string.rfi_detail_official_response_header),
                singleLine = false,
                maxLines = Int.MAX_VALUE,
                enabled = false
            )
            if (nonNullData.hasORAttachments && attachmentsComponentDependencies != null && arguments != null && navController != null && backStackEntry != null) {
                // Add and remove are both disabled, so this instance only lists existing
                // attachments. A tap is forwarded to onAttachmentClicked.
                AttachmentsComponent(
                    modifier = Modifier.padding(top = Dimens.spacingM),
                    dependencies = attachmentsComponentDependencies,
                    arguments = arguments,
                    properties = AttachmentsComponentProperties(
                        headerStyle = AttachmentsComponentProperties.HeaderStyle.INTEGRATED,
                        actionItem = AttachmentsComponentProperties.ActionItem.ADD_PICKER,
                        isAddEnabled = false,
                        isRemoveEnabled = false,
                        creationMode = AttachmentsCreationMode.PERSISTENT,
                    ),
                    onAttachmentClicked = {
                        onAttachmentClicked()
                    },
                    navController = navController,
                    backStackEntry = backStackEntry
                )
            }
        }
    }
}

/**
 * Renders one reviewer response. The shown name is the on-behalf user's when onBehalf is set;
 * otherwise it is updatedBy's, falling back to createdBy's. The row is 120dp tall when it carries
 * the extra on-behalf line and 100dp otherwise.
 */
@Composable
fun ReviewersSectionRow(
    item: AcsDomainRfiResponse,
    onClick: (AcsRfiNavigationViewModel.ReviewersResponseData) -> Unit
) {
    // Prefers updatedAt over createdAt. If both are null it becomes "", and the status line then
    // shows the label followed by a trailing space.
    var timeStamp = item.updatedAt?.toDayMonthYearString("")
            ?: item.createdAt?.toDayMonthYearString("") ?: ""
    val resources = LocalContext.current.resources
    // The company is appended only when the response was not made by the current user
    var hasExternalUserResponse = false
    val name = if (item.onBehalf != null) {
        // With onBehalf set, the check compares the current user to the on-behalf user, not the
        // creator. For example, if currentUserOxygen equals the on-behalf user's id, the flag
        // becomes true and the company is left out.
        hasExternalUserResponse = item.currentUserOxygen == item.onBehalf!!.autodeskId
        item.onBehalf!!.getNameWithStatusForMR(resources)
    } else {
        hasExternalUserResponse = item.currentUserOxygen == item.createdBy.autodeskId
        item.updatedBy?.getNameWithStatusForMR(resources)
            ?: item.createdBy.getNameWithStatusForMR(resources)
    }
    // The company follows the same branch as the flag: the on-behalf user's company when present,
    // otherwise createdBy's. It never comes from updatedBy, even when updatedBy's name is shown. A
    // missing company or name yields "".
    val company = if (item.onBehalf != null) {
        item.onBehalf!!.company?.name ?: ""
    } else {
        item.createdBy.company?.name ?: ""
    }
    // Example: name "Name" and company "Co" from another user give "Name (Co)". An empty company
    // or a response by the current user leaves just "Name".
    val nameWithCompany = StringBuilder(name)
    if (company.isNotEmpty() && !hasExternalUserResponse) {
        nameWithCompany.append(" ").append("($company)")
    }
    ConstraintLayout(
        modifier = Modifier
            .height(
                if (item.onBehalf != null) {
                    // The extra 20dp makes room for the "submitted on behalf" line placed between
                    // the name and the status line.
                    120.dp
                } else {
                    100.dp
                }
            )
            .clickable {
                // The response data is built on click, not during composition, so it reflects the
                // item and the timestamp of the latest recomposition. responseCreatorName always comes from
                // updatedBy or createdBy; the on-behalf name travels separately in onBehalfName.
                val reviewerResponseData = AcsRfiNavigationViewModel.ReviewersResponseData(
                    photoUrl = if (item.onBehalf != null) {
                        // The photo and initials follow the on-behalf user when there is one,
                        // otherwise the creator. They fall back to "" and never use updatedBy.
                        item.onBehalf?.photoUrl ?: ""
                    } else {
                        item.createdBy.photoUrl ?: ""
                    },
                    responseCreatorName = item.updatedBy?.getNameWithStatusForMR(resources)
                            ?: item.createdBy.getNameWithStatusForMR(resources),
                    response = item.text ?: "",
                    responseType = item.status,
                    submittedDate = timeStamp,
                    onBehalfName = if (item.onBehalf != null) {
                        item.onBehalf!!.getNameWithStatusForMR(resources)
                    } else {
                        ""
                    },
                    company = company,
                    initials = if (item.onBehalf != null) {
                        item.onBehalf?.getInitials() ?: ""
                    } else {
                        item.createdBy.getInitials() ?: ""
                    },
                    responseId = item.uid.uidString,
                    currentUserOxygen = item.currentUserOxygen,
                    responseCreatorOxygen = item.createdBy.autodeskId,
                    onBehalfOxygen = item.onBehalf?.autodeskId ?: "",
                    rfiCustomId = item.rfiCustomId,
                    state = item.state
                )
                // The whole row is the click target. The trailing chevron has no handler of its
                // own.
                onClick(reviewerResponseData)
            }
            .fillMaxWidth()
            .padding(start = Dimens.spacingM, end = Dimens.spacingM)
    ) {
        // submittedRef only gets a composable when onBehalf is set. The status line's anchor must
        // follow the same condition.
        val (nameRef, submittedRef, statusBoxRef, statusRef, chevronRef) = createRefs()

        AlloyText.AlloyTextView(
            text = nameWithCompany.toString(),
            modifier = Modifier
                .constrainAs(nameRef) {
                    // Kept to one line with an ellipsis, so a long name plus company cannot push
                    // the lines below out of the fixed row height.
                    start.linkTo(parent.start)
                }
                .padding(top = Dimens.spacingM, end = Dimens.spacingL),
            maxLines = 1,
            style = AlloyTextStyle.headLineBold,
            overflow = TextOverflow.Ellipsis
        )

        if (item.onBehalf != null) {
            // For on-behalf responses the top line names the represented user, and this line names
            // the creator after the localized "submitted on behalf" label.
            AlloyText.AlloyTextView(
                text = stringResource(R.string.submitted_on_behalf) + " " + item.createdBy.getNameWithStatusForMR(
                    resources
                ),
                modifier = Modifier
                    .constrainAs(submittedRef) {
                        top.linkTo(nameRef.bottom)
                    }
                    .padding(top = Dimens.spacingXXS, end = Dimens.spacingL),
                maxLines = 1,
                style = AlloyTextStyle.body,
                overflow = TextOverflow.Ellipsis
            )
        }
        AlloyText.AlloyTextView(
            text = stringResource(R.string.status_box_responded) + " " + timeStamp,
            modifier = Modifier
                .constrainAs(statusBoxRef) {
                    // Anchors below the on-behalf line when it exists and below the name
                    // otherwise. This must match the condition that composes that line, or it
                    // would link to a ref with no content.
                    top.linkTo(
                        if (item.onBehalf != null) {
                            submittedRef.bottom
                        } else {
                            nameRef.bottom
                        }
                    )
                }
                .padding(top = Dimens.spacingXXS, bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body
        )
        // Placed under the status line, with spacingM bottom padding closing the row.
        ResponseStatus(
            status = item.status.status,
            modifier = Modifier
                .constrainAs(statusRef) {
                    top.linkTo(statusBoxRef.bottom)
                }
                .padding(bottom = Dimens.spacingM)
        )
        // contentDescription is null, so accessibility services treat the chevron as decoration.
        // Only its end is constrained, to the row's end.
        Icon(
            painter = painterResource(CoreR.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(chevronRef) {
                    end.linkTo(parent.end)
                },
            tint = AlloyTheme.colors.tertiary_07_700
        )
    }
}

/**
 * Shows a one-line summary of the chosen locations. A tap passes their ids to onClick, but only
 * while enabled is true.
 */
@SuppressLint("StringFormatMatches")
@Composable
fun CreateLocationsField(
    locationData: LiveData<List<DomainLocation>>,
    resources: Resources,
    enabled: Boolean,
    onClick: (List<String>) -> Unit
) {

    val data by locationData.observeAsState()

    // Drops null entries and entries without a locationId, since it?.locationId is null in both
    // cases. The list stays null while the LiveData has no value.
    val locationsList = data?.filter {
        it?.locationId != null
    }

    // Three cases. A null or empty list gives the "unspecified" string. One location gives its
    // name, or "" if that is null. Two or more give the truncated template formatted with the
    // count, so three locations pass 3.
    val text = if (!locationsList.isNullOrEmpty()) {
        if (locationsList.size > 1) {
            resources.getString(R.string.rfi_custom_attributes_truncated_template, locationsList.size)
        } else {
            locationsList[0]?.locationName ?: ""
        }
    } else {
        stringResource(R.string.rfi_unspecified)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.spacingM, top = Dimens.spacingM, end = Dimens.spacingM),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AlloyEditText.AlloyEditTextOutline(
            value = text,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // The field is always disabled, so taps are caught by noRippleClickable on its
                    // modifier instead. When enabled is false, taps are ignored. The ids come from
                    // the filtered list, so none is null and the "" fallback does not trigger. A
                    // null list sends an empty list.
                    if (enabled) {
                        onClick.invoke(locationsList?.map {
                            it?.locationId ?: ""
                        } ?: emptyList())
                    }
                },
            label = stringResource(id = R.string.location),
            leadingIcon = painterResource(id = CoreR.drawable.ic_pin),
            colors = if (enabled) {
                // Both branches leave the field disabled, so only its disabled colors show.
                // enabled switches the label, outline and icon between darker and lighter tones,
                // while the text color stays the same.
                AlloyEditTextColorsDefault.outlinedTextFieldColors(
                    disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
                    disabledIndicatorColor = AlloyTheme.colors.tertiary_07_700,
                    disabledLeadingIconColor = AlloyTheme.colors.tertiary_07_700,
                    textSecondaryColor = AlloyTheme.colors.tertiary_07_700
                )
            } else {
                AlloyEditTextColorsDefault.outlinedTextFieldColors(
                    disabledLabelColor = AlloyTheme.colors.tertiary_07_500,
                    disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
                    disabledLeadingIconColor = AlloyTheme.colors.tertiary_07_500,
                    textSecondaryColor = AlloyTheme.colors.tertiary_07_700
                )
            },
            readOnly = true,
            enabled = false
        )
    }

}

/**
 * The header appears only when there is at least one response. Dividers go between rows, never
 * after the last: with three responses they follow indices 0 and 1.
 */
@Composable
fun ReviewersSectionList(
    responsesData: List<AcsDomainRfiResponse>,
    onClick: (AcsRfiNavigationViewModel.ReviewersResponseData) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        if (responsesData.isNotEmpty()) {
            ReviewersSectionHeader()
        }
        responsesData.forEachIndexed { index, item ->
            ReviewersSectionRow(item = item, onClick = onClick)
            if (index < responsesData.size - 1) {
                ListDivider(modifier = Modifier.padding(horizontal = Dimens.spacingXS).padding(top = 4.dp))
            }
        }
    }

}

@Composable
fun ReviewersResponsesSection(
    responsesData: LiveData<List<AcsDomainRfiResponse>>,
    onClick: (AcsRfiNavigationViewModel.ReviewersResponseData) -> Unit
) {
    // Before the LiveData emits, data is null and an empty list is passed, so neither the header
    // nor any rows are drawn.
    val data by responsesData.observeAsState()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ReviewersSectionList(responsesData = data ?: emptyList(), onClick = onClick)
    }
}

@Composable
fun ReviewersSectionHeader() {
    AlloyText.AlloyTextView(
        text = stringResource(id = R.string.reviewers_response_header),
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AlloyTheme.colors.tertiary_07_050)
            .padding(Dimens.spacingM),
        style = AlloyTextStyle.h2
    )

}

/**
 * Colors the status text by comparing it with the localized "answer" string. A match uses the
 * secondary text color, and any other status uses tertiary_08_700. Because the comparison is
 * against the string resolved for the current locale, status must already be localized text to
 * match.
 */
@Composable
fun ResponseStatus(status: String, modifier: Modifier) {
    AlloyText.AlloyTextView(
        text = status,
        modifier = modifier,
        style = AlloyTextStyle.body,
        color = when (status) {
            stringResource(R.string.response_type_answer) -> {
                AlloyStateColorsDefault.colors(
                    enabledColor = AlloyTheme.colors.textSecondary,
                    disabledColor = AlloyTheme.colors.textTertiary
                )
            }
            else -> {
                AlloyStateColorsDefault.colors(
                    enabledColor = AlloyTheme.colors.tertiary_08_700,
                    disabledColor = AlloyTheme.colors.textTertiary
                )
            }
        }
    )
}
