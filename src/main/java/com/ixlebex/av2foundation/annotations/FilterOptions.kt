/*
 * Holds an immutable set of markup filter settings and applies them to an AnnotationSet. Each
 * update method returns a copy with one setting changed and clears exemptUids, so exemptions last
 * only until the next filter change. setExemptUids, addToExemptUids and setHiddenBoundEntityTypes
 * keep the existing exemptions. applyToAnnotationSet lets the mode's behavior narrow the set
 * first, then runs each markup through a fixed order of checks. numFiltersApplied counts the
 * settings that differ from a default instance.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.tools.ToolState

/**
 * Empty arrays in types, userUids, colors and linkToTypes put no restriction on markups, and a
 * zero timestamp leaves that date bound open.
 */
data class FilterOptions(
    val hideAll: Boolean = false,
    val showPublished: Boolean = true,
    val showPersonal: Boolean = true,
    val showAutoCallouts: Boolean = true,
    val types: Array<PgbsType> = arrayOf(),
    val userUids: Array<String> = arrayOf(),
    val colors: Array<ColorType> = arrayOf(),
    val startDate: Timestamp = Timestamp(0L),
    val endDate: Timestamp = Timestamp(0L),
    val linkToTypes: Array<PgbsLinkType> = arrayOf(),
    val hiddenUids: Array<String> = arrayOf(),
    val exemptUids: Array<String> = arrayOf(),
    val hiddenBoundEntityTypes: Array<BoundEntityType> = arrayOf()
) {
    /**
     * These three predicates split markups by their flags. An auto callout is judged only by
     * showAutoCallouts. Any other markup is judged by showPublished or showPersonal, depending on
     * isPublished.
     */
    private fun filterAutoCallouts(it: PgbsAnnotation): Boolean {
        return it.isAutoCallout && showAutoCallouts
    }

    private fun filterPersonal(it: PgbsAnnotation): Boolean {
        return !it.isPublished && !it.isAutoCallout && showPersonal
    }

    private fun filterPublished(it: PgbsAnnotation): Boolean {
        return it.isPublished && !it.isAutoCallout && showPublished
    }

    /**
     * Lazy, so it is computed once per instance; each update returns a new instance that
     * recomputes it.
     */
    val areFiltersApplied by lazy {
        numFiltersApplied != 0
    }

    /**
     * hideAll, hiddenUids, exemptUids and hiddenBoundEntityTypes are not counted, and both dates
     * together count as one. For example, FilterOptions(showPersonal = false, startDate =
     * Timestamp(5)) gives 2.
     */
    val numFiltersApplied by lazy {
        val default = FilterOptions()
        var result = 0

        if (showPublished != default.showPublished) result++
        if (showPersonal != default.showPersonal) result++
        if (showAutoCallouts != default.showAutoCallouts) result++
        if (!types.contentEquals(default.types)) result++
        if (!userUids.contentEquals(default.userUids)) result++
        if (!colors.contentEquals(default.colors)) result++
        if (startDate != default.startDate || endDate != default.endDate) result++
        if (!linkToTypes.contentEquals(default.linkToTypes)) result++

        result
    }

    fun updateAutoCallouts(newShowAutoCallouts: Boolean): FilterOptions {
        return copy(showAutoCallouts = newShowAutoCallouts, exemptUids = arrayOf())
    }

    fun updateColors(newColors: Array<ColorType>): FilterOptions {
        return copy(colors = newColors, exemptUids = arrayOf())
    }

    /**
     * toLong truncates toward zero, so 1699.9 becomes 1699.
     */
    fun updateEndDate(newEndDate: Double): FilterOptions {
        return updateEndDate(newEndDate.toLong())
    }

    fun updateEndDate(newEndDate: Long): FilterOptions {
        return copy(endDate = Timestamp(newEndDate), exemptUids = arrayOf())
    }

    fun updateHiddenUids(hiddenUids: Array<String>): FilterOptions {
        return copy(hiddenUids = hiddenUids, exemptUids = arrayOf())
    }

    fun updateHideAll(hide: Boolean): FilterOptions {
        return copy(hideAll = hide, exemptUids = arrayOf())
    }

    fun updateLinkToTypes(newTypes: Array<PgbsLinkType>): FilterOptions {
        return copy(linkToTypes = newTypes, exemptUids = arrayOf())
    }

    fun updateShowPersonal(show: Boolean): FilterOptions {
        return copy(showPersonal = show, exemptUids = arrayOf())
    }

    fun updateShowPublished(show: Boolean): FilterOptions {
        return copy(showPublished = show, exemptUids = arrayOf())
    }

    fun updateStartDate(newStartDate: Double): FilterOptions {
        return updateStartDate(newStartDate.toLong())
    }

    fun updateStartDate(newStartDate: Long): FilterOptions {
        return copy(startDate = Timestamp(newStartDate), exemptUids = arrayOf())
    }

    fun updateTypes(newTypes: Array<PgbsType>): FilterOptions {
        return copy(types = newTypes, exemptUids = arrayOf())
    }

    fun updateUserUids(newTypes: Array<String>): FilterOptions {
        return copy(userUids = newTypes, exemptUids = arrayOf())
    }

    fun setExemptUids(exemptUids: Array<String>): FilterOptions {
        return copy(exemptUids = exemptUids)
    }

    fun addToExemptUids(exemptUids: Array<String>): FilterOptions {
        // The union is deduplicated through a set, which keeps the first occurrence order of each
        // uid.
        return copy(exemptUids = (this.exemptUids + exemptUids).toSet().toTypedArray())
    }

    fun setHiddenBoundEntityTypes(hiddenBoundEntityTypes: Array<BoundEntityType>): FilterOptions {
        return copy(hiddenBoundEntityTypes = hiddenBoundEntityTypes)
    }

    fun applyToAnnotationSet(
        annotationSet: AnnotationSet,
        mode: Mode,
        clientExemptUids: Array<String> = arrayOf(),
        currentToolState: ToolState? = null
    ): AnnotationSet {
        return mode.behavior.filterMarkups.invoke(annotationSet).filter {
            // A hidden bound entity type removes a markup even when its uid is exempt.
            if (hiddenBoundEntityTypes.contains(it.boundEntityType)) return@filter false

            // The exemption check runs before the hidden check, so a uid in both lists stays
            // visible.
            if (exemptUids.contains(it.uid)) return@filter true
            if (hiddenUids.contains(it.uid)) return@filter false

            // Only unbound or photo-bound markups that the client hasn't exempted go through the filters
            if (!((it.boundEntityType == null || it.boundEntityType == BoundEntityType.PHOTO) && !clientExemptUids.contains(it.uid))) return@filter true

            // The markup currently being drawn by the tool stays visible whatever the remaining
            // settings say.
            if (it.uid == currentToolState?.inProgressMarkup?.uid) return@filter true

            // With hideAll on, auto callouts are not removed here; they still go on to the
            // visibility check below.
            if (hideAll && !it.isAutoCallout) return@filter false

            val passesVisibility = filterPublished(it) || filterPersonal(it) || filterAutoCallouts(it)
            if (!passesVisibility) return@filter false

            if (types.isNotEmpty() && !types.contains(it.type)) return@filter false

            if (userUids.isNotEmpty() && !userUids.contains(it.createdBy)) return@filter false

            if (!it.filterColors(colors)) return@filter false

            if (!it.filterByDate(startDate.value, endDate.value)) return@filter false

            return@filter it.filterLinkToTypes(linkToTypes)
        }
    }
}

/**
 * An empty link filter passes every markup. When the filter is set, auto callouts and markups
 * without links always fail, and any other markup passes if at least one of its link types is
 * listed.
 */
private fun PgbsAnnotation.filterLinkToTypes(linkToTypes: Array<PgbsLinkType>): Boolean {
    val linkToTypes = linkToTypes.toList()
    if (linkToTypes.isEmpty()) return true
    if (isAutoCallout) return false
    val types = links
        .map { it.type }
    if (types.isEmpty()) return false
    return types.any { linkToTypes.contains(it) }
}

private fun PgbsAnnotation.filterByDate(startDate: Long, endDate: Long): Boolean {
    // Zero means an open bound. With startDate 100 and endDate 0, a markup created at 150 passes
    // and one created at 50 fails.
    if (startDate == 0.toLong() && endDate == 0.toLong()) return true
    if (startDate == 0.toLong() && createdAt <= endDate) return true
    if (endDate == 0.toLong() && createdAt >= startDate) return true
    return createdAt >= startDate && createdAt <= endDate
}

/**
 * A markup passes if any color it supports (stroke, fill or text) has a closest palette match
 * whose type is listed. A missing color or an unmatched color counts as no match.
 */
private fun PgbsAnnotation.filterColors(colors: Array<ColorType>): Boolean {
    if (colors.isEmpty()) return true

    fun checkColor(color: Color?): Boolean {
        color ?: return false
        val annotationColor = AnnotationColors.createFromClosestMatch(color) ?: return false
        return colors.contains(annotationColor.type)
    }

    if (supportsStroke && checkColor(borderColor)) return true
    if (supportsFill && checkColor(fillColor)) return true
    if (supportsFont && checkColor(textFillColor)) return true

    return false
}
