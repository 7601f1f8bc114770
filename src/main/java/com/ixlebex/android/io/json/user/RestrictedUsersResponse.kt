/*
 * Models one page of restricted users from a paged JSON response: the page's entries, a total
 * count, and the URL of the next page.
 */
package com.ixlebex.android.io.json.user

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RestrictedUsersResponse(
        @field:JsonProperty("data") val data: List<RestrictedUser>,
        @field:JsonProperty("total_count") val totalCount: Int,
        @field:JsonProperty("next_page_url") val nextPageUrl: String?) {

    /**
     * uid, email and both names are required, while language, title, company and photo links may
     * be null. Unknown keys inside an entry are not ignored here.
     */
    data class RestrictedUser(
            @field:JsonProperty("uid") val uid: String,
            @field:JsonProperty("email") val email: String,
            @field:JsonProperty("first_name") val firstName: String,
            @field:JsonProperty("last_name") val lastName: String,
            @field:JsonProperty("language") val language: String?,
            @field:JsonProperty("title") val title: String?,
            @field:JsonProperty("company") val company: String?,
            @field:JsonProperty("photo_url") val photoUrl: String?,
            @field:JsonProperty("photo_thumbnail_url") val photoThumbnailUrl: String?,
            @field:JsonProperty("removed") val removed: Boolean)
}
