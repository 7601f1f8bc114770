package com.ixlebex.android.features.rfiv2.create

/**
 * The delegation target is bound once, to the fragment passed at construction.
 */
internal class PhotoPickerMenuOpener(
        fragment: RfiV2CreateFragment
) : ()->Unit by fragment::openPhotoPickerMenu {
    // no additional implementation required, just need this delegator
}
