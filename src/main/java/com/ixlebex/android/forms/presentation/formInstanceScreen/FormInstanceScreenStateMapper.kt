/*
 * Turns the form instance screen's view model state into the render data the screen draws. A state
 * that is not yet initialized or has failed maps straight to the matching render result. A loaded
 * state first derives the shared weather model and the banner text. It then picks one of two
 * render types by the template's kind: a PDF form or a native form. Every collection handed on is
 * converted to an immutable collection, and nested domain models are mapped through their
 * display-model extension functions.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.annotation.StringRes
import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.toDisplayModel
import com.ixlebex.android.forms.domain.models.toFormLayoutReferenceActionDisplayModel
import com.ixlebex.android.forms.domain.models.toFormQuestionAttachmentsDisplayModel
import com.ixlebex.android.forms.domain.models.toFormQuestionReferencesDisplayModel
import com.ixlebex.android.forms.domain.models.tables.toDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.toDisplayModel
import com.ixlebex.android.forms.ext.decodeFromBase64

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toImmutableSet

/**
 * A stateless singleton that is itself the mapping function, so callers can apply it to a state
 * directly or pass it wherever a function from State to RenderData is expected.
 */
internal object FormInstanceScreenStateMapper :
    (FormInstanceScreenViewModel.State) -> FormInstanceScreenViewModel.RenderData {

    /**
     * Resolves the result in one expression: an outer match on the kind of state, then an inner
     * match on the template kind for loaded data. Besides returning FailedToInitialize, it can
     * throw FormLoadInstanceException from the native branch, so callers see either outcome.
     */
    @Suppress("LongMethod")
    override fun invoke(state: FormInstanceScreenViewModel.State) = when (state) {
        is FormInstanceScreenViewModel.State.NotInitialized -> FormInstanceScreenViewModel.RenderData.NotInitialized
        is FormInstanceScreenViewModel.State.DataLoaded -> {
            // Weather data needs the daily model and exactly three hourly models.
            val weatherData = if (
                state.dailyWeatherModel != null &&
                state.hourlyWeatherModels != null &&
                state.hourlyWeatherModels.size == 3
            ) {
                // Built only when all three checks hold. For example, a daily model with three
                // hourly models becomes WeatherData with three hourly display models, kept in the
                // same order.
                WeatherDisplayModel.WeatherData(
                    dailyWeatherDisplayModel = state.dailyWeatherModel.toDisplayModel(),
                    hourlyWeatherDisplayModels = state.hourlyWeatherModels
                        .map { it.toDisplayModel() }.toImmutableList()
                )
            } else {
                // Null covers a missing daily model, a missing hourly list, or an hourly list of
                // any other size. For example, a daily model with two hourly models still yields
                // null, so the daily data alone is never shown.
                null
            }

            // Null when the form is editable, meaning no banner text is passed to the render data.
            @StringRes
            val bannerMessageRes = when {
                // View-only and assigned: the non-assignee banner text is chosen.
                state.viewOnly && state.hasAssignee -> R.string.acc_form_non_assignee_banner_message
                // View-only with no assignee: the draft visibility text is chosen.
                state.viewOnly && !state.hasAssignee -> R.string.acc_form_draft_visibility_message
                else -> null
            }

            when {
                // The PDF check comes first, so a template flagged as both PDF and native renders
                // as a PDF form.
                state.formTemplateModel.isPdfForm -> {
                    // The PDF variant needs no layout sections and no layout or native form uids,
                    // so it never fails or throws on their absence. It carries the PDF thumbnail
                    // instead of question data.
                    FormInstanceScreenViewModel.RenderData.FormDataLoaded.PdfFormDataLoaded(
                        projectUid = state.projectUid,
                        templateUid = state.formTemplateModel.uid,
                        formInstanceUid = state.formInstanceModel.uid,
                        isUnreadComments = state.isUnreadComments,
                        status = state.formInstanceModel.status,
                        currentUserFormInstancePermissions = state.formInstancePermissions,
                        currentUserTemplatePermissions = state.currentUserTemplatePermissions,
                        formNotes = state.formInstanceModel.notes,
                        lastSubmittedByDisplayName = state.lastSubmittedByDisplayName,
                        lastSignedAt = state.formInstanceModel.lastSubmittedAt,
                        lastSubmittedSignatureSvg = state.formInstanceModel.lastSubmitterSignature.decodeFromBase64(),
                        assigneeDisplayModel = state.assigneeDisplayModel,
                        locationDisplayName = state.locationDisplayName,
                        locationUid = state.formInstanceModel.locationUid,
                        formDate = state.formInstanceModel.formDate?.toLocalDate(),
                        dueDate = state.formInstanceModel.dueDate?.toLocalDate(),
                        lastSyncedAt = state.formInstanceModel.lastFetchedAt,
                        description = state.formInstanceModel.description,
                        isSingleContributor = state.formTemplateModel.isSingleContributor,
                        formsRequireReviewState = state.formTemplateModel.formsRequireReviewState,
                        visibleToAfterSubmittedCount = state.templatePermissionsStats.visibleToAfterSubmittedCount,
                        formDisplaysWeather = state.formTemplateModel.includeWeather,
                        weatherDataDisplayModel = weatherData,
                        isLoadingWeatherData = state.isWeatherFetchInProgress,
                        formName = state.formInstanceModel.name,
                        formNumber = state.formInstanceModel.formNum,
                        templateName = state.formTemplateModel.name,
                        formTemplateUsers = state.formTemplateUsers.associate {
                            // Keys the permissions by user uid. If the same uid appears twice, the
                            // later entry's permissions win.
                            it.userUid to it.formTemplatePermissions
                        }.toImmutableMap(),
                        formInstanceDialog = state.formInstanceDialog,
                        formInstanceBottomSheet = state.formInstanceBottomSheet,
                        syncEnabled = state.syncEnabled,
                        syncInProgress = state.syncInProgress,
                        currentUserName = state.currentUserModel.name.orEmpty(),
                        canRemoveReference = state.canRemoveReference,
                        isFormLevelReference = state.formReferenceData?.schemaReference == null,
                        referenceParentTypeLocalizedName = state.formReferenceData?.parentType,
                        isAssignable = state.formTemplateModel.formsAreAssignable,
                        includeNotes = state.formTemplateModel.includeNotes,
                        wasPreviouslyClosed = state.formInstanceModel.lastReopenedBy != null,
                        formDetailsBannerTextResId = bannerMessageRes,
                        hasPhotoReferences = state.hasPhotoReferences,
                        isFormsAttachmentComponentEnabled = state.isFormsAttachmentComponentEnabled,
                        pdfThumbnail = state.pdfThumbnail
                    )
                }

                // Reached only for templates that are not PDF forms.
                state.formTemplateModel.isNativeForm -> {
                    // This check runs before the layout and native form uids are read. A native
                    // form without layout sections therefore falls back to FailedToInitialize
                    // instead of throwing.
                    if (state.formLayoutSections == null) {
                        FormInstanceScreenViewModel.RenderData.FailedToInitialize
                    } else {
                        // Takes the same shared fields as the PDF variant, plus the layout and
                        // question data. A null layout uid or native form uid makes this
                        // constructor call throw FormLoadInstanceException out of invoke rather
                        // than return a render result. isFormLevelReference is true when there is
                        // no reference data at all, as well as when the reference has no schema
                        // reference. A null isNativeFormVersionSupported counts as unsupported.
                        FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded(
                            projectUid = state.projectUid,
                            templateUid = state.formTemplateModel.uid,
                            formInstanceUid = state.formInstanceModel.uid,
                            isUnreadComments = state.isUnreadComments,
                            status = state.formInstanceModel.status,
                            currentUserFormInstancePermissions = state.formInstancePermissions,
                            currentUserTemplatePermissions = state.currentUserTemplatePermissions,
                            formNotes = state.formInstanceModel.notes,
                            lastSubmittedByDisplayName = state.lastSubmittedByDisplayName,
                            lastSignedAt = state.formInstanceModel.lastSubmittedAt,
                            lastSubmittedSignatureSvg = state.formInstanceModel.lastSubmitterSignature.decodeFromBase64(),
                            assigneeDisplayModel = state.assigneeDisplayModel,
                            locationDisplayName = state.locationDisplayName,
                            locationUid = state.formInstanceModel.locationUid,
                            formDate = state.formInstanceModel.formDate?.toLocalDate(),
                            dueDate = state.formInstanceModel.dueDate?.toLocalDate(),
                            lastSyncedAt = state.formInstanceModel.lastFetchedAt,
                            description = state.formInstanceModel.description,
                            isSingleContributor = state.formTemplateModel.isSingleContributor,
                            formsRequireReviewState = state.formTemplateModel.formsRequireReviewState,
                            visibleToAfterSubmittedCount = state.templatePermissionsStats.visibleToAfterSubmittedCount,
                            formDisplaysWeather = state.formTemplateModel.includeWeather,
                            weatherDataDisplayModel = weatherData,
                            isLoadingWeatherData = state.isWeatherFetchInProgress,
                            formName = state.formInstanceModel.name,
                            formNumber = state.formInstanceModel.formNum,
                            templateName = state.formTemplateModel.name,
                            formTemplateUsers = state.formTemplateUsers.associate {
                                // Same user-to-permissions keying as the PDF branch; for a
                                // duplicate uid, the last entry wins.
                                it.userUid to it.formTemplatePermissions
                            }.toImmutableMap(),
                            formInstanceDialog = state.formInstanceDialog,
                            formInstanceBottomSheet = state.formInstanceBottomSheet,
                            syncEnabled = state.syncEnabled,
                            syncInProgress = state.syncInProgress,
                            currentUserName = state.currentUserModel.name.orEmpty(),
                            canRemoveReference = state.canRemoveReference,
                            isFormLevelReference = state.formReferenceData?.schemaReference == null,
                            referenceParentTypeLocalizedName = state.formReferenceData?.parentType,
                            isAssignable = state.formTemplateModel.formsAreAssignable,
                            includeNotes = state.formTemplateModel.includeNotes,
                            wasPreviouslyClosed = state.formInstanceModel.lastReopenedBy != null,
                            hasPhotoReferences = state.hasPhotoReferences,
                            formDetailsBannerTextResId = bannerMessageRes,
                            isFormsAttachmentComponentEnabled = state.isFormsAttachmentComponentEnabled,
                            formLayoutUid = state.formInstanceModel.layoutUid
                                ?: throw FormLoadInstanceException("Form layout uid is null for a native form"),
                            formNativeFormUid = state.formInstanceModel.nativeFormUid
                                ?: throw FormLoadInstanceException("Form native form uid is null for a native form"),
                            formTemplateCompanies = state.formTemplateCompanies.associate {
                                // Company permissions keyed by company uid; a duplicate company
                                // uid keeps its last entry's permissions.
                                it.companyUid to it.formTemplatePermissions
                            }.toImmutableMap(),
                            formTemplateRoles = state.formTemplateRoles.associate {
                                // Role permissions keyed by role uid; a duplicate role uid keeps
                                // its last entry's permissions.
                                it.roleUid to it.formTemplatePermissions
                            }.toImmutableMap(),
                            formQuestionsListPager = state.formQuestionsListPager,
                            formQuestionsValues = state.formQuestionsValues
                                ?.mapValues { it.value.toDisplayModel() }
                                ?.toImmutableMap(),
                            formQuestionsReferenceActions = state.formQuestionsReferenceActions
                                ?.mapValues { it.value.toFormLayoutReferenceActionDisplayModel() }
                                ?.toImmutableMap(),
                            formQuestionReferencesByFormFieldUid = state.formQuestionsReferences
                                ?.mapValues {
                                    // A field whose reference list is null is mapped from an empty
                                    // list. Every key present in the map therefore still gets a
                                    // references display model, while a null outer map stays null.
                                    it.value.orEmpty().toFormQuestionReferencesDisplayModel()
                                }
                                ?.toImmutableMap(),
                            formQuestionAttachmentsByFormFieldUid = state.formQuestionsAttachments
                                ?.mapValues {
                                    // Unlike references, each attachment value is mapped as it
                                    // stands, with no empty-list fallback. The outer map is still
                                    // passed through as null when absent.
                                    it.value.toFormQuestionAttachmentsDisplayModel()
                                }
                                ?.toImmutableMap(),
                            formLayoutDescription = state.formLayoutDescription,
                            formLayoutSections = state.formLayoutSections
                                .map { it.toDisplayModel() }
                                .toImmutableList(),
                            formTableDataDisplayModels = state.formTablesBySectionItemUids
                                ?.mapValues { tables -> tables.value.toDisplayModel() }
                                ?.toImmutableMap(),
                            formRequiredItems = state.formRequiredItems?.toImmutableList(),
                            scrollTargetFormFieldUid = state.scrollTargetFormFieldUid,
                            formSections = state.formSections,
                            formSectionsSelected = state.formSectionsSelected.toImmutableSet(),
                            isNativeFormVersionSupported = state.isNativeFormVersionSupported == true
                        )
                    }
                }

                else -> {
                    // A loaded template that is neither a PDF form nor a native form has no render
                    // type, so the screen is told initialization failed.
                    FormInstanceScreenViewModel.RenderData.FailedToInitialize
                }
            }
        }
        is FormInstanceScreenViewModel.State.FailedToInitialize -> {
            // A failed state maps to the same FailedToInitialize result as an unusable loaded
            // state, so the screen cannot tell these cases apart.
            FormInstanceScreenViewModel.RenderData.FailedToInitialize
        }
    }
}
