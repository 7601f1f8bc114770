package com.ixlebex.pgfoundation.models.mentions

import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.text.RegexOption.IGNORE_CASE
import kotlin.text.RegexOption.MULTILINE

/**
This class helps extract mentions from the JSON body of a comment, and vice versa.

JSON body of a comment:
{"blocks":[{"key":"3ngcm","text":"Hello @{"id":"abc123","name":"Jane Example","type":"user"} this is a test","type":"unstyled","depth":0,"inlineStyleRanges":[],"entityRanges":[],"data":{}}],"entityMap":{}}

String body of a comment:
Hello @Jane Example this is a test

Usage:

```
 val helper = MentionsHelper
 ...
// to parse a JSON string for mentions
 val mentionResults: MentionResults = helper.parseMentionsFromJson("Hello @{"id":"abc123","name":"Jane Example","type":"user"} this is a test")
 mentionResults.replacedBody = "Hello @Jane Example this is a test"
 mentionResults.mentions[0] = Mention(id="abc123", name="Jane Example", type=MentionType.USER, range=MentionRange(6, 13))

// to serialize a string to JSON for mention links
 val json = helper.createJsonFromMentions("Hello @Jane Example this is a test", mentionResults.mentions)
 json = "Hello @{"type":"user","id":"abc123","name":"Jane Example"} this is a test"
```
 */
class MentionsHelper {

    companion object {
        fun createJsonFromMentions(body: String, mentions: List<Mention>): String {
            var updatedBody: String = body
            // Replacing from the last mention backwards keeps every earlier range valid while the
            // body grows. Each range covers the "@" plus the name.
            mentions
                    .sortedByDescending { it.range.start }
                    .forEach { mention ->
                        val json = PG_JSON.encodeToString(
                            MentionJsonModel(
                                type = mention.type?.value.toString(),
                                id = mention.id,
                                name = mention.name
                            )
                        )
                       updatedBody = updatedBody.replaceRange(
                                                    mention.range.start,
                                                    (mention.range.start + mention.range.length),
                               "@$json"
                       ).toString()
                    }
            return updatedBody
        }

        fun parseMentionsFromJson(body: String): MentionResults {
            // A match runs from "@{" to the first "}", so a mention containing "}" is not matched
            // whole.
            val rx = Regex(REGEX_PATTERN, setOf(MULTILINE, IGNORE_CASE))
            val matches = rx.findAll(body)
            var mentions: MutableList<Mention> = mutableListOf()

            matches.forEach { match ->
                val json: JsonObject = parseStringToJsonElement(match.value.drop(1))

                val id = json[FIELD_ID]?.jsonPrimitive?.content ?: ""
                val name = json[FIELD_NAME]?.jsonPrimitive?.content ?: ""
                val type = json[FIELD_TYPE]?.jsonPrimitive?.content ?: ""

                // Mentions without an id are skipped, and their JSON text stays in the returned
                // body.
                if (id.isNotEmpty()) {
                    mentions.add(
                        Mention(
                            id = id,
                            name = name,
                            type = MentionType.fromString(type),
                            jsonRange = MentionRange(match.range.first, match.range.last - match.range.first + 1),
                            range = MentionRange(0,0)
                        )
                    )
                }
            }

            //We're iterating over the body to replace the JSON string with the name of the mention.
            //Because we're changing the length of the body during the process, we need to adjust the start
            //of the next replacement to account for the changed string length.
            var updatedStarts = mutableListOf<Int>()
            // Mentions are replaced from the end of the body, matching the order updatedStarts
            // relies on.
            val sortedList = mentions.sortedByDescending { it.jsonRange.start }
            var updatedBody: String = body
            sortedList.forEachIndexed { index, mention ->
                //do the replacement
                updatedBody = updatedBody.replaceRange(
                                            mention.jsonRange.start,
                                            (mention.jsonRange.start + mention.jsonRange.length),
                                            "@${mention.name}").toString()

                //we're also keeping track of the updated start point of the replaced text for later
                if(index == 0) {
                    // This counts the characters from just after this mention's "@" to the end of
                    // the final body. Offsets measured from the end stay valid because later
                    // replacements only touch text before this one. Example: for the class doc
                    // sample, the tail " this is a test" is 15 and the name is 12, giving 27.
                    val unchangedTextBeforeFirstItemLength = body.substring(mention.jsonRange.start).length
                    updatedStarts.add(unchangedTextBeforeFirstItemLength - mention.jsonRange.length + mention.name.length)
                }
                else {
                    // The gap between this JSON's end and the previous mention's "@" is
                    // prevStartDelta minus this JSON's length. The trailing +1 counts the previous
                    // mention's "@".
                    val prevStartDelta = sortedList[index-1].jsonRange.start - mention.jsonRange.start
                    updatedStarts.add(
                        updatedStarts[index-1] + prevStartDelta - mention.jsonRange.length + mention.name.length + 1
                    )
                }
            }

            var updatedMentions: MutableList<Mention> = mutableListOf()
            sortedList.forEachIndexed { index, mention ->
                updatedMentions.add(
                    mention.copy(
                        range = MentionRange(
                            start  = (updatedBody.length - updatedStarts[index]) - 1,
                            length = mention.name.length + 1
                        )
                    )
                )
            }

            return MentionResults(
                replacedBody = updatedBody,
                mentions = updatedMentions.sortedBy { it.jsonRange.start }
            )
        }

        private fun tryFixNameWithCommas(value: String): String {
            //trailing object
            //[{"id":"user1","name":"LastName, First","type":"role"}]
            //[{"id":"user1","name":"MiddleName","type":"role"},{"id":"user1","name":"LastName, First","type":"role"}] This doesn't have the issue and will parse just fine.

            val nameRegexPattern = Regex(REGEX_NAME_SEARCH_PATTERN, setOf(MULTILINE, IGNORE_CASE))
            val matches = nameRegexPattern.findAll(value)
            var result = value

            // The length check keeps substring(9) from going out of bounds.
            if(matches.count() > 0 && matches.first().value.length > 9) {
                val origName = matches.first().value
                var name = origName.dropLast(1) //remove trailing quote
                    .substring(9) //remove "name" and :
                // Escapes quotes inside the name so they do not end the JSON string early.
                val fixedName = name.replace("\"","\\\"")
                result = value.replaceFirst(origName, "[temp]")
                    .replace("[temp]","\"name\": \"${fixedName}\"")
            }

            return result
        }

        private fun parseStringToJsonElement(value: String): JsonObject {
            try {
                // jsonObject also throws when the JSON is valid but not an object, which triggers
                // the same fallback.
                return Json.parseToJsonElement(value).jsonObject
            } catch (ex: Exception) {
                 return Json.parseToJsonElement(tryFixNameWithCommas(value)).jsonObject
            }
        }

        private const val REGEX_PATTERN = "@\\{[^}]*\\}"
        private const val REGEX_NAME_SEARCH_PATTERN = "\"name\":[^}]*\""
        private const val FIELD_ID = "id"
        private const val FIELD_NAME = "name"
        private const val FIELD_TYPE = "type"
    }

    @Serializable
    data class MentionJsonModel(
        val type: String,
        val id: String,
        val name: String
    )

    data class MentionResults(val replacedBody: String,
                              val mentions: List<Mention>
    )

    data class Mention(
        val id: String,
        val name: String,
        val type: MentionType?,
        internal val jsonRange: MentionRange = MentionRange(0,0),
        var range: MentionRange
    )

    enum class MentionType(val value: String) {
        USER("user"),
        ROLE("role"),
        COMPANY("company");

        companion object {
            /**
             * Returns null for an unknown or empty type string.
             */
            fun fromString(str: String) = values().firstOrNull { it.value == str }
        }
    }

    data class MentionRange(
            val start: Int,
            val length: Int
    )
}
