package com.music.bitchord.data.canvas

import com.music.bitchord.data.Http
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig

/** Configures a Ktor client; id 27 runs it on the app's shared OkHttp client. */
class TidalCanvasLambda0(private val classId: Int) : (HttpClientConfig<OkHttpConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<OkHttpConfig>) {
        config.engine { preconfigured = Http.client }
    }
}
