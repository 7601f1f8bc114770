package com.ixlebex.android.features.rfiv2.create

/**
 * Holds the fragment through a bound reference, and invoke runs openSnapshotPicker.
 */
internal class SnapshotPickerOpener(
        fragment: RfiV2CreateFragment
) : ()->Unit by fragment::openSnapshotPicker {
    // no additional implementation required, just need this delegator
}
