/*
 * Holds twelve drawable resource delegates, each created by lazy from a factory object given its
 * own integer argument: TopPick lambdas take 26 to 29 and ResourceFactory takes 1 to 8. Only two
 * of them have typed getters; the rest are reached through their public delegate fields.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.data.model.TopPick$$ExternalSyntheticLambda0;

import com.music.bitchord.compat.LazyKt__LazyJVMKt;
import com.music.bitchord.compat.SynchronizedLazyImpl;

import org.jetbrains.compose.resources.DrawableResource;

public abstract class Drawable0_commonMainKt {

    /**
     * The TopPick argument continues from the 24 and 25 used by the string-array delegates.
     */
    public static final SynchronizedLazyImpl ic_dolby_atmos$delegate = LazyKt__LazyJVMKt.lazy(
            new TopPick$$ExternalSyntheticLambda0(26));

    /**
     * ResourceFactory arguments 2 to 8 go to consecutive icons here, with 1 used for the last logo
     * and 0 for the font delegate.
     */
    public static final SynchronizedLazyImpl ic_google_g$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(2));

    public static final SynchronizedLazyImpl ic_logo$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(3));

    public static final SynchronizedLazyImpl ic_lossless$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(4));

    public static final SynchronizedLazyImpl ic_output_buds$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(5));

    public static final SynchronizedLazyImpl ic_output_speaker$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(6));

    public static final SynchronizedLazyImpl ic_player_next$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(7));

    public static final SynchronizedLazyImpl ic_player_pause$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(8));

    public static final SynchronizedLazyImpl ic_player_play$delegate = LazyKt__LazyJVMKt.lazy(
            new TopPick$$ExternalSyntheticLambda0(27));

    public static final SynchronizedLazyImpl ic_player_previous$delegate = LazyKt__LazyJVMKt.lazy(
            new TopPick$$ExternalSyntheticLambda0(28));

    public static final SynchronizedLazyImpl spotify_logo$delegate = LazyKt__LazyJVMKt.lazy(
            new TopPick$$ExternalSyntheticLambda0(29));

    public static final SynchronizedLazyImpl turboflix_logo$delegate = LazyKt__LazyJVMKt.lazy(
            new ResourceFactory(1));

    /**
     * Reads the delegate value and casts it to DrawableResource, so a mismatched factory result
     * would fail with a ClassCastException here.
     */
    public static final DrawableResource getIc_logo() {
        return (DrawableResource) ic_logo$delegate.getValue();
    }

    public static final DrawableResource getSpotify_logo() {
        return (DrawableResource) spotify_logo$delegate.getValue();
    }
}
