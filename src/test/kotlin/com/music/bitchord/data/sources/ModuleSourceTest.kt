/*
 * Serves a module index and its JavaScript file from an in-process JDK HttpServer, builds a MODULE
 * source from the index through SourceRegistry, and checks search and lossless stream resolution.
 * The index lists one module, spine, whose download is spine.js; that file's text comes from the
 * test resource /modules/spine.js. A fresh server starts before each test and stops after it.
 */
package com.music.bitchord.data.sources

import android.content.Context
import com.music.bitchord.data.settings.AppSettings
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A module source loads its index's JavaScript module, searches through it and resolves its streams. */
@RunWith(RobolectricTestRunner::class)
class ModuleSourceTest {

    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun serveIndex() {
        // Port 0 picks a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val files = mapOf(
            "/mods/index.json" to """[{"id":"spine","name":"Spine","version":"1","download":"spine.js"}]""",
            "/mods/spine.js" to javaClass.getResource("/modules/spine.js")!!.readText(),
        )
        // One handler for every path: known paths get their text, any other path gets 404.
        server.createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]?.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which is the 404 case.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            // close ends the exchange, so the client sees the response complete.
            exchange.close()
        }
        server.start()
        // The expected stream url below is built from this same prefix.
        base = "http://127.0.0.1:${server.address.port}/mods"
        val context: Context = RuntimeEnvironment.getApplication()
        // AppSettings gets Robolectric preferences before the source is built.
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun searchesAndStreamsThroughTheModule() = runBlocking {
        val source = SourceRegistry.build(SourceConfig("mods", SourceKind.MODULE, "Mods", "$base/index.json"))

        val songs = source.search("aurora", 10)
        assertEquals(listOf("Lanterns", "Slow Tide"), songs.map { it.title })
        // Song ids join the source id, the module id and the track id; stream below takes only the
        // part after the source id.
        assertEquals("mods:spine::a1", songs[0].videoId)
        assertEquals("4:03", songs[0].durationText)
        // audioQuality is the quality name as a string.
        assertEquals("LOSSLESS", songs[0].audioQuality)

        val lossless = source.stream("spine::a1", StreamRequest.Lossless)!!
        assertEquals("$base/audio/a1.flac", lossless.url)
        // isLossless is nullable, hence the comparison with true.
        assertTrue(lossless.format.isLossless == true)
        assertEquals(44100, lossless.format.sampleRateHz)
        // A track id without the module part finds nothing.
        assertNull(source.stream("a1", StreamRequest.Lossless))
    }
}
