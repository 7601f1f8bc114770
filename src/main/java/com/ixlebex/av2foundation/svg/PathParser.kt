/*
 * Parsing runs in two passes: tokenizePath splits the string with one regex into command letters
 * and numbers, dropping commas and whitespace and throwing on anything else, then parsePath walks
 * the tokens with a shared index. As it goes it tracks the current point, the start of the subpath
 * and the previous curve's control point. Each command reads its operands through the local
 * number, flag and point helpers, which all advance that index. A command stays active over
 * repeated operands, so "L1 2 3 4" yields two Lines.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

/**
 * Parses the "d" attribute of an SVG path into absolute [Command]s. Lower-case commands are
 * relative to the current point; H and V become [Line]s, S and T reflect the previous control
 * point, and Z closes the subpath with a [Line] back to its start.
 *
 * @throws MalformedPathException when the data does not follow the SVG path grammar
 */
fun parsePath(d: String): List<Command> {
    val tokens = tokenizePath(d)
    val commands = mutableListOf<Command>()
    var index = 0
    var current = Vector.zero()
    var subpathStart = Vector.zero()
    // Set only by C, S, Q and T, and cleared after any other command, so S and T reflect only an
    // adjacent curve.
    var lastControl: Vector? = null
    var command: Char? = null

    // Reads the next token as a number and advances the index; a missing token, a command letter
    // or unparsable text throws.
    fun number(): Float {
        val token = tokens.getOrNull(index) ?: throw MalformedPathException("Missing number in path: $d")
        if (token.isCommand) throw MalformedPathException("Expected a number but found ${token.text} in path: $d")
        index++
        return token.text.toFloatOrNull() ?: throw MalformedPathException("Bad number ${token.text} in path: $d")
    }

    // Arc flags must be exactly 0 or 1; for example 0.5 throws.
    fun flag(): Boolean = when (number()) {
        0f -> false
        1f -> true
        else -> throw MalformedPathException("Bad arc flag in path: $d")
    }

    while (index < tokens.size) {
        val token = tokens[index]
        // A number with no letter before it does not move the index, so the active command reads
        // it as its first operand.
        if (token.isCommand) {
            command = token.text[0]
            index++
        } else if (command == null) {
            throw MalformedPathException("Path must start with a command: $d")
        }
        val c = command!!
        val relative = c.isLowerCase()
        // Relative offsets are taken from the point before this command, since current changes
        // only after all points are read; every control point of a "c" is relative to the curve's
        // start.
        fun point(): Vector {
            val x = number()
            val y = number()
            return if (relative) Vector(current.x + x, current.y + y) else Vector(x, y)
        }

        var control: Vector? = null
        when (c.uppercaseChar()) {
            'M' -> {
                current = point()
                subpathStart = current
                commands.add(Move(current))
                // Further coordinate pairs after a move are implicit line-tos.
                command = if (relative) 'l' else 'L'
            }
            'L' -> {
                val end = point()
                commands.add(Line(current, end))
                current = end
            }
            'H' -> {
                val x = number()
                val end = Vector(if (relative) current.x + x else x, current.y)
                commands.add(Line(current, end))
                current = end
            }
            'V' -> {
                val y = number()
                val end = Vector(current.x, if (relative) current.y + y else y)
                commands.add(Line(current, end))
                current = end
            }
            'C' -> {
                val control1 = point()
                val control2 = point()
                val end = point()
                commands.add(CubicBezier(current, control1, control2, end))
                control = control2
                current = end
            }
            'S' -> {
                // With a last control of (4,6) and current at (5,5), the mirrored first control is
                // (6,4); after a command that is not a cubic, it is the current point.
                val control1 = reflect(lastControl, current, commands.lastOrNull() is CubicBezier)
                val control2 = point()
                val end = point()
                commands.add(CubicBezier(current, control1, control2, end))
                control = control2
                current = end
            }
            'Q' -> {
                val quadControl = point()
                val end = point()
                commands.add(QuadraticBezier(current, quadControl, end))
                control = quadControl
                current = end
            }
            'T' -> {
                // The same reflection as S, but it applies only after a QuadraticBezier.
                val quadControl = reflect(lastControl, current, commands.lastOrNull() is QuadraticBezier)
                val end = point()
                commands.add(QuadraticBezier(current, quadControl, end))
                control = quadControl
                current = end
            }
            'A' -> {
                // Operands are read in grammar order: rx, ry, rotation, large-arc, sweep, x, y;
                // for "a" only the end point is relative.
                val radii = Vector(number(), number())
                val rotation = number()
                val largeArc = flag()
                val sweep = flag()
                val end = point()
                commands.add(Arc(current, radii, rotation, largeArc, sweep, end))
                current = end
            }
            'Z' -> {
                // No Line is added when the pen is already at the subpath start, so a closed
                // subpath gets no zero-length segment.
                if (current != subpathStart) commands.add(Line(current, subpathStart))
                current = subpathStart
                // Z takes no numbers, so a number right after it is an error.
                command = null
            }
            else -> throw MalformedPathException("Unknown command $c in path: $d")
        }
        // Commands that set no control point leave control null here, which clears lastControl.
        lastControl = control
    }
    return commands
}

/**
 * Applies [m] to every command of the path.
 */
fun List<Command>.transformPath(m: Matrix): List<Command> = map { it.transform(m) }

/**
 * The control point mirrored about [current], or [current] itself when the previous command was
 * not of the same curve kind.
 */
private fun reflect(lastControl: Vector?, current: Vector, sameKind: Boolean): Vector =
    if (lastControl != null && sameKind) current + (current - lastControl) else current

private class PathToken(val text: String, val isCommand: Boolean)

/**
 * Command letters are tried first, then numbers, then separators; the final "." catches any other
 * character so it becomes a token that tokenizePath rejects. "1.5.5" splits into "1.5" and ".5".
 */
private val PATH_TOKEN = Regex("[MmLlHhVvCcSsQqTtAaZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?|[\\s,]+|.")

private fun tokenizePath(d: String): List<PathToken> =
    PATH_TOKEN.findAll(d).mapNotNull { match ->
        val text = match.value
        when {
            // Separators are dropped, so "1,2" and "1 2" read the same.
            text.isBlank() || text.all { it == ',' || it.isWhitespace() } -> null
            text[0].isLetter() && text.length == 1 && text[0] in "MmLlHhVvCcSsQqTtAaZz" -> PathToken(text, true)
            // A stray letter such as "e" fails toFloatOrNull and throws while toList builds the
            // list.
            text.toFloatOrNull() != null -> PathToken(text, false)
            else -> throw MalformedPathException("Unexpected '$text' in path: $d")
        }
    }.toList()
