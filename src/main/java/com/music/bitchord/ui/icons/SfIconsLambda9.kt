/*
 * Maps an integer id to one of many small no-argument actions behind a single function type. Ids 0
 * to 3 build a vector icon on first use, keep it in a backing field so later calls reuse it, and
 * pass it through SfIcons.bold on every call. Other ids return a fresh Compose state holder or a
 * fixed value, or change shared objects such as MixViewRequest, CanvasStills, CastController,
 * WearBridge, AppSettings and the WebView CookieManager. Each call runs exactly one branch, and
 * the return type is Any?, so each caller must know which kind of value its id yields.
 */
package com.music.bitchord.ui.icons

import android.webkit.CookieManager
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import com.music.bitchord.auth.SPOTIFY_COOKIE_URLS
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.ui.player.CanvasStills
import com.music.bitchord.ui.player.MixViewRequest
import com.music.bitchord.ui.player.installed
import com.music.bitchord.wear.WearBridge
import kotlin.math.max

/**
 * classId is fixed at construction and picks the branch on every invoke. Implementing () -> Any?
 * lets an instance go anywhere a plain no-argument lambda is expected.
 */
class SfIconsLambda9(private val classId: Int) : () -> Any? {
  /**
   * The branch runs again on each call. So the state branches (4, 21, 22, 27) create a new holder
   * every time, and a caller that needs one lasting holder has to keep the first result itself.
   */
  override fun invoke(): Any? =
      when (classId) {
        // The cached field is checked first, and only a null field triggers the build, with also
        // storing the result. The field therefore holds the plain vector, and SfIcons.bold is
        // applied to it again on every call, cached or not.
        0 ->
            SfIcons.bold(
                _sFArrowTrianglehead2Clockwise ?: run {
                    // Scales the longer side of the viewport to 24: max(25.8008, 30.579) = 30.579
                    // gives a scale of about 0.7849, so the default size is about 20.25 dp wide by
                    // 24 dp tall.
                    val scale = 24.0f / max(25.8008f, 30.579f)
                    // The viewport matches the coordinate space of the path data, so the path
                    // numbers are used unchanged and only the default dp size shrinks the drawing.
                    ImageVector.Builder(
                            name = "Monochrome.SFArrowTrianglehead2Clockwise",
                            defaultWidth = (scale * 25.8008f).dp,
                            defaultHeight = (scale * 30.579f).dp,
                            viewportWidth = 25.8008f,
                            viewportHeight = 30.579f,
                        )
                        .apply {
                            // This icon is one path made of several subpaths, each starting with
                            // M. They share a single black fill at 0.85 alpha.
                            addPath(
                                pathData = addPathNodes("M10.957 0.792409L10.957 6.48577C10.957 7.27678 11.5039 7.49163 12.1289 7.05217L16.084 4.27874C16.6016 3.91741 16.6113 3.3803 16.084 3.00921L12.1387 0.235769C11.5039-0.223216 10.957 0.00139356 10.957 0.792409ZM1.81641 15.2846C1.81641 9.25921 6.68945 4.38616 12.7148 4.38616C13.2129 4.38616 13.623 3.976 13.623 3.46819C13.623 2.97991 13.2227 2.56975 12.7246 2.55999C5.68359 2.56975 0 8.26311 0 15.2846C0 19.0248 1.63086 22.4428 4.25781 24.7768C4.74609 25.2162 5.36133 25.0698 5.6543 24.6694C5.9082 24.3178 5.92773 23.8393 5.44922 23.4096C3.20312 21.3979 1.81641 18.4877 1.81641 15.2846ZM14.4824 29.767L14.4824 24.0737C14.4824 23.2924 13.9355 23.0678 13.3105 23.5073L9.35547 26.2807C8.82812 26.6518 8.81836 27.1889 9.35547 27.56L13.3008 30.3334C13.9355 30.7826 14.4824 30.5678 14.4824 29.767ZM23.6133 15.2846C23.6133 21.31 18.7402 26.183 12.7148 26.183C12.2266 26.183 11.8164 26.5932 11.8164 27.0912C11.8164 27.5893 12.2168 27.9897 12.7051 27.9994C19.7461 27.9897 25.4395 22.3061 25.4395 15.2846C25.4395 11.5444 23.8086 8.12639 21.1719 5.78264C20.6934 5.35296 20.0684 5.49944 19.7852 5.89983C19.5215 6.25139 19.5117 6.72014 19.9805 7.14983C22.2363 9.17132 23.6133 12.0815 23.6133 15.2846Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                        }
                        .build()
                        .also { _sFArrowTrianglehead2Clockwise = it }
                }
            )
        // Here the width is the longer side: 24 / 37.8223 is about 0.6346, giving 24 dp by about
        // 17.01 dp.
        1 ->
            SfIcons.bold(
                _sFTextLineFirstAndArrowtriangleForward ?: run {
                    val scale = 24.0f / max(37.8223f, 26.8057f)
                    ImageVector.Builder(
                            name = "Monochrome.SFTextLineFirstAndArrowtriangleForward",
                            defaultWidth = (scale * 37.8223f).dp,
                            defaultHeight = (scale * 26.8057f).dp,
                            viewportWidth = 37.8223f,
                            viewportHeight = 26.8057f,
                        )
                        .apply {
                            // The paths are added in order and drawn in that order. Each path
                            // carries its own 0.85 fill alpha, so any area where two paths overlap
                            // would come out darker than either path alone.
                            addPath(
                                pathData = addPathNodes("M8.64258 24.1499L32.0215 24.1499C32.5098 24.1499 32.8906 23.7789 32.8906 23.2906C32.8906 22.7925 32.5098 22.4214 32.0215 22.4214L8.64258 22.4214C8.1543 22.4214 7.7832 22.7925 7.7832 23.2906C7.7832 23.7789 8.1543 24.1499 8.64258 24.1499Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M8.64258 17.5581L32.0215 17.5581C32.5098 17.5581 32.8906 17.1773 32.8906 16.689C32.8906 16.2007 32.5098 15.8296 32.0215 15.8296L8.64258 15.8296C8.1543 15.8296 7.7832 16.2007 7.7832 16.689C7.7832 17.1773 8.1543 17.5581 8.64258 17.5581Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M8.64258 10.9664L32.0215 10.9664C32.5098 10.9664 32.8906 10.5855 32.8906 10.0972C32.8906 9.60893 32.5098 9.22807 32.0215 9.22807L8.64258 9.22807C8.1543 9.22807 7.7832 9.60893 7.7832 10.0972C7.7832 10.5855 8.1543 10.9664 8.64258 10.9664Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M9.20898 5.38041L31.4648 5.38041C32.4121 5.38041 32.8906 4.91166 32.8906 3.9644L32.8906 3.03666C32.8906 2.10893 32.4121 1.62065 31.4648 1.62065L9.20898 1.62065C8.26172 1.62065 7.7832 2.10893 7.7832 3.03666L7.7832 3.9644C7.7832 4.91166 8.26172 5.38041 9.20898 5.38041Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M1.03516 6.87455L5.52734 4.14018C6.04492 3.82768 6.03516 3.20268 5.52734 2.89018L1.03516 0.136273C0.507812-0.185993 0 0.0874447 0 0.702679L0 6.32768C0 6.95268 0.507812 7.19682 1.03516 6.87455Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                        }
                        .build()
                        .also { _sFTextLineFirstAndArrowtriangleForward = it }
                }
            )
        // Same build-once, bold-every-call pattern as the branches above, with its own backing
        // field.
        2 ->
            SfIcons.bold(
                _sFDotRadiowavesLeftAndRight ?: run {
                    // 24 / 32.1387 is about 0.7468, so the default size is 24 dp wide by about
                    // 16.70 dp tall.
                    val scale = 24.0f / max(32.1387f, 22.3609f)
                    ImageVector.Builder(
                            name = "Monochrome.SFDotRadiowavesLeftAndRight",
                            defaultWidth = (scale * 32.1387f).dp,
                            defaultHeight = (scale * 22.3609f).dp,
                            viewportWidth = 32.1387f,
                            viewportHeight = 22.3609f,
                        )
                        .apply {
                            // The first path holds the outer pair of arcs. The next two hold the
                            // smaller pairs, and the last holds the centre dot.
                            addPath(
                                pathData = addPathNodes("M0 11.1853C0 15.3943 1.61133 19.2224 4.36523 22.0642C4.74609 22.4744 5.29297 22.4353 5.5957 22.0935C5.9082 21.7615 5.83984 21.2634 5.46875 20.8826C2.97852 18.3045 1.62109 14.8963 1.62109 11.1853C1.62109 7.47438 2.97852 4.05641 5.46875 1.48805C5.83984 1.09742 5.9082 0.609143 5.5957 0.267346C5.29297-0.074451 4.74609-0.113514 4.36523 0.296643C1.61133 3.14821 0 6.97633 0 11.1853ZM31.7773 11.1853C31.7773 6.97633 30.166 3.14821 27.4121 0.296643C27.0312-0.113514 26.4941-0.074451 26.1816 0.267346C25.8789 0.609143 25.9375 1.09742 26.3086 1.48805C28.7988 4.05641 30.1562 7.47438 30.1562 11.1853C30.1562 14.8963 28.7988 18.3045 26.3086 20.8826C25.9375 21.2634 25.8789 21.7615 26.1816 22.0935C26.4941 22.4353 27.0312 22.4744 27.4121 22.0642C30.166 19.2224 31.7773 15.3943 31.7773 11.1853Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M4.39453 11.1853C4.39453 14.1638 5.49805 16.9177 7.43164 18.9685C7.8125 19.3884 8.35938 19.3982 8.68164 19.0271C9.00391 18.6658 8.91602 18.197 8.55469 17.7966C6.91406 16.0193 6.01562 13.7048 6.01562 11.1853C6.01562 8.66578 6.91406 6.35133 8.55469 4.57399C8.91602 4.16383 9.00391 3.69508 8.68164 3.33375C8.35938 2.97242 7.8125 2.97242 7.43164 3.39235C5.49805 5.44313 4.39453 8.19703 4.39453 11.1853ZM27.3828 11.1853C27.3828 8.19703 26.2891 5.44313 24.3555 3.39235C23.9746 2.97242 23.418 2.97242 23.0957 3.33375C22.7734 3.69508 22.8613 4.16383 23.2324 4.57399C24.8633 6.35133 25.7617 8.66578 25.7617 11.1853C25.7617 13.7048 24.8633 16.0193 23.2324 17.7966C22.8613 18.197 22.7734 18.6658 23.0957 19.0271C23.418 19.3982 23.9746 19.3884 24.3555 18.9685C26.2891 16.9177 27.3828 14.1638 27.3828 11.1853Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M8.78906 11.1853C8.78906 12.865 9.375 14.4373 10.4102 15.658C10.7617 16.1072 11.3574 16.1072 11.6895 15.7361C12.002 15.3748 11.875 14.9353 11.5527 14.4959C10.8105 13.6072 10.4102 12.4548 10.4102 11.1853C10.4102 9.91578 10.8105 8.75367 11.5527 7.865C11.875 7.43531 12.002 6.99586 11.6895 6.63453C11.3574 6.26344 10.7617 6.26344 10.4102 6.70289C9.375 7.9236 8.78906 9.49586 8.78906 11.1853ZM22.9883 11.1853C22.9883 9.49586 22.4023 7.9236 21.377 6.70289C21.0156 6.26344 20.4199 6.26344 20.0879 6.63453C19.7754 6.99586 19.9023 7.43531 20.2344 7.865C20.9668 8.75367 21.3672 9.91578 21.3672 11.1853C21.3672 12.4548 20.9668 13.6072 20.2344 14.4959C19.9023 14.9353 19.7754 15.3748 20.0879 15.7361C20.4199 16.1072 21.0156 16.1072 21.377 15.658C22.4023 14.4373 22.9883 12.865 22.9883 11.1853Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M13.6523 11.2146C13.6523 12.3963 14.6875 13.4021 15.9082 13.4021C17.1289 13.4021 18.1348 12.3963 18.1348 11.1853C18.1348 9.94508 17.1387 8.93922 15.9082 8.93922C14.668 8.93922 13.6523 9.98414 13.6523 11.2146Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                        }
                        .build()
                        .also { _sFDotRadiowavesLeftAndRight = it }
                }
            )
        // Same caching pattern, stored in its own field.
        3 ->
            SfIcons.bold(
                _sFTextBadgeMinus ?: run {
                    // Here the height is the longer side: 24 / 25.7324 is about 0.9327, giving
                    // about 23.76 dp wide by 24 dp tall.
                    val scale = 24.0f / max(25.4785f, 25.7324f)
                    ImageVector.Builder(
                            name = "Monochrome.SFTextBadgeMinus",
                            defaultWidth = (scale * 25.4785f).dp,
                            defaultHeight = (scale * 25.7324f).dp,
                            viewportWidth = 25.4785f,
                            viewportHeight = 25.7324f,
                        )
                        .apply {
                            addPath(
                                pathData = addPathNodes("M25.1172 22.7539C25.1172 23.2422 24.7266 23.6133 24.2383 23.6133L0.869141 23.6133C0.371094 23.6133 0 23.2422 0 22.7539C0 22.2559 0.371094 21.8848 0.869141 21.8848L24.2383 21.8848C24.7266 21.8848 25.1172 22.2559 25.1172 22.7539Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M25.1172 16.1523C25.1172 16.6406 24.7266 17.0215 24.2383 17.0215L0.869141 17.0215C0.371094 17.0215 0 16.6406 0 16.1523C0 15.6641 0.371094 15.293 0.869141 15.293L24.2383 15.293C24.7266 15.293 25.1172 15.6641 25.1172 16.1523Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M25.1172 9.56055C25.1172 10.0488 24.7266 10.4297 24.2383 10.4297L15.6348 10.4297C15.1465 10.4297 14.7754 10.0488 14.7754 9.56055C14.7754 9.07227 15.1465 8.69141 15.6348 8.69141L24.2383 8.69141C24.7266 8.69141 25.1172 9.07227 25.1172 9.56055Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            addPath(
                                pathData = addPathNodes("M25.1172 2.96875C25.1172 3.45703 24.7266 3.82812 24.2383 3.82812L15.6348 3.82812C15.1465 3.82812 14.7754 3.45703 14.7754 2.96875C14.7754 2.48047 15.1465 2.09961 15.6348 2.09961L24.2383 2.09961C24.7266 2.09961 25.1172 2.48047 25.1172 2.96875Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                            // One path draws the filled circle, and a second subpath draws the bar
                            // inside it. Whether the bar appears as a cutout depends on the
                            // default fill rule of the path.
                            addPath(
                                pathData = addPathNodes("M12.6367 6.31836C12.6367 9.77539 9.75586 12.6367 6.31836 12.6367C2.86133 12.6367 0.00976562 9.79492 0.00976562 6.31836C0.00976562 2.86133 2.86133 0 6.31836 0C9.78516 0 12.6367 2.85156 12.6367 6.31836ZM3.03711 5.60547C2.65625 5.60547 2.32422 5.9375 2.32422 6.31836C2.32422 6.68945 2.65625 7.03125 3.03711 7.03125L9.59961 7.03125C9.99023 7.03125 10.3125 6.68945 10.3125 6.31836C10.3125 5.9375 9.99023 5.60547 9.59961 5.60547Z"),
                                fill = SolidColor(Color.Black),
                                fillAlpha = 0.85f,
                            )
                        }
                        .build()
                        .also { _sFTextBadgeMinus = it }
                }
            )
        // Returns a new integer state starting at 0 on each call.
        4 -> mutableIntStateOf(0)
        5 ->
            {
                // If installed is null, error throws IllegalStateException before the cast or Wear
                // steps run, so neither is touched when the platform has not been set up.
                installed ?: error("PlayerPlatform.install() was never called")
                // Reads the current value of the cast state once. disconnect is called only while
                // that snapshot reports casting.
                val castState = CastController.state.value
                if (castState.casting) CastController.disconnect(false)
                // When WearBridge.speaker is null, the ?. call skips start and the branch still
                // finishes normally.
                WearBridge.speaker?.start()
                // Side-effect branches end with Unit so that every branch yields a value of the
                // Any? return type.
                Unit
              }
        // Ids 6, 9, 10, 16, 19, 20 and 26 do nothing and return Unit.
        6 -> Unit
        7 ->
            {
                // Ids 7 and 8 both set MixViewRequest.open to false, while id 13 sets it back to
                // true.
                MixViewRequest.open = false
                Unit
              }
        8 ->
            {
                // Identical to branch 7, so either id gives the same result.
                MixViewRequest.open = false
                Unit
              }
        9 -> Unit
        10 -> Unit
        11 ->
            {
                // Only clears the flag on CanvasStills and returns Unit.
                CanvasStills.fresh = false
                Unit
              }
        // A constant false, returned without touching any state.
        12 -> false
        13 ->
            {
                // The counterpart of branches 7 and 8: it sets open to true.
                MixViewRequest.open = true
                Unit
              }
        // Ids 14 and 18 both return the constant 1.0f.
        14 -> 1.0f
        // Ids 15 and 17 both return null, so a caller cannot tell them apart from a missing value.
        15 -> null
        16 -> Unit
        17 -> null
        18 -> 1.0f
        19 -> Unit
        20 -> Unit
        // Returns a new state whose starting period is THIS_YEAR.
        21 -> mutableStateOf(ReplayPeriod.THIS_YEAR)
        // Returns a new Boolean state starting at false.
        22 -> mutableStateOf(false)
        23 ->
            { // Expire every cookie set on the Spotify URLs and clear the stored
                // sp_dc token.
                val cookieManager = CookieManager.getInstance()
                // Each listed URL is handled on its own. When getCookie returns null, meaning no
                // cookies for that URL, the URL is skipped.
                for (url in SPOTIFY_COOKIE_URLS) {
                    val raw = cookieManager.getCookie(url) ?: continue
                    // getCookie returns a name=value list joined by semicolons, and only the names
                    // are kept. For example, "a=1; b=2;" splits into "a=1", " b=2" and "", which
                    // become "a", "b" and "", and the filter drops the blank entry. A piece with
                    // no = is kept whole as a name.
                    val names =
                        raw.split(";").map { it.substringBefore("=").trim() }.filter { it.isNotEmpty() }
                    for (n in names) {
                        // An empty value with Max-Age=0 and an Expires date in the past makes the
                        // cookie store treat the cookie as expired. Path=/ aims at cookies stored
                        // on the root path.
                        val expired =
                            "$n=; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/"
                        // A cookie is identified by its name, domain and path, so this host-only
                        // write does not remove a cookie stored for the wider domain.
                        cookieManager.setCookie(url, expired)
                        // The second write adds the Domain attribute, so copies stored for
                        // .spotify.com and its subdomains are expired as well.
                        cookieManager.setCookie(url, "$expired; Domain=.spotify.com")
                    }
                }
                // Writes the cookie changes to persistent storage instead of waiting for the
                // manager to save them later.
                cookieManager.flush()
                // The stored token is cleared by writing an empty string.
                AppSettings.setSpotifySpdcToken("")
                Unit
              }
        24 ->
            { // Log out: clear the stored Discord token and the account fields.
                // The token is cleared by writing an empty string, the same way as the Spotify
                // token.
                AppSettings.setDiscordToken("")
                // All three account fields are reset, and the third one takes null rather than an
                // empty string.
                AppSettings.setDiscordAccount("", "", null)
                Unit
              }
        25 ->
            { // Dismiss the Discord info note and persist the choice.
                // Setting the in-memory value first updates any observer of discordInfoDismissed
                // right away.
                AppSettings.discordInfoDismissed.value = true
                // The preference copy makes the dismissal last across restarts. apply queues the
                // write to run in the background, so this call does not wait for it.
                AppSettings.prefs.edit().putBoolean("discord_info_dismissed", true).apply()
                Unit
              }
        26 -> Unit
        27 -> mutableStateOf("")
        28 ->
            {
                // Id 28 turns equalizer focus off, while any other id not listed, including
                // negative ones, falls through to the else branch and turns it on.
                AppSettings.setEqualizerFocused(false)
                Unit
              }
        else ->
            {
                // Reached for every unmatched classId, so an unexpected id turns equalizer focus
                // on instead of failing.
                AppSettings.setEqualizerFocused(true)
                Unit
              }
      }
}
