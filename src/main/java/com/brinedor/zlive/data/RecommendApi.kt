/*
 * Declares a Retrofit GET endpoint that pulls recommended entries for a package name as an RxJava
 * Observable, with limit defaulting to 20.
 */
package com.brinedor.zlive.data

import retrofit2.http.GET
import io.reactivex.Observable
import retrofit2.http.Query
import com.brinedor.zlive.data.model.RecommendedResponse

interface RecommendApi {

    @GET("app_recommend/pull")
    fun getList(
        @Query("limit") limit: Int = 20,
        @Query("package_name") packageName: String
    ): Observable<RecommendedResponse>
}
