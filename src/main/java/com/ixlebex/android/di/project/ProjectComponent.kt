/*
 * Declares the Dagger subcomponent that holds one project's object graph. A caller passes a
 * ProjectUid to the nested Factory, and Anvil merges into the resulting component every module
 * contributed to ProjectScope, such as the mode, feature-settings and analytics modules in this
 * package. Bindings marked @ProjectScope are built once per component and then reused, so two
 * components made for the same uid do not share them. The inject methods fill @Inject members of
 * objects created outside Dagger. The properties and functions hand project-level objects to code
 * that pulls them directly, and the returned factories build narrower components from this graph.
 */
package com.ixlebex.android.di.project

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.activities.TeamActivity
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.camera.activities.CameraActivity
import com.ixlebex.android.components.documents.IPdfOpener
import com.ixlebex.android.components.elephant.ElephantIntentBuilder
import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.components.team.TeamDetailFragment
import com.ixlebex.android.controllers.PdfEditorViewModel
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.di.annotations.SheetActivityComponent
import com.ixlebex.android.di.project.activity.ProjectActivityComponent
import com.ixlebex.android.dmodel.repository.FieldReportsInstanceRepository
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.RecentlyUsedDocumentRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository
import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.features.rfiv2.log.RfiV2LogActivity
import com.ixlebex.android.features.submittals.log.SubmittalLogActivity
import com.ixlebex.android.fieldreports.FieldReportsReferenceRepository
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivityComponent
import com.ixlebex.android.fragments.SheetLinkPickerFragment
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.ggrfi.details.references.AcsRfiReferenceRepository
import com.ixlebex.android.helpers.PhotoResourceDownloadFactory
import com.ixlebex.android.helpers.ProjectAssetHelper
import com.ixlebex.android.helpers.ProjectHubFlagHelper
import com.ixlebex.android.helpers.ProjectMeetingsHelper
import com.ixlebex.android.helpers.ProjectRfiHelper
import com.ixlebex.android.helpers.ProjectScheduleHelper
import com.ixlebex.android.helpers.SubmitPhotoResourceDownload
import com.ixlebex.android.lmv.di.LmvComponent
import com.ixlebex.android.photos.GGPhotoReportRepository
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoReportRepository
import com.ixlebex.android.photos.references.ProjectPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesCreationHandler
import com.ixlebex.android.photos.references.RfiV2PhotoReferencesEffectsHandler
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutTableColumnRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableDataRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableRowRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTableValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplatePermissionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormWeatherRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.Subcomponent
import dagger.BindsInstance

/**
 * Place the dependencies that should be shared among multiple components here
 * These objects are scoped within the component instance and will be re-created
 * when a new component is created
 */

@ProjectScope
@MergeSubcomponent(ProjectScope::class)
interface ProjectComponent {

    fun inject(teamActivity: TeamActivity)
    fun inject(cameraActivity: CameraActivity)
    fun inject(teamDetailFragment: TeamDetailFragment)
    fun inject(pdfEditorViewModel: PdfEditorViewModel)
    fun inject(issueDetailActivity: IssueDetailActivity)
    fun inject(rfiLogV2Activity: RfiV2LogActivity)
    fun inject(submittalLogActivity: SubmittalLogActivity)
    fun inject(sheetLinkPickerFragment: SheetLinkPickerFragment)

    /**
     * Provision properties: a Kotlin val in a Dagger interface compiles to a getter, which Dagger
     * implements as a provision method, just like the function-style accessors below. Whether two
     * reads return the same object depends on the scope of the binding that supplies the type, not
     * on this declaration.
     */
    val projectFlags: ProjectFlags

    /**
     * Also used inside the graph: ProjectModeModule reads its projectType to build ProjectMode.
     */
    val projectContext: ProjectContext

    val apiSyncGateway: ApiSyncGateway

    val imageRequestHandler: ImageRequestHandler

    val viewableRepository: ViewableRepository

    val referenceRepository: ReferenceRepository

    val photoReportRepository: PhotoReportRepository

    val ggPhotoReportRepository: GGPhotoReportRepository

    val resourceFetcher: ResourceFetcher

    val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository

    val binaryResourceDownloader: BinaryResourceDownloader

    /**
     * ProjectScopedAnalyticsModule builds this once per component around the project-scoped
     * datasource. Narrower analytics types bound there, such as acsRfiAnalytics below, are
     * properties read off this same facade.
     */
    val analytics: ProjectAnalyticsFacade

    /**
     * Returns the instance passed to Factory.create, which is also passed, as its uidString, into
     * the analytics datasource.
     */
    val projectUid: ProjectUid

    /**
     * Declared as a function rather than a property; Dagger treats both forms as the same kind of
     * provision method.
     */
    fun photoRepository(): PhotoRepository

    fun userRepository(): UserRepository

    val tagsRepository: TagsRepository

    val formLayoutRepository: FormLayoutRepository

    val formLayoutSectionRepository: FormLayoutSectionRepository

    val formLayoutTableColumnRepository: FormLayoutTableColumnRepository

    val formLayoutSectionItemRepository: FormLayoutSectionItemRepository

    val formLayoutActionRepository: FormLayoutActionRepository

    val formInstanceRepository: FormInstanceRepository

    val formFieldValueRepository: FormFieldValueRepository

    val formTableValueRepository: FormTableValueRepository

    val formFileRepository: FormFileRepository

    val formTemplatePermissionRepository: FormTemplatePermissionRepository

    val formSectionRepository: FormSectionRepository

    val formTableDataRepository: FormTableDataRepository

    val formTableRowRepository: FormTableRowRepository

    val formTemplateRepository: FormTemplateRepository

    val formWeatherRepository: FormWeatherRepository

    val projectRepository: ProjectRepository

    val fieldReportsReferenceRepository: FieldReportsReferenceRepository

    val fieldReportsInstanceRepository: FieldReportsInstanceRepository

    val documentRepository: DocumentRepository

    val recentlyUsedDocumentRepository: RecentlyUsedDocumentRepository

    val recentlySheetSearchRepository: RecentlySheetSearchRepository

    val recentlySheetTagRepository: RecentlySheetTagRepository

    val elephantIntentBuilderFactory: ElephantIntentBuilder.Factory

    val sheetListItemRepository: SheetListItemRepository

    val sheetViewableRepository: SheetViewableRepository

    val sheetIntentBuilderFactory: SheetIntentBuilderFactory

    val submitPhotoResourceDownload: SubmitPhotoResourceDownload

    val projectAssetsHelper: ProjectAssetHelper

    val projectRfiHelper: ProjectRfiHelper

    val projectScheduleHelper: ProjectScheduleHelper

    val projectHubFlagHelper: ProjectHubFlagHelper

    val photoResourceDownloadFactory: PhotoResourceDownloadFactory

    /**
     * Where these are subcomponent factories, Dagger treats a factory returned from a component as
     * making that subcomponent its child. Components built from them can then inject
     * project-scoped objects and the bound ProjectUid without their own copies.
     */
    val sheetActivityComponentFactory: SheetActivityComponent.Factory

    val projectMeetingsHelper: ProjectMeetingsHelper

    val sheetItemViewComponentFactory: SheetItemViewComponent.Factory

    val projectPhotoReferencesEffectsHandler: ProjectPhotoReferencesEffectsHandler

    val relationshipPhotoReferencesCreationHandler: RelationshipPhotoReferencesCreationHandler

    /**
     * ProjectScopedAnalyticsModule supplies a ProjectSegmentAnalyticsDatasource, cached for this
     * component and shared with the facade exposed as analytics.
     */
    val projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource

    /**
     * Unscoped binding that reads acsRfisAnalytics from the project-scoped facade, so what each
     * read returns follows that property rather than a cache in this graph.
     */
    val acsRfiAnalytics: AcsRfiAnalytics

    val acsRfiReferenceRepository: AcsRfiReferenceRepository

    val lmvIntentBuilderFactory: LmvIntentBuilderFactory

    val rfiV2PhotoReferencesEffectsHandler: RfiV2PhotoReferencesEffectsHandler

    val pdfOpener: IPdfOpener

    val fieldReportAnalytics: FieldReportAnalytics

    val fieldReportInstanceActivityComponentFactory: FieldReportInstanceActivityComponent.Factory

    val projectActivityComponentFactory: ProjectActivityComponent.Factory

    /**
     * ProjectModeModule computes this once per component from projectContext.projectType, and it
     * is also fed into the analytics datasource.
     */
    val projectMode: ProjectMode

    /**
     * Function form of a factory accessor; callers use the returned factory to build LmvComponent
     * instances.
     */
    fun createLmvComponentFactory(): LmvComponent.Factory

    val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory

    /**
     * Each create call builds an independent graph, so scoped objects from an earlier call are not
     * reused. A caller that wants one graph per project must keep and reuse the returned
     * component.
     */
    @Subcomponent.Factory
    interface Factory {

        fun create(@BindsInstance projectUid: ProjectUid): ProjectComponent
    }
}
