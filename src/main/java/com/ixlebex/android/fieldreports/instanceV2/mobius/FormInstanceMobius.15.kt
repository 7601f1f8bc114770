package com.ixlebex.android.fieldreports.instanceV2.mobius

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.instanceV2.UserName
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeSelectionEvents
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanySelectionEvents
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.fieldreports.weather.FieldReportsWeatherRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

/**
 * The update function passes the action and state to the updater and discards the third argument.
 * The processor's connection handles the effects.
 */
class FormInstanceMobius(
    private val projectUid: ProjectUid,
    private val instanceUid: FormInstanceUid,
    @param:UserName private val userName: String?,
    private val referenceAnalytics: ReferenceAnalytics,
    private val updater: FormInstanceUpdater,
    processor: FormInstanceProcessor,
    private val formUserRoleCompanySelectionEvents: FormUserRoleCompanySelectionEvents,
    private val sectionAssigneeSelectionEvents: SectionAssigneeSelectionEvents
) : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>(
    { action: Action?, state: State?, _ -> updater.update(action, state) },
    processor.createConnection(),
    Functions.constant(initialState),
    Renderer { model -> FormInstanceViewData(model) }
) {
    sealed class Events {

        /**
         * The section assignee lists in these events are mutable, so a receiver can change the
         * list that the sender holds.
         */
        data class UpdateProgressWidget(
            val permissions: FormTypePermissions,
            val status: Status?,
            val numberOfSections: Int,
            val numberOfSectionsAssignedToCurrentUser: Int,
            val numberOfSectionsClosed: Int,
            val numberOfSectionsSelected: Int,
            val numberOfSectionsCompletedByCurrentUser: Int,
            val sectionAssigneesList: MutableList<SectionAssigneeData>
        ) : Events()
        data class UpdateSectionHeader(
            val sectionAssigneesList: MutableList<SectionAssigneeData>,
            val canCurrentUserManageTemplate: Boolean
        ) : Events()
    }

    // The uids are stored on the factory itself, so each call to create(fragment, ...) overwrites
    // the values that the next view model creation will use.
    class Factory(
        private val userUid: UserUid,
        private val fieldReportsRepository: FieldReportsRepository,
        @UserName private val userName: String?,
        private val resourceFetcher: ResourceFetcher,
        private val annotationRepository: AnnotationRepository,
        private val referenceRepository: ReferenceRepository,
        private val pgFoundationNetwork: PGFoundationNetwork,
        private val analytics: ProjectAnalyticsFacade,
        private val locationRepository: GGLocationRepository,
        private val acsRfiAnalytics: AcsRfiAnalytics,
        private val formRepository: FormRepository,
        private val updater: FormInstanceUpdater,
        private val projectFlags: ProjectFlags,
        private val formUserRoleCompanySelectionEvents: FormUserRoleCompanySelectionEvents,
        private val sectionAssigneeSelectionEvents: SectionAssigneeSelectionEvents,
        private val weatherRepository: FieldReportsWeatherRepository,
        private val projectMode: ProjectMode,
        private val formSectionRepository: FormSectionRepository
    ) : ViewModelProvider.Factory {

        // Set by create(fragment, ...) before the view model provider calls create(modelClass).
        private lateinit var instanceUid: FormInstanceUid
        private lateinit var projectUid: ProjectUid
        private lateinit var templateUid: FormTemplateUid

        fun create(
            fragment: Fragment,
            projectUid: ProjectUid,
            templateUid: FormTemplateUid,
            instanceUid: FormInstanceUid
        ): FormInstanceMobius {
            // These must be assigned before the provider call below, because create(modelClass)
            // reads them. Reading a lateinit property before assignment throws.
            this.projectUid = projectUid
            this.templateUid = templateUid
            this.instanceUid = instanceUid
            // ViewModelProvider returns the view model already stored for this fragment when there
            // is one. In that case create(modelClass) is not called, and the uids passed here have
            // no effect on it.
            return ViewModelProvider(fragment, this).get(FormInstanceMobius::class.java)
        }

        /**
         * The provider calls this only when the fragment has no stored view model yet. It ignores
         * modelClass, always builds a FormInstanceMobius, and casts it to T without a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each new view model gets its own FormInstanceProcessor, built with the uids held at
            // this moment. The template uid reaches only the processor.
            return FormInstanceMobius(
                projectUid,
                instanceUid,
                userName,
                analytics.referenceAnalytics,
                updater,
                FormInstanceProcessor(
                    projectUid,
                    templateUid,
                    userUid,
                    instanceUid,
                    fieldReportsRepository,
                    formRepository,
                    resourceFetcher,
                    analytics.fieldReport,
                    annotationRepository,
                    referenceRepository,
                    pgFoundationNetwork.forgeEnvironment,
                    analytics.referenceAnalytics,
                    locationRepository,
                    acsRfiAnalytics,
                    projectFlags,
                    weatherRepository,
                    projectMode,
                    formSectionRepository
                ),
                formUserRoleCompanySelectionEvents,
                sectionAssigneeSelectionEvents
            ) as T
        }
    }

}
