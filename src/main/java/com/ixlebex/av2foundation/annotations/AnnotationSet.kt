package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.maxOrNull
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.serialization.AnnotationSetSerializer
import kotlinx.serialization.Serializable

/**
 * Padding of 4, converted to surface points by sfpt.
 */
val CONSOLIDATED_BOX_PADDING_IN_SURFACE_PTS = 4.sfpt

/**
 * Exposed to Java as a plain field, without a getter.
 */
@JvmField
internal val comparator = AnnotationComparator()

/**
 * Represents a view-agnostic collection of [PgbsAnnotation]s.
 *
 * Two collections back this class: (1) a [Map] from annotation UIDs to PgbsAnnotation objects, (2) a
 * [List] of UIDs giving the iteration order.
 */
@Serializable(with = AnnotationSetSerializer::class)
data class AnnotationSet(
    internal val annotations: Map<String, PgbsAnnotation> = HashMap<String, PgbsAnnotation>(),
    internal val order: List<String> = emptyList()
) : Iterable<PgbsAnnotation> {

    /** The number of annotations managed by this set */
    val size = order.size

    /**
     * One more than the z-index of the first annotation in the order, or 1 if this set is empty.
     */
    val nextZIndex = 1 + (if (order.isEmpty()) 0.0 else annotations[order[0]]!!.z)

    /** A list of all of the collaboration links, `.sortedWith(PgbsLink.comparator)` */
    fun sortedLinks(): List<PgbsLink> = annotations.values
        .flatMap { it.links }
        .sortedWith(PgbsLink.comparator)

    /** An array of all of the collaboration links, provided for Java-friendliness */
    fun sortedLinksArray(): Array<PgbsLink> = sortedLinks().toTypedArray()

    /** This [AnnotationSet] as a [Collection], does not maintain ordering */
    fun unorderedCollection(): Collection<PgbsAnnotation> = annotations.values

    /** This [AnnotationSet] as a [List], does not maintain ordering */
    fun unorderedList(): List<PgbsAnnotation> = annotations.values.toList()

    /** This [AnnotationSet] as an [Array], does not maintain order */
    fun unorderedArray(): Array<PgbsAnnotation> = annotations.values.toTypedArray()

    /** Adds or updates an annotation in this set. */
    fun upsert(value: PgbsAnnotation): AnnotationSet {
        val end = mutableListOf<PgbsAnnotation>()
        var ownInserted = false
        for ((existingUid, existingAnnotation) in annotations) {
            if (existingUid == value.uid) {
                // A comparator result of 0 means the new version sorts to the same place as the
                // old one. The existing order stays valid, so only the map entry is swapped. Any
                // other result falls through to a full rebuild and re-sort by from.
                if (comparator.compare(existingAnnotation, value) == 0) {
                    val newAnnotations = HashMap(annotations)
                    newAnnotations[existingUid] = value // Don't need to re-sort
                    return AnnotationSet(newAnnotations, order)
                }
                end.add(value)
                ownInserted = true
                continue
            }
            end.add(existingAnnotation)
        }
        if (!ownInserted) end.add(value) // An upsert should insert if no other annotation is found
        // from sorts with comparator, so a changed or new annotation lands at its sorted position
        // rather than at the end of the order.
        return from(end)
    }

    /** Performs an upsert operation for each annotation in [anotherSet] and returns a new set */
    fun upsert(anotherSet: AnnotationSet): AnnotationSet {
        // On a UID present in both sets, the entry from anotherSet wins because the right-hand map
        // overrides. from then re-sorts the merged values.
        val newAnnotations = annotations + anotherSet.annotations
        return from(newAnnotations.values)
    }

    /** Fetches an [PgbsAnnotation] by its [uid]. Only works with exact matches! */
    operator fun get(uid: String): PgbsAnnotation? = annotations[uid]

    /** Fetches a subset of the annotations managed by this set */
    fun subset(uids: Array<String>): AnnotationSet {
        // A HashSet turns each membership test below into a hash lookup instead of a scan of the
        // array.
        val uidSet = HashSet<String>(uids.size).apply {
            uids.forEach(this::add)
        }
        val newAnnotations = annotations
            .filterKeys { it in uidSet }
            .let(::HashMap)
        // UIDs not in this set are ignored, and survivors keep their relative order.
        val newOrder = order.filter { it in uidSet }
        return AnnotationSet(newAnnotations, newOrder)
    }

    /**
     * Maps each element of this [AnnotationSet] into an [List]
     *
     * The resulting list follows the iteration order of this set
     */
    fun <T> map(transformer: (PgbsAnnotation) -> T): List<T> = when {
        order.isEmpty() -> emptyList()
        else -> mutableListOf<T>().apply {
            // This uses this set's iterator, which follows order and throws on a UID with no map
            // entry.
            for (item in this@AnnotationSet) add(transformer(item))
        }.toList()
    }

    /**
     * Maps each element of this [AnnotationSet] and filters the result for non-null values
     *
     * The resulting list follows the iteration order of this set
     */
    fun <T> mapNotNull(transformer: (PgbsAnnotation) -> T?): List<T> = when {
        order.isEmpty() -> emptyList()
        else -> mutableListOf<T>().apply {
            for (item in this@AnnotationSet) transformer(item)?.also(this::add)
        }.toList()
    }

    /** Maps each element of this [AnnotationSet] into a new [AnnotationSet] */
    fun mapAnnotationSet(
        transformer: (PgbsAnnotation) -> PgbsAnnotation
    ): AnnotationSet = when {
        order.isEmpty() -> AnnotationSet()
        else -> annotations.entries
            .map { (_, value) -> transformer(value) }
            .let(::from)
    }

    /**
     * Java-friendly iteration
     *
     * @param operation A side-effect to apply to every [PgbsAnnotation] in this [AnnotationSet]
     */
    fun forEach(operation: (PgbsAnnotation) -> Unit) {
        // This goes through iterator, so operation sees annotations in order.
        for (annotation in this) operation(annotation)
    }

    /**
     * Returns true if this [AnnotationSet] is not empty
     *
     * An [AnnotationSet] is empty if there are no [PgbsAnnotation]s.
     */
    val isNotEmpty: Boolean get() = order.isNotEmpty()

    /**
     * Returns a new [AnnotationSet] which contains only the [PgbsAnnotation]s for which [predicate]
     * returned true. The resulting set of annotations maintains z-order information
     * Returns an empty [AnnotationSet] if no elements match the predicate.
     */
    fun filter(predicate: (PgbsAnnotation) -> Boolean): AnnotationSet = when {
        order.isEmpty() -> empty()
        else -> mutableMapOf<String, PgbsAnnotation>().apply {
            annotations.forEach { (key, value) -> if (predicate(value)) put(key, value) }
        }.let { map ->
            val map1 = HashMap(map)
            // Filtering order keeps the surviving UIDs in their existing relative order, so no
            // re-sort is needed.
            AnnotationSet(map1, order.filter { it in map1 })
        }
    }

    /** Returns the first [PgbsAnnotation] matching the given [predicate], or `null` if no such element was found. */
    fun firstOrNull(predicate: (PgbsAnnotation) -> Boolean): PgbsAnnotation? {
        // This searches map values, not order, so the match returned is not necessarily the
        // earliest in order; find respects order.
        for (v in annotations.values) if (predicate(v)) return v
        return null
    }

    /**
     * Returns the first [PgbsAnnotation] matching the given [predicate].
     * @throws [NoSuchElementException] if no such element is found.
     */
    fun first(predicate: (PgbsAnnotation) -> Boolean): PgbsAnnotation {
        // This is the same map-value search as firstOrNull, so which match is returned does not
        // follow order.
        for (v in annotations.values) if (predicate(v)) return v
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Returns the [PgbsAnnotation] whose UID comes first in the order and which matches
     * [predicate], or `null` if there is none
     */
    fun find(predicate: (PgbsAnnotation) -> Boolean): PgbsAnnotation? = when {
        order.isEmpty() -> null
        else -> order.find { predicate(annotations[it]!!) }?.let { annotations[it]!! }
    }

    /**
     * Returns `false` for an empty [AnnotationSet], otherwise `true` if every [PgbsAnnotation]
     * matches [predicate]
     */
    fun all(predicate: (PgbsAnnotation) -> Boolean): Boolean = when {
        // Unlike the standard library all, which is true for an empty collection, an empty set
        // answers false here.
        order.isEmpty() -> false
        else -> annotations.all { (_, value) -> predicate(value) }
    }

    /**
     * Duplicates every [PgbsAnnotation] in this [AnnotationSet] using the [duplicate] method from
     * [PgbsAnnotation]. Each duplicate gets the next z index, counting up from [initialZ].
     *
     * @param currentUserUid The UID of the user at the wheel
     * @param initialZ The z index of the first duplicate, successive duplicates will increment
     * by 1 from there
     * @param screenContext A [ScreenContext] to calculate TextBox span using the correct text
     * layout for the screen annotation
     * @param placementLock The [PlacementLock] state to apply to the duplicates
     * @param calibrationContext A [CalibrationContext] to attach to any Measurements
     * @param surfaceContext The [SurfaceContext] this annotation was created on, used for doing
     * zoom-relative computations
     * @param duplicatePlacement Specifies the offset of the newly created duplicate using pdf
     * space units: [DuplicatePlacement.AtPoint] will place the bounding box of the duplicate
     * centered about its point, [DuplicatePlacement.NoOffset] will place the duplicate in place,
     * [DuplicatePlacement.WithOffset] will move the duplicate by its paste count multiples of a
     * default offset
     * @param selectedUids The UIDs of the selected annotations, if any
     *
     * @return A new [AnnotationSet], or this set if it has no bounding box
     */
    fun duplicate(
        currentUserUid: String,
        initialZ: Double,
        screenContext: ScreenContext = ScreenContext(1.0f),
        placementLock: PlacementLock = PlacementLock.UNLOCKED,
        calibrationContext: CalibrationContext = UncalibratedContext,
        surfaceContext: SurfaceContext = SurfaceContext.defaultContext,
        duplicatePlacement: DuplicatePlacement,
        selectedUids: Array<String>
    ): AnnotationSet {

        var currentIndex = initialZ
        // The box covers every annotation in this set; selectedUids only changes how each
        // annotation measures its own box. It is null on an empty set, and then this same set is
        // returned.
        val selectionBoundingBox = getBoundingBox(
            screenContext,
            surfaceContext,
            selectedUids
        ) ?: return this

        // One translation is shared by all duplicates so the group keeps its layout. Example for
        // AtPoint: box position (10, 10), span (4, 2), point (50, 50) gives (50 - 2, 50 - 1) -
        // (10, 10) = (38, 39), which centers the box on the point.
        val derivedTransform = when (duplicatePlacement) {
            is DuplicatePlacement.AtPoint -> duplicatePlacement.point
                .addX(-(selectionBoundingBox.span.x / 2f))
                .addY(-(selectionBoundingBox.span.y / 2f))
                .minus(selectionBoundingBox.position)
            is DuplicatePlacement.WithOffset -> surfaceContext.pointsToUnit(
                screenContext.screenPointsToSurfacePoints(PgbsAnnotation.DEFAULT_OFFSET)
            ).let { Vector(it, it) } * duplicatePlacement.pasteCount.toFloat()
            DuplicatePlacement.NoOffset -> Vector.zero()
        }
        // Annotations are visited in ascending z, so z values count up from initialZ in the same
        // stacking sequence as the originals. The post-increment gives the first visited
        // annotation initialZ itself. The result is re-sorted by from.
        return from(order.map { annotations[it]!! }.sortedBy { it.z }.map { markup ->
            val duplicateZIndex = currentIndex++
            markup.duplicate(
                currentUserUid,
                duplicateZIndex,
                calibrationContext,
                screenContext,
                surfaceContext,
                placementLock,
                derivedTransform
            )
        })
    }

    /** Moves every annotation in this set by [delta] */
    fun move(delta: Vector): AnnotationSet {
        val edit = MoveEdit(delta)
        // One MoveEdit serves every annotation, and from re-sorts the results.
        return mapAnnotationSet { annotation ->
            annotation.applyEdit(edit)
        }
    }

    fun indexOf(element: PgbsAnnotation): Int {
        // The lookup is by UID only, so a different version of an annotation with the same UID
        // still reports the stored position.
        val index = order.indexOf(element.uid)
        return if (index == -1) -1 else index
    }


    /**
     * This delegates to indexOf, so it reports the first position of the UID.
     */
    fun lastIndexOf(element: PgbsAnnotation): Int = indexOf(element)

    /**
     * Same as iterator(), starting at index 0.
     */
    fun listIterator(): ListIterator<PgbsAnnotation> {
        return iterator()
    }

    operator fun get(index: Int): PgbsAnnotation {
        val uid = order[index]
        // An index outside order throws from order[index]; a UID with no map entry also throws
        // IndexOutOfBoundsException.
        return annotations[uid] ?: throw IndexOutOfBoundsException()
    }


    /** Creates a typed Iterator that preserves z-order */
    override fun iterator(): ListIterator<PgbsAnnotation> {
        return AnnotationSetIterator(this)
    }

    fun listIterator(index: Int): ListIterator<PgbsAnnotation> {
        return AnnotationSetIterator(this, index)
    }

    /** Returns true if this [AnnotationSet] holds an annotation equal to [element] under its UID */
    fun contains(element: PgbsAnnotation): Boolean {
        // This matches only when the UID is present and the stored annotation equals element. An
        // absent UID gives null, which never equals a non-null element.
        return annotations[element.uid] == element
    }

    fun subList(fromIndex: Int, toIndex: Int): AnnotationSet {
        // fromIndex is inclusive and toIndex exclusive; out-of-range indices throw as List.subList
        // does.
        val subList = order.subList(fromIndex, toIndex)
        // it is a String, so this calls get(uid) for a map lookup, not the positional get. The !!
        // throws if a UID in order has no map entry.
        val newMap = subList.map { Pair(it, get(it)!!) }.toMap(HashMap())
        return AnnotationSet(newMap, subList)
    }

    /** Returns true if this [AnnotationSet] contains at least one value with [uid] as a key */
    fun containsKey(uid: String): Boolean {
        return annotations.containsKey(uid)
    }

    /** Returns `true` if this [AnnotationSet] contains all of the [elements]. */
    fun containsAll(elements: Collection<PgbsAnnotation>): Boolean {
        if (elements.isEmpty()) return true
        for (e in elements) if (!contains(e)) return false
        return true
    }

    /**
     * Returns true if the [AnnotationSet] is empty, opposite of [isNotEmpty]
     *
     * An [AnnotationSet] is empty if there are no [PgbsAnnotation]s.
     */
    fun isEmpty(): Boolean = order.isEmpty()

    /**
     * Returns the [AnnotationSet] has a [PgbsAnnotation] responding `true` for [predicate]
     *
     * Method will short-circuit if a match is found or return `false` if no match is found
     */
    fun any(predicate: (PgbsAnnotation) -> Boolean): Boolean = when {
        // The scan returns at the first match.
        order.isEmpty() || annotations.isEmpty() ||
                !annotations.any { (_, value) -> predicate(value) } -> false
        else -> true
    }

    fun first(): PgbsAnnotation? {
        return if (order.isEmpty()) null else annotations[order[0]]
    }

    fun last(): PgbsAnnotation? {
        return if (order.isEmpty()) null else annotations[order[size - 1]]
    }

    /**
     * Returns an [AnnotationSet] in which every [PgbsAnnotation] has had [calibrationContext]
     * applied as its [CalibrationContext]
     */
    fun updateCalibrationContext(calibrationContext: CalibrationContext): AnnotationSet {
        val edit = PropertyEdit.CalibrationContext(calibrationContext)
        val newAnnotations =
            LinkedHashMap<String, PgbsAnnotation>(annotations.size).apply {
                annotations.forEach { (key, value) -> put(key, value.applyEdit(edit)) }
            }
        // The order list is reused without re-sorting, so each annotation keeps its current
        // position after the edit.
        val set = HashMap(newAnnotations)
        return AnnotationSet(set, order)
    }

    /**
     * Returns an array of all the UIDs in the [AnnotationSet]
     *
     * This method respects z-order. This is provided for Java-friendliness.
     */
    fun uids(): Array<String> = order.toTypedArray()

    /** Returns a new [AnnotationSet] containing [PgbsAnnotation]s intersected by [point] */
    fun checkBodyHits(
        point: Vector,
        tolerance: ScreenPoints = 0.scpt,
        screenContext: ScreenContext,
        selected: Boolean = false
    ): AnnotationSet {
        return filter { it.checkBodyHit(point, tolerance, screenContext, selected) }
    }

    /** Returns a new [RectangularArea] containing the entire selection */
    fun getBoundingBox(
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext,
        selectedUids: Array<String>
    ): RectangularArea? = when {
        order.isEmpty() -> null
        else -> map {
            // Only Stroke annotations are padded, by their stroke width converted to units. The
            // padding is added before the annotation's own transform is applied.
            val annotationBoundsPadding = when (it.meta) {
                // Use the stroke width as padding
                is Stroke -> surfaceContext.pointsToUnit(it.meta.strokeWidth)
                else -> 0f
            }
            it
                .getBoundingBox(screenContext, it.uid in selectedUids)
                .withPadding(annotationBoundsPadding)
                .transform(it.transform)
        }.reduce(RectangularArea::plus)
    }

    /**
     * Fetches the consolidated bounding box containing all annotations matching all [uids]
     */
    fun getBoundingBoxForUids(
        uids: Array<String>,
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext,
        selectedUids: Array<String>
    ): RectangularArea? {
        return subset(uids).getBoundingBox(screenContext, surfaceContext, selectedUids)
    }

    /** Returns a new [RectangularArea] containing the entire selection */
    fun getConsolidatedSelectionBoxBoundingBox(
        screenContext: ScreenContext,
        surfaceContext: SurfaceContext,
        selectedUids: Array<String>
    ): RectangularArea? {

        val defaultSelectionBoxStroke = PgbsAnnotation
            .boundingBoxStroke(screenContext, SelectionStrokeType.DASHED)

        // The widest stroke among Stroke annotations sets the padding, falling back to the dashed
        // selection stroke when there are none. Example: widths 2 and 6 give 6 / 2 +
        // CONSOLIDATED_BOX_PADDING_IN_SURFACE_PTS points, converted to units. This is added on top
        // of the per-annotation padding from getBoundingBox.
        val maxStrokeWidth = mapNotNull { (it.meta as? Stroke)?.strokeWidth }
            .maxOrNull()
            ?: defaultSelectionBoxStroke.strokeWidth

        val newPadding = surfaceContext.pointsToUnit(
            maxStrokeWidth / 2f + CONSOLIDATED_BOX_PADDING_IN_SURFACE_PTS
        )

        return getBoundingBox(
            screenContext,
            surfaceContext,
            selectedUids
        )?.withPadding(newPadding)
    }

    private class AnnotationSetIterator(
        private val set: AnnotationSet, private var pointer: Int = 0
    ) : MutableListIterator<PgbsAnnotation> {

        override fun hasPrevious(): Boolean = pointer > 0

        override fun hasNext(): Boolean = pointer < set.order.size

        override fun nextIndex(): Int = pointer

        override fun previousIndex(): Int = pointer - 1

        override fun next(): PgbsAnnotation {
            val nextKey = set.order[pointer]
            pointer += 1
            return set.annotations[nextKey]!!
        }

        override fun previous(): PgbsAnnotation {
            // Decrementing before reading makes previous return the element the last next
            // returned, the usual cursor-between-elements rule.
            pointer -= 1
            val nextKey = set.order[pointer]
            return set.annotations[nextKey]!!
        }

        /**
         * The iterator is read-only; every mutator throws.
         */
        override fun add(element: PgbsAnnotation) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun set(element: PgbsAnnotation) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    /** Removes the [PgbsAnnotation] matching uuid from the received [AnnotationSet]. */
    fun removeKey(uid: String): AnnotationSet {
        // The same instance is returned when nothing would be removed, whereas removeKeys always
        // builds a new set.
        if (!containsKey(uid)) return this
        val newAnnotations = annotations
            .filterKeys { it != uid }
            .let(::HashMap)
        val newOrder = order.filter { it != uid }
        return AnnotationSet(newAnnotations, newOrder)
    }

    /** Removes a collection of [PgbsAnnotation]s by their uid from the received [AnnotationSet] */
    fun removeKeys(uids: Array<String>): AnnotationSet {
        // A HashSet turns each membership test below into a hash lookup instead of a scan of the
        // array.
        val uidSet = HashSet<String>(uids.size).apply {
            uids.forEach(this::add)
        }
        val newAnnotations = annotations
            .filterKeys { it !in uidSet }
            .let(::HashMap)
        val newOrder = order.filter { it !in uidSet }
        return AnnotationSet(newAnnotations, newOrder)
    }

    companion object {

        /** Prefer this over calling the primary constructor, provided for Java-friendlyness */
        fun empty(): AnnotationSet = AnnotationSet()

        /** Parses an [AnnotationSet] from [json], returning `null` if parsing fails */
        fun from(json: String): AnnotationSet? =
            try { DEFAULT_JSON_CONFIG.decodeFromString(AnnotationSetSerializer, json) } catch (_: Throwable) { null }

        /** Prefer this over calling the primary constructor, provided for Java-friendly */
        fun from(annotation: PgbsAnnotation): AnnotationSet =
            AnnotationSet(mapOf(annotation.uid to annotation), listOf(annotation.uid))

        /** Prefer this over calling the primary constructor, provided for Java-friendly */
        fun from(collection: Collection<PgbsAnnotation>): AnnotationSet {
            val ordered = collection.sortedWith(comparator)
            // For duplicate UIDs in the input, associateBy keeps the last annotation while
            // distinct keeps the first position, so the map and order each hold the UID once.
            val map = ordered.associateBy { it.uid }
            val order = ordered.map { it.uid }.distinct()
            return AnnotationSet(map, order)
        }

        /** Prefer this over calling the primary constructor, provided for Java-friendlyness */
        fun from(array: Array<PgbsAnnotation>): AnnotationSet {
            val ordered = array.sortedWith(comparator)
            val map = ordered.associateBy { it.uid }
            val order = ordered.map { it.uid }.distinct()
            return AnnotationSet(map, order)
        }
    }
}
