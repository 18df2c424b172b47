// Stand-in for org.schabi.newpipe.extractor.downloader (NewPipe Extractor): the HTTP abstraction
// the app implements with OkHttp.
package org.schabi.newpipe.extractor.downloader

abstract class Downloader {
    abstract fun execute(request: Request): Response

    fun post(url: String, headers: Map<String, List<String>>?, dataToSend: ByteArray?): Response =
        execute(Request("POST", url, headers.orEmpty(), dataToSend))
}

class Request(
    private val httpMethod: String,
    private val url: String,
    private val headers: Map<String, List<String>>,
    private val dataToSend: ByteArray?,
) {
    fun httpMethod(): String = httpMethod

    fun url(): String = url

    fun headers(): Map<String, List<String>> = headers

    fun dataToSend(): ByteArray? = dataToSend
}

class Response(
    private val responseCode: Int,
    private val responseMessage: String,
    private val responseHeaders: Map<String, List<String>>,
    private val responseBody: String?,
    private val latestUrl: String?,
) {
    fun responseCode(): Int = responseCode

    fun responseMessage(): String = responseMessage

    fun responseHeaders(): Map<String, List<String>> = responseHeaders

    fun responseBody(): String = responseBody.orEmpty()

    fun latestUrl(): String? = latestUrl
}
