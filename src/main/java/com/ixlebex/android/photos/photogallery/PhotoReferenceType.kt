/*
 * Maps reference strings stored on a photo to a fixed set of reference kinds, and some kinds
 * accept more than one string. getValidReferences walks the strings in order, keeps the ones that
 * match a kind, and returns each kind once, in order of first match.
 */
package com.ixlebex.android.photos.photogallery

enum class PhotoReferenceType(
    val uids: List<String>
) {
    ISSUE(listOf("issue")),
    RFI(listOf("rfi")),
    FORM(listOf("form", "formfield")),
    ASSET(listOf("asset")),
    ANNOTATION(listOf("markup", "markupsheethistory")),
    SUBMITTAL(listOf("submittalitem"));

    companion object {
        /**
         * Example: ["formfield", "x", "form", "issue"] gives [FORM, ISSUE]. "x" matches nothing
         * and is dropped, and the second form string adds nothing new. Empty input gives an empty
         * list.
         */
        fun getValidReferences(referencesInPhoto: List<String>): List<PhotoReferenceType> =
            mutableListOf<PhotoReferenceType>().apply {
                referencesInPhoto.forEach { refUid ->
                    try {
                        findPhotoReferenceTypeByUid(refUid)?.let { photoReference ->
                            if (!contains(photoReference)) {
                                add(photoReference)
                            }
                        }
                    } catch (ignored: Exception) { }
                }
            }

        /**
         * Matching is exact and case-sensitive. The first entry whose list holds the uid wins, and
         * the result is null when no entry does.
         */
        private fun findPhotoReferenceTypeByUid(uid: String): PhotoReferenceType? =
            entries.firstOrNull {
                it.uids.contains(uid)
            }
    }
}
