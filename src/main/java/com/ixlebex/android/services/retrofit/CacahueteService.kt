/*
 * Declares the Retrofit endpoint contract for the backend. Each abstract method maps to one HTTP
 * request: @Path arguments fill URL segments, @Query arguments become URL parameters, and bodies
 * are serialized from maps or wire objects by the Retrofit instance's converter. The return type
 * sets how a call runs. RxJava types send nothing until subscribed, Call needs execute or enqueue,
 * and suspend methods run inside a coroutine. Many sync endpoints come in pairs, one without a
 * token and one taking the token returned by an earlier response. Paths that start with "/"
 * replace the base URL's path, while the few without it are appended to that path.
 */
package com.ixlebex.android.services.retrofit

import com.ixlebex.android.dmodel.EventJournal
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.documents.wire.DocumentPullJson
import com.ixlebex.android.features.issues.json.IssueJson
import com.ixlebex.android.features.issues.json.IssueListResponse
import com.ixlebex.android.features.issues.json.TasksSyncResponse
import com.ixlebex.android.features.rfi.json.RfiLabelJson
import com.ixlebex.android.features.rfi.json.RfiPullJson
import com.ixlebex.android.features.snapshots.SnapshotJson
import com.ixlebex.android.features.snapshots.SnapshotResponseJson
import com.ixlebex.android.features.snapshots.SnapshotsJsonResponse
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.FieldReportInstancesSyncResponseJson
import com.ixlebex.android.io.json.fieldreports.FieldReportTypesSyncResponseJson
import com.ixlebex.android.io.json.fieldreports.weather.DailyWeatherJson
import com.ixlebex.android.io.json.fieldreports.weather.WeatherSyncJson
import com.ixlebex.android.io.json.maintenance.MaintenanceModeResponse
import com.ixlebex.android.io.json.project.ProjectDigestJson
import com.ixlebex.android.io.json.report.ReportResponseJson
import com.ixlebex.android.io.json.supportedversions.SupportedVersionResponse
import com.ixlebex.android.parsers.json.EventsJson
import com.ixlebex.android.parsers.json.ProjectJson
import com.ixlebex.android.parsers.json.ProjectUsersJson
import com.ixlebex.android.parsers.json.SheetTextPage
import com.ixlebex.android.parsers.json.StampMetaJson
import com.ixlebex.android.parsers.json.TokenJson
import com.ixlebex.android.parsers.json.annotations.AnnotationsSyncResponse
import com.ixlebex.android.parsers.json.sync.DocumentsJsonResponse
import com.ixlebex.android.parsers.json.sync.HistorySetsJsonResponse
import com.ixlebex.android.parsers.json.sync.PhotosJsonResponse
import com.ixlebex.android.parsers.json.sync.SheetsJsonResponse
import com.ixlebex.android.parsers.json.sync.VersionSetsJsonResponse
import com.ixlebex.android.photos.PhotoReportRequestBody
import com.ixlebex.android.services.params.DeleteUserParams

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CacahueteService {

    /**
     * Form-encoded POST that sends email=... as the body. The Completable completes on a 2xx
     * status and discards the body. The relative "v3/..." path resolves under the base URL's path.
     */
    @POST("v3/password_reset")
    @FormUrlEncoded
    fun resetPassword(@Field("email") email: String): Completable

    @PUT("v3/users")
    fun deviceInfo(@Body parameters: Map<String, String>): Completable

    @POST("v3/users")
    fun signUp(@Body parameters: Map<String, String>): Single<TokenJson>

    /**
     * The header value is sent exactly as given, so the caller must build the full Authorization
     * value. The raw ResponseBody is left for the caller to parse.
     */
    @GET("v3/login")
    fun login(@Header("Authorization") basicAuth: String): Observable<ResponseBody>

    /**
     * The fixed include_profiles parameter stays in the URL and skip is appended after it. For
     * example, skip=50 requests /v4/projects?include_profiles=true&skip=50.
     */
    @GET("/v4/projects?include_profiles=true")
    fun fetchProjects(@Query("skip") skip: Int): Single<List<ProjectJson>>

    @GET("/v5/project/{projectUid}/digest")
    fun getProjectDigest(@Path("projectUid") projectUid: String): Single<ProjectDigestJson>

    /**
     * Wrapping the body in Response means a non-2xx status arrives as a normal emission with its
     * code and errorBody readable, instead of failing the Single with HttpException.
     */
    @GET("/maintenance")
    fun checkMaintenanceMode(): Single<Response<MaintenanceModeResponse>>

    /**
     * Calling this method sends nothing until the returned Call is executed or enqueued. The body
     * is typed Any, so callers get whatever object the converter produces.
     */
    @POST("/v3/user_initiated_feedback/ticket")
    fun sendFeedback(
        @Body feedbackWire: FeedbackWire
    ): Call<Any>

    @POST("/v3/project/{projectUid}/snapshots/{snapshotUid}")
    fun snapshotToken(
        @Path("projectUid") projectUid: String,
        @Path("snapshotUid") snapshotUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Call<SnapshotResponseJson>

    /**
     * The value bound to {photoUid} comes from the parameter named snapshotUid. The type argument
     * becomes a path segment, so it is URL-encoded as a single segment.
     */
    @POST("/v3/project/{projectUid}/photo/{photoUid}/asset/{type}")
    fun photoToken(
        @Path("projectUid") projectUid: String,
        @Path("photoUid") snapshotUid: String,
        @Path("type") type: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>): Call<AssetToken>

    @POST("/v2/user_initiated_feedback/upload")
    fun feedbackFileToken(
        @Body parameters: Map<String, @JvmSuppressWildcards Any>): Call<AssetToken>

    /**
     * The nullable value type lets the map hold null entries. Whether those are written as JSON
     * nulls depends on the converter's settings.
     */
    @PUT("/v3/project/{projectUid}/photos/{photoUid}")
    fun registerPhoto(
        @Path("projectUid") projectUid: String,
        @Path("photoUid") snapshotUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any?>): Call<Any>

    @PUT("/v3/project/{projectUid}/snapshots/{snapshotUid}")
    fun registerSnapshot(
        @Path("projectUid") projectUid: String,
        @Path("snapshotUid") snapshotUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    @GET("/v3/project/{projectUid}/resources/documents")
    fun getAttachmentResources(
        @Path("projectUid") projectUid: String,
        @Query("uids") uids: List<String?>): Call<Map<String?, DocumentPullJson>>

    /**
     * A null includeFieldReportPhotos drops that parameter from the URL instead of sending false.
     */
    @GET("/v3/project/{projectUid}/resources/photos")
    fun getPhotoResources(
        @Path("projectUid") projectUid: String,
        @Query("uids") uids: List<String?>,
        @Query("include_field_report_photos") includeFieldReportPhotos: Boolean?): Call<Map<String?, Photo>>

    @GET("/v3/project/{projectUid}/resources/snapshots")
    fun getSnapshotResources(
        @Path("projectUid") projectUid: String,
        @Query("uids") uids: List<String?>): Call<Map<String, SnapshotJson>>

    /**
     * Retrofit's Flowable adapter emits the one parsed page for this request and then completes.
     * Each further page needs another call.
     */
    @GET("/v3/project/{projectUid}/sheet_text/sync")
    fun getSheetText(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String,
        @Query("limit") limit: Int
    ): Flowable<SheetTextPage>

    /**
     * Passing null for limit or seq leaves that parameter out of the URL.
     */
    @GET("/v3/project/{projectUid}/journals/rfis")
    fun getRfiJournal(
        @Path("projectUid") projectUid: String,
        @Query("limit") limit: Int?,
        @Query("seq") seq: Int?,
    ): Call<List<EventJournal>>

    @GET("/v3/project/{projectUid}/rfi_status")
    fun getRfiStatusLabels(
        @Path("projectUid") projectUid: String,
    ): Call<List<RfiLabelJson>>

    /**
     * PUT to a caller-supplied rfiUid, returning the RFI as RfiPullJson.
     */
    @PUT("/v3/project/{projectUid}/rfis/{rfiUid}")
    fun addOrUpdateRfi(
        @Path("projectUid") projectUid: String,
        @Path("rfiUid") rfiUid: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<RfiPullJson>

    @GET("/v3/project/{projectUid}/rfis/{rfiUid}")
    fun getRfi(
        @Path("projectUid") projectUid: String,
        @Path("rfiUid") rfiUid: String
    ): Call<RfiPullJson>

    /**
     * Shares its path with deleteRfiReference below, so the HTTP method alone decides whether the
     * reference is added or removed.
     */
    @PUT("/v3/project/{projectUid}/rfis/{rfiUid}/reference/{refDestUid}")
    fun addRfiReference(
        @Path("projectUid") projectUid: String,
        @Path("rfiUid") rfiUid: String,
        @Path("refDestUid") refDestUid: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Any>

    @DELETE("/v3/project/{projectUid}/rfis/{rfiUid}/reference/{refDestUid}")
    fun deleteRfiReference(
        @Path("projectUid") projectUid: String,
        @Path("rfiUid") rfiUid: String,
        @Path("refDestUid") refDestUid: String
    ): Call<Any>

    /**
     * The non-null Boolean means stamp_based=true or stamp_based=false is sent on every call. The
     * raw ResponseBody is returned for the caller to parse.
     */
    @POST("/v7/project/{projectUid}/punchlists/{punchUid}")
    fun createIssue(
        @Path("projectUid") projectUid: String,
        @Path("punchUid") punchUid: String,
        @Query("stamp_based") isStampBased: Boolean,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseBody>

    /**
     * Adds a static no304retry header to this request only. Any behavior tied to that header sits
     * in the client's interceptors, not here.
     */
    @Headers("no304retry: true")
    @GET("/forms/v8/project/{projectUid}/field-report-types/{fieldReportTypeUid}/reports/{fieldInstanceUid}" +
            "?include_weatherkit=true")
    /**
     * As a suspend function this returns the parsed body directly and throws HttpException on a
     * non-2xx status. last_fetched_at is appended after the fixed include_weatherkit parameter.
     */
    suspend fun getFieldReport(
        @Path("projectUid") projectUid: String,
        @Path("fieldReportTypeUid") fieldReportTypeUid: String,
        @Path("fieldInstanceUid") fieldInstanceUid: String,
        @Query("last_fetched_at") lastFetchedAt: String
    ): FieldReportInstanceJson

    /**
     * Reads the single issue at the same v7 path that createIssue POSTs to.
     */
    @GET("/v7/project/{projectUid}/punchlists/{punchUid}")
    fun getIssue(
        @Path("projectUid") projectUid: String,
        @Path("punchUid") punchUid: String
    ): Call<IssueJson>

    /**
     * Observable here emits the single parsed report and completes.
     */
    @GET("/v3/project/{projectUid}/staples/{reportUid}")
    fun getReport(
        @Path("projectUid") projectUid: String,
        @Path("reportUid") reportUid: String
    ): Observable<ReportResponseJson>

    /**
     * The three methods that follow all POST to the same staples endpoint. They differ only in
     * body type and return wrapper, so a caller picks one by calling style.
     */
    @POST("/v3/project/{projectUid}/staples")
    fun generateTaskReport(
        @Path("projectUid") projectUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Single<ReportResponseJson>

    @POST("/v3/project/{projectUid}/staples")
    fun getStapleReport(
        @Path("projectUid") projectUid: String,
        @Body requestBody: PhotoReportRequestBody
    ): Single<ReportResponseJson>

    @POST("/v3/project/{projectUid}/staples")
    fun getStaple(
        @Path("projectUid") projectUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Call<ReportResponseJson>

    /**
     * Syncs all field report instances of the project.
     */
    @GET("/v7/project/{projectUid}/field-reports/sync?inc_archived=true&serialize_internal_urls=true")
    fun getFieldReportInstances(
        @Path("projectUid") projectUid: String
    ): Call<FieldReportInstancesSyncResponseJson>

    /**
     * Same query flags and response class as the v7 sync, but under the /forms/v8 prefix.
     */
    @GET("/forms/v8/project/{projectUid}/field-reports/sync?inc_archived=true&serialize_internal_urls=true")
    fun getFieldReportInstancesV8(
        @Path("projectUid") projectUid: String
    ): Call<FieldReportInstancesSyncResponseJson>

    /**
     * Syncs the field report instances of the project, passing the given sync token.
     */
    @GET("/v7/project/{projectUid}/field-reports/sync?inc_archived=true&serialize_internal_urls=true")
    fun getFieldReportInstances(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String?
    ): Call<FieldReportInstancesSyncResponseJson>

    /**
     * A null token drops the token parameter, so the request URL matches the one-argument overload
     * above.
     */
    @GET("/forms/v8/project/{projectUid}/field-reports/sync?inc_archived=true&serialize_internal_urls=true")
    fun getFieldReportInstancesV8(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String?
    ): Call<FieldReportInstancesSyncResponseJson>

    /**
     * Syncs all field report types of the project.
     */
    @GET("/v7/project/{projectUid}/field-report-types/sync?serialize_internal_urls=true")
    fun getFieldReportTypes(
        @Path("projectUid") projectUid: String
    ): Call<FieldReportTypesSyncResponseJson>

    /**
     * Syncs the field report types of the project, passing the given sync token.
     */
    @GET("/v7/project/{projectUid}/field-report-types/sync?serialize_internal_urls=true")
    fun getFieldReportTypes(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String?
    ): Call<FieldReportTypesSyncResponseJson>

    /**
     * First-page variant of the v8 type sync, with no token.
     */
    @GET("/forms/v8/project/{projectUid}/field-report-types/sync?serialize_internal_urls=true")
    fun getFieldReportTypesV8(
        @Path("projectUid") projectUid: String,
    ): Call<FieldReportTypesSyncResponseJson>

    @GET("/forms/v8/project/{projectUid}/field-report-types/sync?serialize_internal_urls=true")
    fun getFieldReportTypesV8(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String?
    ): Call<FieldReportTypesSyncResponseJson>

    /**
     * v9 type sync. It returns the same response class as v7 and v8, so parsing code is shared.
     */
    @GET("/forms/v9/project/{projectUid}/field-report-types/sync?serialize_internal_urls=true")
    fun getFieldReportTypesV9(
        @Path("projectUid") projectUid: String,
    ): Call<FieldReportTypesSyncResponseJson>

    @GET("/forms/v9/project/{projectUid}/field-report-types/sync?serialize_internal_urls=true")
    fun getFieldReportTypesV9(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String?
    ): Call<FieldReportTypesSyncResponseJson>

    @PUT("/v3/project/{projectUid}/{type}/{dest}/comments/{commentUid}/read")
    fun notifyReadCommentForDest(
        @Path("projectUid") projectUid: String,
        @Path("type") type: String,
        @Path("dest") destUid: String,
        @Path("commentUid") commentUid: String
    ): Call<Any>

    /**
     * Project-level counterpart of notifyReadCommentForDest, with no type or destination segments.
     */
    @PUT("/v3/project/{projectUid}/comments/{commentUid}/read")
    fun notifyReadCommentForProject(
        @Path("projectUid") projectUid: String,
        @Path("commentUid") commentUid: String
    ): Call<Any>

    /**
     * Adds references to a Field Report
     */
    @POST("/v5/project/{projectUid}/field-report-types/{typeUid}/reports/{instanceUid}/references")
    fun addFieldReportReferences(
        @Path("projectUid") projectUid: String,
        @Path("typeUid") fieldReportTypeUid: String,
        @Path("instanceUid") fieldReportInstanceUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseBody>

    /**
     * Register a Photo for a Field Report
     */
    @PUT("/v5/project/{projectUid}/field-report-types/{typeUid}/reports/{instanceUid}/photos/{photoUid}")
    fun registerFieldReportPhoto(
        @Path("projectUid") projectUid: String,
        @Path("typeUid") fieldReportTypeUid: String,
        @Path("instanceUid") fieldReportInstanceUid: String,
        @Path("photoUid") photoUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Call<Any>

    /**
     * Delete a reference from a Field Report
     */
    @DELETE("/v5/project/{projectUid}/field-report-types/{typeUid}/reports/{instanceUid}/references/{assetType}/{assetUid}")
    fun deleteFieldReportReference(
        @Path("projectUid") projectUid: String,
        @Path("typeUid") fieldReportTypeUid: String,
        @Path("instanceUid") fieldReportInstanceUid: String,
        @Path("assetType") assetType: String,
        @Path("assetUid") photoUid: String,
    ): Call<Any>

    /**
     * The token comes from the project-level field-report-files endpoint, not from a specific
     * report instance.
     */
    @POST("/v3/project/{projectUid}/field-report-files")
    fun fieldReportFileToken(
        @Path("projectUid") projectUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>): Call<AssetToken>

    /**
     * The report type, instance and fileUid all travel in the path, with the extra fields in the
     * map body.
     */
    @POST("/v3/project/{projectUid}/field-report-types/{fieldReportTypeUid}/reports/{fieldReportInstanceUid}/files/{fileUid}")
    fun registerFieldReportFile(
        @Path("projectUid") projectUid: String,
        @Path("fieldReportTypeUid") fieldReportTypeUid: String,
        @Path("fieldReportInstanceUid") fieldReportInstanceUid: String,
        @Path("fileUid") fileUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Call<Any>

    /**
     * This sync uses sync_token where the field report syncs use token. The Response wrapper
     * exposes the status code alongside the body.
     */
    @GET("/v3/project/{projectUid}/documents_/sync")
    fun documentsSync(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") token: String?
    ): Single<Response<DocumentsJsonResponse>>

    /**
     * The Kotlin default sends type=gallery when a Kotlin caller omits it. Java callers must pass
     * the value explicitly.
     */
    @GET("/v7/project/{projectUid}/photos_/sync")
    fun getPhotos(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") token: String?,
        @Query("type") type: String = "gallery"
    ): Single<Response<PhotosJsonResponse>>

    /**
     * A null syncToken omits sync_token from the URL.
     */
    @GET("/v5/project/{projectUid}/sheets_/sync")
    fun syncSheets(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") syncToken: String?,
    ): Single<Response<SheetsJsonResponse>>

    /**
     * afterProjectVersion is a non-null Int, so after_project_ver is present on every request.
     */
    @GET("/project_events/v1/projects/{projectUid}/events")
    fun getProjectEventsFromEventsService(
        @Path("projectUid") projectUid: String,
        @Query("after_project_ver") afterProjectVersion: Int,
    ): Single<EventsJson>

    /**
     * Unlike most sync endpoints here, the token is non-null, so the caller must already hold one.
     */
    @GET("/v4/project/{projectUid}/annotations_/sync")
    fun getAnnotations(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") token: String
    ) : Observable<AnnotationsSyncResponse>

    @POST("/v3/project/{projectUid}/annotation/punch")
    fun createPunchWithIssue(
        @Path("projectUid") projectUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    @GET("/v4/users")
    fun getCurrentUser(): Single<TokenJson>

    /**
     * The converter must produce a HashMap of string to string from the response JSON.
     */
    @GET("/v7/project/{projectUid}/users-forge-mapping")
    fun getForgeUserMapping(
        @Path("projectUid") projectUid: String
    ): Single<HashMap<String, String>>

    /**
     * First-page weather sync, with no sync_token.
     */
    @GET("/forms/v8/project/{projectUid}/weather_/sync")
    fun getWeatherSync(
        @Path("projectUid") projectUid: String
    ): Single<WeatherSyncJson>

    /**
     * Follow-up weather sync; the token here is non-null.
     */
    @GET("/forms/v8/project/{projectUid}/weather_/sync")
    fun getWeatherSync(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") token: String,
    ): Single<WeatherSyncJson>

    /**
     * Adds a static no404bugsnag header to this request only. weatherId is put into the path
     * through its string form.
     */
    @Headers("no404bugsnag: true")
    @GET("/forms/v8/project/{projectUid}/weather/{weatherId}")
    suspend fun getWeather(
        @Path("projectUid") projectUid: String,
        @Path("weatherId") weatherId: Int
    ): DailyWeatherJson

    /**
     * Paginates project users by the skip offset.
     */
    @GET("/v4/project/{projectUid}/users")
    fun getProjectUsers(
        @Path("projectUid") projectUid: String,
        @Query("skip") skip: Int
    ): Single<ProjectUsersJson>

    @POST("/v3/project/{projectUid}/users")
    fun inviteUser(
        @Path("projectUid") projectUid: String,
        @Body email: Map<String, @JvmSuppressWildcards Any>
    ): Call<Any>

    @HTTP(method = "DELETE", path = "/v3/project/{projectUid}/users", hasBody = true)
    fun removeUserFromProject(
        @Path("projectUid") projectUid: String,
        @Body params: DeleteUserParams
    ): Observable<Response<Any>>

    @PUT("/v3/user/photo")
    fun updateUserAvatar(@Body parameters: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    /**
     * Requests an AssetToken for the avatar uid. updateUserAvatar above takes a separate map body.
     */
    @POST("/v3/user/photo/{uid}")
    fun avatarToken(
        @Path("uid") uid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Call<AssetToken>

    @GET("/v4/supported")
    fun getSupportedVersions(): Single<SupportedVersionResponse>

    /**
     * First-page issue list sync; the overload below adds the token.
     */
    @GET("/v3/project/{projectUid}/issue_lists/sync")
    fun getIssueLists(@Path("projectUid") projectUid: String): Call<IssueListResponse>

    @GET("/v3/project/{projectUid}/issue_lists/sync")
    fun getIssueLists(
        @Path("projectUid") projectUid: String,
        @Query("token") token: String?): Call<IssueListResponse>

    /**
     * The relative "v7/..." path resolves under the base URL's path. Both sync_token and
     * inc_stamps are required.
     */
    @GET("v7/project/{projectUid}/issues_/sync")
    fun getTasks(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") token: String,
        @Query("inc_stamps") includeStampBasedTasks: Boolean
    ): Call<TasksSyncResponse>

    /**
     * Uses the same nullable sync_token pattern as the other "_/sync" endpoints.
     */
    @GET("/v5/project/{projectUid}/version_sets_/sync")
    fun fetchSyncVersionSets(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") syncToken: String?,
    ): Single<Response<VersionSetsJsonResponse>>

    @GET("/v5/project/{projectUid}/history_sets_/sync")
    fun fetchSyncHistorySets(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") syncToken: String?
    ): Single<Response<HistorySetsJsonResponse>>

    /**
     * A null nextSyncToken omits sync_token from the URL.
     */
    @GET("/v6/project/{projectUid}/snapshots_/sync")
    fun syncSnapshotResources(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") nextSyncToken: String?
    ): Single<Response<SnapshotsJsonResponse>>

    @GET("/v2/project/{projectUid}/punchlists/stamp_meta")
    fun getStampMeta(
        @Path("projectUid") projectUid: String,
    ): Call<StampMetaJson>


    /**
     * The {projectUid} placeholder is filled from the parameter named project.
     */
    @POST("/v3/project/{projectUid}/stamp_defaults")
    fun addStampForProject(
        @Path("projectUid") project: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Any>

    /**
     * Update and delete address a stamp default by stampUid under the same project path.
     */
    @PUT("/v3/project/{projectUid}/stamp_defaults/{stampUid}")
    fun updateStampForProject(
        @Path("projectUid") project: String,
        @Path("stampUid") uid: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<Any>

    @DELETE("/v3/project/{projectUid}/stamp_defaults/{stampUid}")
    fun deleteStampForProject(
        @Path("projectUid") project: String,
        @Path("stampUid") uid: String
    ): Call<Any>

    /**
     * Uses the same /v4/users path as getCurrentUser, but with PUT and a map body. As a suspend
     * function it throws HttpException on a non-2xx status.
     */
    @PUT("/v4/users")
    suspend fun syncPurchaseToken(
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): TokenJson

    /**
     * String constants made available to callers; no method in this interface refers to them.
     */
    companion object {
        const val DEVICE_INFO = "device_info"
        const val DEVICE_ID = "device_id"
        const val APP_VERSION = "pg_version"
        const val TIME_ZONE = "time_zone"
    }
}
