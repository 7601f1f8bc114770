/*
 * Turns an SVG string into an element tree by recursive descent, then applies styling to that
 * tree. `parse` calls `nextTag` once for the root. `nextTag` moves the shared `offset` cursor
 * through `source`: it skips comments and headers, reads a tag name and its attributes, and
 * recurses for children until it meets a closing tag. Each finished tag goes to `parseTag` to
 * become an element. `postProcess` then gathers the rules of every style block and layers inline
 * style, matching stylesheet rules, group attributes and use resolution. The cursor is never
 * reset, so a second `parse` call starts where the first stopped.
 */
package com.ixlebex.av2foundation.svg.library

@SvgLib
class SvgParser(private val source: String) {

    /**
     * Index of the next unread character in source; only nextTag advances it.
     */
    private var offset = 0

    private fun parseAttributes(attrString: String): Map<String, String> {
        return if (attrString.isEmpty()) emptyMap() else {
            // A repeated key keeps its last value, because toMap overwrites earlier entries.
            attributePair.findAll(attrString.trim()).map {
                val (key, value) = it.destructured
                key to value
            }.toMap()
        }
    }

    private fun postProcess(root: SvgRootElement?): SvgRootElement? {
        // A document whose first element was not svg yields null here.
        root ?: return null

        val stylesDfs: MutableList<SvgStyleElement> = mutableListOf()
        root.dfs {
            if (it is SvgStyleElement) {
                stylesDfs.add(it)
            }
        }
        val sheet: MutableList<CssBlock> = mutableListOf()
        stylesDfs.forEach {
            sheet.addAll(it.sheet)
        }

        // Layers run in a fixed order: inline style first, then stylesheet rules, then group
        // attributes, and use references last.
        val cssAwareTree = root.applyAttributes { element ->
            element.style
                ?.let(::inlineCssFrom)
                ?: emptyMap()
        }.applyAttributes { element ->
            val attr = mutableMapOf<String, String>()
            for (block in sheet) {
                // Blocks are applied in sheet order, so within this map a later matching block
                // overwrites an earlier one's same property.
                if (block.selector.match(element)) {
                    attr.putAll(block.rules)
                }
            }

            attr
        }.applyGroupAttributes().resolveUseElements()

        return cssAwareTree
    }

    private fun parseTag(
        type: String,
        attributes: Map<String, String>,
        children: List<SvgElement>,
        text: String?
    ): SvgElement {
        return when (type) {
            "ellipse" -> SvgEllipseElement(attributes)
            "circle" -> SvgCircleElement(attributes)
            "polygon" -> SvgPolygonElement(attributes)
            "g" -> SvgGroupElement(attributes, children)
            "svg" -> SvgRootElement(attributes, children)
            "use" -> SvgUseElement(attributes)
            "defs" -> SvgDefsElement(attributes, children)
            "line" -> SvgLineElement(attributes)
            "path" -> SvgPathElement(attributes)
            "rect" -> SvgRectElement(attributes)
            "style" -> SvgStyleElement(attributes, cssFrom(text.orEmpty()))
            "polyline" -> SvgPolylineElement(attributes)
            else -> SvgUnknownElement(attributes)
        }
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun nextTag(): SvgElement? {
        // Returning null also ends the parent's child loop.
        if (offset >= source.length) return null

        // A closing tag is left unconsumed so that the enclosing call can verify and skip it.
        val index = source.indexOf('<', offset)
        check(index != -1) { "Unexpected end of input" }
        // Ended siblings
        if (source[index + 1] == '/') return null

        offset = index + 1

        // Skips past the next '>' and recurses, so comments and headers never become elements.
        if (source[offset] == '!' || source[offset] == '?') {
            // Comment or header
            val commentEnd = source.indexOf('>', offset)
            check(commentEnd != -1) { "Unexpected end of input" }
            offset = commentEnd + 1
            // Skip it and try again
            return nextTag()
        }

        // The name ends at whitespace, '>' or '/', so "<rect/>" gives "rect".
        val nameEnd = source.indexOfAny(tagNameTerminalChars, offset)
        check(nameEnd != -1) { "Untyped tag: ${source.substring(offset)}" }

        val name = source.substring(offset, nameEnd)
        offset = nameEnd

        check(name.isNotBlank()) { "Tag doesn't have a type/name" }

        val finalBracketPos = source.indexOf('>', offset)
        check(finalBracketPos != -1) { "Tag not closed" }

        // If a tag should have a closing tag, we need to watch out for an empty tag
        val isContainer = source[finalBracketPos - 1] != '/'
        // For '<circle r="2"/>' the '/' is excluded, leaving ' r="2"' as the attribute text.
        val attrString = source.substring(offset, if (isContainer) finalBracketPos else finalBracketPos - 1)
        val attributes = parseAttributes(attrString)

        offset = finalBracketPos + 1

        // Check for child tags. If the tag is self-closing, don't look for any other tags
        val children = mutableListOf<SvgElement>()
        var text: String? = null
        if (isContainer) {
            val firstIdx = offset

            // Looking for a closing tag in childless=regular mode will just return the string
            // between the tags, which we'll treat as raw CSS content for style blocks
            while (true) {
                // Children are read until nextTag returns null at a closing tag or at the end of
                // input.
                val child = nextTag() ?: break
                children.add(child)
            }

            // We've hit a closing tag (no more children/text) - verify that it's the tag we started
            // with
            val closingStartIdx = source.indexOf('<', offset)
            val lastIdx = closingStartIdx - 1
            check(closingStartIdx != -1) { "Unexpected end of input" }
            check(source[closingStartIdx + 1] == '/') { "Expected closing tag for $name" }

            offset = closingStartIdx + 2
            val closingEndIdx = source.indexOf('>', offset)
            // For "</g >" this is "g ", which is trimmed before it is compared with name.
            val closeTag = source.substring(offset, closingEndIdx)
            check(closeTag.trim() == name) { "Mismatched closing tag for $name and $closeTag" }
            offset = closingEndIdx + 1
            // Raw text, such as a style block's CSS, is kept only when no child elements were
            // found, and it includes surrounding whitespace.
            if (children.isEmpty()) {
                // No children - contents are just the string inside these tags
                text = source.substring(firstIdx..lastIdx)
            }
        }

        return parseTag(name, attributes, children, text)
    }

    fun parse(): SvgRootElement? {
        // If the first element is not an svg root, the cast fails and null is returned.
        return postProcess(nextTag() as? SvgRootElement)
    }
}
