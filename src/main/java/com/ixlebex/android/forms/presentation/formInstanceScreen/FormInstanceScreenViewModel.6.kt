package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.forms.data.FormQuestionsListPager
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateCompanyModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionsStats
import com.ixlebex.pgfoundation.forms.models.FormTemplateRoleModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import java.io.File

/**
 * Type arguments follow the base class order of Action, Effect, State, RenderData, Event. Swapping
 * two of them would change which nested type each slot accepts.
 */
class FormInstanceScreenViewModel(
    private val formReferenceData: FormReferenceData
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Because Action is sealed, every subtype is declared here, so a `when` expression over Action
     * can be exhaustive without an else branch. Adding a subtype makes such a `when` fail to
     * compile until the new case is handled.
     */
    sealed class Action {
        /**
         * As a data class, two instances with equal fields are equal. pdfThumbnail compares as a
         * java.io.File, by path rather than by file contents. isNativeFormVersionSupported is
         * Boolean?, so null is a third value distinct from false. The nullable formReferenceData
         * here is separate from the constructor's non-null one.
         */
        data class SetInitialData(
            val formTemplateUid: FormTemplateUid,
            val currentUserModel: UserModel,
            val currentUserRoleMemberGroupIds: List<OxygenUid>?,
            val currentUserTemplatePermissions: FormTemplatePermissions,
            val formInstanceModel: FormInstanceModel,
            val formInstancePermissions: FormInstancePermissions,
            val formTemplateModel: FormTemplateModel,
            val formTemplateUsers: List<FormTemplateUserModel>,
            val formTemplateCompanies: List<FormTemplateCompanyModel>,
            val formTemplateRoles: List<FormTemplateRoleModel>,
            val formLayoutDescription: String?,
            val formLayoutSections: List<FormLayoutSectionModel>?,
            val formTablesBySectionItemUid: Map<FormLayoutSectionItemUid, FormTableDataModel>?,
            val assigneeDisplayModel: UserRoleCompanyDisplayModel?,
            val locationDisplayName: String?,
            val lastSubmittedByDisplayName: String?,
            val pdfThumbnail: File?,
            val templatePermissionsStats: FormTemplatePermissionsStats,
            val dailyWeatherModel: FormWeatherDailyModel?,
            val hourlyWeatherModels: List<FormWeatherHourlyModel>?,
            val formSections: FormSectionsDisplayModel?,
            val isUnreadComments: Boolean,
            val formReferenceData: FormReferenceData?,
            val parentFormStatus: FormInstanceStatus?,
            val isNativeFormVersionSupported: Boolean?,
            val networkIsConnected: Boolean,
            val hasPhotoReferences: Boolean,
            val isFormsAttachmentComponentEnabled: Boolean
        ) : Action()

        data class SetInitialDataIsInvalid(val reason: String) : Action()
        /**
         * The uid is nullable, so handlers must accept null as a valid value.
         */
        data class SetScrollTargetFormFieldUid(val formFieldUid: FormFieldUid?) : Action()
        data class SetNativeFormLayoutPager(val formQuestionsListPager: FormQuestionsListPager) : Action()

        /**
         * formSectionUids is a Set, so a section listed twice appears only once. An empty set is
         * not rejected here.
         */
        data class SetSendSectionsBackToEditors(
            val operationDescription: String,
            val formSectionUids: Set<FormSectionUid>
        ) : Action()

        data class SetLastSubmittedByDisplayName(val lastSubmittedByDisplayName: String?) : Action()
        data class SetLocationDisplayName(val locationDisplayName: String?) : Action()

    }
}
