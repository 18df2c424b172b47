/*
 * Declares public static holders, one per named value, each built by LazyKt__LazyJVMKt.lazy from a
 * supplier object given an integer argument. The suppliers come from three classes:
 * String1_commonMainKt$$ExternalSyntheticLambda7, String2_commonMainKt$$ExternalSyntheticLambda1
 * and AppUiSupplier. Some holders are created in their field initializers and the rest in the
 * static block. Java runs both in textual order during class initialization, which happens once,
 * on the first access to any of these static fields. The class has no methods, so callers read the
 * fields directly.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.ui.AppUiSupplier;

import com.music.bitchord.compat.LazyKt__LazyJVMKt;
import com.music.bitchord.compat.SynchronizedLazyImpl;

/**
 * Declared abstract and holding only static fields, so it cannot be instantiated itself. Its whole
 * state lives in class-level holders, which are final and cannot be swapped after initialization.
 */
public abstract class String2_commonMainKt {
    /**
     * Within each supplier class the integer argument never repeats in this file, so no two fields
     * share both a supplier class and an argument. This field is the only user of
     * String1_commonMainKt$$ExternalSyntheticLambda7; its argument 29 also goes to
     * String2_commonMainKt$$ExternalSyntheticLambda1 on video_quality, which is a different class,
     * so the two do not collide.
     */
    public static final SynchronizedLazyImpl shelf_forgotten_favorites$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(29));
    /**
     * Arguments are not in field order: shelf_from_the_community takes 2, shelf_from_your_library
     * 13 and shelf_hits_today 25. When adding a field, check which integers the chosen supplier
     * class already uses instead of taking the next number in line.
     */
    public static final SynchronizedLazyImpl shelf_from_the_community$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(2));
    public static final SynchronizedLazyImpl shelf_from_your_library$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(13));
    public static final SynchronizedLazyImpl shelf_hits_today$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(25));
    /**
     * From here the initializers switch between AppUiSupplier and
     * String2_commonMainKt$$ExternalSyntheticLambda1 from field to field. The class is part of
     * what tells fields apart, since the same integer can go to both: 3 is used on shelf_single
     * and on show_original_lyrics.
     */
    public static final SynchronizedLazyImpl shelf_listen_again$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(8));
    public static final SynchronizedLazyImpl shelf_mixed_for_you$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(12));
    public static final SynchronizedLazyImpl shelf_new_releases$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(13));
    public static final SynchronizedLazyImpl shelf_quick_picks$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(15));
    public static final SynchronizedLazyImpl shelf_recents$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(16));
    public static final SynchronizedLazyImpl shelf_recommended_music_videos$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(17));
    public static final SynchronizedLazyImpl shelf_shorts$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(0));
    public static final SynchronizedLazyImpl shelf_similar_to$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(21));
    public static final SynchronizedLazyImpl shelf_single$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(3));
    public static final SynchronizedLazyImpl shelf_song_item$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(14));
    public static final SynchronizedLazyImpl shelf_top_music_videos$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(18));
    public static final SynchronizedLazyImpl shelf_top_tunes_right_now$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(19));
    public static final SynchronizedLazyImpl shelf_trending$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(20));
    public static final SynchronizedLazyImpl shelf_trending_community_playlists$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(21));
    public static final SynchronizedLazyImpl shelf_youtube_charts$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(22));
    public static final SynchronizedLazyImpl show_all$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(1));
    public static final SynchronizedLazyImpl show_original_lyrics$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(3));
    public static final SynchronizedLazyImpl shuffle_off$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(4));
    public static final SynchronizedLazyImpl shuffle_on$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(5));
    public static final SynchronizedLazyImpl sign_in$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(6));
    /**
     * These fields are blank finals, so Java requires the static block to assign each one exactly
     * once. Dropping or duplicating an assignment there is a compile error, not a runtime null.
     */
    public static final SynchronizedLazyImpl sign_in_youtube_music$delegate;
    public static final SynchronizedLazyImpl stereo$delegate;
    public static final SynchronizedLazyImpl subscriptions$delegate;
    public static final SynchronizedLazyImpl this_phone$delegate;
    public static final SynchronizedLazyImpl top_pick_and_similar$delegate;
    public static final SynchronizedLazyImpl top_pick_discovery_station$delegate;
    public static final SynchronizedLazyImpl top_pick_featuring$delegate;
    public static final SynchronizedLazyImpl top_pick_made_for_you$delegate;
    public static final SynchronizedLazyImpl top_pick_mood_for_you$delegate;
    public static final SynchronizedLazyImpl top_pick_named_station$delegate;
    public static final SynchronizedLazyImpl top_pick_new_from$delegate;
    public static final SynchronizedLazyImpl top_pick_your_station$delegate;
    public static final SynchronizedLazyImpl top_picks_for_you$delegate;
    public static final SynchronizedLazyImpl translate_lyrics$delegate;
    public static final SynchronizedLazyImpl translating_lyrics_to$delegate;
    public static final SynchronizedLazyImpl up_next$delegate;
    public static final SynchronizedLazyImpl upgrading_quality$delegate;
    public static final SynchronizedLazyImpl usb_audio$delegate;
    public static final SynchronizedLazyImpl video_quality$delegate;
    public static final SynchronizedLazyImpl video_quality_auto$delegate;
    public static final SynchronizedLazyImpl waiting$delegate;
    public static final SynchronizedLazyImpl watch_output$delegate;
    public static final SynchronizedLazyImpl watch_output_subtitle$delegate;
    public static final SynchronizedLazyImpl widget_next$delegate;
    public static final SynchronizedLazyImpl widget_previous$delegate;
    public static final SynchronizedLazyImpl wired_headphones$delegate;
    public static final SynchronizedLazyImpl your_listening_experience$delegate;

    static {
        LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(7));
        // Assignments run in the order written, after every field initializer above has run. The
        // String2_commonMainKt$$ExternalSyntheticLambda1 arguments here climb from 8 to 29,
        // skipping 13, 21 and 25, which the inline initializers already use.
        sign_in_youtube_music$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(8));
        stereo$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(9));
        subscriptions$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(10));
        this_phone$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(11));
        top_pick_and_similar$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(12));
        top_pick_discovery_station$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(14));
        top_pick_featuring$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(15));
        top_pick_made_for_you$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(16));
        top_pick_mood_for_you$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(17));
        top_pick_named_station$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(18));
        top_pick_new_from$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(19));
        top_pick_your_station$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(20));
        top_picks_for_you$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(22));
        translate_lyrics$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(23));
        translating_lyrics_to$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(24));
        up_next$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(26));
        upgrading_quality$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(27));
        usb_audio$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(28));
        video_quality$delegate = LazyKt__LazyJVMKt.lazy(new String2_commonMainKt$$ExternalSyntheticLambda1(29));
        // The remaining assignments use AppUiSupplier with 1 to 10, skipping 3 and 8, which
        // shelf_single and shelf_listen_again already hold.
        video_quality_auto$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(1));
        waiting$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(2));
        watch_output$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(4));
        watch_output_subtitle$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(5));
        widget_next$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(6));
        widget_previous$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(7));
        wired_headphones$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(9));
        your_listening_experience$delegate = LazyKt__LazyJVMKt.lazy(new AppUiSupplier(10));
        LazyKt__LazyJVMKt.lazy(new AppUiSupplier(11));
    }
}
