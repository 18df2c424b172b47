package com.music.bitchord.ui.screens

/** The tabs of a local folder screen, in the order of their segmented control's labels. */
enum class LocalFolderTab { SONGS, ARTISTS, ALBUMS, PLAYLISTS, FOLDERS }
