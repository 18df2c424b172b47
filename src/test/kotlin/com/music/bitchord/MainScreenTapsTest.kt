package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.StreamContainer
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.screens.SettingsCategory
import com.music.bitchord.ui.screens.SettingsChoiceKind
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import java.net.InetAddress
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem

/**
 * The main screen behind the gate, used as a person would against the InnerTube stand-in: taps on
 * the home's shelves and top picks, on search results, long presses on songs, and system Back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class MainScreenTapsTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    private val session = accountSession()
    private val sessionBefore = session.value

    @After
    fun release() {
        session.value = sessionBefore
        // Signed out again: the account's session is kept for the whole process.
        AuthStore(app).let { auth -> auth.getSessions().forEach { auth.remove(it.accountId) } }
        Innertube.setCookie(null)
        screen.destroy()
        service.destroy()
        // What is still posted runs now: Robolectric drops the looper's messages after the test, and a
        // Compose dispatch lost with them would leave every later test's screen without recompositions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShelfSongPlaysItsShelfFromThatSong() {
        // A paid session, set by this test alone: the playback service queues only for one.
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val root = start()
        reveal(root, "Paper Boats")
        val shelf = (model()._home.value as UiState.Success).data.first { it.title == "Quick picks" }
        val ids = shelf.items.mapNotNull { it.videoId }
        val player = service.get().player!!
        val started = mutableListOf<String>()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { mediaItem?.let { started += it.mediaId } }
        })

        click(root, "Paper Boats")
        waitFor({ List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId } }) { player.mediaItemCount >= ids.size }
        // The shelf's songs lead the queue (autoplay may add more after them), from the one tapped.
        assertEquals(ids, List(ids.size) { player.getMediaItemAt(it).mediaId })
        assertEquals("vid00000002", started.first())
    }

    @Test
    fun aGuestWhoseHostLockedTheControlsPlaysNothingByTappingAShelfSong() {
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val root = start()
        reveal(root, "Paper Boats")
        ListenTogether._state.value = ListenTogether.State(code = "GUEST1", hostOnlyControl = true)
        try {
            click(root, "Paper Boats")
            repeat(40) { idle(); Thread.sleep(20) }
            assertEquals(0, service.get().player!!.mediaItemCount)
        } finally {
            ListenTogether._state.value = ListenTogether.State()
        }
    }

    @Test
    fun anAlbumAnArtistAndAPlaylistResultEachOpenTheirPage() {
        val root = start()
        val model = model()
        for ((query, title, kind, id) in listOf(
            listOf("Caravan", "Caravan", "Album", "MPREb_caravan"), listOf("Harbor", "Neon Harbor", "Artist", "UCneon02"),
            listOf("Evenings", "Chill Evenings", "Playlist", "VLPLchill"),
        )) {
            search(root, query, kind + "s")
            waitFor { nodes(root).any { isResult(it, title, kind) } }
            nodes(root).first { isResult(it, title, kind) }.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(5) { idle() }
            assertEquals(id, model._detailStack.value.lastOrNull()?.browseId)
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp") // a page's release header leaves no room for its songs on the default screen
    fun aLongPressOnASongInAListAPageAndSearchOpensItsMenu() {
        val root = start()
        // The held-song menu's actions, as its rows label them.
        val actions = listOf(R.string.add_to_playlist, R.string.play_next, R.string.start_radio, R.string.song_info).map(app::getString)
        fun menuShown() = texts(root).any { it in actions }
        reveal(root, "Paper Boats")
        longPress(root, "Paper Boats")
        assertTrue(texts(root).toString(), menuShown())
        back()
        assertTrue(!menuShown())

        openPlaylistFromSearch(root)
        waitFor { "Paper Boats" in texts(root) && "Chill Evenings" in texts(root) }
        longPress(root, "Paper Boats")
        assertTrue(menuShown())
        back()

        search(root, "Oasis", "Songs")
        waitFor { "Oasis" in texts(root) }
        longPress(root, "Oasis")
        assertTrue(menuShown())
    }

    @Test
    fun backClosesADetailPageASettingsPageAndAChoicePageInTurn() {
        val root = start()
        val navigator = model().navigator
        openPlaylistFromSearch(root)
        assertEquals(1, model()._detailStack.value.size)
        back()
        assertEquals(0, model()._detailStack.value.size)

        click(root, app.getString(R.string.home))
        // The home title's last button is the settings.
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < 40f }
            .maxBy { it.boundsInWindow.right }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
        click(root, "Appearance")
        click(root, "Theme")
        assertEquals(AppRoute.SettingsChoice(SettingsChoiceKind.THEME), navigator.current)
        back()
        assertEquals(AppRoute.SettingsSection(SettingsCategory.APPEARANCE), navigator.current)
        back()
        assertEquals(AppRoute.Settings, navigator.current)
        back()
        assertNull(navigator.current)
        assertTrue(app.getString(R.string.app_name) in texts(root))
    }

    @Test
    fun theHomeShowsTheTopPicksBuiltFromTheStandInAndATapPlaysOne() {
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val root = start()
        val model = model()
        waitFor { model._topPicks.value is UiState.Success }
        val picks = (model._topPicks.value as UiState.Success).data
        // The stand-in's home holds its supermix: the personal station plays it.
        assertTrue(picks.toString(), picks.any { it.kind == TopPickKind.PERSONAL_STATION && it.watch?.playlistId == "RDTMAKmix1" })
        waitFor { cards(root).size == picks.size }

        cards(root)[picks.indexOfFirst { it.kind == TopPickKind.PERSONAL_STATION }].config[SemanticsActions.OnClick].action!!.invoke()
        val player = service.get().player!!
        waitFor { player.mediaItemCount > 0 }
        // The supermix's queue from the stand-in: every other song of its catalogue, from the first.
        assertEquals("vid00000001", player.getMediaItemAt(0).mediaId)
    }

    @Test
    fun anAddonAddedOnTheSourcesPageIsSearchedFromTheSearchTab() {
        val addon = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0").redirectErrorStream(true).start()
        val sourcesBefore = SourceRegistry.configs.value
        try {
            val base = "http://127.0.0.1:" + addon.inputStream.bufferedReader().readLine().trim()
            val root = start()
            searchAddons(root, base, "orbits")
            waitFor { "Night Ferry" in texts(root) }
            assertTrue(texts(root).toString(), "Copper Sky" in texts(root))
        } finally {
            // Stored again too: EncryptedPrefs keeps the sources' preferences for the whole run, so the next test would read the add-on.
            SourceRegistry.publish(sourcesBefore, true)
            addon.destroy()
        }
    }

    // Settings → Integrations → Wear OS looks for the watch's pairing service while open; once one is
    // found (Robolectric's NsdManager shadow, the test playing the network), a code and Pair run the
    // pairing against the ADB stand-in, which refuses it.
    @Test
    fun theWearOsPagePairsWithAFoundWatchAndShowsTheRefusal() {
        val root = start()
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < 40f }
            .maxBy { it.boundsInWindow.right }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
        click(root, app.getString(R.string.settings_integrations))
        click(root, app.getString(R.string.wear_os))
        waitFor { app.getString(R.string.wear_os_pairing_searching) in texts(root) }
        assertTrue(nodes(root).none { it.config.contains(SemanticsProperties.EditableText) })

        val nsd = Shadow.extract<ShadowNsdManager>(app.getSystemService(NsdManager::class.java))
        val watch = NsdServiceInfo().apply { serviceName = "adb-watch"; serviceType = "_adb-tls-pairing._tcp" }
        nsd.getDiscoveryListeners("_adb-tls-pairing._tcp")!!.single().onServiceFound(watch)
        nsd.getResolveListeners(watch)!!.single()
            .onServiceResolved(watch.apply { host = InetAddress.getLoopbackAddress(); port = 37_015 })
        waitFor { nodes(root).any { it.config.contains(SemanticsProperties.EditableText) } }
        nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("482913"))
        idle()
        click(root, app.getString(R.string.wear_os_pair))
        waitFor { app.getString(R.string.wear_os_pairing_failed, "pairing refused") in texts(root) }
    }

    @Test
    fun anAddonSongTappedInTheSearchTabPlaysFromTheAddon() {
        // A paid session, set by this test alone: the playback service queues only for one.
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val addon = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0").redirectErrorStream(true).start()
        val sourcesBefore = SourceRegistry.configs.value
        try {
            val base = "http://127.0.0.1:" + addon.inputStream.bufferedReader().readLine().trim()
            val root = start()
            searchAddons(root, base, "orbits")
            waitFor { "Night Ferry" in texts(root) }
            val player = service.get().player!!
            // The sample rate each time the player gets READY (the stand-in's tone lasts a second, so it ends soon after).
            val ready = mutableListOf<Int?>()
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) { if (state == Player.STATE_READY) ready += player.audioFormat?.sampleRate }
            })
            click(root, "Night Ferry")
            waitFor({ "${player.currentMediaItem?.mediaId} $ready ${player.playerError}" }) { ready.isNotEmpty() || player.playerError != null }
            // The add-on's track t4, read from the stand-in's tone (8 kHz WAV), not asked of the catalogue.
            assertNull(player.playerError)
            assertEquals(SourceRegistry.configs.value.first { it.baseUrl.startsWith(base) }.id + ":t4", player.currentMediaItem?.mediaId)
            assertEquals(8000, ready.first())
        } finally {
            // Stored again too: EncryptedPrefs keeps the sources' preferences for the whole run, so the next test would read the add-on.
            SourceRegistry.publish(sourcesBefore, true)
            addon.destroy()
        }
    }

    // Settings → Library → Sources: the add-on added below YouTube and the direct-stream switch turned on, the home's
    // "Lanterns" (a catalogue song the add-on holds as t6) plays from the add-on's stream.
    @Test
    @Config(qualifiers = "w400dp-h800dp") // room for the Sources page's switch under its sources
    fun withTheDirectStreamSwitchOnACatalogueSongTheAddonHoldsPlaysFromTheAddon() {
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val addon = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0").redirectErrorStream(true).start()
        val sourcesBefore = SourceRegistry.configs.value
        // Audio quality on a metered network raised to "up to 256 kbps", as Settings → Playback sets it, so add-ons count.
        val cellular = AppSettings.audioQualityCellular.value
        AppSettings.setChoice(AppSettings.audioQualityCellular, AudioQuality.HIGH)
        try {
            val base = "http://127.0.0.1:" + addon.inputStream.bufferedReader().readLine().trim()
            val root = start()
            addAddon(root, base)
            click(root, app.getString(R.string.direct_source_stream))
            repeat(3) { back() }
            reveal(root, "Lanterns")
            click(root, "Lanterns")
            waitFor({ "${service.get().player?.currentMediaItem?.mediaId} ${StreamContainer.serving}" }) {
                StreamContainer.serving["vid00000003"] == "$base/audio/t6.wav"
            }
        } finally {
            AppSettings.setDirectSourceStream(false)
            AppSettings.setChoice(AppSettings.audioQualityCellular, cellular)
            SourceRegistry.publish(sourcesBefore, true)
            addon.destroy()
        }
    }

    // Settings → Playback: the Automix switch turns the smart fade on. Two songs queued on the service's player (16 s
    // tones written here, long enough for a fade) then blend: near the first one's end the second starts on the spare
    // player, the volumes cross, the session's player is handed to the second song and the controller settles.
    @Test
    @Config(shadows = [PacedAudioTrack::class])
    fun automixTurnedOnInSettingsBlendsTheNextSongIn() {
        AppSettings.setSmartFadeEnabled(false)
        try {
            val root = start()
            nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < 40f }
                .maxBy { it.boundsInWindow.right }.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(5) { idle() }
            click(root, app.getString(R.string.settings_playback))
            assertTrue(app.getString(R.string.automix_disabled_subtitle) in texts(root))
            click(root, app.getString(R.string.automix))
            assertTrue(app.getString(R.string.automix_enabled_subtitle) in texts(root))

            val playback = service.get()
            val first = playback.player!!
            val spare = playback.spare!!
            first.setMediaItems(listOf("tone-a" to 330.0, "tone-b" to 440.0).map { (id, hz) ->
                val file = File.createTempFile(id, ".wav").apply { deleteOnExit() }
                val pcm = ByteArray(8000 * 16 * 2) { i -> (8000 * Math.sin(2 * Math.PI * hz * (i / 2) / 8000)).toInt().shr(8 * (i % 2)).toByte() }
                AudioSystem.write(AudioInputStream(pcm.inputStream(), AudioFormat(8000f, 16, 1, true, false), 8000L * 16),
                    AudioFileFormat.Type.WAVE, file)
                Song(videoId = id, title = id, artist = "Test", localUri = Uri.fromFile(file).toString()).toMediaItem()
            })
            first.prepare()
            first.play()
            val seen = mutableListOf<String>()
            for (step in 0 until 1000) {
                idle()
                Thread.sleep(10)
                if (first.isPlaying && spare.isPlaying && spare.currentMediaItem?.mediaId == "tone-b") {
                    seen += if (spare.volume < first.volume) "fading in" else "crossed"
                }
                if (seen.isNotEmpty() && !playback.crossfade!!.isTransitioning()) break
            }
            assertEquals(listOf("fading in", "crossed"), seen.distinct())
            assertSame(spare, (playback.mediaSession!!.player as PlaybackService.SessionPlayer).player)
            assertEquals("tone-b", spare.currentMediaItem?.mediaId)
            assertTrue(spare.isPlaying)
            assertEquals(1f, spare.volume)
            assertEquals(0, first.mediaItemCount)
        } finally {
            AppSettings.setSmartFadeEnabled(false)
        }
    }

    // Settings → Library → Sources: the add-on, added below YouTube and JioSaavn, is moved up by its row's Move up,
    // tapped twice; the page then lists it first, and the order stored for the next start has it ahead of YouTube.
    @Test
    fun anAddonMovedUpOnTheSourcesPageIsListedAndStoredAheadOfYouTube() {
        val addon = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0").redirectErrorStream(true).start()
        val sourcesBefore = SourceRegistry.configs.value
        try {
            val root = start()
            addAddon(root, "http://127.0.0.1:" + addon.inputStream.bufferedReader().readLine().trim())
            val names = listOf("Harbour Addon", "YOUTUBE", "JIOSAAVN")
            assertEquals(listOf("YOUTUBE", "JIOSAAVN", "Harbour Addon"), texts(root).filter(names::contains))
            repeat(2) {
                val row = nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Harbour Addon" in texts(it) }.boundsInWindow
                nodes(root).first {
                    it.config.getOrNull(SemanticsActions.OnClick) != null &&
                        app.getString(R.string.move_up) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() &&
                        it.boundsInWindow.center.y in row.top..row.bottom
                }.config[SemanticsActions.OnClick].action!!.invoke()
                repeat(5) { idle() }
            }
            assertEquals(names, texts(root).filter(names::contains))
            val stored = SourceRegistry.json.decodeFromString(ListSerializer(SourceConfig.serializer()), SourceRegistry.prefs.getString("sources", null)!!)
            assertEquals(listOf(SourceKind.ADDON, SourceKind.YOUTUBE, SourceKind.JIOSAAVN), stored.map { it.kind })
        } finally {
            // Stored again too: EncryptedPrefs keeps the sources' preferences for the whole run, so the next test would read the add-on.
            SourceRegistry.publish(sourcesBefore, true)
            addon.destroy()
        }
    }

    /** Settings (the home title's last button) → Library → Sources → Add source, as a user adds the add-on at [base]. */
    private fun addAddon(root: View, base: String) {
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < 40f }
            .maxBy { it.boundsInWindow.right }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
        nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && "Library" in texts(it) }
            .minBy { it.boundsInWindow.top }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
        click(root, app.getString(R.string.sources))
        click(root, app.getString(R.string.add_source))
        nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("$base/manifest.json"))
        idle()
        click(root, "Save")
        waitFor { "Harbour Addon" in texts(root) }
    }

    /** Adds the add-on at [base] on the Sources page, as a user adds it, and searches it for [query] from the Search tab. */
    private fun searchAddons(root: View, base: String, query: String) {
        addAddon(root, base)
        // The Search tab, its Add-ons source, a query submitted from the keyboard: the add-on's songs show.
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.search) in descriptions(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(10) { idle() }
        click(root, app.getString(R.string.search_source_addons))
        nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(query))
        idle()
        nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }.config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    @Test
    fun signedInBackFromASongMenusNewPlaylistFormReturnsToItsPicker() {
        val root = openPaperBoatsPlaylistPicker()
        click(root, app.getString(R.string.new_playlist))
        waitFor { app.getString(R.string.save) in texts(root) }
        back()
        assertFalse(texts(root).toString(), app.getString(R.string.save) in texts(root))
        assertTrue(texts(root).toString(), app.getString(R.string.new_playlist) in texts(root))
    }

    @Test
    fun signedInASongsMenuAddsItToThePlaylistPickedAtTheStandIn() {
        val root = openPaperBoatsPlaylistPicker()
        waitFor { "Road Trip" in texts(root) }
        click(root, "Road Trip")
        click(root, "Add to 1 playlist")
        waitFor({ roadTrip() }) { roadTrip().lastOrNull() == "vid00000002" }
    }

    @Test
    fun theSongMenuClosesAfterItsLike() {
        val root = start()
        reveal(root, "Paper Boats")
        longPress(root, "Paper Boats")
        click(root, app.getString(R.string.like))
        assertFalse(texts(root).toString(), app.getString(R.string.start_radio) in texts(root))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp") // a page's release header leaves no room for its songs on the default screen
    fun anAlbumsPlayNextQueuesItsSongsAfterThePlayingOne() {
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val root = start()
        reveal(root, "Paper Boats")
        click(root, "Paper Boats")
        val player = service.get().player!!
        // Paused from the tab bar, so the playing song stays the current one.
        waitFor { nodes(root).any { app.getString(R.string.pause) in descriptions(it) } }
        nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.pause) in descriptions(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        openCaravan(root)
        val queue = { List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId } }
        val at = player.currentMediaItemIndex

        releaseButtons(root).first.invoke()
        waitFor(queue) { queue().drop(at + 1).take(4) == caravan }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp") // a page's release header leaves no room for its songs on the default screen
    fun signedInAnAlbumsAddToPlaylistAddsItsSongsToThePickedPlaylist() {
        signIn()
        val root = start()
        openCaravan(root)
        releaseButtons(root).second.invoke()
        waitFor { "Road Trip" in texts(root) }
        click(root, "Road Trip")
        click(root, "Add to 1 playlist")
        waitFor({ roadTrip() }) { roadTrip().takeLast(4) == caravan }
    }

    /** Searches for the album "Caravan" and opens its page. */
    private fun openCaravan(root: View) {
        search(root, "Caravan", "Albums")
        waitFor { nodes(root).any { isResult(it, "Caravan", "Album") } }
        nodes(root).first { isResult(it, "Caravan", "Album") }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { "Desert Wind" in texts(root) }
    }

    /** A release header's Play next and Add to playlist: the two buttons left of its download, which alone is labelled. */
    private fun releaseButtons(root: View): Pair<() -> Boolean, () -> Boolean> {
        val download = nodes(root).first { app.getString(R.string.download) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val row = nodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.center.y == download.boundsInWindow.center.y }
            .sortedBy { it.boundsInWindow.left }
        val d = row.indexOfFirst { it.id == download.id }
        return row[d - 2].config[SemanticsActions.OnClick].action!! to row[d - 1].config[SemanticsActions.OnClick].action!!
    }

    /** The album "Caravan"'s songs at the stand-in. */
    private val caravan = listOf("vid00000009", "vid00000010", "vid00000011", "vid00000012")

    /** Signs in to the stand-in's account, whose own playlist is "Road Trip". */
    private fun signIn() {
        val cookie = "SAPISID=taps-test"
        AuthStore(app).upsertSession(GoogleAccountSession("acct1", cookie, "Me", "me@example.org", emptyList(), null), true)
        Innertube.setCookie(cookie)
    }

    /** The songs of "Road Trip" as the stand-in holds them. */
    /** Signed in, the main screen with the playlist picker of home's "Paper Boats", opened from its menu. */
    private fun openPaperBoatsPlaylistPicker(): View {
        signIn()
        val root = start()
        reveal(root, "Paper Boats")
        longPress(root, "Paper Boats")
        click(root, app.getString(R.string.add_to_playlist))
        waitFor { app.getString(R.string.new_playlist) in texts(root) }
        return root
    }

    private fun roadTrip(): List<String> = runBlocking { YtMusicRepository.songsPaged("VLPLmine").map { it.videoId } }

    /** Once the home holds [text], scrolls its list down until it shows. */
    private fun reveal(root: View, text: String) {
        waitFor { (model()._home.value as? UiState.Success)?.data.orEmpty().any { s -> s.items.any { it.title == text } } }
        repeat(30) {
            if (text in texts(root)) return
            nodes(root).first { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) && it.config.contains(SemanticsActions.ScrollBy) }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 120f)
            repeat(2) { idle() }
        }
    }

    /** The top picks' cards, left to right: the clickable nodes holding a play glyph, above the first shelf. */
    private fun cards(root: View): List<SemanticsNode> {
        val titles = (model()._home.value as? UiState.Success)?.data.orEmpty().map { it.title }
        val shelfTop = nodes(root).filter { texts(it).any(titles::contains) }.minOfOrNull { it.boundsInWindow.top } ?: return emptyList()
        return nodes(root).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= shelfTop &&
                it.children.any { c -> c.config.getOrNull(SemanticsActions.OnClick) != null }
        }.sortedBy { it.boundsInWindow.left }
    }

    /** Searches for the stand-in's "Chill Evenings" and taps the playlist result: its page opens. */
    private fun openPlaylistFromSearch(root: View) {
        search(root, "Evenings", "Playlists")
        waitFor { nodes(root).any { isResult(it, "Chill Evenings", "Playlist") } }
        nodes(root).first { isResult(it, "Chill Evenings", "Playlist") }.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun isResult(node: SemanticsNode, title: String, subtitle: String): Boolean =
        node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).let { t -> title in t && t.any { subtitle in it } }

    /** Opens the search tab, types [query], submits it from the keyboard and picks the [filter] chip. */
    private fun search(root: View, query: String, filter: String) {
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.search) in descriptions(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(10) { idle() }
        val field = nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        idle()
        nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }.config[SemanticsActions.OnImeAction].action!!.invoke()
        repeat(5) { idle() }
        click(root, filter)
    }

    private fun back() {
        screen.get().onBackPressedDispatcher.onBackPressed()
        repeat(10) { idle() }
    }

    /** The main screen as the activity shows it, its media controller bound to a running playback service. */
    private fun start(): View {
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        // Until the screen's media controller has connected, a tap on a song plays nothing.
        val session = service.get().mediaSession!!
        waitFor { session.connectedControllers.any { !session.isMediaNotificationController(it) } }
        repeat(5) { idle() }
        return activity.window.decorView
    }

    private fun model(): MainViewModel = ViewModelProvider(screen.get())[MainViewModel::class.java]

    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(shown: () -> Any = { texts(screen.get().window.decorView) }, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(shown().toString(), done())
    }

    private fun click(view: View, text: String) {
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun longPress(view: View, text: String) {
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnLongClick) != null && text in texts(it) }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::texts)

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap(::descriptions)

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
