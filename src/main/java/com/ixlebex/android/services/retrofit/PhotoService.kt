/*
 * Declares a smaller Retrofit contract for photo sync, asset tokens and photo registration, all
 * under the path prefix held in V0. The two suspend methods return Response, so a non-2xx status
 * comes back as a value to inspect rather than being thrown.
 */
package com.ixlebex.android.services.retrofit

import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.parsers.json.sync.PhotosJsonResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PhotoService {
    companion object {
        const val V0 = "v0"
    }

    /**
     * Because V0 is const, the prefix is fixed at compile time, giving
     * /v0/project/{projectUid}/photos_/sync.
     */
    @GET("/$V0/project/{projectUid}/photos_/sync")
    fun getPhotos(
        @Path("projectUid") projectUid: String,
        @Query("sync_token") token: String?,
        @Query("type") type: String = "gallery"
    ): Single<Response<PhotosJsonResponse>>

    @POST("/$V0/project/{projectUid}/photo/{photoUid}/asset/{type}")
    suspend fun photoToken(
        @Path("projectUid") projectUid: String,
        @Path("photoUid") photoUid: String,
        @Path("type") type: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any>
    ): Response<AssetToken>

    @PUT("/$V0/project/{projectUid}/photos/{photoUid}")
    suspend fun registerPhoto(
        @Path("projectUid") projectUid: String,
        @Path("photoUid") photoUid: String,
        @Body parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Any>
}
