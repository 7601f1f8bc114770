package com.ixlebex.android.components.acsRfis

import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel

/**
 * Compares RFI types to show default types before non-default ones.
 */
class ActiveRfiTypeComparator : Comparator<RfiTypeModel> {
    override fun compare(o1: RfiTypeModel, o2: RfiTypeModel): Int {
        // false sorts before true, so default types come first; two defaults or two non-defaults
        // compare equal.
        return compareValues(!o1.isDefault, !o2.isDefault)
    }
}
