/*
 * Builder functions that let Epoxy model-building code add form detail rows to a ModelCollector in
 * a DSL style. Each function takes a view model, plus extra arguments for a few rows, and builds
 * the matching generated model class from them. It then runs the caller's configuration lambda on
 * that model and passes the configured model to the collector's add. The functions share no state
 * between calls. The one order they keep is that configuration always finishes before add receives
 * the model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid

// using extensions to make building models easier
@Suppress("LocalVariableName", "unused")
fun ModelCollector.archiveStatusItem(
  viewModel: ArchiveStatusViewModel,
  modelInitializer: ArchiveStatusItemModel_.() -> Unit
) {
  // The initializer's type, ArchiveStatusItemModel_.() -> Unit, is accepted by also, which calls
  // it with the new model as receiver and then returns that same instance. The model therefore
  // reaches add with everything the lambda set, such as its id or bound values. Every builder
  // below repeats this construct, configure, add sequence with its own model type.
  add(ArchiveStatusItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.assigneeItem(
  viewModel: AssigneeDetailsViewModel,
  modelInitializer: AssigneeItemModel_.() -> Unit
) {
  add(AssigneeItemModel_(viewModel).also(modelInitializer))
}

/**
 * Unlike the single view model builders, this one forwards seven values by position to the model's
 * constructor. Their order here has to line up with that constructor's parameters, and projectUid
 * and domainEntityID in particular must not be swapped. The editable flag is fixed when the model
 * is constructed, not left to the initializer.
 */
@Suppress("LocalVariableName", "unused")
fun ModelCollector.attachmentComponentItem(
  fragment: Fragment,
  navController: NavController,
  projectUid: ProjectUid,
  domainEntityID: String,
  projectMode: ProjectMode,
  dependencies: AttachmentsComponentDependencies,
  editable: Boolean,
  modelInitializer: AttachmentComponentItemModel_.() -> Unit
) {
  add(AttachmentComponentItemModel_(fragment, navController, projectUid, domainEntityID, projectMode, dependencies, editable).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.bannerDetailsItem(
  bannerDetailsViewModel: BannerDetailsViewModel,
  modelInitializer: BannerDetailsItemModel_.() -> Unit
) {
  // The parameter is named bannerDetailsViewModel rather than viewModel as in the other builders,
  // so callers that pass it by name must use this name.
  add(BannerDetailsItemModel_(bannerDetailsViewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.descriptionItem(
  viewModel: DescriptionDetailsViewModel,
  modelInitializer: DescriptionItemModel_.() -> Unit
) {
  add(DescriptionItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.detailsTitleItem(
  viewModel: DetailsTitleViewModel,
  modelInitializer: DetailsTitleItemModel_.() -> Unit
) {
  add(DetailsTitleItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.dueDateDetailsItem(
  viewModel: DueDateDetailsViewModel,
  modelInitializer: DueDateDetailsItemModel_.() -> Unit
) {
  add(DueDateDetailsItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.editorReviewerItem(
  viewModel: EditorReviewerDetailsViewModel,
  modelInitializer: EditorReviewerItemModel_.() -> Unit
) {
  add(EditorReviewerItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formDetailHeroStatusActionableInReviewItem(
  viewModel: HeroStatusActionableInReviewViewModel,
  modelInitializer: FormDetailHeroStatusActionableInReviewItemModel_.() -> Unit
) {
  add(FormDetailHeroStatusActionableInReviewItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formDetailHeroStatusClosedItem(
  viewModel: HeroStatusClosedViewModel,
  modelInitializer: FormDetailHeroStatusClosedItemModel_.() -> Unit
) {
  add(FormDetailHeroStatusClosedItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formDetailHeroStatusInReviewItem(
  viewModel: HeroStatusInReviewViewModel,
  modelInitializer: FormDetailHeroStatusInReviewItemModel_.() -> Unit
) {
  add(FormDetailHeroStatusInReviewItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formDetailStatusClosedSignatoryItem(
  viewModel: StatusClosedSignatoryViewModel,
  modelInitializer: FormDetailStatusClosedSignatoryItemModel_.() -> Unit
) {
  add(FormDetailStatusClosedSignatoryItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formDetailStatusItem(
  viewModel: StatusViewModel,
  modelInitializer: FormDetailStatusItemModel_.() -> Unit
) {
  add(FormDetailStatusItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formNameItem(
  viewModel: FormDetailsNameViewModel,
  modelInitializer: FormNameItemModel_.() -> Unit
) {
  add(FormNameItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.formTemplateItem(
  viewModel: FormDetailsTemplateViewModel,
  modelInitializer: FormTemplateItemModel_.() -> Unit
) {
  add(FormTemplateItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.locationDetailsItem(
  viewModel: LocationDetailsViewModel,
  modelInitializer: LocationDetailsItemModel_.() -> Unit
) {
  add(LocationDetailsItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.missingReferencesItem(
  viewModel: MissingReferencesDetailsViewModel,
  modelInitializer: MissingReferencesItemModel_.() -> Unit
) {
  add(MissingReferencesItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.newReferenceDetailItem(
  viewModel: NewReferenceDetailViewModel,
  modelInitializer: NewReferenceDetailItemModel_.() -> Unit
) {
  add(NewReferenceDetailItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.noteItem(
  viewModel: NoteDetailsViewModel,
  modelInitializer: NoteItemModel_.() -> Unit
) {
  add(NoteItemModel_(viewModel).also(modelInitializer))
}

/**
 * internal limits this builder and presenterReferenceItem to the same module, while every other
 * builder in this file is public.
 */
@Suppress("LocalVariableName", "unused")
internal fun ModelCollector.pdfDetailsItem(
  viewModel: PdfDetailsViewModel,
  modelInitializer: PdfDetailsItemModel_.() -> Unit
) {
  add(PdfDetailsItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
internal fun ModelCollector.presenterReferenceItem(
  viewModel: PresenterReferenceDetailViewModel,
  addButtonEnabled: Boolean,
  modelInitializer: PresenterReferenceItemModel_.() -> Unit
) {
  // addButtonEnabled goes into the constructor next to the view model. A caller must therefore
  // decide it before the initializer runs, and the initializer cannot supply it instead.
  add(PresenterReferenceItemModel_(viewModel, addButtonEnabled).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.referenceDetailItem(
  viewModel: ReferenceDetailViewModel,
  modelInitializer: ReferenceDetailItemModel_.() -> Unit
) {
  add(ReferenceDetailItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.referencesSectionTitle(modelInitializer:
    ReferencesSectionTitleModel_.() -> Unit) {
  // No view model is passed, so the model comes from a no-argument constructor and all of its
  // content must be set inside modelInitializer.
  add(ReferencesSectionTitleModel_().also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.reportDateDetailsItem(
  viewModel: ReportDateDetailsViewModel,
  modelInitializer: ReportDateDetailsItemModel_.() -> Unit
) {
  add(ReportDateDetailsItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.reportIdDetailsItem(
  viewModel: ReportIdDetailsViewModel,
  modelInitializer: ReportIdDetailsItemModel_.() -> Unit
) {
  add(ReportIdDetailsItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.restoreButtonItem(
  viewModel: RestoreButtonViewModel,
  modelInitializer: RestoreButtonItemModel_.() -> Unit
) {
  add(RestoreButtonItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.submittedInfoItem(
  viewModel: SubmittedInfoDetailsViewModel,
  modelInitializer: SubmittedInfoItemModel_.() -> Unit
) {
  add(SubmittedInfoItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.supportingInfoItem(
  viewModel: SupportingInfoDetailsViewModel,
  modelInitializer: SupportingInfoItemModel_.() -> Unit
) {
  add(SupportingInfoItemModel_(viewModel).also(modelInitializer))
}

/**
 * Like the other builders, this one returns Unit, so the caller cannot get the configured model
 * back from the call; it is reachable only through what the collector holds.
 */
@Suppress("LocalVariableName", "unused")
fun ModelCollector.syncDetailsItem(
  viewModel: SyncDetailsViewModel,
  modelInitializer: SyncDetailsItemModel_.() -> Unit
) {
  add(SyncDetailsItemModel_(viewModel).also(modelInitializer))
}

@Suppress("LocalVariableName", "unused")
fun ModelCollector.topBarItem(
  viewModel: TopBarDetailsViewModel,
  modelInitializer: TopBarItemModel_.() -> Unit
) {
  add(TopBarItemModel_(viewModel).also(modelInitializer))
}

/**
 * The last builder follows the same construct, configure, add sequence, so a new row type can be
 * added here by copying this shape with its own model class and view model.
 */
@Suppress("LocalVariableName", "unused")
fun ModelCollector.weatherItem(
  viewModel: WeatherDetailsViewModel,
  modelInitializer: WeatherItemModel_.() -> Unit
) {
  add(WeatherItemModel_(viewModel).also(modelInitializer))
}
