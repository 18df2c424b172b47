package com.music.bitchord.data.listentogether

/** A decoded jam invite: the party code plus, when supplied, the server URL. */
data class ParsedJamInvite(val code: String, val serverUrl: String?)
