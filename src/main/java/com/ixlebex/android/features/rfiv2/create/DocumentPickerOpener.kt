package com.ixlebex.android.features.rfiv2.create

/**
 * Each invoke calls openDocumentPickerDialog on the fragment given at construction.
 */
internal class DocumentPickerOpener(
        fragment: RfiV2CreateFragment
) : ()->Unit by fragment::openDocumentPickerDialog {
    // no additional implementation required, just need this delegator
}
