package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch

internal class PublishedUidsFilter(private val stamp: Punch) : (List<String>) -> Boolean {
	// An unpublished stamp's own uid does not count as a published reference.
	override fun invoke(publishedUids: List<String>) =
			if (stamp.isPublished) {
				// A published stamp passes if any uid is listed, even its own; an unpublished
				// stamp "a" with list ["a"] gives false.
				publishedUids
			} else {
				publishedUids.filter { it != stamp.uid }
			}.isNotEmpty()
}
