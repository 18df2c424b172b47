package com.music.bitchord.data.canvas

import com.music.bitchord.data.Http
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig

/** Configures a Ktor client; id 27 runs it on the app's shared OkHttp client. */
class TidalCanvasLambda0(private val classId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val config = p1 as HttpClientConfig<OkHttpConfig>
        config.engine { preconfigured = Http.client }
        return Unit
    }
}
