/*
 * Builds the text for a layout action effect that suggests or requires a reference in response to
 * an answer. The text is chosen from string resources by reference type (issue or photo) and
 * effect type (suggest or require). The result is null when no text applies. The issue type name
 * can be filled into the issue text, and a photo-attachment flag switches the photo wording.
 */
package com.ixlebex.android.forms.domain.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType

data class FormLayoutReferenceActionEffectDisplayModel(
    val effectType: FormLayoutActionEffectType,
    val referenceType: FormLayoutActionEffectReferenceType?,
    val issueTypeUid: GGIssueTypeUid?,
    val issueTypeName: String?,
) {
    /**
     * This is composable because stringResource reads the current composition's resources, so it
     * can only be called during composition.
     */
    @Composable
    fun getText(
        hideIfRequired: Boolean,
        hasPhotoAttachment: Boolean,
    ): String? {

        // A required effect is hidden before the reference type is checked when hideIfRequired is
        // set, so suggestions still get text.
        if (effectType == FormLayoutActionEffectType.REQUIRE_REFERENCE && hideIfRequired) return null

        // A null or unlisted reference type gives null, and so does any effect type other than
        // suggest or require in the inner branches.
        return when (referenceType) {
            FormLayoutActionEffectReferenceType.ISSUE -> {

                when (effectType) {
                    FormLayoutActionEffectType.SUGGEST_REFERENCE -> stringResource(R.string.acc_reference_issue_suggested_based_on_response)
                    // A known issueTypeName fills the format argument of the typed message (for
                    // example "Safety" yields the "of type" wording with that name), while a null
                    // name falls back to the generic required message.
                    FormLayoutActionEffectType.REQUIRE_REFERENCE -> issueTypeName?.let {
                        stringResource(
                            R.string.acc_reference_issue_of_type_required_based_on_response,
                            it
                        )
                    } ?: stringResource(R.string.acc_reference_issue_required_based_on_response)
                    else -> null
                }
            }
            FormLayoutActionEffectReferenceType.PHOTO -> {

                // When hasPhotoAttachment is true, both suggest and require use the attachment
                // wording instead of the plain photo wording.
                if (hasPhotoAttachment) {
                    when (effectType) {
                        FormLayoutActionEffectType.SUGGEST_REFERENCE -> stringResource(R.string.acc_reference_photo_attachment_suggested_based_on_response)
                        FormLayoutActionEffectType.REQUIRE_REFERENCE -> stringResource(R.string.acc_reference_photo_attachment_required_based_on_response)
                        else -> null
                    }
                } else when (effectType) {
                    FormLayoutActionEffectType.SUGGEST_REFERENCE -> stringResource(R.string.acc_reference_photo_suggested_based_on_response)
                    FormLayoutActionEffectType.REQUIRE_REFERENCE -> stringResource(R.string.acc_reference_photo_required_based_on_response)
                    else -> null
                }
            }
            else -> null
        }
    }
}
