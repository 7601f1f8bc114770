/*
 * Serializable wire shape tying an action uid to its layout uid, condition and effect; no field
 * has a default, so each must be present.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import kotlinx.serialization.Serializable

@Serializable
data class FormLayoutActionJson(
    val uid: FormLayoutActionUid,
    val layoutUid: FormLayoutUid,
    val condition: FormLayoutActionConditionJson,
    val effect: FormLayoutActionEffectJson
)
