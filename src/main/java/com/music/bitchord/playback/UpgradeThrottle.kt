package com.music.bitchord.playback

/** Paces quality upgrades asked for by hand; the service holds one. */
class UpgradeThrottle
