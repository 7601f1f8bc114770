/*
 * Retrofit interface for multipart asset uploads, where the caller gives the full target URL,
 * named text parts and one file part, and gets back an untyped response body.
 */
package com.ixlebex.android.services.retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface IxleBexAssetApiService {
    @Multipart
    @POST
    Call<Object> uploadAsset(@Url String str, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);
}
