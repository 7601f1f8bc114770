/*
 * Retrofit interface declaring remote calls for RFI sync and settings, entitlements, user groups,
 * user events, restricted users, login method lookup, and BIM model and location sync. Return
 * types mix RxJava Single and Observable with plain Retrofit Call, so callers subscribe to some
 * and execute or enqueue others. Paths starting with a slash replace the base URL's path, while
 * the two entitlements paths without one resolve relative to it.
 */
package com.ixlebex.android.services.retrofit

import com.ixlebex.android.features.rfiv2.json.RfiV2PullJson
import com.ixlebex.android.features.rfiv2.json.RfiV2PushJson
import com.ixlebex.android.features.rfiv2.json.RfiV2SettingsResponse
import com.ixlebex.android.features.rfiv2.json.RfiV2SyncPageJson
import com.ixlebex.android.io.json.auth.AuthTypeJson
import com.ixlebex.android.io.json.bim.BimLocationsSyncResponse
import com.ixlebex.android.io.json.entitlements.EntitlementsResponseJson
import com.ixlebex.android.io.json.user.RestrictedUsersResponse
import com.ixlebex.android.io.json.userevents.UserEventSyncResponseJson
import com.ixlebex.android.parsers.json.bim.BimModelsSyncResponse
import com.ixlebex.android.parsers.json.groups.ProjectUserGroupsSyncResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CApiService {

    /**
     * The objects parameter defaults to the comma-joined string
     * rfis,rfi_answers,rfi_statuses,project_rfi_settings, and sync_token must always be given.
     */
    @GET("/projects/{projectUid}/rfis2_/sync")
    fun syncRfiV2(@Path("projectUid") projectUid:String,
                  @Query("sync_token") syncToken:String,
                  @Query("objects") objNames:String =
                          listOf("rfis", "rfi_answers", "rfi_statuses", "project_rfi_settings").joinToString(","))
    :Single<RfiV2SyncPageJson>

    @GET("/projects/{projectUid}/rfis2/settings")
    fun getRfiSettings(@Path("projectUid") projectUid:String): Single<RfiV2SettingsResponse>


    @DELETE("/projects/{projectUid}/rfis2/{rfiUid}")
    fun deleteRfiV2(@Path("projectUid")projectUid: String,
                    @Path("rfiUid")rfiUid: String):Call<Any>

    /**
     * PUT to the RFI's own uid serves both create and update, and the response body is parsed as
     * RfiV2PullJson.
     */
    @PUT("/projects/{projectUid}/rfis2/{rfiUid}")
    fun createOrUpdateRfiV2(@Path("projectUid")projectUid: String,
                            @Path("rfiUid")rfiUid: String,
                            @Body body:RfiV2PushJson):Call<RfiV2PullJson>

    @GET("users/{userUid}/entitlements")
    fun getUserEntitlements(@Path("userUid") userUid:String): Single<EntitlementsResponseJson>

    /**
     * include_non_rfi is sent as true unless the caller passes false.
     */
    @GET("projects/{projectUid}/entitlements")
    fun getProjectEntitlements(@Path("projectUid") projectUid:String,
                               @Query("include_non_rfi") includeNonRfi:Boolean = true): Single<EntitlementsResponseJson>

    /**
     * deleted_as_inactive is sent as true unless the caller passes false.
     */
    @GET("/projects/{projectUid}/groups_/sync")
    fun syncUserGroups(@Path("projectUid")projectUid: String,
                       @Query("sync_token")syncToken: String,
                       @Query("deleted_as_inactive")deletedAsInactive: Boolean = true)
            : Call<ProjectUserGroupsSyncResponse>

    /**
     * Both user-event methods hit the same endpoint: this one filters by project_uid, and the next
     * resumes from a sync_token.
     */
    @GET("/user_events/sync")
    fun getUserEventsForProject(@Query("project_uid") projectUid: String): Call<UserEventSyncResponseJson>

    @GET("/user_events/sync")
    fun getUserEventsForToken(@Query("sync_token") syncToken: String): Call<UserEventSyncResponseJson>

    /**
     * Paged by limit and skip, so for example limit 50 with skip 100 asks for the third page of
     * 50.
     */
    @GET("/projects/{projectUid}/restricted_users")
    fun getRestrictedUsers(@Path("projectUid") projectUid: String,
                           @Query("limit") limit: Int,
                           @Query("skip") skip: Int,
                           @Query("include_deleted") includeDeleted: Boolean): Observable<RestrictedUsersResponse>

    /**
     * JvmSuppressWildcards stops Kotlin from emitting a wildcard value type for the map, which
     * Retrofit would reject as a body parameter type.
     */
    @POST("/v3/sessions/auth/init")
    fun getLoginMethod(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<AuthTypeJson>

    /**
     * The BIM model and location calls both take the sync token as a query parameter and emit
     * through an Observable.
     */
    @GET("/bim-data/v1/projects/{projectUid}/models")
    fun getBimModelData(@Path("projectUid") projectUid: String,
                    @Query("sync_token") token: String): Observable<BimModelsSyncResponse>

    @GET("/bim-data/v1/locations/{projectUid}/sync")
    fun getBimLocationData(@Path("projectUid") projectUid: String,
                           @Query("sync_token") token: String): Observable<BimLocationsSyncResponse>
}
