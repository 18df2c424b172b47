package com.music.bitchord.ui.player

import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop

/**
 * Holds the snapshot backdrop behind the player's frosted surface. PresenceTask kind 7 asks it for
 * a new capture (requests) or, after 400 ms, drops the image and bumps its generation so a capture
 * still in flight is discarded.
 */
class BackdropPlayerFrost(val backdrop: SnapshotBackdrop = SnapshotBackdrop())
