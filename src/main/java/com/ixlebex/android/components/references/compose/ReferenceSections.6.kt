package com.ixlebex.android.components.references.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.references.compose.sections.ReferencedMarkups
import com.ixlebex.android.components.references.compose.sections.ReferencedMeetingItems
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.domain.sheets.model.SheetListAndMarkups
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesAdder
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid

@Composable
private fun MeetingItemsSection(
    data: List<MeetingItemReferenceModel>,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (MeetingItemReferenceModel) -> Unit,
    onItemLongClicked: (MeetingItemReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText,
) {
    ReferenceSection(
        data,
        stringResource(R.string.reference_header_meeting_items),
        showAdd,
        referenceConditionalText,
        onAddClicked,
    ) { items ->
        ReferencedMeetingItems(items, onItemClicked, onItemLongClicked)
    }
}

/**
 * Only the sheets that have links are listed in this section.
 */
@Composable
private fun MarkupItemsSection(
    data: SheetListAndMarkups,
    onItemClicked: (String) -> Unit,
    resourceFetcher: IResourceFetcher,
    referenceConditionalText: ReferenceConditionalText,
) {
    // Markups cannot be added from this section, so the add action does nothing.
    ReferenceSection(
        data.sheetsWithLinks,
        stringResource(R.string.reference_header_markups),
        false,
        referenceConditionalText,
        {},
    ) { items ->
        ReferencedMarkups(resourceFetcher, items, onItemClicked)
    }
}

/**
 * Returns a callback rather than launching, so the caller decides when to open device media. When
 * onError is null, no error callback is passed to the launcher.
 */
@Composable
fun deviceMediaLauncher(
    projectUid: ProjectUid,
    referencer: Referencer,
    intentHandler: ImageRequestIntentHandler,
    photoRepository: PhotoModelRepository,
    relationshipAdder: RelationshipPhotoReferencesAdder,
    tagsRepository: TagsRepository,
    navigation: ReferenceSectionsNavigation,
    onError: ((DeviceMediaHandler.DeviceMediaError) -> Unit)? = null,
): () -> Unit {
    val launcher = rememberActivityResultLauncher(
        projectUid = projectUid,
        referencer = referencer,
        intentHandler = intentHandler,
        photoRepository = photoRepository,
        relationshipPhotoReferencesAdder = relationshipAdder,
        tagsRepository = tagsRepository,
        requestCode = 200,
        onError = onError
    )

    // Remembered without keys, so the same lambda is returned on every recomposition and keeps the
    // launcher and navigation captured at first composition.
    return remember {
        {
            launcher.launch(navigation.deviceMediaIntent)
        }
    }
}

/**
 * The extension is appended directly to "camera_photo", so it must include its dot: ".jpg" gives
 * "camera_photo.jpg". Returns the absolute path of the created file.
 */
private fun getTempFile(fileSystem: FileSystem, ext: String): String =
    fileSystem.createImageFile(fileSystem.getTempFile("camera_photo$ext")).absolutePath

/**
 * Throws for any referrer type not listed here, so callers must pass only these types. Field
 * reports, forms and field report items all report as "FORM"; RFIs report as "ACS_RFI" and markups
 * as "SHEETS".
 */
private fun getAnalyticsOption(referrerType: ReferrerType): String = when (referrerType) {
    ReferrerType.ASSET -> "ASSET"
    ReferrerType.ASSET_SYSTEM -> "ASSET_SYSTEM"
    ReferrerType.FIELD_REPORT, ReferrerType.FORM, ReferrerType.FIELD_REPORT_ITEM -> "FORM"
    ReferrerType.ISSUE -> "ISSUE"
    ReferrerType.RFI -> "ACS_RFI"
    ReferrerType.MARKUP -> "SHEETS"
    ReferrerType.MEETING -> "MEETING"
    ReferrerType.MEETING_ITEM -> "MEETING_ITEM"
    ReferrerType.SCHEDULE_ACTIVITY -> "SCHEDULE_ACTIVITY"
    ReferrerType.PLAN_TASK -> "PLAN_TASK"
    ReferrerType.PHOTO -> "PHOTO"
    ReferrerType.ACS_SUBMITTAL -> "ACS_SUBMITTAL"
    else -> throw Exception("Analytics option does not exist for referrer type $referrerType")
}

// Stamps, meeting items, submittals, forms and projects cannot hold a photo relationship.
internal fun Referencer.canCreateAPhotoRelationship(): Boolean =
    !(this is Referencer.Stamp ||
        this is Referencer.MeetingItem ||
        this is Referencer.Submittal ||
        this is Referencer.PGForm ||
        this is Referencer.Project)

/**
 * The Surface inside AlloyTheme supplies the themed background and content color that the preview
 * content would otherwise lack.
 */
@Composable
private fun ReferenceSectionPreview(data: ReferenceSectionPreviewParameterProvider.Data) {
    AlloyTheme {
        Surface {
            ReferenceSectionPreviewContent(data)
        }
    }
}
