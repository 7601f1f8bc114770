/*
 * Orders binary data models by ascending priority value, lowest value first.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.network.models.BinaryDataModel

private class BinaryDataModelPriorityComparator : Comparator<BinaryDataModel> {
    override fun compare(m1: BinaryDataModel, m2: BinaryDataModel): Int = compareValues(m1.priority, m2.priority)
}
