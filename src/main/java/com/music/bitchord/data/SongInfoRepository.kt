package com.music.bitchord.data

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlin.coroutines.cancellation.CancellationException

object SongInfoRepository {

    val client = HttpClient(OkHttp) {
        followRedirects = false
    }

    // Wraps ordinary failures in a Result while letting cancellation propagate.
    private suspend fun <T> attempt(block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
