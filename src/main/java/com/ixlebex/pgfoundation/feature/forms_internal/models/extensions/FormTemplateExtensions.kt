/*
 * Converts form templates between the FormTemplate entity, whose enum fields are DbEnum wrappers,
 * and FormTemplateModel, copying every other field unchanged. Reading an entity needs a project
 * uid from the caller because FormTemplate supplies none, and the reverse conversion drops it, so
 * a round trip must pass the same ProjectUid back in.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

/**
 * The model's status cannot be null, so when status.enumValue() yields null it becomes
 * FormTemplateStatus.UNDEFINED. templateType stays null both when the entity has none and when
 * enumValue() yields null, so callers cannot tell those two cases apart.
 */
internal fun FormTemplate.toFormTemplateModel(projectUid: ProjectUid) =
    FormTemplateModel(
        uid = this.uid,
        formLayoutUid = this.formLayoutUid,
        formNativeFormUid = this.formNativeFormUid,
        formNativeFormVersion = this.formNativeFormVersion,
        pdfFileUid = this.pdfFileUid,
        pdfThumbnailUid = this.pdfThumbnailUid,
        formsAreCollaborative = this.formsAreCollaborative,
        formsAreAssignable = this.formsAreAssignable,
        formsRequireReviewState = this.formsRequireReviewState,
        formsAlwaysVisibleToViewers = this.formsAlwaysVisibleToViewers,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        formsDefaultAssigneeToCreator = this.formsDefaultAssigneeToCreator,
        folderUid = this.folderUid,
        includeNotes = this.includeNotes,
        includeWeather = this.includeWeather,
        isComponent = this.isComponent,
        name = this.name,
        projectUid = projectUid,
        status = this.status.enumValue() ?: FormTemplateStatus.UNDEFINED,
        templateType = this.templateType?.enumValue(),
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        userCreatedAt = this.userCreatedAt
    )

/**
 * Each enum is wrapped back into DbEnum.Value, including an UNDEFINED status that came from the
 * reverse conversion. A null templateType stays null and is not wrapped, and the model's
 * projectUid is not passed on.
 */
internal fun FormTemplateModel.toFormTemplate() =
    FormTemplate(
        uid = this.uid,
        name = this.name,
        templateType = this.templateType?.let { DbEnum.Value(it) },
        folderUid = this.folderUid,
        status = DbEnum.Value(this.status),
        formLayoutUid = this.formLayoutUid,
        formNativeFormVersion = this.formNativeFormVersion,
        formNativeFormUid = this.formNativeFormUid,
        pdfFileUid = this.pdfFileUid,
        pdfThumbnailUid = this.pdfThumbnailUid,
        formsAreCollaborative = this.formsAreCollaborative,
        formsAreAssignable = this.formsAreAssignable,
        formsRequireReviewState = this.formsRequireReviewState,
        formsAlwaysVisibleToViewers = this.formsAlwaysVisibleToViewers,
        formsDefaultAssigneeToCreator = this.formsDefaultAssigneeToCreator,
        includeNotes = this.includeNotes,
        includeWeather = this.includeWeather,
        isComponent = this.isComponent,
        createdBy = this.createdBy,
        createdAt = this.createdAt,
        userCreatedAt = this.userCreatedAt,
        updatedBy = this.updatedBy,
        updatedAt = this.updatedAt
    )
