/*
 * Filters and orders lists of RfiListModel: one function intersects two lists by uid, the other
 * sorts by identifier in three groups.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

// Keeps the items of the larger list whose uid appears in both lists.
fun List<RfiListModel>.rfiIntersect(other: List<RfiListModel>): List<RfiListModel> {
	val otherUids = other.map { it.uid }.toSet()
	val thisUids = map { it.uid }.toSet()
	val intersection = thisUids.intersect(otherUids)
	// With equal sizes, other supplies the returned items and their order.
	val bigger =
		if (this.size > other.size) this.toMutableList() else other.toMutableList()
	bigger.removeAll { !intersection.contains(it.uid) }
	return bigger.toList()
}

/**
 * Groups: numeric identifiers by value, other identifiers as strings, null or empty ones by
 * createdAt; descending reverses each group and puts the empty-identifier group first.
 */
fun List<RfiListModel>.sortByCustomIdentifier(orderDirectionAsc: Boolean): List<RfiListModel> {
	// Matches identifiers that are plain decimal numbers, e.g. "12", "3.5" or ".7"
	val regex = Regex("(?<=^| )\\d+(\\.\\d+)?(?=$| )|(?<=^| )\\.\\d+(?=$| )")
	val numericalTimestamp = this.filter {
		it.identifier.isNullOrEmpty()
	}.sortedBy {
		it.createdAt?.unixMillis()
	}
	
	val numerical = this.filter {
		!(it.identifier.isNullOrEmpty()) && regex.matches(it.identifier!!)
	}.sortedBy {
		// Value order puts "9" before "10", unlike string order.
		it.identifier?.toDoubleOrNull()
	}
	val alphabetical = this.filter {
		!(it.identifier.isNullOrEmpty()) && !regex.matches(it.identifier!!)
	}
		.sortedBy { it.identifier }

	return if (orderDirectionAsc) numerical + alphabetical + numericalTimestamp
	else numericalTimestamp.reversed() + alphabetical.reversed() + numerical.reversed()
}
