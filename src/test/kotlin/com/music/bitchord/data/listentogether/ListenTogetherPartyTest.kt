/*
 * Runs a full two-member party against a local party server script. ListenTogether creates the
 * party, and a raw OkHttp client joins it as the second member over the server's REST and
 * WebSocket endpoints. Each step waits on ListenTogether.state with a ten-second timeout instead
 * of sleeping. The order is: create, wait for LIVE, join, wait until both members are connected,
 * send playback, wait for the track and clock sync, then leave. JUnit builds a new instance for
 * each test, so the server starts with it and is destroyed after the test.
 */
package com.music.bitchord.data.listentogether

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Two members in one party on the party server stand-in: this app and a second client. */
@RunWith(RobolectricTestRunner::class)
class ListenTogetherPartyTest {
    /**
     * Port 0 lets the script pick a free port; the script must print a first line of the form PORT
     * <n>, and readLine on the next line blocks until it does.
     */
    private val server = ProcessBuilder("python3", "stubs/party_server.py", "--port", "0").start()
    /**
     * removePrefix leaves only the number, so a first line of PORT 41234 gives a base ending in
     * :41234.
     */
    private val base = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT ")
    private val http = OkHttpClient()

    @After
    fun stop() {
        server.destroy()
    }

    @Test
    fun twoMembersShareOnePartyAndItsTrack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Points ListenTogether at Robolectric's application preferences before the nickname and
        // server URL are stored.
        ListenTogether.prefs = context.getSharedPreferences("bitchord_listen_together", 0)
        ListenTogether.setNickname("Ann")
        // The URL goes in with a trailing slash and the normalized form is what gets stored; any
        // result other than Valid makes the cast throw, which fails the test here.
        val url = (ListenTogether.parseAndNormalizeServerUrl("$base/") as ServerUrlValidationResult.Valid).normalizedUrl
        ListenTogether.setCustomServerUrl(url)
        // Kotlin's assert only checks when the JVM runs with assertions enabled (-ea); without
        // that, this and the other assert calls check nothing.
        assert(ListenTogether.serverConnectionState.value is ServerConnectionState.CustomOnline)

        // A null result is taken as success; the next line's !! fails the test unless create has
        // set the party code by the time it returns.
        assertNull(ListenTogether.create("Ann", 4))
        val code = ListenTogether.state.value.code!!
        // first suspends until a state with a LIVE connection is emitted; withTimeout fails the
        // test after 10 s instead of letting it hang.
        withTimeout(10_000) { ListenTogether.state.first { it.connection == ListenTogether.Connection.LIVE } }

        // The second member joins through the server and plays a track.
        val joined = JSONObject(post("$base/api/parties/$code/join", """{"userId":"u2","deviceId":"d2","name":"Bo"}"""))
        // Collects every text frame the second member receives; the last check only needs one to
        // have arrived.
        val frames = LinkedBlockingQueue<String>()
        // The token from the join response authenticates the second member's WebSocket on the
        // query string.
        val socket = http.newWebSocket(
            Request.Builder().url("$base/api/parties/$code/ws?token=${joined.getString("token")}").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
            },
        )
        // The host's own member is expected first in the list, ahead of the member who joined.
        val both = withTimeout(10_000) { ListenTogether.state.first { s -> s.members.size == 2 && s.members.all { it.connected } } }
        assertEquals(listOf("Ann", "Bo"), both.members.map { it.name })
        // The creator is still host while the second member is present.
        assert(both.isHost)

        // The second member reports track v1 at 5000 ms, playing.
        socket.send("""{"type":"playback","track":{"videoId":"v1","title":"Song","artist":"Art"},"positionMs":5000,"isPlaying":true}""")
        val playing = withTimeout(10_000) { ListenTogether.state.first { it.playback.track?.videoId == "v1" } }
        // The playing track must sit at index 0 of the party queue.
        assertEquals(0, partyQueueIndexOf(playing.queue, playing.playback, "v1"))
        // The position below is read only once the state reports a synced clock; its !! fails the
        // test if partyPositionMs returns null.
        withTimeout(10_000) { ListenTogether.state.first { it.clockSynced } }
        // Playback started at 5000 ms and is running, so elapsed time can only raise the position.
        assert(ListenTogether.partyPositionMs()!! >= 5000L)

        // The host leaves: the second member is the host of what is left.
        ListenTogether.leaveParty()
        // inParty is already false when leaveParty returns, so no wait is needed.
        assertFalse(ListenTogether.state.value.inParty)
        // The server's own party record is read to see the result from its side.
        val left = JSONObject(get("$base/api/parties/$code")).getJSONArray("members")
        assertEquals(1, left.length())
        // The one member left, the second one, is now marked host.
        assert(left.getJSONObject(0).getBoolean("isHost"))
        socket.close(1000, null)
        // Code 1000 is a normal closure; frames queued earlier stay in the queue, and poll waits
        // up to five seconds for one.
        assert(frames.poll(5, TimeUnit.SECONDS) != null)
    }

    /**
     * Blocking calls; use closes each response after its body is read.
     */
    private fun post(url: String, body: String): String =
        http.newCall(Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use(Response::bodyString)

    private fun get(url: String): String =
        http.newCall(Request.Builder().url(url).build()).execute().use(Response::bodyString)
}

private fun Response.bodyString(): String = body.string()
