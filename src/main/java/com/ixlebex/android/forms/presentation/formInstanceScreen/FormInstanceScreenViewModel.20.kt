package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.annotation.StringRes
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import kotlinx.collections.immutable.ImmutableMap
import java.io.File
import java.time.LocalDate

/**
 * The type arguments must keep MobiusViewModel's order: Action, Effect, State, RenderData, Event.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid,
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Because this is sealed, a when over RenderData must cover every subtype. Adding a subtype
     * breaks exhaustive when expressions until they handle it.
     */
    sealed class RenderData {

        /**
         * Every member declared abstract here must be overridden by each loaded variant. Adding
         * one means adding a matching override val to PdfFormDataLoaded's constructor, or it won't
         * compile.
         */
        sealed class FormDataLoaded: RenderData() {
            abstract val formInstanceDialog: FormInstanceDialog?
            abstract val formInstanceBottomSheet: FormInstanceBottomSheet?
            abstract val syncEnabled: Boolean
            abstract val syncInProgress: Boolean
            abstract val currentUserName: String
            abstract val canRemoveReference: Boolean
            abstract val isFormLevelReference: Boolean
            abstract val referenceParentTypeLocalizedName: String?
            abstract val isAssignable: Boolean
            abstract val includeNotes: Boolean
            abstract val wasPreviouslyClosed: Boolean

            /**
             * Lint flags values that aren't string resource IDs. The type is nullable, so a
             * variant may supply no resource at all.
             */
            @StringRes
            abstract val formDetailsBannerTextResId: Int?

            abstract val hasPhotoReferences: Boolean
            abstract val isFormsAttachmentComponentEnabled: Boolean

            /**
             * Being a data class, equality covers every constructor property, so two renders match
             * only if all fields match. pdfThumbnail is a java.io.File, which compares by path
             * rather than file contents, so a thumbnail rewritten at the same path still compares
             * equal. formTemplateUsers is star-projected, so readers get its keys and values only
             * as Any?.
             */
            data class PdfFormDataLoaded(
                val projectUid: ProjectUid,
                val templateUid: FormTemplateUid,
                val formInstanceUid: FormInstanceUid,
                val isUnreadComments: Boolean,
                val status: FormInstanceStatus,
                val currentUserFormInstancePermissions: FormInstancePermissions,
                val currentUserTemplatePermissions: FormTemplatePermissions,
                val formNotes: String?,
                val lastSubmittedByDisplayName: String?,
                val lastSignedAt: AbsoluteDateTime?,
                val lastSubmittedSignatureSvg: String?,
                val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
                val locationDisplayName: String?,
                val locationUid: GGLocationUid?,
                val formDate: LocalDate?,
                val dueDate: LocalDate?,
                val lastSyncedAt: AbsoluteDateTime,
                val description: String?,
                val isSingleContributor: Boolean,
                val formsRequireReviewState: Boolean,
                val visibleToAfterSubmittedCount: Int,
                val formDisplaysWeather: Boolean,
                val weatherDataDisplayModel: WeatherDisplayModel.WeatherData?,
                val isLoadingWeatherData: Boolean,
                val formName: String?,
                val formNumber: Long?,
                val templateName: String,
                val formTemplateUsers: ImmutableMap<*, *>,
                override val formInstanceDialog: FormInstanceDialog?,
                override val formInstanceBottomSheet: FormInstanceBottomSheet?,
                override val syncEnabled: Boolean,
                override val syncInProgress: Boolean,
                override val currentUserName: String,
                override val canRemoveReference: Boolean,
                override val isFormLevelReference: Boolean,
                override val referenceParentTypeLocalizedName: String?,
                override val isAssignable: Boolean,
                override val includeNotes: Boolean,
                override val wasPreviouslyClosed: Boolean,
                override val formDetailsBannerTextResId: Int?,
                override val hasPhotoReferences: Boolean,
                override val isFormsAttachmentComponentEnabled: Boolean,
                val pdfThumbnail: File?
            ) : FormDataLoaded()
        }
    }
}
