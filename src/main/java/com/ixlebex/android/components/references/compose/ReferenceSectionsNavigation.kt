/*
 * Routes reference-section screens to detail views, pickers and capture intents for one project.
 * Callers build a Destination and pass it to navigate, which first reports it to the optional
 * observer. It then picks, for each destination kind, one of three routes: a
 * NavigationHelperFacade call, a typed ReferencePickerNavigationUri action on the NavController,
 * or an open through the stored context or fragment. The form destinations build their
 * FormReferenceData through generateFormReferenceData from the fragment's resources. The intent
 * getters only forward to the helper and are independent of navigate.
 */
package com.ixlebex.android.components.references.compose

import android.content.res.Resources

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.components.references.toReferenceSource
import com.ixlebex.android.domain.references.ReferrerType
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.ixlebex.android.components.ReferencePickerNavigationUri
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.components.references.toDisplayStringRes
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.extensions.toNavigationSource
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.DEVICE_MEDIA_MIME_TYPES
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.parcelize.Parcelize

/**
 * Builds the payload for the forms screens from the referrer: the display name is resolved against
 * the given resources and the analytics source is derived from the same referrer type, so both
 * always match it. The third and fourth constructor arguments are fixed to an empty string and
 * true for every caller, while schemaReference and locationUid stay null unless passed.
 */
private fun generateFormReferenceData(
  resources: Resources,
  referrerUid: String,
  referrerType: ReferrerType,
  schemaReference: String? = null,
  canRemove: Boolean,
  isNewlyCreated: Boolean,
  locationUid: String? = null
): FormReferenceData {
  val displayName = referrerType.toDisplayString(resources)
  val referenceSource: ReferenceAnalytics.ReferenceSource = referrerType.toReferenceSource()
  return FormReferenceData(
    referrerUid,
    displayName,
    "",
    true,
    isNewlyCreated,
    referrerType,
    canRemove,
    referenceSource,
    schemaReference,
    locationUid
  )
}

/**
 * Holds what the navigate branches need: context for opens outside the graph, fragment for the
 * form screens and their resources, projectUid for project-scoped calls, and navController for
 * in-graph actions. onNavigateFn is an optional hook that sees every destination passed to
 * navigate.
 */
class ReferenceSectionsNavigation(
    private val context: Context,
    private val fragment: Fragment,
    private val projectUid: ProjectUid,
    private val navController: NavController,
    private val navigationHelper: NavigationHelperFacade,
    private val onNavigateFn: ((Destination) -> Unit)? = null
) {
    /**
     * The capture-intent getters take their own context parameter rather than the stored one and
     * only forward to the helper; they go through neither navigate nor onNavigateFn.
     */
    fun getTakeImageIntent(context: Context, filePath: String): Intent =
        navigationHelper.getTakeImageIntent(context, filePath)

    fun getTakeVideoIntent(context: Context, filePath: String): Intent =
        navigationHelper.getTakeVideoIntent(context, filePath)

    /**
     * Multi-capture always uses the general camera feature mode.
     */
    fun getMultiCaptureIntent(context: Context, fileSystem: FileSystem): Intent =
        navigationHelper.getMultiCaptureIntent(context, fileSystem, CameraFeatureMode.GENERAL)

    /**
     * Device media picking is limited to the DEVICE_MEDIA_MIME_TYPES set.
     */
    fun getDeviceMediaIntent(): Intent =
        navigationHelper.getDeviceMediaIntent(DEVICE_MEDIA_MIME_TYPES)

    /**
     * Pops the controller's back stack directly, without reporting anything to onNavigateFn.
     */
    fun popBackStack() {
        navController.popBackStack()
    }

    /**
     * Translates the requested destination into the matching navigation call
     * (eg. go to X screen using fragments or nav components)
     */
    fun navigate(destination: Destination) {
        // The observer runs before the branch, so it sees the destination even if the navigation
        // call that follows throws.
        onNavigateFn?.invoke(destination)
        // Every Destination subtype declared below has exactly one branch here, so a new subtype
        // needs a matching branch.
        when (destination) {
            is Destination.ImageSourceSelection -> {
                navigationHelper.openImageSourceSelection(navController, destination.menu.args)
            }

            is Destination.PhotoPicker -> {
                // The previous selection is passed as a HashSet, so duplicates collapse and order
                // is lost; the project uid comes from this class, not from the destination.
                val args = bundleOf(
                    "previouslySelectedUids" to destination.previouslySelectedUids.toHashSet(),
                    "projectUid" to projectUid.uidString
                )

                navigationHelper.openPhotoReferencePicker(
                    navController = navController,
                    args = args
                )
            }

            is Destination.PhotoDetails -> {
                // Opens the tapped photo by its uid along with the full uid list, the permissions
                // and the referencer that the destination carries.
                navigationHelper.openPhotoDetails(
                    navController,
                    destination.photoModel.stringUid(),
                    destination.photoUids,
                    destination.permissions,
                    destination.referencer
                )
            }

            is Destination.DocumentDetails -> {
                // Documents open through the stored context rather than the NavController.
                navigationHelper.openDocument(context, destination.document)
            }

            is Destination.DocumentPicker -> {
                // A null uid list is passed to the picker action unchanged.
                val action =
                    ReferencePickerNavigationUri.DocumentReferencePicker(destination.uids)
                navController.navigate(action)
            }

            is Destination.AssetDetails -> {
                // System assets open in the graph as system items with the referrer type and uid.
                // All other assets open through the context, with ReferencedAssetArgs built from
                // the asset's uid string and the referrer's label resource.
                if (destination.asset.isSystem) {
                    navigationHelper.openSystemItemAsReference(
                        navController,
                        destination.asset,
                        destination.referrerType,
                        destination.referrerUid
                    )
                } else {
                    // The fourth ReferencedAssetArgs argument is fixed to true; only canRemove
                    // varies with the destination.
                    navigationHelper.openAssetAsReference(
                        context,
                        projectUid,
                        ReferencedAssetArgs(
                            referencedEntityUid = destination.referrerUid,
                            assetUid = destination.asset.uid.uidString,
                            referencedEntityLabel = destination.referrerType.toDisplayStringRes(),
                            true,
                            destination.canRemove
                        )
                    )
                }
            }

            is Destination.AssetPicker -> {
                val action =
                    ReferencePickerNavigationUri.AssetReferencePicker(
                        previouslySelectedUids = destination.uids,
                        forceToolbarHide = destination.forceToolbarHide
                    )
                navController.navigate(action)
            }

            is Destination.AssetSystemsPicker -> {
                val action =
                    ReferencePickerNavigationUri.AssetSystemsReferencePicker(
                        previouslySelectedUids = destination.uids,
                        forceToolbarHide = destination.forceToolbarHide
                    )
                navController.navigate(action)
            }

            is Destination.AssetTypeSelection -> {
                // Asset type selection takes no arguments.
                val action = ReferencePickerNavigationUri.AssetTypeSelection()
                navController.navigate(action)
            }

            is Destination.SheetDetails -> {
                // This branch uses the context carried by the destination, not the stored one, and
                // turns null collection values into empty strings before they reach the helper.
                navigationHelper.openSheetAsReference(
                    destination.context,
                    destination.sheetUid,
                    destination.disableNavigation,
                    destination.collectionUid.orEmpty(),
                    destination.collectionName.orEmpty(),
                    destination.versionSetName.orEmpty()
                )
            }

            is Destination.SheetDetailsWithMarkups -> {
                // This branch also uses the destination's own context, along with the markup uids
                // to select.
                navigationHelper.openSheetWithMarkupsSelected(
                    destination.context, destination.sheetUid, destination.markupUids
                )
            }

            is Destination.PlanTaskDetails -> {
                // Plan tasks open in the graph with only the item and the referrer type.
                navigationHelper.openPlanTaskAsReference(
                    navController,
                    destination.item,
                    destination.referrerType
                )
            }

            is Destination.ScheduleActivityDetails -> {
                // Schedule activities open the same way as plan tasks, with only the item and the
                // referrer type.
                navigationHelper.openScheduleActivityAsReference(
                    navController,
                    destination.item,
                    destination.referrerType
                )
            }

            is Destination.SheetPicker -> {
                // The new-style picker receives the referrer uid and history uids, and the legacy
                // picker receives the negative button text resource. Each style reads only its own
                // fields, and both use the destination's projectUid rather than the class's.
                val action = if (destination.isUseNewStyle) {
                    ReferencePickerNavigationUri.SheetReferenceNewPicker(
                        projectUid = destination.projectUid,
                        refSheetUid = destination.referrerUid,
                        historyUids = destination.historyUids,
                    )
                } else {
                    ReferencePickerNavigationUri.SheetReferencePicker(
                        projectUid = destination.projectUid,
                        negativeButtonTextResId = destination.negativeButtonTextResId
                    )
                }
                navController.navigate(action)
            }

            is Destination.SubmittalDetails -> {
                // Submittals open through the stored context using only the item.
                navigationHelper.navigateToSubmittal(context, destination.item)
            }

            is Destination.RfiDetails -> {
                // The RFI opens by its uid in this class's project, with the referrer type mapped
                // to a navigation source.
                navigationHelper.openRfiAsReference(
                    context,
                    destination.rfi.uid,
                    projectUid.uidString,
                    destination.referrerType.toNavigationSource(),
                )
            }

            is Destination.RfiPicker -> {
                // The picker action carries the referrer type and the RFI referrer id along with
                // the prior selection.
                val action = ReferencePickerNavigationUri.RfiReferencePicker(
                    previouslySelectedUids = destination.uids,
                    referrerType = destination.referrerType,
                    rfiReferrerId = destination.rfiReferrerId
                )
                navController.navigate(action)
            }

            is Destination.IssueDetails -> {
                // The referrer type is mapped to a reference type, and the optional form instance
                // and template uids are passed on even when they are null.
                navigationHelper.openIssueAsReference(
                    navController,
                    projectUid.uidString,
                    destination.issue.uid.uidString,
                    destination.referrerUid,
                    destination.referrerType.toReferenceType(),
                    destination.canRemove,
                    destination.formInstanceUid,
                    destination.formTemplateUid
                )
            }

            is Destination.IssuePicker -> {
                // The location and issue-type uids are passed through as given, null included.
                val action = ReferencePickerNavigationUri.IssueReferencePicker(
                    previouslySelectedUids = destination.uids,
                    locationUid = destination.locationUid,
                    issueTypeUid = destination.issueTypeUid
                )
                navController.navigate(action)
            }

            is Destination.RfiHiddenFile -> {
                // Opens the hidden RFI file through the stored context with the parcelable file
                // data.
                navigationHelper.openRfiHiddenFileActivity(context, destination.data)
            }

            is Destination.FormDetails -> {
                // The form item must carry a templateTypeUid, because the non-null assertion
                // throws otherwise. Existing forms are marked as not newly created and carry the
                // item's schema uid.
                navigationHelper.navigateToFormsInstancePage(
                    fragment,
                    destination.item.uid,
                    destination.item.templateTypeUid!!,
                    generateFormReferenceData(
                        fragment.resources,
                        destination.referrerUid,
                        destination.referrerType,
                        destination.item.schemaUid,
                        destination.canRemove,
                        isNewlyCreated = false
                    ),
                    navController
                )
            }

            is Destination.FormReferenceSelection -> {
                // Builds a newly created payload with no schema reference and the destination's
                // location uid; a null selection becomes an empty list.
                navigationHelper.navigateToFormReferenceSelections(
                    fragment,
                    destination.selectedUids.orEmpty(),
                    generateFormReferenceData(
                        fragment.resources,
                        destination.referrerUid,
                        destination.referrerType,
                        null,
                        canRemove = destination.canRemove,
                        isNewlyCreated = true,
                        locationUid = destination.locationUid
                    ),
                    navController
                )
            }

            is Destination.FormTemplateSelection -> {
                // Uses the same payload as reference selection, but the template screen takes no
                // prior selection.
                navigationHelper.navigateToFormTemplateSelection(
                    fragment,
                    generateFormReferenceData(
                        fragment.resources,
                        destination.referrerUid,
                        destination.referrerType,
                        null,
                        canRemove = destination.canRemove,
                        isNewlyCreated = true,
                        locationUid = destination.locationUid
                    ),
                    navController
                )
            }

            // This destination is a singleton object, so it is matched by equality rather than by
            // an is check.
            Destination.FormReferenceSourceSelection -> {
                navigationHelper.navigateToFormReferenceSourceSelection(navController)
            }

            is Destination.MeetingItemDetails -> {
                // Meeting items open in the graph with only the item and the referrer type.
                navigationHelper.openMeetingItemAsReference(
                    navController = navController,
                    model = destination.item,
                    referrerType = destination.referrerType
                )
            }
        }
    }


    /**
     * Each subtype carries the values its branch in navigate reads: pickers hold the previously
     * selected uids, and detail destinations hold the item plus referrer information.
     */
    sealed interface Destination {
        /**
         * The menu's args are handed to the image source selection screen.
         */
        data class ImageSourceSelection(val menu: BottomSheetMenuFragment.Menu) : Destination

        data class PhotoPicker(val previouslySelectedUids: List<String>) : Destination

        data class PhotoDetails(
            val photoModel: PhotoModel,
            val photoUids: List<String>,
            val permissions: PhotoPermissions,
            val referencer: Referencer
        ) : Destination

        data class DocumentDetails(val document: DocumentDetailItem) : Destination

        /**
         * A null uid list is allowed.
         */
        data class DocumentPicker(val uids: List<String>?) : Destination

        data class AssetDetails(
            val referrerUid: String,
            val referrerType: ReferrerType,
            val canRemove: Boolean,
            val asset: UIAssetListModel
        ) : Destination

        /**
         * forceToolbarHide defaults to null and is forwarded as it is, as in AssetSystemsPicker.
         */
        data class AssetPicker(val uids: List<String>?, val forceToolbarHide: Boolean? = null) : Destination

        data class AssetSystemsPicker(val uids: List<String>?, val forceToolbarHide: Boolean? = null) : Destination

        data object AssetTypeSelection : Destination

        /**
         * By default navigation is disabled and the collection values are empty strings; explicit
         * nulls are also turned into empty strings by navigate.
         */
        data class SheetDetails(
            val context: Context,
            val sheetUid: String,
            val disableNavigation: Boolean = true,
            val collectionUid: String? = "",
            val collectionName: String? = "",
            val versionSetName: String? = "",
        ) : Destination

        data class SheetDetailsWithMarkups(
            val context: Context,
            val sheetUid: String,
            val markupUids: List<String>
        ) : Destination

        data class PlanTaskDetails(
            val referrerType: ReferrerType,
            val item: ScheduleWorkplanTaskReferenceModel
        ) : Destination

        data class ScheduleActivityDetails(
            val referrerType: ReferrerType,
            val item: ScheduleActivityReferenceModel
        ): Destination

        /**
         * negativeButtonTextResId is always required even though only the legacy picker reads it.
         * referrerUid and historyUids are read only when isUseNewStyle is true, and it defaults to
         * false.
         */
        data class SheetPicker(
            val projectUid: ProjectUid,
            val negativeButtonTextResId: Int,
            val referrerUid: String? = null,
            val historyUids: List<String>? = null,
            val isUseNewStyle: Boolean = false
        ) : Destination

        data class SubmittalDetails(
            val item: GGSubmittalReferenceModel
        ) : Destination

        data class RfiDetails(
            val referrerUid: String,
            val referrerType: ReferrerType,
            val canRemove: Boolean,
            val rfi: PGRfiListModel
        ) : Destination

        data class RfiPicker(
            val uids: List<String>?,
            val referrerType: ReferrerType,
            val rfiReferrerId: String
        ) : Destination

        /**
         * formInstanceUid and formTemplateUid have no defaults, so callers must pass them, even as
         * null.
         */
        data class IssueDetails(
            val referrerUid: String,
            val referrerType: ReferrerType,
            val canRemove: Boolean,
            val issue: IssueModel,
            val formInstanceUid: String?,
            val formTemplateUid: String?
        ) : Destination

        data class IssuePicker(
            val uids: List<String>?,
            val locationUid: String? = null,
            val issueTypeUid: String? = null
        ) : Destination

        data class RfiHiddenFile(
            val data: RfiHiddenFileData
        ) : Destination

        /**
         * Parcelize generates the Parcelable implementation, and all seven fields are non-null
         * strings.
         */
        @Parcelize
        data class RfiHiddenFileData(
            val ownerId: String,
            val path: String,
            val projectUid: String,
            val name: String,
            val fileType: String,
            val rfiId: String,
            val urn: String
        ) : Parcelable

        data class FormDetails(
            val referrerUid: String,
            val referrerType: ReferrerType,
            val canRemove: Boolean,
            val item: FormModel,
        ) : Destination

        /**
         * navigate treats a null selectedUids as an empty list.
         */
        data class FormReferenceSelection(
            val referrerUid: String,
            val referrerType: ReferrerType,
            val canRemove: Boolean,
            val selectedUids: List<String>?,
            val locationUid: String? = null,
        ) : Destination

        data class FormTemplateSelection(
            val referrerUid: String,
            val referrerType: ReferrerType,
            val canRemove: Boolean,
            val locationUid: String? = null
        ) : Destination

        /**
         * It has no fields, so one object instance serves every request.
         */
        object FormReferenceSourceSelection: Destination

        data class MeetingItemDetails(
            val item: MeetingItemReferenceModel,
            val referrerType: ReferrerType,
        ) : Destination
    }
}
