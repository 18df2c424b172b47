package com.music.bitchord.ui.player

/** A mesh backdrop worked out from an artwork: the palette its blobs are painted with. */
data class ArtworkMesh(val palette: MeshPalette)
