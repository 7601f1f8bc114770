/*
 * Groups items into sections keyed by the formatted date of each item's userCreatedAt instant,
 * using the shared DateConstants format.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.core.interfaces.UserCreatedAt
import com.ixlebex.android.dates.DateConstants

class UserCreatedAtSectioner<T : UserCreatedAt> {
    /**
     * mutableMapOf keeps insertion order, so sections follow the first appearance of each date,
     * and items keep their input order. An empty list gives an empty map.
     */
    fun mapItems(items: List<T>): Map<String, List<T>> {
        val sectionedItems = mutableMapOf<String, MutableList<T>>()
        items.forEach { item ->
            val createdAtDate: String = DateConstants.getDateFormat().format(item.userCreatedAt.toEpochMilli())

            if (sectionedItems.containsKey(createdAtDate)) {
                val userList = sectionedItems[createdAtDate]
                userList!!.add(item)
            } else {
                val userList = mutableListOf<T>()
                userList.add(item)
                sectionedItems[createdAtDate] = userList
            }
        }
        // Returns each section as a List copy, detached from the working mutable lists.
        return sectionedItems.mapValues { it.value.toList() }
    }
}
