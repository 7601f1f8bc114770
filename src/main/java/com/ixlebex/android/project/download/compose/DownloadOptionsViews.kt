/*
 * Builds the Compose screens for picking project download options: a frame with a back toolbar, an
 * optional offline banner and header, radio-style single-choice rows, and checkbox rows that can
 * show an icon and a description. Callers describe each group as a BaseOption holding
 * SelectionOptionText entries, each paired with a selected flag. RenderOptions sends each group to
 * its renderer, which draws one row per entry. Every tap comes back through a single callback as a
 * SelectionOptionResult. No selection state is kept here, so a row only changes after the caller
 * updates its flags and recomposes.
 */
package com.ixlebex.android.project.download.compose

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.domain.model.PhotoOptionsScope

object DownloadOptionsViews {

    /**
     * Checkbox row laid out with ConstraintLayout: an optional icon at the start, a column with
     * the title and an optional description, and the checkbox at the end. Only the Checkbox takes
     * clicks, not the row. Its onCheckedChange ignores the new checked value and reports the
     * option itself, so the caller decides how to flip the state.
     */
    @Composable
    fun ReferencesAttachmentsSelectionOption(
        iconResId: Int?,
        option: SelectionOptionText,
        isSelected: Boolean,
        onToggleSelected: (SelectionOptionText) -> Unit
    ) {
        // The test tag is the enum entry's name, for example ATTACHMENTS_REFERENCES_ISSUES, so UI
        // tests can find each row by option.
        val modifier = Modifier
            .semantics { testTag = option.name }
            .background(color = AlloyTheme.colors.background)
            .fillMaxWidth()
        ConstraintLayout(modifier = modifier) {
            val (iconRef, textRef, checkboxRef) = createRefs()
            // Resources are passed to displayTitle because the recent-photo entries build their
            // title by formatting a day count into a string, which stringResource alone cannot do
            // here.
            val resources = LocalContext.current.resources
            if (iconResId != null) {
                AlloyImage.AlloyIconView(
                    iconResId = iconResId,
                    modifier = Modifier.constrainAs(iconRef) {
                        start.linkTo(parent.start, margin = Dimens.spacingS)
                        centerVerticallyTo(parent)
                    }
                )
            }
            Column(
                modifier = Modifier.constrainAs(textRef) {
                    // With no icon, iconRef is never bound to a composable, so the text anchors to
                    // the parent's start instead.
                    start.linkTo(
                        if (iconResId != null) iconRef.end else parent.start,
                        margin = Dimens.spacingS
                    )
                    // The text ends at the checkbox's start and uses fillToConstraints, so long
                    // titles wrap inside the space between icon and checkbox instead of running
                    // under the checkbox.
                    end.linkTo(checkboxRef.start, margin = Dimens.spacingS)
                    top.linkTo(parent.top, margin = Dimens.spacingS)
                    bottom.linkTo(parent.bottom, margin = Dimens.spacingS)
                    width = Dimension.fillToConstraints
                }
            ) {
                AlloyText.AlloyTextView(text = option.displayTitle(resources))
                // A second line appears only when the type has a description id. Among the enum
                // entries, only the Issues, Forms, RFIs and Submittals attachment-reference
                // entries set one.
                option.type.detailDescriptionResId?.let { descriptionResId ->
                    AlloyText.AlloyTextView(text = stringResource(descriptionResId))
                }
            }
            Checkbox(
                checked = isSelected,
                onCheckedChange = { onToggleSelected(option) },
                modifier = Modifier.constrainAs(checkboxRef) {
                    end.linkTo(parent.end, margin = Dimens.spacingS)
                    centerVerticallyTo(parent)
                }
            )
        }
    }

    /**
     * Radio-style row where the whole row is the click target. The RadioButton gets a null onClick
     * so it does not consume taps itself. isEnabled both disables the row's clickable and greys
     * out the radio.
     */
    @Composable
    fun SelectionTextOption(
        option: SelectionOptionText,
        isSelected: Boolean,
        isEnabled: Boolean,
        onClick: (SelectionOptionText) -> Unit = {}
    ) {
        val modifier = Modifier
            .semantics { testTag = option.name }
            .clickable(enabled = isEnabled) {
                // Tapping the row that is already selected does nothing, so onClick fires only
                // when the choice changes.
                if (!isSelected) {
                    onClick(option)
                }
            }
            .background(color = AlloyTheme.colors.background)
            .fillMaxWidth()
        ConstraintLayout(modifier = modifier) {
            val (textRef, radioRef) = createRefs()
            AlloyText.AlloyTextView(
                text = option.displayTitle(LocalContext.current.resources),
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(parent.start, margin = Dimens.spacingS)
                    end.linkTo(radioRef.start, margin = Dimens.spacingS)
                    top.linkTo(parent.top, margin = Dimens.spacingS)
                    bottom.linkTo(parent.bottom, margin = Dimens.spacingS)
                    width = Dimension.fillToConstraints
                }
            )
            RadioButton(
                selected = isSelected,
                onClick = null,
                enabled = isEnabled,
                modifier = Modifier.constrainAs(radioRef) {
                    end.linkTo(parent.end, margin = Dimens.spacingS)
                    centerVerticallyTo(parent)
                }
            )
        }
    }

    /**
     * Information row with an info icon and a bold title, padded on all sides and drawn on the
     * theme background.
     */
    @Composable
    fun Header(title: String) {
        val modifier = Modifier
            .fillMaxWidth()
            .background(color = AlloyTheme.colors.background)
            .padding(all = Dimens.spacingS)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_information_circle
            )
            AlloyText.AlloyTextView(
                text = title,
                modifier = Modifier.padding(
                    start = Dimens.spacingS,
                    end = Dimens.spacingS
                ),
                style = AlloyTextStyle.bodyBold
            )
        }
    }

    /**
     * Frame for an options screen: a toolbar row with back button and title, then the offline
     * banner if requested, the header if one is given, the content, and finally the footer.
     */
    @Composable
    fun DownloadOptionToolbarAndHeader(
        title: String,
        header: String?,
        showOfflineBanner: Boolean = false,
        backButtonIcon: ImageVector,
        onBackPress: () -> Unit = {},
        footerContent: @Composable () -> Unit = {},
        content: @Composable () -> Unit
    ) {
        // A positive width resource gives the column a fixed width and a fixed height from the
        // height resource. A resource of 0dp leaves the modifier empty, so the column takes its
        // size from its parent.
        val widthDimen = dimensionResource(id = R.dimen.download_options_width)
        val modifier =
            if (widthDimen > 0.dp) {
                Modifier.width(widthDimen).height(dimensionResource(id = R.dimen.download_options_height))
            } else {
                Modifier
            }
        AlloyTheme(false) {
            Column(modifier = modifier) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBackPress) {
                        Icon(imageVector = backButtonIcon, contentDescription = null)
                    }
                    AlloyText.AlloyTextView(text = title)
                }
                if (showOfflineBanner) {
                    OfflineBanner()
                }
                // A null header skips the Header row entirely.
                header?.let { Header(title = it) }
                // weight(1f) gives the content all the height left after the toolbar, banner and
                // header. When the column has a fixed height, this keeps footerContent pinned
                // below it.
                Column(modifier = Modifier.weight(1f)) {
                    content()
                }
                footerContent()
            }
        }
    }

    /**
     * Alert-colored single-line banner that cannot be closed, which is why onClose is a no-op.
     */
    @Composable
    fun OfflineBanner() {
        AlloyBanner.AlloyBannerSingleLineWithIcon(
            text = stringResource(R.string.no_internet_connection_available),
            onClose = {},
            modifier = Modifier,
            bannerColor = AlloyBannerColor.alert,
            isClosable = false
        )
    }

    /**
     * Result sent back when a row is tapped. Its one subclass wraps the tapped enum entry.
     */
    sealed class BaseOptionResult {
        data class SelectionOptionResult(val option: SelectionOptionText) : BaseOptionResult()
    }

    /**
     * SelectionOption renders radio rows that share one enabled flag.
     * ReferencesAttachmentsSelectionOption renders checkbox rows, which have no disabled state.
     */
    sealed class BaseOption {
        data class SelectionOption(val options: List<SelectionOptionTextWithValue>, val enabled: Boolean) : BaseOption()
        data class ReferencesAttachmentsSelectionOption(val options: List<SelectionOptionIconTextWithValue>) : BaseOption()
    }

    /**
     * Groups are drawn in list order. The when is exhaustive over the sealed BaseOption, so adding
     * a subclass makes this fail to compile until it is handled.
     */
    @Composable
    fun RenderOptions(
        options: List<BaseOption>,
        onOptionSelected: (BaseOptionResult.SelectionOptionResult) -> Unit
    ) {
        options.forEach {
            when (it) {
                is BaseOption.SelectionOption -> {
                    RenderSelectionOption(selectionOption = it, onOptionSelected = onOptionSelected)
                }
                is BaseOption.ReferencesAttachmentsSelectionOption -> {
                    RenderReferencesAttachmentsSelectionOption(
                        selectionOption = it,
                        onOptionSelected = onOptionSelected
                    )
                }
            }
        }
    }

    /**
     * Draws one radio row per entry, using the entry's value as its selected state. Each click is
     * wrapped in a SelectionOptionResult before it reaches the shared callback.
     */
    @Composable
    fun RenderSelectionOption(
        selectionOption: BaseOption.SelectionOption,
        onOptionSelected: (BaseOptionResult.SelectionOptionResult) -> Unit
    ) {
        selectionOption.options.forEach {
            SelectionTextOption(
                option = it.selection,
                isSelected = it.value,
                isEnabled = selectionOption.enabled,
                onClick = { selected -> onOptionSelected(BaseOptionResult.SelectionOptionResult(selected)) }
            )
        }
    }

    /**
     * Draws one checkbox row per entry, passing its icon (possibly null) and its value. Each
     * toggle is wrapped the same way as radio clicks, so the caller sees both kinds of rows
     * through one callback type.
     */
    @Composable
    fun RenderReferencesAttachmentsSelectionOption(
        selectionOption: BaseOption.ReferencesAttachmentsSelectionOption,
        onOptionSelected: (BaseOptionResult.SelectionOptionResult) -> Unit
    ) {
        selectionOption.options.forEach {
            ReferencesAttachmentsSelectionOption(
                iconResId = it.icon,
                option = it.selection,
                isSelected = it.value,
                onToggleSelected = { selected -> onOptionSelected(BaseOptionResult.SelectionOptionResult(selected)) }
            )
        }
    }

    /**
     * Pairs an option with whether it is currently selected. value is what the radio row shows.
     */
    data class SelectionOptionTextWithValue(
        val selection: SelectionOptionText,
        val value: Boolean
    )

    /**
     * Like SelectionOptionTextWithValue but with an optional drawable id. Leaving icon null gives
     * a row whose text starts at the parent edge.
     */
    data class SelectionOptionIconTextWithValue(
        val icon: Int? = null,
        val selection: SelectionOptionText,
        val value: Boolean
    )

    /**
     * String resource ids behind each option. The detail title and description default to null,
     * and only AttachmentsReferences lets callers set them. Photos also carries a
     * PhotoOptionsScope, whose days value is formatted into the title.
     */
    sealed class SelectionOptionTextType(
        open val displayResId: Int,
        open val detailTitleResId: Int? = null,
        open val detailDescriptionResId: Int? = null
    ) {
        data class Sheets(override val displayResId: Int) : SelectionOptionTextType(displayResId)
        data class Files(override val displayResId: Int) : SelectionOptionTextType(displayResId)
        data class Photos(override val displayResId: Int, val scope: PhotoOptionsScope) : SelectionOptionTextType(displayResId)
        data class Assets(override val displayResId: Int) : SelectionOptionTextType(displayResId)
        data class SubmittalAttachments(override val displayResId: Int) : SelectionOptionTextType(displayResId)
        data class AttachmentsReferences(override val displayResId: Int, override val detailTitleResId: Int? = null, override val detailDescriptionResId: Int? = null) :
            SelectionOptionTextType(displayResId, detailTitleResId, detailDescriptionResId)
    }

    /**
     * Every option the screens can show. The entry name doubles as the row's test tag. The four
     * recent-photo entries share one string id and differ only in their scope, so their titles
     * come out different only through formatting.
     */
    enum class SelectionOptionText(val type: SelectionOptionTextType) {
        // Sheets
        SHEETS_ALL_SHEETS(SelectionOptionTextType.Sheets(R.string.project_list_download_options_sheets_all_sheets)),
        SHEETS_CURRENT_SHEETS(SelectionOptionTextType.Sheets(R.string.project_list_download_options_sheets_current_sheets)),
        SHEETS_NONE(SelectionOptionTextType.Sheets(R.string.project_list_download_options_sheets_no_sheets)),

        // Files
        FILES_ALL(SelectionOptionTextType.Files(R.string.download_options_files_all_files_and_folders)),
        FILES_NONE(SelectionOptionTextType.Files(R.string.project_list_download_options_files_no_files)),

        // Photos
        PHOTOS_ALL(SelectionOptionTextType.Photos(R.string.project_list_download_options_photos_all_photos, PhotoOptionsScope.ALL)),
        PHOTOS_LAST_7_DAYS(SelectionOptionTextType.Photos(R.string.project_list_download_options_photos_recent_photos, PhotoOptionsScope.LAST_7_DAYS)),
        PHOTOS_LAST_14_DAYS(SelectionOptionTextType.Photos(R.string.project_list_download_options_photos_recent_photos, PhotoOptionsScope.LAST_14_DAYS)),
        PHOTOS_LAST_30_DAYS(SelectionOptionTextType.Photos(R.string.project_list_download_options_photos_recent_photos, PhotoOptionsScope.LAST_30_DAYS)),
        PHOTOS_LAST_60_DAYS(SelectionOptionTextType.Photos(R.string.project_list_download_options_photos_recent_photos, PhotoOptionsScope.LAST_60_DAYS)),
        PHOTOS_NONE(SelectionOptionTextType.Photos(R.string.project_list_download_options_photos_no_photos, PhotoOptionsScope.NONE)),

        // Assets
        ASSETS_STANDARD(SelectionOptionTextType.Assets(R.string.project_list_download_options_assets_standard_title)),
        ASSETS_INDEXED(SelectionOptionTextType.Assets(R.string.project_list_download_options_assets_index_option)),

        // Submittal Attachments
        SUBMITTAL_ATTACHMENTS_FINAL_RESPONSE(SelectionOptionTextType.SubmittalAttachments(R.string.project_list_download_options_submittal_attachments_final_response)),
        SUBMITTAL_ATTACHMENTS_NONE(SelectionOptionTextType.SubmittalAttachments(R.string.project_list_download_options_submittal_attachments_none)),

        // Attachments References
        ATTACHMENTS_REFERENCES_SELECT_ALL(SelectionOptionTextType.AttachmentsReferences(R.string.download_options_attachments_references_select_all)),
        ATTACHMENTS_REFERENCES_ISSUES(
            SelectionOptionTextType.AttachmentsReferences(
                displayResId = R.string.download_options_attachments_references_issues,
                detailDescriptionResId = R.string.download_options_attachments_references_issues_description
            )
        ),
        ATTACHMENTS_REFERENCES_FORMS(
            SelectionOptionTextType.AttachmentsReferences(
                displayResId = R.string.download_options_attachments_references_forms,
                detailDescriptionResId = R.string.download_options_attachments_references_forms_description
            )
        ),
        ATTACHMENTS_REFERENCES_RFIS(
            SelectionOptionTextType.AttachmentsReferences(
                displayResId = R.string.download_options_attachments_references_rfis,
                detailDescriptionResId = R.string.download_options_attachments_references_rfis_description
            )
        ),
        ATTACHMENTS_REFERENCES_SUBMITTALS(
            SelectionOptionTextType.AttachmentsReferences(
                displayResId = R.string.download_options_attachments_references_submittals,
                detailDescriptionResId = R.string.download_options_attachments_references_submittals_description
            )
        );

        /**
         * Resolves the row title. For the four recent-photo entries, the shared string is
         * formatted with the scope's days value, for example PHOTOS_LAST_30_DAYS becomes
         * getString(recent_photos, LAST_30_DAYS.days). PHOTOS_ALL, PHOTOS_NONE and all other
         * entries take the else branch and use the plain string. The throw can only fire if a
         * recent-photo entry is built with a non-Photos type, and every such entry here uses
         * Photos.
         */
        fun displayTitle(resources: Resources): String {
            return when (this) {
                PHOTOS_LAST_7_DAYS,
                PHOTOS_LAST_14_DAYS,
                PHOTOS_LAST_30_DAYS,
                PHOTOS_LAST_60_DAYS -> {
                    (type as? SelectionOptionTextType.Photos)?.let { photo ->
                        resources.getString(
                            photo.displayResId,
                            photo.scope.days
                        )
                    } ?: throw IllegalArgumentException("Photos should have photo option")
                }
                else -> resources.getString(type.displayResId)
            }
        }

        /**
         * Same photo formatting as displayTitle. The other entries prefer detailTitleResId and
         * fall back to displayResId. No entry in this enum sets detailTitleResId, so for now every
         * other entry gets the same text as displayTitle.
         */
        fun displayDetailTitle(resources: Resources) : String {
            return when (this) {
                PHOTOS_LAST_7_DAYS,
                PHOTOS_LAST_14_DAYS,
                PHOTOS_LAST_30_DAYS,
                PHOTOS_LAST_60_DAYS -> {
                    (type as? SelectionOptionTextType.Photos)?.let { photo ->
                        resources.getString(
                            photo.displayResId,
                            photo.scope.days
                        )
                    } ?: throw IllegalArgumentException("Photos should have photo option")
                }
                else -> {
                    // The elvis fallback means a type without a detail title still produces a
                    // string rather than failing on a null id.
                    val optionResId = type.detailTitleResId ?: type.displayResId
                    resources.getString(optionResId)
                }
            }
        }
    }
}
