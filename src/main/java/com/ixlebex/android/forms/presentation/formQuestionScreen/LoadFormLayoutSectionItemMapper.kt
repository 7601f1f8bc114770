/*
 * Performs the one-time load for the question screen: it reads the current user, the section item
 * with its section info, the item's stored answer, its reference actions, references and
 * attachments, then bundles them into one SetFormLayoutSectionItemAndInitialValues action. The
 * section item is read before the rest because its formFieldUid and layoutUid key every later
 * query.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

/**
 * Reaches every repository through the injected processor and keeps no other state.
 */
internal class LoadFormLayoutSectionItemMapper(
    private val formQuestionScreenProcessor: FormQuestionScreenViewModel.FormQuestionScreenProcessor
) : (FormQuestionScreenViewModel.Effect.LoadFormLayoutSectionItem) -> FormQuestionScreenViewModel.Action {
    override fun invoke(loadFormLayoutSectionItemEffect: FormQuestionScreenViewModel.Effect.LoadFormLayoutSectionItem): FormQuestionScreenViewModel.Action {
        val currentUserModel = formQuestionScreenProcessor.userRepository.currentUser().single()
        val formLayoutSectionItemWithSectionInfoModel =
            formQuestionScreenProcessor.formLayoutSectionItemRepository.getSectionItemWithSectionInfo(
                loadFormLayoutSectionItemEffect.formLayoutSectionItemUid
            ).single()
        // Read with maybe() rather than the single() used for the user and section item, keyed by
        // the effect's instance uid and the loaded item's field uid.
        val formFieldValueModel =
            formQuestionScreenProcessor.formFieldValueRepository.getByFormInstanceUidAndFormFieldUid(
                loadFormLayoutSectionItemEffect.formInstanceUid,
                formLayoutSectionItemWithSectionInfoModel.formFieldUid
            ).maybe()

        // Only actions for this one field within the item's layout are requested, by passing a
        // one-element uid set.
        val formLayoutActionWithIssueTypeNameModel =
            formQuestionScreenProcessor.formLayoutActionRepository.getByLayoutUidAndFormFieldUidsWithNonNullSchema(
                formLayoutSectionItemWithSectionInfoModel.layoutUid,
                setOf(formLayoutSectionItemWithSectionInfoModel.formFieldUid)
            ).list()

        // References and attachments use the same instance and field uid pair as the answer
        // lookup, so all three describe the same question.
        val formQuestionReferenceModels =
            formQuestionScreenProcessor.formFieldValueRepository.getQuestionReferencesByFormFieldUid(
                loadFormLayoutSectionItemEffect.formInstanceUid,
                formLayoutSectionItemWithSectionInfoModel.formFieldUid
            ).list()

        val formQuestionAttachments =
            formQuestionScreenProcessor.formFieldValueRepository.getQuestionAttachmentsByFormFieldUid(
                loadFormLayoutSectionItemEffect.formInstanceUid,
                formLayoutSectionItemWithSectionInfoModel.formFieldUid
            ).list()

        // Every query has finished inside invoke before this action is built, so the action
        // carries one snapshot of the data read in turn above.
        return FormQuestionScreenViewModel.Action.SetFormLayoutSectionItemAndInitialValues(
            currentUserModel = currentUserModel,
            formLayoutSectionItem = formLayoutSectionItemWithSectionInfoModel,
            formQuestionValue = formFieldValueModel,
            formQuestionReferenceActions = formLayoutActionWithIssueTypeNameModel,
            formQuestionReferences = formQuestionReferenceModels,
            formQuestionAttachments = formQuestionAttachments
        )
    }
}
