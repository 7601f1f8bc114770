/*
 * Describes the source object a reference action starts from, as a sealed Parcelable hierarchy.
 * Each subclass carries the uids that identify that source.
 */
package com.ixlebex.android.domain.references

import android.os.Parcelable
import com.ixlebex.av2foundation.annotations.PgbsLink

import kotlinx.parcelize.Parcelize

sealed class Referrer : Parcelable {

    /**
     * Holds linked uids grouped by item kind. It also holds two optional callbacks: one receives
     * PgbsLink lists to add, and one takes a String and returns a nullable String. Both callbacks
     * default to null.
     */
    @Parcelize
    data class MARKUP(
        val annotationUid: String,
        val assetUids: List<String>,
        val documentUrns: List<String>,
        val rfiUids: List<String>,
        val sheetHistoryUids: List<String>,
        val formUids: List<String>,
        val submittalUids: List<String>,
        val onAddLinks: ((List<PgbsLink>) -> Unit)? = null,
        val onRemoveLink: ((String) -> String?)? = null
    ) : Referrer()

    @Parcelize
    data class FORM(
        val formTemplateUid: String
    ) : Referrer()

    @Parcelize
    data class FORMITEM(
        val formInstanceUid: String,
        val formTemplateUid: String
    ) : Referrer()

    @Parcelize
    data class ISSUE(
        val issueUid: String
    ) : Referrer()
}
