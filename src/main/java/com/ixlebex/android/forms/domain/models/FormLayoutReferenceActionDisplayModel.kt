/*
 * Holds two lookup tables from an answer to the layout action effect it triggers: one is keyed by
 * preconfigured response answers and the other by single-select choice strings. Public methods
 * pick the table by the answer's kind and read the effect's type, reference type or text. Text is
 * requested from the effect together with a flag from getHasRequiredReferenceForAnswer saying
 * whether the reference it demands is already present, and that flag is true whenever no demand
 * applies. The composable map builders check only question references, passing no attachments and
 * a disabled attachment component.
 */
package com.ixlebex.android.forms.domain.models

import androidx.compose.runtime.Composable
import com.ixlebex.android.components.references.compose.ReferenceConditionalText
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.forms.ext.toReferenceType
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

data class FormLayoutReferenceActionDisplayModel(
    private val preconfiguredValueMap: ImmutableMap<FormPreconfiguredResponseAnswer, FormLayoutReferenceActionEffectDisplayModel>,
    private val singleSelectValueMap: ImmutableMap<String, FormLayoutReferenceActionEffectDisplayModel>
) {

    /**
     * Shared by both public overloads, it yields at most one entry, mapping the effect's reference
     * type to its text plus whether the effect requires a reference. A null answer, unmapped
     * answer, null text or null reference type gives an empty map.
     */
    @Composable
    private fun <T> toReferenceTypeToReferenceConditionalTextMap(
        answer: T?,
        valueMap: Map<T, FormLayoutReferenceActionEffectDisplayModel>,
        questionReferences: FormQuestionReferencesDisplayModel?
    ): Map<ReferenceType, ReferenceConditionalText> {
        if (answer == null) return emptyMap<ReferenceType, ReferenceConditionalText>().toImmutableMap()

        return valueMap[answer]?.let { referenceActionDisplayData: FormLayoutReferenceActionEffectDisplayModel ->
            val hasRequiredReferenceForAnswer =
                getHasRequiredReferenceForAnswer(answer, valueMap, questionReferences, null, false)
            // Attachments are not considered here, so a photo held only as an attachment does not
            // count toward the requirement.
            val text = referenceActionDisplayData.getText(hasRequiredReferenceForAnswer, false)

            if (text == null || referenceActionDisplayData.referenceType == null) {
                emptyMap<ReferenceType, ReferenceConditionalText>().toImmutableMap()
            } else {
                // Entries with other effect types still appear, with required set to false.
                val required = referenceActionDisplayData.effectType == FormLayoutActionEffectType.REQUIRE_REFERENCE
                mapOf(
                    referenceActionDisplayData.referenceType.toReferenceType() to
                            ReferenceConditionalText(text, required)
                ).toImmutableMap()
            }
        } ?: emptyMap<ReferenceType, ReferenceConditionalText>().toImmutableMap()
    }

    /**
     * Overload for preconfigured answers, looked up in preconfiguredValueMap.
     */
    @Composable
    fun toReferenceTypeToReferenceConditionalTextMap(
        answer: FormPreconfiguredResponseAnswer?,
        questionReferences: FormQuestionReferencesDisplayModel
    ) = toReferenceTypeToReferenceConditionalTextMap(
        answer, preconfiguredValueMap, questionReferences
    )

    /**
     * Overload for single-select choices, looked up in singleSelectValueMap.
     */
    @Composable
    fun toReferenceTypeToReferenceConditionalTextMap(
        answer: String?,
        questionReferences: FormQuestionReferencesDisplayModel
    ) = toReferenceTypeToReferenceConditionalTextMap(
        answer, singleSelectValueMap, questionReferences
    )

    /**
     * Tells whether an answer's reference requirement is met. It returns true when there is
     * nothing to meet: no entry for the answer, an effect other than REQUIRE_REFERENCE, or a
     * reference type other than PHOTO and ISSUE.
     */
    private fun <T> getHasRequiredReferenceForAnswer(
        answer: T?,
        valueMap: Map<T, FormLayoutReferenceActionEffectDisplayModel>,
        questionReferences: FormQuestionReferencesDisplayModel?,
        attachments: FormQuestionAttachmentsDisplayModel?,
        isFormsAttachmentComponentEnabled: Boolean
    ): Boolean {
        val actionDisplayModel = valueMap[answer] ?: return true

        if (actionDisplayModel.effectType != FormLayoutActionEffectType.REQUIRE_REFERENCE) return true
        // With neither references nor attachments, a requirement can't be met.
        if (questionReferences == null && attachments == null) return false

        when (actionDisplayModel.referenceType) {
            FormLayoutActionEffectReferenceType.PHOTO -> {
                // A photo attachment counts only when the attachment component is enabled. For
                // example, a reference photoCount of 0, an attachment photoCount of 2 and the flag
                // false fall through to false.
                val hasPhoto = questionReferences != null && questionReferences.photoCount > 0
                val hasPhotoAttachment = attachments != null && attachments.photoCount > 0
                if (hasPhoto || (hasPhotoAttachment && isFormsAttachmentComponentEnabled)) return true
            }

            FormLayoutActionEffectReferenceType.ISSUE -> {
                // With an issue type set, only an issue reference of that exact type satisfies it,
                // and attachments are not checked.
                if (actionDisplayModel.issueTypeUid != null) {
                    return (questionReferences?.references ?: emptyList<FormQuestionReference>()).any { reference ->
                        reference is FormQuestionReference.Issue &&
                                reference.issueTypeUid == actionDisplayModel.issueTypeUid
                    }
                } else {
                    // Without an issue type, any issue reference satisfies it.
                    return questionReferences != null && questionReferences.issueCount > 0
                }
            }

            else -> return true
        }

        // Reached only from the PHOTO branch when no photo counted.
        return false
    }

    /*
    Returns true when the value's entry in the matching map (preconfigured or single select)
    has a REQUIRE_REFERENCE effect. Otherwise, returns false.
    */
    fun getIsRequiredForQuestionValue(
        value: FormQuestionValueDisplayModel
    ) = when (value) {
        is FormQuestionValueDisplayModel.Preconfigured -> {
            // A missing entry leaves the chain null, and comparing with true turns that into
            // false.
            preconfiguredValueMap[value.answer]?.effectType
                ?.equals(FormLayoutActionEffectType.REQUIRE_REFERENCE) == true
        }
        is FormQuestionValueDisplayModel.SingleSelect -> {
            singleSelectValueMap[value.answer]?.effectType
                ?.equals(FormLayoutActionEffectType.REQUIRE_REFERENCE) == true
        }
        else -> false
    }

    /**
     * Returns null for value kinds other than Preconfigured and SingleSelect, or when the answer
     * has no entry. Otherwise the effect's text is chosen with a requirement flag that here does
     * take attachments and the component flag into account.
     */
    @Composable
    fun getTextForQuestionValue(
        value: FormQuestionValueDisplayModel,
        questionReferences: FormQuestionReferencesDisplayModel?,
        attachments: FormQuestionAttachmentsDisplayModel?,
        isFormsAttachmentComponentEnabled: Boolean
    ): String? = when (value) {
        is FormQuestionValueDisplayModel.Preconfigured -> {
            preconfiguredValueMap[value.answer]?.getText(
                getHasRequiredReferenceForAnswer(
                    answer = value.answer,
                    valueMap = preconfiguredValueMap,
                    questionReferences = questionReferences,
                    attachments = attachments,
                    isFormsAttachmentComponentEnabled = isFormsAttachmentComponentEnabled
                ), isFormsAttachmentComponentEnabled)
        }
        is FormQuestionValueDisplayModel.SingleSelect -> {
            singleSelectValueMap[value.answer]?.getText(
                getHasRequiredReferenceForAnswer(
                    answer = value.answer,
                    valueMap = singleSelectValueMap,
                    questionReferences = questionReferences,
                    attachments = attachments,
                    isFormsAttachmentComponentEnabled = isFormsAttachmentComponentEnabled
                ), isFormsAttachmentComponentEnabled)
        }
        else -> null
    }

    /**
     * Null for other value kinds, for unmapped answers, or when the effect carries no reference
     * type.
     */
    fun getReferenceTypeForQuestionValue(
        value: FormQuestionValueDisplayModel
    ): FormLayoutActionEffectReferenceType? = when (value) {
        is FormQuestionValueDisplayModel.Preconfigured -> {
            preconfiguredValueMap[value.answer]?.referenceType
        }
        is FormQuestionValueDisplayModel.SingleSelect -> {
            singleSelectValueMap[value.answer]?.referenceType
        }
        else -> null
    }

}
