/*
 * Reads and rebuilds trees of SVG elements. Every search runs on dfs, a pre-order walk, and every
 * rewrite runs on mapNotNull or applyAttributes. Rewrites build new nodes through updateAttributes
 * and updateChildren, then cast the result back to the caller's type. Group attribute inheritance
 * and use resolution both expect to be called on the root of the tree.
 */
package com.ixlebex.av2foundation.svg.library

@SvgLib
val excludeInheritedAttrs = listOf("id", "href", "xlink:href", "viewBox", "transform", "xmlns", "xmlns:xlink")

@SvgLib
fun SvgElement.dfs(visitor: (SvgElement) -> Unit) {
    // The element is visited before its children, so the receiver is always visited first.
    visitor(this)
    if (this is SvgParentElement) {
        children.forEach { it.dfs(visitor) }
    }
}

@SvgLib
fun SvgElement.findById(id: String): SvgElement? {
    var result: SvgElement? = null
    // The walk never stops early, so when an id appears more than once, the last match in
    // pre-order is returned.
    dfs {
        if (it.id == id) {
            result = it
        }
    }
    return result
}

@SvgLib
fun SvgElement.mapNotNull(mapper: (SvgElement) -> SvgElement?): SvgElement? {
    // The mapper runs on the parent first, then on the children of its result rather than the
    // original children. A null result drops the whole subtree.
    val curr = mapper(this)
    return if (curr is SvgParentElement) {
        // Children are mapped recursively; those mapped to null are dropped.
        curr.updateChildren(curr.children.mapNotNull { it.mapNotNull(mapper) })
    } else {
        curr
    }
}

@SvgLib
inline fun <reified T : SvgElement> SvgElement.collectByType(): List<T> {
    val result = mutableListOf<T>()
    dfs {
        if (it is T) {
            result.add(it)
        }
    }
    return result
}

// A negative level count descends through the whole tree.
@SvgLib
fun <T : SvgElement> T.applyAttributes(
    overwrite: Boolean = true,
    levels: Int = -1,
    producer: (SvgElement) -> Map<String, String>
): T {
    // levels counts down once per depth, so a value of 2 reaches this element and its direct
    // children only.
    if (levels == 0) {
        return this
    }

    val elementProps = producer(this)
    // In a map plus, later entries win. With overwrite false, an existing fill=red is kept over a
    // produced fill=blue.
    val updatedAttributes = if (overwrite) {
        attributes + elementProps
    } else {
        elementProps + attributes
    }

    val newElement = this.updateAttributes(updatedAttributes)
    return if (newElement is SvgParentElement) {
        val newChildren: List<SvgElement> = newElement.children.map {
            it.applyAttributes(overwrite, levels - 1, producer)
        }

        newElement.updateChildren(newChildren) as T
    } else {
        newElement as T
    }
}

private fun <T : SvgParentElement> T.applyGroupAttributesPass1(): T {
    // The producer returns the receiver group's attributes rather than el's, and only for elements
    // that are themselves groups; leaves get an empty map.
    val applied = applyAttributes(overwrite = false, levels = 2) { el ->
        if (el is SvgParentElement) { attributes - excludeInheritedAttrs } else { mapOf() }
    }
    return applied.updateChildren(
        applied.children.map { child ->
            if (child is SvgParentElement && child.children.isNotEmpty()) {
                child.applyGroupAttributesPass1()
            } else {
                child
            }
        }
    ) as T
}

private fun <T : SvgParentElement> T.applyGroupAttributesPass2(): T {
    // This pass copies the group's attributes to every direct child, leaves included. Because
    // existing keys win, the nearest group wins: an inner fill=blue beats an outer fill=red on a
    // path.
    val applied = applyAttributes(overwrite = false, levels = 2) {
        attributes - excludeInheritedAttrs
    }
    return applied.updateChildren(
        applied.children.map { child ->
            if (child is SvgParentElement && child.children.isNotEmpty()) {
                // Each child recurses after its own merge, so the attributes it received keep
                // flowing further down.
                child.applyGroupAttributesPass2()
            } else {
                child
            }
        }
    ) as T
}

@SvgLib
fun <T : SvgParentElement> T.applyGroupAttributes(): T {
    return this
        .applyGroupAttributesPass1()
        .applyGroupAttributesPass2()
}

@SvgLib
fun <T : SvgParentElement> T.resolveUseElements(): T {
    return this.mapNotNull {
        if (it is SvgUseElement) {
            // Only local references such as "#a" are accepted. A missing or non-local href makes
            // parentRef null, and the use element is dropped.
            val parentRef = it
                .href
                ?.takeIf { ref -> ref.startsWith("#") }
                ?.substringAfter("#")
                ?.trim()

            if (parentRef == null) {
                null
            } else {
                // The id is looked up in the receiver tree as it was before mapping. An unknown id
                // also drops the use element.
                findById(parentRef)
                    ?.let { parent ->
                        val parentTransform = parent.attributes["transform"]
                        val childTransform = it.attributes["transform"]
                        // The referenced element's transform comes first: "scale(2)" and
                        // "translate(5,0)" give "scale(2) translate(5,0)". When neither is
                        // present, an empty transform is still set.
                        val transform = if (parentTransform != null && childTransform != null) {
                            "$parentTransform $childTransform"
                        } else {
                            parentTransform ?: (childTransform ?: "")
                        }
                        // The use element's attributes override the referenced element's, and then
                        // transform is replaced by the combined value.
                        parent.updateAttributes(
                            parent.attributes + it.attributes + ("transform" to transform)
                        )
                    }
            }
        } else {
            it
        }
    } as T
}
