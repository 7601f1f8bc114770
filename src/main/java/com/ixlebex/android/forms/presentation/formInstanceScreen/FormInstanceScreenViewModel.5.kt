package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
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
 * The type arguments follow MobiusViewModel's order: Action, Effect, State, RenderData, Event.
 * Swapping two of them changes which nested type fills each role. The constructor's
 * formReferenceData may be null, and it is a separate value from SetInitialData.formReferenceData,
 * so the two need not match.
 */
class FormInstanceScreenViewModel(private val formReferenceData: FormReferenceData?) :
    MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Action is sealed, so every subtype is declared here and a `when` over Action can be
     * exhaustive without an else branch. Adding a subtype makes each such exhaustive `when` fail
     * to compile until it handles the new case. SetInitialData delivers all of its values together
     * in one action.
     */
    sealed class Action {
        // Carries everything needed to set up the form instance screen.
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
            val formTablesBySectionItemUid: Map<FormLayoutSectionItemUid, FormTableDataModel?>?,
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
            val isFormsAttachmentComponentEnabled: Boolean,
        ) : Action()

    }

}
