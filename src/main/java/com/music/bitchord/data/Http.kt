package com.music.bitchord.data

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The app's shared OkHttp client; other clients derive from it with newBuilder(). */
object Http {
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(WebDavAuthInterceptor())
            .build()
    }
}
