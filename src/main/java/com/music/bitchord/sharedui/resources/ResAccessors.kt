/*
 * Exposes each shared UI string and the one drawable as an extension property on the Res kind
 * objects, so callers write Res.string.close and get a typed descriptor back. Each getter reads
 * the value of a delegate field in a holder class and casts it, so the descriptor itself is built
 * by that holder, not here. The JvmName annotation compiles these top-level getters into a class
 * called ResAccessors, which is the name Java callers see.
 */
@file:JvmName("ResAccessors")

package com.music.bitchord.sharedui.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// The accessors the shared UI names, each reading its holder's lazily built descriptor.

val Res.string.automix_overview_unavailable: StringResource
    get() = String0_commonMainKt.`automix_overview_unavailable$delegate`.value as StringResource

/**
 * If the delegate's value is not a StringResource, the as cast throws ClassCastException on first
 * read rather than returning null.
 */
val Res.string.autoplay_off: StringResource
    get() = String0_commonMainKt.`autoplay_off$delegate`.value as StringResource

val Res.string.autoplay_on: StringResource
    get() = String0_commonMainKt.`autoplay_on$delegate`.value as StringResource

val Res.string.close: StringResource
    get() = String0_commonMainKt.`close$delegate`.value as StringResource

val Res.string.lyrics_not_available: StringResource
    get() = String0_commonMainKt.`lyrics_not_available$delegate`.value as StringResource

val Res.string.mix_view_bars: StringResource
    get() = String0_commonMainKt.`mix_view_bars$delegate`.value as StringResource

val Res.string.mix_view_bpm: StringResource
    get() = String0_commonMainKt.`mix_view_bpm$delegate`.value as StringResource

val Res.string.mix_view_one_bar: StringResource
    get() = String0_commonMainKt.`mix_view_one_bar$delegate`.value as StringResource

val Res.string.mix_view_seconds: StringResource
    get() = String0_commonMainKt.`mix_view_seconds$delegate`.value as StringResource

/**
 * From next_from onward the delegates live in String1_commonMainKt, and the shuffle keys live in
 * String2_commonMainKt. An accessor has to name the holder that declares its delegate field, or it
 * does not compile.
 */
val Res.string.next_from: StringResource
    get() = String1_commonMainKt.`next_from$delegate`.value as StringResource

val Res.string.next_in_queue: StringResource
    get() = String1_commonMainKt.`next_in_queue$delegate`.value as StringResource

val Res.string.queue: StringResource
    get() = String1_commonMainKt.`queue$delegate`.value as StringResource

val Res.string.recent_search_remove: StringResource
    get() = String1_commonMainKt.`recent_search_remove$delegate`.value as StringResource

val Res.string.repeat_all: StringResource
    get() = String1_commonMainKt.`repeat_all$delegate`.value as StringResource

val Res.string.repeat_off: StringResource
    get() = String1_commonMainKt.`repeat_off$delegate`.value as StringResource

val Res.string.repeat_one: StringResource
    get() = String1_commonMainKt.`repeat_one$delegate`.value as StringResource

val Res.string.search_addons_empty: StringResource
    get() = String1_commonMainKt.`search_addons_empty$delegate`.value as StringResource

val Res.string.search_library_empty: StringResource
    get() = String1_commonMainKt.`search_library_empty$delegate`.value as StringResource

val Res.string.shuffle_off: StringResource
    get() = String2_commonMainKt.`shuffle_off$delegate`.value as StringResource

val Res.string.shuffle_on: StringResource
    get() = String2_commonMainKt.`shuffle_on$delegate`.value as StringResource

/**
 * The drawable reads from its own holder and casts to DrawableResource, so pointing it at a string
 * holder's field would fail the cast at runtime.
 */
val Res.drawable.ic_google_g: DrawableResource
    get() = Drawable0_commonMainKt.`ic_google_g$delegate`.value as DrawableResource
