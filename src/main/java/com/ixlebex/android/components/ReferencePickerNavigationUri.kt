/*
 * Builds the deep-link URIs that open the reference pickers, all under the scheme app and
 * authority reference-picker. Each nested class holds one picker's arguments and, in its uri
 * getter, turns them into a path segment plus query parameters. Constructors are private, so
 * callers go through the companion invoke, which creates a throwaway instance and returns only its
 * Uri. UID lists are joined into single query values with the shared separators, so whatever reads
 * these URIs must split with the same strings.
 */
package com.ixlebex.android.components

import android.net.Uri
import com.ixlebex.android.components.documents.DocumentPickerMode
import com.ixlebex.android.components.sheets.acs.SheetPickerMode
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Sealed so that the set of picker destinations is fixed to the nested classes below.
 */
internal sealed class ReferencePickerNavigationUri {

    abstract val uri: Uri

    /**
     * Instance properties rather than constants, so every subclass inherits the same scheme and
     * authority; changing either one retargets every picker link at once.
     */
    protected val SCHEME = "app"
    protected val AUTHORITY = "reference-picker"

    /**
     * Reference/Pick a sheet
     */
    internal class SheetReferencePicker private constructor(
        private val projectUid: ProjectUid,
        private val negativeButtonTextResId: Int
    ) : ReferencePickerNavigationUri() {

        companion object {
            /**
             * Calling SheetReferencePicker(uid) yields a Uri, not a SheetReferencePicker, because
             * this operator shadows the private constructor; the cancel string is the default
             * negative button label.
             */
            operator fun invoke(
                projectUid: ProjectUid,
                negativeButtonTextResId: Int = R.string.cancel
            ): Uri = SheetReferencePicker(projectUid,negativeButtonTextResId).uri
        }

        override val uri: Uri
            get() {
                val builder = Uri.Builder()
                builder.scheme(SCHEME)
                builder.authority(AUTHORITY)
                builder.appendPath("sheets")
                builder.appendQueryParameter("projectUid", projectUid.uidString)
                // The resource id is sent as its decimal text, so the receiver has to parse it
                // back to an Int before resolving the string.
                builder.appendQueryParameter("negativeBtnTextResId", negativeButtonTextResId.toString())
                return builder.build()
            }
    }

    /**
     * Request references to documents. Default to 'MULTIPLE' picker mode
     */
    internal class DocumentReferencePicker private constructor(
        private val previouslySelectedUids: List<String>? = null,
        private val filteredFormats: List<String> = emptyList(),
        private val documentPickerMode: DocumentPickerMode = DocumentPickerMode.Multiple
    ) : ReferencePickerNavigationUri() {

        companion object {
            /**
             * Same pattern as the sheet picker: the defaults here mirror the constructor's, so
             * omitting every argument gives a multiple-selection picker with no format filter and
             * no preselection.
             */
            operator fun invoke(
                previouslySelectedUids: List<String>? = null,
                filteredFormats: List<String> = emptyList(),
                documentPickerMode: DocumentPickerMode = DocumentPickerMode.Multiple
            ): Uri {
                return DocumentReferencePicker(
                    previouslySelectedUids,
                    filteredFormats,
                    documentPickerMode
                ).uri
            }
        }

        override val uri: Uri
            get() {
            val builder = Uri.Builder()
            builder.scheme(SCHEME)
            builder.authority(AUTHORITY)
            builder.appendPath("documents")
            // Constant flag sent on every document picker URI and never derived from an argument.
            builder.appendQueryParameter("isDeepLink", "true")
            // Added even when the list is null, unlike filteredFormats below; a list of "a" and
            // "b" becomes the value "a, b".
            builder.appendQueryParameter("previouslySelectedUidsConcat", previouslySelectedUids?.joinToString(UIDS_SEPARATOR))
            // The parameter is left out entirely for an empty list, so its absence means no format
            // filter; formats "pdf" and "png" are joined as "pdf,png" with no space.
            if (filteredFormats.isNotEmpty())
                builder.appendQueryParameter("filteredFormats", filteredFormats.joinToString(FORMATS_SEPARATOR))
            // The mode travels by name, so renaming a DocumentPickerMode value changes the URI
            // text.
            builder.appendQueryParameter("documentPickerMode", documentPickerMode.name)
            return builder.build()
        }
    }

    /**
     * Request references to assets
     */
    internal class AssetReferencePicker private constructor(
        private val previouslySelectedUids: List<String>? = null,
        private val forceToolbarHide: Boolean? = null
    ) : ReferencePickerNavigationUri() {

        companion object {
            /**
             * Both arguments are optional; with none, the URI carries only the path and an unset
             * UID list.
             */
            operator fun invoke(
                previouslySelectedUids: List<String>? = null,
                forceToolbarHide: Boolean? = null
            ): Uri {
                return AssetReferencePicker(previouslySelectedUids, forceToolbarHide).uri
            }
        }

        override val uri: Uri
            get() {
            val builder = Uri.Builder()
            builder.scheme(SCHEME)
            builder.authority(AUTHORITY)
            builder.appendPath("assets")
            builder.appendQueryParameter("previouslySelectedUidsConcat", previouslySelectedUids?.joinToString(UIDS_SEPARATOR))
            // Only appended when set, so a null flag differs from false: false is sent as "false",
            // null sends nothing.
            forceToolbarHide?.let {
                builder.appendQueryParameter("forceToolbarHide", it.toString())
            }
            return builder.build()
        }
    }


    /**
     * Request references to systems of the assets
     */
    internal class AssetSystemsReferencePicker private constructor(
        private val previouslySelectedUids: List<String>? = null,
        private val forceToolbarHide: Boolean? = null
    ) : ReferencePickerNavigationUri() {

        companion object {
            operator fun invoke(
                previouslySelectedUids: List<String>? = null,
                forceToolbarHide: Boolean? = null
            ): Uri {
                return AssetSystemsReferencePicker(previouslySelectedUids, forceToolbarHide).uri
            }
        }

        override val uri: Uri
            get() {
            val builder = Uri.Builder()
            builder.scheme(SCHEME)
            builder.authority(AUTHORITY)
            // Same parameters as the asset picker; only this path segment tells the two
            // destinations apart.
            builder.appendPath("assetsSystems")
            builder.appendQueryParameter("previouslySelectedUidsConcat", previouslySelectedUids?.joinToString(UIDS_SEPARATOR))
            forceToolbarHide?.let {
                builder.appendQueryParameter("forceToolbarHide", it.toString())
            }
            return builder.build()
        }
    }

    internal class AssetTypeSelection private constructor() : ReferencePickerNavigationUri() {

        companion object {
            operator fun invoke(): Uri = AssetTypeSelection().uri
        }

        override val uri: Uri
            get() {
            val builder = Uri.Builder()
            builder.scheme(SCHEME)
            builder.authority(AUTHORITY)
            builder.appendPath("assetTypeSelection")
            return builder.build()
        }
    }

    /**
     * Request references of a RFI Type
     */
    internal class RfiReferencePicker private constructor(
        private val previouslySelectedUids: List<String>? = null,
        private val referrerType: ReferrerType,
        private val rfiReferrerId: String = ""
    ) : ReferencePickerNavigationUri() {

        companion object {
            /**
             * referrerType has no default, so a caller must always pass it, by name if the leading
             * list is skipped.
             */
            operator fun invoke(
                previouslySelectedUids: List<String>? = null,
                referrerType: ReferrerType,
                rfiReferrerId: String = ""
            ): Uri {
                return RfiReferencePicker(previouslySelectedUids, referrerType, rfiReferrerId).uri
            }
        }

        override val uri: Uri
            get() {
            val builder = Uri.Builder()
            builder.scheme(SCHEME)
            builder.authority(AUTHORITY)
            builder.appendPath("rfis")
            builder.appendQueryParameter("previouslySelectedUidsConcat", previouslySelectedUids?.joinToString(UIDS_SEPARATOR))
            // Uses toString, not a dedicated field, so the text depends on how ReferrerType
            // renders itself.
            builder.appendQueryParameter("referrerType", referrerType.toString())
            // Always present; with the default the value is empty rather than the parameter being
            // omitted.
            builder.appendQueryParameter("rfiReferrerId", rfiReferrerId)

            return builder.build()
        }
    }

    /**
    * Request references to issues
    */
    internal class IssueReferencePicker private constructor(
        private val previouslySelectedUids: List<String>? = null,
        private val locationUid: String? = null,
        private val issueTypeUid: String? = null
    ) : ReferencePickerNavigationUri() {

        companion object {
            operator fun invoke(previouslySelectedUids: List<String>? = null,
                                locationUid: String? = null,
                                issueTypeUid: String? = null): Uri = IssueReferencePicker(previouslySelectedUids, locationUid, issueTypeUid).uri

        }

        override val uri: Uri
            get() {
            val builder = Uri.Builder()
            builder.scheme(SCHEME)
            builder.authority(AUTHORITY)
            builder.appendPath("issues")
            // Like the other pickers, the joined UID list is added whether or not it is null.
            builder.appendQueryParameter(
                "previouslySelectedUidsConcat",
                previouslySelectedUids?.joinToString(UIDS_SEPARATOR)
            )
            locationUid?.let {
                builder.appendQueryParameter("locationUid", it)
            }
            // Note the key is typeUid, not issueTypeUid, so the receiving side must read that
            // name.
            issueTypeUid?.let {
                builder.appendQueryParameter("typeUid", it)
            }

            return builder.build()
        }
    }

    /**
     * Request references to pick sheets
     */
    internal class SheetReferenceNewPicker private constructor(
        private val projectUid: ProjectUid,
        private val refSheetUid: String? = null,
        private val historyUids: List<String>? = null,
        private val sheetPickerMode: SheetPickerMode = SheetPickerMode.Multiple
    ) : ReferencePickerNavigationUri() {

        companion object {

            /**
             * Only projectUid is required; the rest default to no reference sheet, no history and
             * multiple selection.
             */
            operator fun invoke(
                projectUid: ProjectUid,
                refSheetUid: String? = null,
                historyUids: List<String>? = null,
                sheetPickerMode: SheetPickerMode = SheetPickerMode.Multiple
            ): Uri {
                return SheetReferenceNewPicker(
                    projectUid,
                    refSheetUid,
                    historyUids,
                    sheetPickerMode
                ).uri
            }
        }

        override val uri: Uri
            get() {

                // Written with apply instead of a local builder, but it produces the same kind of
                // URI as the other pickers.
                return Uri.Builder().apply {
                    scheme(SCHEME)
                    authority(AUTHORITY)
                    appendPath("acssheets")
                    appendQueryParameter("projectUid", projectUid.uidString)
                    // Unlike the other pickers, missing values are sent as empty strings, so
                    // refUid and refHistoryUids are always present in this URI.
                    appendQueryParameter("refUid", refSheetUid ?: "")
                    // History UIDs use the same ", " joiner as the other lists; a null list
                    // becomes an empty value.
                    appendQueryParameter("refHistoryUids", historyUids?.joinToString(UIDS_SEPARATOR) ?:"")
                    // The mode is sent through its type property rather than an enum name.
                    appendQueryParameter("sheetPickerMode", sheetPickerMode.type)
                }.build()

            }
    }

    /**
     * Separators shared by every picker above; the reader of these URIs must split on exactly
     * these strings, and UIDS_SEPARATOR is two characters long.
     */
    companion object {
        // half-width comma followed by space
        const val UIDS_SEPARATOR = ", "

        // half-width comma
        const val FORMATS_SEPARATOR = ","
    }
}
