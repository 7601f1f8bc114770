/*
 * Turns comment bodies that contain inline mentions, written as @ followed by a JSON object, into
 * display parts. parseMentionToParts finds each mention and parses its JSON. It then replaces the
 * mention with @ plus its name value and keeps the text around mentions as plain parts.
 * parseMention joins those parts back into one string.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ScheduleCommentHelper {

    class StringPart(
        val value: String,
        val isMention: Boolean
    )
    companion object {

        // Splits a string containing mentions in the format @{json} into plain text and mention parts

        fun parseMentionToParts(body: String): List<StringPart> {

            // The match ends at the first closing brace, so the JSON inside a mention must not
            // contain any other brace.
            val mentionRegex = Regex("""@\{[^}]*\}""", setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE))
            // findAll gives a lazy sequence, and it is walked twice below: once to parse the JSON
            // and once to split the text.
            val parts = mentionRegex.findAll(body)

            val mentions: MutableList<JsonObject> = mutableListOf()
            val stringParts: MutableList<StringPart> = mutableListOf()

            // The pattern has no groups, so each match's groupValues holds only the whole match.
            // Invalid JSON makes parseToJsonElement throw, and that fails the whole call.
            parts
                .map { it.groupValues }
                .forEach { item ->
                    item.forEach {
                        val json = it.drop(1)  // drops the first @
                        mentions.add(Json.parseToJsonElement(json).jsonObject)
                    }
                }

            var start = 0

            parts.forEachIndexed { index, matchResult ->
                val name: String = "@${mentions[index]["name"]?.jsonPrimitive?.content ?: ""}"
                // Text before a mention is added only when it is not empty, so two mentions side
                // by side leave no empty part between them. For example, "Hi @{"name":"Ann"}!"
                // gives "Hi ", "@Ann" and "!".
                val textToBeAdded: StringPart? = if(start < matchResult.range.first) {
                    StringPart(body.substring(start, matchResult.range.first), false)
                } else {
                    null
                }
                val mentionToBeAdded = StringPart(name, true)

                textToBeAdded?.let { stringParts.add(it) }
                stringParts.add(mentionToBeAdded)
                // range.last is inclusive, so the text after the mention starts one character past
                // it.
                start = matchResult.range.last + 1
            }

            if(start < body.length) {
                stringParts.add(StringPart(body.substring(start, body.length), false))
            }

            // Only an empty body produces no parts. For it, a single empty plain part is returned.
            return if(stringParts.isEmpty()) {
                listOf(StringPart(body, false))
            } else {
                stringParts
            }
        }

        fun parseMention(body: String): String {
            val parts = parseMentionToParts(body)
            return buildString { parts.forEach { append(it.value) } }
        }
    }
}
