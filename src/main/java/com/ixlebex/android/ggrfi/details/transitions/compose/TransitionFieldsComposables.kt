/*
 * Shared pieces for the RFI transition screens: form fields bound to AcsRfiMRTransitionsMobius
 * state, the header with its submit button, info rows, a maintenance banner wrapper, the official
 * response attachments wrapper and the no-attachments dialog. Each field reads its value from a
 * State passed in and writes through mobius setters or a click callback. User and date fields are
 * disabled text fields made clickable with noRippleClickable, so they only display values and open
 * pickers. Mandatory fields call toggleTransitionSubmissionButton during composition or on input,
 * which sets readyToChangeTransition in the mobius. HeaderWithActions reads that flag through a
 * lambda to enable its button, so the latest call decides the button state.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.ggrfi.R
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.AlertDialog
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown.AlloyExposedFieldDropdown
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText.AlloyEditTextOutline
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle.body
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle.caption
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle.h2
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingL
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingM
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingS
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingXS
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingXXS
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.extensions.noRippleClickable
import com.ixlebex.android.core.extensions.toRFITruncatedDisplayString
import com.ixlebex.android.core.extensions.toDisplayUserStringPlusMore
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.core.R as CoreR
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import kotlinx.collections.immutable.toImmutableList

// Sample official response field with fixed placeholder text
private val lambda1: @Composable () -> Unit =
    {
        val scrollState = rememberScrollState()
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The value is fixed and onValueChange ignores input, so typing never changes the
            // text. The field is 90dp high with maxLines 4, and longer text scrolls through
            // scrollState. scrollState is remembered above, so the scroll position survives
            // recomposition. Only top padding is set.
            AlloyEditText.AlloyEditTextOutline(
                value = "The Android Compose Text Widget is an essential component for building modern, interactive user interfaces in Android applications. With this widget, you can create rich, dynamic text content that responds to user input and adapts to different device sizes and orientations.",
                onValueChange = {},
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = Dimens.spacingM,
                            bottom = 0.dp,
                            start = 0.dp,
                            end = 0.dp,
                        )
                        .height(90.dp)
                        .verticalScroll(scrollState),
                label = stringResource(R.string.rfi_detail_official_response_mandatory),
                maxLines = 4,
            )
        }
    }

/**
 * Dropdown row for an RFI type, showing its text or an empty string when the text is null; the
 * index and colours are ignored.
 */
private val lambda2: @Composable (Int, TypeDropdownField, AlloyStateColors) -> Unit =
    { _: Int, item: TypeDropdownField, _: AlloyStateColors ->
        AlloyText.AlloyTextView(
            item.text ?: "",
            Modifier.padding(bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Back arrow icon with an empty content description.
 */
private val lambda3: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "",
            modifier = Modifier,
        )
    }

/**
 * Dialog title text in h2 style, read from a string resource when composed.
 */
private val lambda4: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.dont_include_attachments_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Dialog body text in body style, read from a string resource when composed.
 */
private val lambda5: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.dont_include_attachments_dialog_text),
            style = AlloyTextStyle.body,
        )
    }

/**
 * Official response text field. It is editable only when the RFI details allow manual text for
 * statusToMoveTo and isEnabled is true. Otherwise it is read-only and disabled, showing the
 * response copied from submitted responses with no line limit. The label tells whether text can be
 * added or only copied.
 */
@Composable
internal fun OfficialResponseField(
    transitionState: AcsRfiMRTransitionsMobius.State,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    statusToMoveTo: RfiStatus,
    isEnabled: Boolean = true
) {
    // The elvis turns a null rfiModel or details into "not allowed".
    val isManualCombinedWithResponses =
        transitionState.rfiModel
            ?.rfiDetailsModel
            ?.canManualyAddTextToOfficialResponse(statusToMoveTo) ?: false

    // In manual mode readiness is rechecked on each composition, so an empty response disables
    // submit even before the user types. In copy-only mode this field leaves readiness to other
    // code.
    if (isManualCombinedWithResponses) {
        toggleTransitionSubmissionButton(transitionsMobius, transitionState.officialResponse)
    }
    // On input the text is stored first, then readiness is checked against the typed text rather
    // than the state, which has not caught up yet. maxLines is 4 while editable and Int.MAX_VALUE
    // otherwise, so copied text is shown in full.
    AlloyEditTextOutline(
        value = transitionState.officialResponse,
        onValueChange = { input ->
            transitionsMobius.setOfficialResponse(input)
            toggleTransitionSubmissionButton(transitionsMobius, input)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingM),
        placeholder = stringResource(R.string.rfi_detail_official_response_mandatory),
        label = if (isManualCombinedWithResponses) {
            stringResource(R.string.select_responses_to_copy_or_add)
        } else {
            stringResource(R.string.select_responses_to_copy)
        },
        singleLine = false,
        maxLines = if (isManualCombinedWithResponses && isEnabled) 4 else Int.MAX_VALUE,
        readOnly = !isManualCombinedWithResponses,
        enabled = isManualCombinedWithResponses && isEnabled
    )
}

/**
 * Optional comment field that never touches submit readiness. A null comment shows as empty, every
 * keystroke goes to setComment, and the keyboard's Done action clears focus.
 */
@Composable
internal fun CommentField(
    transitionsMobius:AcsRfiMRTransitionsMobius,
    transitionState:AcsRfiMRTransitionsMobius.State,
) {
    val focusManager = LocalFocusManager.current

    AlloyEditTextOutline(
        value = transitionState.comment ?: "",
        onValueChange = {
            transitionsMobius.setComment(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingM),
        placeholder = stringResource(id = R.string.rfi_comment_hint),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() }
        ),
        maxLines = 4
    )
}

/**
 * Wraps a screen's content in a column, with an optional closable maintenance banner above it.
 */
@Composable
internal fun MaintenanceModeLayout(
    showMaintenanceBanner:Boolean,
    layoutContent:@Composable() () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // remember has no key, so only the first value of showMaintenanceBanner counts and later
        // changes to the parameter are ignored. Once closed, the banner stays hidden while this
        // layout stays composed.
        var maintenanceBanner by remember { mutableStateOf(showMaintenanceBanner) }

        if (maintenanceBanner) {
            AlloyBanner.AlloyBannerSingleLineWithIcon(
                text = stringResource(R.string.maintenance_mode_banner_text),
                onClose = {
                    maintenanceBanner = false
                },
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
                bannerColor = AlloyBannerColor.blue
            )
        }

        layoutContent()
    }
}

/**
 * Info line with a tinted info icon and text, filling the width with spacingL above it.
 */
@Composable
internal fun InfoRow(
    text:String,
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingL),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AlloyImage.AlloyImageView(
            painter = painterResource(id = CoreR.drawable.ic_about),
            tint = AlloyTheme.colors.tertiary_07_700
        )
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.padding(start = spacingXS),
            style = body
        )
    }
}

/**
 * Variant where the caller supplies the whole modifier, so no width or top padding is added; the
 * icon is left untinted.
 */
@Composable
internal fun InfoRow(
    text: String,
    modifier:Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AlloyImage.AlloyImageView(
            painter = painterResource(id = CoreR.drawable.ic_about)
        )
        AlloyText.AlloyTextView(
            text = text,
            modifier = Modifier.padding(start = spacingXS),
            style = body
        )
    }
}

/**
 * Design-time preview only. It shows an error-state outlined field with a warning icon, a caption
 * beneath it and two InfoRow samples on the background colour.
 */
@Preview
@Composable
internal fun ScrollableFieldPreview() {
    AlloyTheme {
        Column(
            modifier = Modifier
                .background(AlloyTheme.colors.background)
                .fillMaxWidth()
                .padding(
                    horizontal = spacingL,
                )
        ) {

            Column {
                OutlinedTextField(
                    value = "Official response",
                    onValueChange = {},
                    label = {
                        Text("Header")
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        disabledPlaceholderColor = AlloyTheme.colors.tertiary_07_500,
                        disabledTextColor = AlloyTheme.colors.tertiary_07_900,
                        disabledLabelColor = AlloyTheme.colors.tertiary_07_500,
                        disabledBorderColor = AlloyTheme.colors.tertiary_07_500,
                        disabledLeadingIconColor = AlloyTheme.colors.tertiary_07_500,
                        disabledTrailingIconColor = AlloyTheme.colors.tertiary_07_500,
                    ),
                    trailingIcon = {
                        AlloyImage.AlloyImageView(
                            painter = painterResource(
                                id = CoreR.drawable.ic_alert_triangle
                            ),
                            tint = AlloyTheme.colors.error,
                        )
                    },
                    isError = true,
                    singleLine = false
                )
                AlloyText.AlloyTextView(
                    text = "Detail",
                    modifier = Modifier
                        .padding(bottom = spacingM)
                        .padding(horizontal = spacingM),
                    style = caption,
                    color = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_07_700)
                )
            }
            InfoRow(
                text = "Detailed view of maintenance mode banner display currently not available"
            )

            InfoRow(
                text = "GOOD NEWS! In older versions of Gradle, ViewPager2 cannot be inflated within a ComposeView.\n" +
                    "It also means that you cannot navigate on ViewPager2. They recommend using Pager Composable"
            )
        }
    }
}

/**
 * Dropdown for the RFI type. Items come from possibleRfiTypes, labelled by name, and the current
 * type is put first when it is not among them, so the dropdown can still show it. Picking an item
 * calls setType with transitionTo. The selection is remembered without a key, so it is chosen on
 * first composition only, and later changes to transitionState.type don't move it.
 */
@Composable
internal fun TypeField(
    transitionState: AcsRfiMRTransitionsMobius.State,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    transitionTo: RfiStatus
) {
    val rfiTypes = transitionState.possibleRfiTypes
    // Rebuilt on every composition; the list is mutable so the current type can be inserted.
    val rfiTypesDropdownField = rfiTypes.map { TypeDropdownField(it.name,it) }.toMutableList()
    // zip pairs each type with the field built from it at the same index, giving a lookup from
    // type model to dropdown field.
    val rfiTypeModelsToRfiDropdownFields =
        rfiTypes.zip(rfiTypesDropdownField).toMap().toMutableMap()

    val typeToDisplay = transitionState.type
    // Inserting at index 0 makes the current type the first item; the map gets a separate field
    // object for the same type.
    if(typeToDisplay != null && typeToDisplay !in transitionState.possibleRfiTypes) {
        rfiTypesDropdownField.add(0,TypeDropdownField(typeToDisplay.name, typeToDisplay))
        rfiTypeModelsToRfiDropdownFields[typeToDisplay] = TypeDropdownField(typeToDisplay.name, typeToDisplay)
    }

    var isExpanded by remember { mutableStateOf(false) }
    // For example, type B with possible types [A, B] selects B's field; type null with [A, B]
    // selects A; type null with no possible types selects a placeholder.
    var selectedField: TypeDropdownField by remember {
        mutableStateOf(
            when {
                // A non-null type means the list is non-empty, because the type is either among
                // the possible types or was inserted above. The index-0 fallback covers a failed
                // map lookup.
                typeToDisplay != null && rfiTypesDropdownField.isNotEmpty() -> {
                    rfiTypeModelsToRfiDropdownFields[typeToDisplay] ?: rfiTypesDropdownField[0]
                }
                rfiTypesDropdownField.isNotEmpty() -> {
                    rfiTypesDropdownField[0]
                }
                else -> {
                    // With no types at all, a placeholder with null text is selected. Its null
                    // text makes contentField null below.
                    TypeDropdownField(null, null)
                }
            }
        )
    }

    // Item rows use caption style in a grey state colour, and a null item shows empty text. The
    // chevron icon points down whether the menu is open or shut.
    AlloyExposedFieldDropdown<TypeDropdownField>(
        value = selectedField,
        onValueChange = {
            selectedField = it
            transitionsMobius.setType(it.type, transitionTo)
        },
        label = stringResource(id = R.string.type_field),
        items = rfiTypesDropdownField.toImmutableList(),
        contentField = if(selectedField.text?.isNotEmpty() == true) {
            { _, _ ->
                AlloyText.AlloyTextView(
                    text = selectedField.text ?: "",
                    modifier = Modifier.padding(bottom = spacingXXS),
                    style = body
                )
            }
        } else {
            // With no text selected, no field content is drawn.
            null
        },
        dropdownItem = { _, item, _ ->
            AlloyText.AlloyTextView(
                text = item?.text ?: "",
                modifier = Modifier.padding(bottom = spacingXS),
                style = caption,
                color = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_07_700)
            )
        },
        onFieldClick = { isExpanded = !isExpanded },
        onDismissRequest = { isExpanded = false },
        onItemClick = { isExpanded = false },
        modifier = Modifier.fillMaxWidth(),
        trailingIcon = painterResource(id = CoreR.drawable.ic_chevron_down),
        expanded = isExpanded
    )
}

/**
 * Optional watchers field: display-only, opening the picker on tap. A null watcher list gives an
 * empty value, so the placeholder shows. Otherwise the truncated display string is built with the
 * current user id and the selected label.
 */
@Composable
internal fun WatchersField(
    watchersClick: () -> Unit,
    transitionState: AcsRfiMRTransitionsMobius.State,
    resources: Resources
) {
    AlloyEditTextOutline(
        value = transitionState.watchersUsers?.toRFITruncatedDisplayString(resources, transitionState.currentUserId, stringResource(R.string.rfi_selected)) ?: "",
        onValueChange = { },
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                watchersClick()
            }
            .padding(top = spacingM),
        placeholder = stringResource(R.string.rfi_detail_watchers_header),
        trailingIcon = painterResource(id = CoreR.drawable.ic_person),
        colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
            textSecondaryColor = AlloyTheme.colors.tertiary_07_900,
            disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
            disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
            disabledTrailingIconColor = AlloyTheme.colors.tertiary_07_900
        ),
        maxLines = 1,
        readOnly = true,
        enabled = false
    )
}

/**
 * Mandatory reviewers field. It formats the reviewer list with the current user id, shows the
 * unspecified label when that gives an empty string, and checks readiness on each composition.
 */
@Composable
internal fun ReviewersField(
    reviewersClick: () -> Unit,
    transitionState: AcsRfiMRTransitionsMobius.State,
    resources: Resources,
    mobius: AcsRfiMRTransitionsMobius,
    title:String
) {
    // Declared var so that an empty result can be replaced by the label below.
    var reviewers = transitionState.reviewersUsers.toDisplayUserStringPlusMore(resources, transitionState.currentUserId)
    if(reviewers.isEmpty()) {
        reviewers = stringResource(R.string.unspecified)
    }
    // The unspecified label is mapped back to an empty string, so no reviewers disables submit.
    // For example, one reviewer gives a non-empty name and enables it.
    toggleTransitionSubmissionButton(mobius, if(reviewers == stringResource(R.string.unspecified)) "" else reviewers)

    AlloyEditTextOutline(
        value = reviewers,
        onValueChange = { },
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                reviewersClick()
            }
            .padding(top = spacingM),
        placeholder = title,
        trailingIcon = painterResource(id = CoreR.drawable.ic_person),
        colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
            textSecondaryColor = AlloyTheme.colors.tertiary_07_900,
            disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
            disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
            disabledTrailingIconColor = AlloyTheme.colors.tertiary_07_900
        ),
        maxLines = 1,
        readOnly = true,
        enabled = false
    )
}

/**
 * Optional co-reviewers field with the same display rules as WatchersField and no readiness check.
 */
@Composable
internal fun CoReviewersField(
    coReviewersClick: () -> Unit,
    transitionState: AcsRfiMRTransitionsMobius.State,
    resources: Resources
) {
    AlloyEditTextOutline(
        value = transitionState.coreviewersUsers?.toRFITruncatedDisplayString(resources, transitionState.currentUserId, stringResource(R.string.rfi_selected)) ?: "",
        onValueChange = { },
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                coReviewersClick()
            }
            .padding(top = spacingM),
        placeholder = stringResource(R.string.rfi_detail_coreviewers_header),
        trailingIcon = painterResource(id = CoreR.drawable.ic_person),
        colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
            textSecondaryColor = AlloyTheme.colors.tertiary_07_900,
            disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
            disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
            disabledTrailingIconColor = AlloyTheme.colors.tertiary_07_900
        ),
        maxLines = 1,
        readOnly = true,
        enabled = false
    )
}

/**
 * Due date field: an empty dueDateString shows the unspecified label, and a tap calls
 * dueDateClick.
 */
@Composable
internal fun DueDateField(
    dueDateClick: () -> Unit,
    transitionState: AcsRfiMRTransitionsMobius.State
) {
    var transitionDateDisplay = transitionState.dueDateString
    AlloyEditTextOutline(
        value = if(transitionDateDisplay.isEmpty()) stringResource(R.string.rfi_unspecified) else transitionDateDisplay,
        onValueChange = { },
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                dueDateClick()
            }
            .padding(top = spacingM),
        placeholder = stringResource(R.string.rfi_due_date),
        trailingIcon = painterResource(id = CoreR.drawable.ic_calendar),
        colors = AlloyEditTextColorsDefault.outlinedTextFieldColors(
            textSecondaryColor = AlloyTheme.colors.tertiary_07_900,
            disabledIndicatorColor = AlloyTheme.colors.tertiary_07_500,
            disabledLabelColor = AlloyTheme.colors.tertiary_07_900,
            disabledTrailingIconColor = AlloyTheme.colors.tertiary_07_900
        ),
        readOnly = true,
        enabled = false
    )
}

/**
 * Sets the transition ready only when every string is non-empty. It stops at the first empty
 * string and calls readyToChangeTransition(false). For example, ("a", "") gives false and ("a",
 * "b") gives true. With no strings the loop is skipped and the result is true.
 */
internal fun toggleTransitionSubmissionButton(
    mobius: AcsRfiMRTransitionsMobius,
    vararg strings: String,
) {
    for (string in strings) {
        if (string.isEmpty()) {
            mobius.readyToChangeTransition(false)
            return
        }
    }

    mobius.readyToChangeTransition(true)
}

/**
 * Top bar with a back arrow, a title and a flat action button. transitionState is a lambda read
 * when the actions slot composes, so the button's enabled state follows the mobius flag on each
 * recomposition. submitButtonClick defaults to doing nothing.
 */
@Composable
internal fun HeaderWithActions(
    title: String,
    onBackClick: () -> Unit,
    buttonTitle: String,
    transitionState: () -> Boolean,
    submitButtonClick: () -> Unit = { },
){
    TopAppBar(
        title = {
            AlloyText.AlloyTextView(
                text = title,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = spacingM),
                style = h2
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick
            ) {
                // The back icon has "Back" as its content description and uses the dark tertiary
                // tint.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = AlloyTheme.colors.tertiary_07_900
                )
            }
        },
        actions = {
            AlloyButton.AlloyButtonFlat(
                onClick = submitButtonClick,
                text = buttonTitle,
                enabled = transitionState()
            )
        },
        backgroundColor = AlloyTheme.colors.background,
        elevation = AppBarDefaults.TopAppBarElevation,
    )
}

/**
 * Shows the attachments component only when dependencies, arguments, nav controller and back stack
 * entry are all non-null; if any is null, nothing is drawn. New attachments are kept in memory.
 * The callbacks receive lists of created or deleted attachments, or the clicked attachment.
 */
@Composable
internal fun ORAttachments(
    attachmentsComponentDependencies: AttachmentsComponentDependencies?,
    navController: NavController?,
    arguments: AttachmentsComponentArguments?,
    backStackEntry: NavBackStackEntry?,
    canEditAttachments: Boolean,
    onAttachmentsCreated: (List<AttachmentModel>) -> Unit,
    onAttachmentsDeleted: (List<AttachmentModel>) -> Unit,
    onAttachmentClicked:(AttachmentModel) -> Unit
){
    if(
        attachmentsComponentDependencies != null &&
        arguments != null &&
        navController != null &&
        backStackEntry != null
    ){
        // Only users who can edit may add attachments.
        AttachmentsComponent(
            modifier = Modifier.padding(top = spacingM),
            dependencies = attachmentsComponentDependencies,
            arguments = arguments,
            properties = AttachmentsComponentProperties(
                creationMode = AttachmentsCreationMode.IN_MEMORY,
                actionItem = AttachmentsComponentProperties.ActionItem.ADD_PICKER,
                isAddEnabled = canEditAttachments
            ),
            navController = navController,
            backStackEntry = backStackEntry,
            onAttachmentsCreated = onAttachmentsCreated,
            onAttachmentsDeleted = onAttachmentsDeleted,
            onAttachmentClicked = onAttachmentClicked
        )
    }
}

/**
 * Confirmation dialog shown before submitting without attachments. Continue calls onContinueClick,
 * while a back press or an outside tap calls onDismissRequest. No cancel button is drawn.
 */
@Composable
internal fun DontIncludeAttachmentsDialog(
    onContinueClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            AlloyButton.AlloyButtonFlat(
                onClick = { onContinueClick() },
                text = stringResource(R.string.dont_include_attachments_dialog_button),
                colors = AlloyButtonDefaultColors.textButtonColors(
                    disabledContentColor = AlloyTheme.colors.primaryVariant,
                    contentColor = AlloyTheme.colors.primaryVariant
                )
            )
        },
        title = { AlloyText.AlloyTextView(
            text = stringResource(R.string.dont_include_attachments_dialog_title),
            style = h2,
            modifier = Modifier.padding(horizontal = spacingM)
        ) },
        text = { AlloyText.AlloyTextView(
            text = stringResource(R.string.dont_include_attachments_dialog_body),
            style = caption,
            modifier = Modifier.padding(horizontal = spacingM)
        ) },
        modifier = Modifier.padding(spacingS),
        shape = RoundedCornerShape(spacingXS),
        backgroundColor = AlloyTheme.colors.background,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    )
}
