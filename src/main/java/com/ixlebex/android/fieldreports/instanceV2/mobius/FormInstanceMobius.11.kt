package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid

/**
 * One instance serves a single form instance in a single project; both ids are fixed at
 * construction.
 */
class FormInstanceMobius(
    private val projectUid: ProjectUid,
    private val instanceUid: FormInstanceUid
) : MobiusViewModel<
    Action,
    Effect,
    State,
    RenderData,
    Events
    >() {

    // Sealed, so an exhaustive `when` over these must be updated whenever a case is added.
    sealed class Events {
        data class OpenFormInstance(val projectUid: ProjectUid, val templateUid: FormTemplateUid?, val formInstanceUid: FormInstanceUid) : Events()
        data class OpenPdf(val pdfOpenRequest: PdfOpenRequest) : Events()
        data class ShowAssetPicker(val assetReferenceInfo: AssetReferenceInfo?) : Events()
        data class ShowAssetSystemsPicker(val assetReferenceInfo: AssetReferenceInfo?) : Events()
        data class ShowAsset(val assetUid: String) : Events()
        data class HandleExportClick(val canExport: Boolean) : Events()
        object AllAssignedSectionsComplete : Events()
        data class MakeToastSectionReassigned(val sectionNumber: Int) : Events()
        data class GetUpdatedWeatherId(
            val projectUid: ProjectUid,
            val templateTypeUid: FormTemplateUid,
            val instanceUid: FormInstanceUid
        ) : Events()
        /**
         * weatherId and isRetry have defaults, so a first request can be built from the two uids
         * alone.
         */
        data class GetDailyAndHourlyWeather(
            val projectUid: ProjectUid,
            val instanceUid: FormInstanceUid,
            val weatherId: Int? = null,
            val isRetry: Boolean = false
        ) : Events()
        data class ErrorMessage(val throwable: Throwable) : Events()
    }

    sealed class Effect {
        /**
         * A data object carries no fields; every use is the same value.
         */
        data object UpdateDraftLastSubmittedBy : Effect()
    }

}
