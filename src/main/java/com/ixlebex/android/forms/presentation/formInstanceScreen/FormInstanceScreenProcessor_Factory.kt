/*
 * Builds FormInstanceScreenProcessor objects for dependency injection by holding one Provider per
 * constructor dependency and resolving them only when an instance is requested. Control runs from
 * the injection graph into get(), which pulls a value from every provider and passes them to
 * newInstance(), the single place that calls the processor constructor. create() is the companion
 * entry point that wraps a set of providers into a factory without resolving any of them. The only
 * state held is the providers themselves. Whether dependencies are shared between processors
 * depends on how each provider is scoped, not on this class.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormWeatherRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.reports.ReportsService
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * Holds 27 providers, one per processor dependency, in the same order as the processor
 * constructor, get(), create() and newInstance() all use. Adding or removing a dependency means
 * editing all four lists together. Because every one of the 27 types is distinct, a mismatched
 * order fails type checking rather than wiring the wrong repository. For example, swapping
 * formTemplateRepository and formLayoutRepository in one list will not compile. The providers are
 * never replaced after construction.
 */
class FormInstanceScreenProcessor_Factory(private val formTemplateRepository: Provider<FormTemplateRepository>, private val formLayoutRepository: Provider<FormLayoutRepository>, private val formLayoutSectionRepository: Provider<FormLayoutSectionRepository>, private val formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>, private val formLayoutTableColumnRepository: Provider<FormLayoutTableColumnRepository>, private val formLayoutActionRepository: Provider<FormLayoutActionRepository>, private val formInstanceRepository: Provider<FormInstanceRepository>, private val formTemplatePermissionRepository: Provider<FormTemplatePermissionRepository>, private val formTableRowRepository: Provider<FormTableRowRepository>, private val formTableDataRepository: Provider<FormTableDataRepository>, private val formFieldValueRepository: Provider<FormFieldValueRepository>, private val formWeatherRepository: Provider<FormWeatherRepository>, private val roleRepository: Provider<RoleRepository>, private val userRoleRepository: Provider<UserRoleRepository>, private val companyRepository: Provider<CompanyRepository>, private val userRepository: Provider<UserRepository>, private val currentUserRepository: Provider<CurrentUserRepository>, private val locationsRepository: Provider<GGLocationRepository>, private val formSectionRepository: Provider<FormSectionRepository>, private val networkState: Provider<NetworkState>, private val pushQueue: Provider<PushQueueProjectSyncActions>, private val reportsService: Provider<ReportsService>, private val commentRepository: Provider<CommentRepository>, private val referenceRepository: Provider<ReferenceRepository>, private val forgeAPIEnvironment: Provider<ForgeAPIEnvironment>, private val projectFeatureFlagsStore: Provider<ProjectFeatureFlagsStore>, private val formsFeatureFlags: Provider<FormsFeatureFlags>) : Factory<FormInstanceScreenProcessor> {
    // Implements Factory.get(): each call resolves every provider again and builds a fresh
    // processor, so nothing is cached here. Two calls give two distinct processor objects. They
    // may still share repositories if the providers behind them return scoped instances.
    override fun get(): FormInstanceScreenProcessor {
        // Providers are resolved left to right in argument order, starting with
        // formTemplateRepository and ending with formsFeatureFlags. If one provider throws, the
        // providers after it are not called and no processor is built. The resolved values go
        // straight into newInstance() rather than the constructor, so construction logic lives in
        // one place.
        return newInstance(formTemplateRepository.get(), formLayoutRepository.get(), formLayoutSectionRepository.get(), formLayoutSectionItemRepository.get(), formLayoutTableColumnRepository.get(), formLayoutActionRepository.get(), formInstanceRepository.get(), formTemplatePermissionRepository.get(), formTableRowRepository.get(), formTableDataRepository.get(), formFieldValueRepository.get(), formWeatherRepository.get(), roleRepository.get(), userRoleRepository.get(), companyRepository.get(), userRepository.get(), currentUserRepository.get(), locationsRepository.get(), formSectionRepository.get(), networkState.get(), pushQueue.get(), reportsService.get(), commentRepository.get(), referenceRepository.get(), forgeAPIEnvironment.get(), projectFeatureFlagsStore.get(), formsFeatureFlags.get())
    }

    // The companion holds the static entry points: create() to obtain a factory from providers,
    // and newInstance() to build a processor from already resolved dependencies.
    companion object {
        @JvmStatic
        fun create(formTemplateRepository: Provider<FormTemplateRepository>, formLayoutRepository: Provider<FormLayoutRepository>, formLayoutSectionRepository: Provider<FormLayoutSectionRepository>, formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>, formLayoutTableColumnRepository: Provider<FormLayoutTableColumnRepository>, formLayoutActionRepository: Provider<FormLayoutActionRepository>, formInstanceRepository: Provider<FormInstanceRepository>, formTemplatePermissionRepository: Provider<FormTemplatePermissionRepository>, formTableRowRepository: Provider<FormTableRowRepository>, formTableDataRepository: Provider<FormTableDataRepository>, formFieldValueRepository: Provider<FormFieldValueRepository>, formWeatherRepository: Provider<FormWeatherRepository>, roleRepository: Provider<RoleRepository>, userRoleRepository: Provider<UserRoleRepository>, companyRepository: Provider<CompanyRepository>, userRepository: Provider<UserRepository>, currentUserRepository: Provider<CurrentUserRepository>, locationsRepository: Provider<GGLocationRepository>, formSectionRepository: Provider<FormSectionRepository>, networkState: Provider<NetworkState>, pushQueue: Provider<PushQueueProjectSyncActions>, reportsService: Provider<ReportsService>, commentRepository: Provider<CommentRepository>, referenceRepository: Provider<ReferenceRepository>, forgeAPIEnvironment: Provider<ForgeAPIEnvironment>, projectFeatureFlagsStore: Provider<ProjectFeatureFlagsStore>, formsFeatureFlags: Provider<FormsFeatureFlags>): FormInstanceScreenProcessor_Factory {
            // Only stores the providers; no provider's get() is called here. Any failure in
            // building a dependency therefore surfaces later, on the first get() of the factory,
            // not when the factory is created.
            return FormInstanceScreenProcessor_Factory(formTemplateRepository, formLayoutRepository, formLayoutSectionRepository, formLayoutSectionItemRepository, formLayoutTableColumnRepository, formLayoutActionRepository, formInstanceRepository, formTemplatePermissionRepository, formTableRowRepository, formTableDataRepository, formFieldValueRepository, formWeatherRepository, roleRepository, userRoleRepository, companyRepository, userRepository, currentUserRepository, locationsRepository, formSectionRepository, networkState, pushQueue, reportsService, commentRepository, referenceRepository, forgeAPIEnvironment, projectFeatureFlagsStore, formsFeatureFlags)
        }

        @JvmStatic
        fun newInstance(formTemplateRepository: FormTemplateRepository, formLayoutRepository: FormLayoutRepository, formLayoutSectionRepository: FormLayoutSectionRepository, formLayoutSectionItemRepository: FormLayoutSectionItemRepository, formLayoutTableColumnRepository: FormLayoutTableColumnRepository, formLayoutActionRepository: FormLayoutActionRepository, formInstanceRepository: FormInstanceRepository, formTemplatePermissionRepository: FormTemplatePermissionRepository, formTableRowRepository: FormTableRowRepository, formTableDataRepository: FormTableDataRepository, formFieldValueRepository: FormFieldValueRepository, formWeatherRepository: FormWeatherRepository, roleRepository: RoleRepository, userRoleRepository: UserRoleRepository, companyRepository: CompanyRepository, userRepository: UserRepository, currentUserRepository: CurrentUserRepository, locationsRepository: GGLocationRepository, formSectionRepository: FormSectionRepository, networkState: NetworkState, pushQueue: PushQueueProjectSyncActions, reportsService: ReportsService, commentRepository: CommentRepository, referenceRepository: ReferenceRepository, forgeAPIEnvironment: ForgeAPIEnvironment, projectFeatureFlagsStore: ProjectFeatureFlagsStore, formsFeatureFlags: FormsFeatureFlags): FormInstanceScreenProcessor {
            // This is the only direct call to the FormInstanceScreenProcessor constructor in this
            // class, so a change to that constructor's parameters must be mirrored here first and
            // then in get(), create() and the class's provider fields. Each call creates a new
            // processor object, and the arguments are passed through exactly as received.
            return FormInstanceScreenProcessor(formTemplateRepository, formLayoutRepository, formLayoutSectionRepository, formLayoutSectionItemRepository, formLayoutTableColumnRepository, formLayoutActionRepository, formInstanceRepository, formTemplatePermissionRepository, formTableRowRepository, formTableDataRepository, formFieldValueRepository, formWeatherRepository, roleRepository, userRoleRepository, companyRepository, userRepository, currentUserRepository, locationsRepository, formSectionRepository, networkState, pushQueue, reportsService, commentRepository, referenceRepository, forgeAPIEnvironment, projectFeatureFlagsStore, formsFeatureFlags)
        }
    }
}
