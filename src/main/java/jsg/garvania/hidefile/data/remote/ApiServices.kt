/*
 * Declares Retrofit endpoints called as suspend functions, each taking its full URL at call time
 * through @Url.
 */
package jsg.garvania.hidefile.data.remote

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiServices {

    @Streaming
    @Headers("User-Agent: JSG")
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String,
        @Header("Range") range: String = "bytes=0-"
    ): Response<ResponseBody>

    @Headers("User-Agent: JSG")
    @HEAD
    suspend fun getHeaderFile(
        @Url fileUrl: String,
    ): Response<Void>

    @GET
    suspend fun getFile(
        @Url fileUrl: String,
    ): Response<Void>

    @POST
    suspend fun sendEmailRecoveryPassword(
        @Header("Authorization") token: String,
        @Url url: String = "https://api.sendgrid.com/v3/mail/send",
        @Body body: RequestBody
    )
}
