package com.music.bitchord.sharedui.resources

/**
 * The shared UI's Compose resources. Each kind is an object that the generated accessors extend
 * (`Res.string.close`); their values are the lazily built descriptors of the holders beside this
 * file, which point into composeResources/com.music.bitchord.sharedui.resources/.
 */
object Res {
    object string

    object drawable
}
