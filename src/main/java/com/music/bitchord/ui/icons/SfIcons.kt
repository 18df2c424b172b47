/*
 * Holds a set of icon vectors, each built by its matching build function the first time it is read
 * and then reused. It also offers bold, which rebuilds an existing vector with thicker, rounded
 * strokes. bold first opens two wrapping groups: one that scales and centres the image, and one
 * that shifts it by half the extra stroke width. It then hands the source tree to copyInto, closes
 * both groups and builds the result. copyInto walks the tree recursively and pairs each addGroup
 * with a clearGroup, so the copy nests the same way as the source. Groups must therefore be opened
 * before copying and closed the same number of times before build is called.
 */
package com.music.bitchord.ui.icons

import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Lazily built icon [ImageVector]s, plus [bold] to derive a heavier-stroked
 * variant of any vector.
 */
object SfIcons {

    /** Returns a copy of [vector] whose strokes are widened by 0.9, fitted and
     * centred into a 31x31 viewport drawn at 24dp. The copy's name carries a
     * `.bold` suffix. */
    fun bold(vector: ImageVector): ImageVector {
        // Only the name changes, so for example Add becomes Add.bold.
        val newName = vector.name + ".bold"
        // The padding is the full 0.9 stroke increase: the extra 0.45 half-width on each side must
        // fit inside the viewport. For example, a 24-unit-wide source becomes 24.9.
        val vb = vector.viewportWidth + 0.9f
        val vh = vector.viewportHeight + 0.9f
        // autoMirror is carried over so the copy keeps the source's right-to-left mirroring
        // behaviour.
        val autoMirror = vector.autoMirror

        // Shrink (never enlarge) the padded source viewport so it fits into 31x31.
        val scale = min(1f, min(31f / vb, 31f / vh))
        // The source's default size and viewport are discarded, so every bold copy is 24dp with a
        // 31x31 viewport. For a 24x24 source, vb is 24.9, 31/24.9 is about 1.245, so scale stays 1
        // and each translation is (31 - 24.9) / 2 = 3.05. For a 40-wide source, scale is 31/40.9,
        // about 0.758, and the width fills 31 with no offset. Taking the smaller ratio keeps the
        // aspect ratio.
        val builder = ImageVector.Builder(
            newName,
            24.dp,
            24.dp,
            31f,
            31f,
            autoMirror = autoMirror,
        )
        // Centre the scaled body inside the 31x31 viewport.
        builder.addGroup(
            scaleX = scale,
            scaleY = scale,
            translationX = (31f - vb * scale) / 2f,
            translationY = (31f - vh * scale) / 2f,
        )
        // Shift by half the added stroke width so the widened strokes are not clipped.
        builder.addGroup(translationX = 0.45f, translationY = 0.45f)
        // Every replayed path sits inside both wrapping groups, so it inherits the scaling, the
        // centring and the half-stroke offset.
        copyInto(builder = builder, group = vector.root, strokeWidthDelta = 0.9f)
        // Closes the offset group first and then the scaling group, the reverse of the order they
        // were opened; the two calls must match the two addGroup calls above.
        builder.clearGroup()
        builder.clearGroup()
        // Each call builds a fresh vector; nothing is cached, so repeated bold calls on the same
        // input allocate new objects.
        return builder.build()
    }

    /** Recursively replay [group]'s subtree into [builder]. Leaf
     *  [VectorPath] nodes are re-issued via [ImageVector.Builder.addPath];
     *  every path is stroked (falling back to its fill brush) with its stroke
     *  width widened by [strokeWidthDelta]. */
    internal fun copyInto(
        builder: ImageVector.Builder,
        group: VectorGroup,
        strokeWidthDelta: Float,
    ) {
        // Children are visited in stored order, so the copy keeps the source's drawing order:
        // later children still paint over earlier ones.
        for (child in group) {
            when (child) {
                is VectorGroup -> {
                    // Rotation, pivot, scale, translation and clip path are copied unchanged. Only
                    // stroke widths are altered, so clip shapes are not widened to match.
                    builder.addGroup(
                        name = child.name,
                        rotate = child.rotation,
                        pivotX = child.pivotX,
                        pivotY = child.pivotY,
                        scaleX = child.scaleX,
                        scaleY = child.scaleY,
                        translationX = child.translationX,
                        translationY = child.translationY,
                        clipPathData = child.clipPathData,
                    )
                    // Recursion depth equals the nesting depth of the source groups, and every
                    // path in this subtree lands inside the group just opened.
                    copyInto(builder, child, strokeWidthDelta)
                    // Closing here, after the subtree, makes the next sibling of child land at the
                    // same level as child instead of inside it.
                    builder.clearGroup()
                }

                is VectorPath -> {
                    // Fill and stroke alpha are forced to 1 whatever the source used. A fill-only
                    // path gains an outline in its fill brush, with width 0 + 0.9 = 0.9 when its
                    // stroke width was zero. If both stroke and fill are null, the stroke stays
                    // null. The line join is always Round.
                    builder.addPath(
                        pathData = child.pathData,
                        pathFillType = child.pathFillType,
                        name = child.name,
                        fill = child.fill,
                        fillAlpha = 1f,
                        stroke = child.stroke ?: child.fill,
                        strokeAlpha = 1f,
                        strokeLineWidth = child.strokeLineWidth + strokeWidthDelta,
                        strokeLineCap = child.strokeLineCap,
                        strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = child.strokeLineMiter,
                    )
                }
            }
        }
    }

    /**
     * Each property below uses Kotlin's default synchronized lazy, so its builder runs at most
     * once and every later read returns that same instance.
     */
    val AccountPlaceholder: ImageVector by lazy { buildAccountPlaceholder() }

    val Add: ImageVector by lazy { buildAdd() }

    val Animation: ImageVector by lazy { buildAnimation() }

    val Appearance: ImageVector by lazy { buildAppearance() }

    val Apps: ImageVector by lazy { buildApps() }

    val ArrowBack: ImageVector by lazy { buildArrowBack() }

    val AutoAwesome: ImageVector by lazy { buildAutoAwesome() }

    val BarChart: ImageVector by lazy { buildBarChart() }

    val Bluetooth: ImageVector by lazy { buildBluetooth() }

    val BlurOff: ImageVector by lazy { buildBlurOff() }

    val BlurOn: ImageVector by lazy { buildBlurOn() }

    val Cached: ImageVector by lazy { buildCached() }

    val Check: ImageVector by lazy { buildCheck() }

    val ChevronRight: ImageVector by lazy { buildChevronRight() }

    val Clock: ImageVector by lazy { buildClock() }

    val Cloud: ImageVector by lazy { buildCloud() }

    val CloudDone: ImageVector by lazy { buildCloudDone() }

    val CloudOff: ImageVector by lazy { buildCloudOff() }

    val ContentCopy: ImageVector by lazy { buildContentCopy() }

    val DeleteSweep: ImageVector by lazy { buildDeleteSweep() }

    val Dns: ImageVector by lazy { buildDns() }

    val Download: ImageVector by lazy { buildDownload() }

    val DragHandle: ImageVector by lazy { buildDragHandle() }

    val Draw: ImageVector by lazy { buildDraw() }

    val ErrorOutline: ImageVector by lazy { buildErrorOutline() }

    val Extension: ImageVector by lazy { buildExtension() }

    val FileDownload: ImageVector by lazy { buildFileDownload() }

    val FileDownloadOff: ImageVector by lazy { buildFileDownloadOff() }

    val FileUpload: ImageVector by lazy { buildFileUpload() }

    val FilterAlt: ImageVector by lazy { buildFilterAlt() }

    val Folder: ImageVector by lazy { buildFolder() }

    val Font: ImageVector by lazy { buildFont() }

    val FrameRate: ImageVector by lazy { buildFrameRate() }

    val Fullscreen: ImageVector by lazy { buildFullscreen() }

    val Gradient: ImageVector by lazy { buildGradient() }

    val GraphicEq: ImageVector by lazy { buildGraphicEq() }

    val Groups: ImageVector by lazy { buildGroups() }

    val History: ImageVector by lazy { buildHistory() }

    val Key: ImageVector by lazy { buildKey() }

    val Label: ImageVector by lazy { buildLabel() }

    val Language: ImageVector by lazy { buildLanguage() }

    val LibraryMusic: ImageVector by lazy { buildLibraryMusic() }

    val LocalOffer: ImageVector by lazy { buildLocalOffer() }

    val Lock: ImageVector by lazy { buildLock() }

    val Login: ImageVector by lazy { buildLogin() }

    val Logout: ImageVector by lazy { buildLogout() }

    val Miscellaneous: ImageVector by lazy { buildMiscellaneous() }

    val MotionPhotosOff: ImageVector by lazy { buildMotionPhotosOff() }

    val MusicNote: ImageVector by lazy { buildMusicNote() }

    val MusicOff: ImageVector by lazy { buildMusicOff() }

    /**
     * The explicit type argument changes nothing; this works exactly like the other entries.
     */
    val Notes: ImageVector by lazy<ImageVector> { buildNotes() }

    val Performance: ImageVector by lazy { buildPerformance() }

    val Person: ImageVector by lazy { buildPerson() }

    val PlayCircle: ImageVector by lazy { buildPlayCircle() }

    val PlaylistPlay: ImageVector by lazy { buildPlaylistPlay() }

    val RadioButtonChecked: ImageVector by lazy { buildRadioButtonChecked() }

    val Settings: ImageVector by lazy { buildSettings() }

    val Share: ImageVector by lazy { buildShare() }

    val ShowChart: ImageVector by lazy { buildShowChart() }

    val SignalCellularAlt: ImageVector by lazy { buildSignalCellularAlt() }

    val SmartButton: ImageVector by lazy { buildSmartButton() }

    val Storage: ImageVector by lazy { buildStorage() }

    val SurroundSound: ImageVector by lazy { buildSurroundSound() }

    val SwitchAccount: ImageVector by lazy { buildSwitchAccount() }

    val Translate: ImageVector by lazy { buildTranslate() }

    val Tune: ImageVector by lazy { buildTune() }

    val Usb: ImageVector by lazy { buildUsb() }

    val VisibilityOff: ImageVector by lazy { buildVisibilityOff() }

    val VolumeOff: ImageVector by lazy { buildVolumeOff() }

    val VolumeUp: ImageVector by lazy { buildVolumeUp() }

    val Warning: ImageVector by lazy { buildWarning() }

    val Watch: ImageVector by lazy { buildWatch() }

    val Waves: ImageVector by lazy { buildWaves() }

    val WebAssetOff: ImageVector by lazy { buildWebAssetOff() }

    val Wifi: ImageVector by lazy { buildWifi() }

    val YourData: ImageVector by lazy { buildYourData() }

    /**
     * Properties from here on begin a second alphabetical run and behave the same as those above.
     */
    val AddToPlaylist: ImageVector by lazy { buildAddToPlaylist() }

    val Album: ImageVector by lazy { buildAlbum() }

    val Artist: ImageVector by lazy { buildArtist() }

    val Bug: ImageVector by lazy { buildBug() }

    val Close: ImageVector by lazy { buildClose() }

    val Downloaded: ImageVector by lazy { buildDownloaded() }

    val Info: ImageVector by lazy { buildInfo() }

    val Bell: ImageVector by lazy { buildBell() }

    val Open: ImageVector by lazy { buildOpen() }

    val Pencil: ImageVector by lazy { buildPencil() }

    val Pin: ImageVector by lazy { buildPin() }

    val Play: ImageVector by lazy { buildPlay() }

    val PlayLast: ImageVector by lazy { buildPlayLast() }

    val PlayNext: ImageVector by lazy { buildPlayNext() }

    val Radio: ImageVector by lazy { buildRadio() }

    val RemoveFromPlaylist: ImageVector by lazy { buildRemoveFromPlaylist() }

    val Reorder: ImageVector by lazy { buildReorder() }

    val Revert: ImageVector by lazy { buildRevert() }

    val Shuffle: ImageVector by lazy { buildShuffle() }

    val SleepTimer: ImageVector by lazy { buildSleepTimer() }

    val Sliders: ImageVector by lazy { buildSliders() }

    val Star: ImageVector by lazy { buildStar() }

    val StarFill: ImageVector by lazy { buildStarFill() }

    val Trash: ImageVector by lazy { buildTrash() }

    val Upgrade: ImageVector by lazy { buildUpgrade() }

    val Upload: ImageVector by lazy { buildUpload() }

    /**
     * Any of these vectors can be passed to bold; since bold caches nothing, callers that redraw
     * often should keep the result instead of calling bold each time.
     */
    val Video: ImageVector by lazy { buildVideo() }
}
