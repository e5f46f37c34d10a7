/*
 * Declares the Retrofit interface for the app's REST backend. Each method maps to one HTTP call on
 * a path relative to the Retrofit base URL and returns an RxJava Observable that emits the decoded
 * response. Models come back directly, as lists, or wrapped in Page for the paged listings that
 * take page and per_page. Reads use query or path parameters. Writes use form fields, multipart
 * parts or request bodies. Deletes pass their key in the query string.
 */
package com.brinedor.zlive.data

import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Multipart
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import okhttp3.ResponseBody
import com.brinedor.zlive.data.db.CustomChannel
import com.brinedor.zlive.data.model.AppVersion
import com.brinedor.zlive.data.model.Auth
import com.brinedor.zlive.data.model.Channel
import com.brinedor.zlive.data.model.CompatID
import com.brinedor.zlive.data.model.FollowRoomStatus
import com.brinedor.zlive.data.model.Hot
import com.brinedor.zlive.data.model.Order
import com.brinedor.zlive.data.model.Page
import com.brinedor.zlive.data.model.PayConfig
import com.brinedor.zlive.data.model.PayInfo
import com.brinedor.zlive.data.model.PushSettings
import com.brinedor.zlive.data.model.Recommend
import com.brinedor.zlive.data.model.Room
import com.brinedor.zlive.data.model.Site
import com.brinedor.zlive.data.model.Status
import com.brinedor.zlive.data.model.SyncData
import com.brinedor.zlive.data.model.User
import com.brinedor.zlive.data.source.model.VideoInfo

/**
 * Retrofit builds the implementation at runtime, so every return type must be handled by a
 * registered RxJava call adapter, and every model type must be decodable by the configured
 * converter.
 */
interface ZLiveApi {
    @GET("app_version")
    fun checkVersion(): Observable<AppVersion>

    @GET("sites")
    fun sites(): Observable<List<Site>>

    /**
     * A raw ResponseBody skips the converter, so the caller parses it and must close it to release
     * the connection.
     */
    @GET("global_config")
    fun globalConfig(): Observable<ResponseBody>

    @Multipart
    @POST("feedback")
    fun feedback(
        @Part("aid") aid: String,
        @Part("des")
        des: String,
        @Part imageBody: MultipartBody.Part,
        @Part historyBody: MultipartBody.Part
    ): Observable<Status>

    @GET("{site}/rooms")
    fun siteRooms(
        @Path("site") site: String,
        @Query("page") page: Int, @Query("per_page") perPage: Int
    ): Observable<Page<Room>>

    /**
     * This overload of the call above adds a channel filter, and Kotlin picks it by argument
     * count.
     */
    @GET("{site}/rooms")
    fun siteRooms(
        @Path("site") site: String,
        @Query("channel") channel: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Observable<Page<Room>>

    @GET("{site}/channels")
    fun siteChannels(
        @Path("site") site: String,
        @Query("page") page: Int, @Query("per_page") perPage: Int
    ): Observable<Page<Channel>>

    @GET("channels")
    fun channels(@Query("page") page: Int, @Query("per_page") perPage: Int): Observable<Page<Channel>>

    @GET("channels/recommend")
    fun recommendChannels(): Observable<List<Channel>>

    @GET("channels/search")
    fun searchChannel(@Query("q") q: String): Observable<List<Channel>>

    @GET("channels/top")
    fun topChannels(): Observable<List<Channel>>

    /**
     * The options map is appended as extra query parameters next to scene, and Retrofit rejects
     * null keys or values in it.
     */
    @GET("recommend")
    fun fetchRecommend(
        @Query("scene") scene: String,
        @QueryMap options: Map<String, String>
    ): Observable<Recommend>

    @GET("resource/{file}")
    fun loadResource(@Path("file") file: String): Observable<ResponseBody>

    /**
     * Price and pay type are sent as integer form fields, and method as a string.
     */
    @FormUrlEncoded
    @POST("pay/order")
    fun makeOrder(@Field("method") method: String, @Field("pay_type") payType: Int, @Field("price") price: Int): Observable<PayInfo>

    @GET("pay/status")
    fun order(@Query("num") num: String): Observable<Order>

    @Multipart
    @POST("pay/report")
    fun reportPaid(@Part response: MultipartBody.Part): Observable<Status>

    @GET("pay/config")
    fun payConfig(): Observable<PayConfig>

    @POST("room/watch")
    @FormUrlEncoded
    fun watch(@Field("aid") aid: String): Observable<Status>

    @PUT("room/{aid}")
    @FormUrlEncoded
    fun updateRoom(@Path("aid") aid: String, @FieldMap fields: Map<String, String>): Observable<Room>

    @GET("room/{aid}")
    fun fetchRoom(@Path("aid") aid: String): Observable<Room>

    @GET("search")
    fun searchRoom(@Query("q") q: String, @Query("page") page: Int, @Query("per_page") perPage: Int, @QueryMap options: Map<String, String>): Observable<Page<Room>>

    @POST("search/match")
    @FormUrlEncoded
    fun searchMatched(@Field("keyword") keyword: String, @Field("aid") aid: String): Observable<Status>

    /**
     * Each options entry becomes its own query parameter, placed before page and per_page in the
     * URL.
     */
    @GET("rooms")
    fun rooms(@QueryMap options: Map<String, String>, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<Page<Room>>

    @GET("rooms")
    fun rooms(
        @Query("site") site: String?, @Query("channel") channel: String, @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Observable<Page<Room>>

    /**
     * aids is a single string parameter, so the caller must join several ids into one value. A
     * null online leaves that filter out of the request.
     */
    @GET("rooms")
    fun roomsByUids(
        @Query("online") online: Boolean?,
        @Query("aids") aids: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Observable<Page<Room>>

    @GET("rooms/follow")
    fun followRooms(
        @Query("aids") aids: String
    ): Observable<FollowRoomStatus>

    @GET("user/follow")
    fun followingRooms(
        @Query("online") online: Boolean?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Observable<Page<Room>>

    @GET("user/history")
    fun listHistory(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Observable<Page<Room>>

    /**
     * Passing null omits aid from the request entirely.
     */
    @DELETE("user/history")
    fun delHistory(@Query("aid") aid: String?): Observable<Status>

    @GET("user/blocked_room")
    fun listBlockedRoom(@Query("page") page: Int, @Query("per_page") perPage: Int): Observable<Page<Room>>

    /**
     * These DELETE calls send no body, so the key travels as a query parameter.
     */
    @DELETE("user/blocked_room")
    fun delBlockedRoom(@Query("aid") aid: String): Observable<Status>

    @GET("user/blocked_channel")
    fun listBlockedChannel(@Query("page") page: Int, @Query("per_page") perPage: Int): Observable<Page<Channel>>

    @POST("user/blocked_channel")
    @FormUrlEncoded
    fun addBlockedChannel(@Field("name") name: String): Observable<Status>

    @DELETE("user/blocked_channel")
    fun deleteBlockedChannel(@Query("name") name: String): Observable<Status>

    @GET("user/blocked_site")
    fun listBlockedSite(): Observable<List<String>>

    @POST("user/blocked_site")
    @FormUrlEncoded
    fun addBlockedSite(@Field("site_id") siteId: String): Observable<Status>

    @DELETE("user/blocked_site")
    fun deleteBlockedSite(@Query("site_id") siteId: String): Observable<Status>

    @POST("user/blocked_room")
    @FormUrlEncoded
    fun addBlockedRoom(@Field("aid") aid: String): Observable<Status>

    @GET("user/follow_status")
    fun isFollow(@Query("aid") aid: String): Observable<Status>

    @POST("user/follow")
    @FormUrlEncoded
    fun follow(@Field("aid") aid: String): Observable<Status>

    @DELETE("user/follow")
    fun unFollow(@Query("aid") aid: String): Observable<Status>

    /**
     * The default null for rateLevel drops rate_level from the URL, so callers can leave it out.
     */
    @GET("room/{aid}/stream")
    fun fetchRoomStream(@Path("aid") aid: String, @Query("rate_level") rateLevel: Int? = null): Observable<VideoInfo>

    @GET("user/channel")
    fun customChannels(): Observable<List<CustomChannel>>

    /**
     * This uses the same path as addChannel but adds a bare sync query flag. The whole list is
     * sent as the request body, serialized by the converter.
     */
    @POST("user/channel?sync")
    fun syncChannels(@Body channels: List<CustomChannel>): Observable<Status>

    @POST("user/channel")
    @FormUrlEncoded
    fun addChannel(@Field("name") name: String, @Field("site_id") siteId: String): Observable<CustomChannel>

    @GET("auth/logout")
    fun logout(): Observable<Status>

    /**
     * The caller builds the credentials in the options map. Each entry becomes one form field, and
     * Retrofit rejects null keys or values.
     */
    @POST("auth/login")
    @FormUrlEncoded
    fun login(@FieldMap options: Map<String, String>): Observable<Auth>

    @POST("auth/guest")
    @FormUrlEncoded
    fun makeGuest(@FieldMap options: Map<String, String>): Observable<Auth>

    @POST("auth/register")
    @FormUrlEncoded
    fun register(@FieldMap options: Map<String, String>): Observable<Auth>

    /**
     * Token refresh uses PUT and returns a fresh Auth, like login, makeGuest and register.
     */
    @FormUrlEncoded
    @PUT("auth/token")
    fun refreshToken(@FieldMap options: Map<String, String>): Observable<Auth>

    @GET("auth/user")
    fun profile(): Observable<User>

    @POST("auth/nick")
    @FormUrlEncoded
    fun resetNick(@FieldMap options: Map<String, String>): Observable<Status>

    @POST("auth/email")
    @FormUrlEncoded
    fun resetEmail(@FieldMap options: Map<String, String>): Observable<Status>

    /**
     * Unlike resetNick and resetEmail, a password reset answers with an Auth rather than a plain
     * Status.
     */
    @POST("auth/reset")
    @FormUrlEncoded
    fun resetPwd(@FieldMap options: Map<String, String>): Observable<Auth>

    @Multipart
    @POST("auth/avatar")
    fun resetAvatar(@Part avatar: MultipartBody.Part): Observable<Status>

    @GET("compat_id")
    fun getCompatID(@Query("uuid") uuid: String): Observable<CompatID>

    /**
     * SyncData is sent as the request body, serialized by the converter rather than form-encoded.
     */
    @POST("user/sync")
    fun sync(@Body data: SyncData): Observable<Status>

    @GET("hots")
    fun hots(): Observable<List<Hot>>

    /**
     * ad_id and scene are fixed form fields, and options adds any further fields.
     */
    @POST("ad/click")
    @FormUrlEncoded
    fun clickAd(
        @Field("ad_id") adId: Int, @Field("scene") scene: String,
        @FieldMap options: Map<String, String>
    ): Observable<Status>

    @GET("user/push_settings")
    fun fetchPushSettings(): Observable<PushSettings>

    @PUT("user/push_settings")
    @FormUrlEncoded
    fun updatePushSettings(@Field("key") key: String, @Field("value") value: String): Observable<Status>

    @GET("user/danmu_keywords")
    fun fetchDanmuKeywords(): Observable<List<String>>

    /**
     * Sends the whole keyword list as the body, the counterpart of fetchDanmuKeywords above.
     */
    @POST("user/danmu_keywords")
    fun saveDanmuKeywords(@Body keywords: List<String>): Observable<Status>
}
