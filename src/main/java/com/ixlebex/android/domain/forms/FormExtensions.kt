/*
 * Splits a form field reference string into an entity uid and a schema.
 */
package com.ixlebex.android.domain.forms

import kotlin.text.substringAfterLast
import kotlin.text.substringBefore

/**
 * For "a:u/s", the text after the last ':' is "u/s" and the text before its '/' is "u"; the text
 * after the whole string's last '/' is "s".
 */
fun String.getFormFieldEntityUidAndSchema() : Pair<String, String> {
    val substringBetweenFormFieldAndEntity = substringAfterLast(':')
    val formFieldEntityUid = substringBetweenFormFieldAndEntity.substringBefore('/')
    val formFieldSchema = substringAfterLast('/')
    return Pair(formFieldEntityUid, formFieldSchema)
}
