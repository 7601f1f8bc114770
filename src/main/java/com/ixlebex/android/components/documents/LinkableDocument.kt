/*
 * Presents a Document as a Linkable. Its referencePickerUid becomes the link id, and its name
 * becomes the display target after a trailing ".pdf" is removed.
 */
package com.ixlebex.android.components.documents

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import com.ixlebex.android.components.R
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.domain.documents.model.Document

class LinkableDocument(@param:VisibleForTesting val document: Document) : Linkable {

    override val uid: String = document.referencePickerUid

    @StringRes
    override fun getJumpToStringResId(): Int = R.string.jump_to_document

    override fun getTargetName(resources: Resources): String {
        // The check is case-sensitive: "Plan.pdf" becomes "Plan", but "Plan.PDF" is kept whole. A
        // name that is exactly ".pdf" yields an empty string.
        return if (document.name.endsWith(PDF_SUFFIX))
            document.name.substring(0, document.name.length - PDF_SUFFIX.length)
        else
            document.name
    }

    override fun getLegacyTargetNames(resources: Resources): List<String> {
        // Legacy names contain only the current target name, so both lookups match the same text.
        return listOf(getTargetName(resources))
    }

    companion object {
        private const val PDF_SUFFIX = ".pdf"
    }
}
