/*
 * Keeps a table of Compose string resources, one public static final field per resource key. Each
 * field holds what LazyKt.lazy returns for a small factory object built with an integer index,
 * cast to SynchronizedLazyImpl. All the initializers run once, in textual order, when the class is
 * initialized, so every factory object and its wrapper exist from then on. A failed cast in any
 * one initializer stops the whole class from initializing. Callers reach a resource through an
 * accessor such as getAdd_to_playlist, which asks the matching wrapper for its value and casts it
 * to StringResource; the wrappers are the only state, and every caller shares them.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.compat.LazyKt;
import com.music.bitchord.compat.SynchronizedLazyImpl;

import org.jetbrains.compose.resources.StringResource;

/**
 * Being abstract, the class cannot be created with new, and every member shown is static, so it is
 * used only through its fields and accessor.
 */
public abstract class String0_commonMainKt {
    /**
     * The integer passed to each factory only has meaning together with the factory's class. For
     * example, 23 is used with ResourceFactory here (analysis_complete), with
     * StringResourceFactory (autoplay) and with StringResourceSupplier (audio_output_playing),
     * each for a different field, so the number alone does not pick a resource.
     */
    public static final SynchronizedLazyImpl add_to_playlist$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(9));
    /**
     * The cast narrows whatever LazyKt.lazy returns to SynchronizedLazyImpl. If lazy returned any
     * other type, this line would throw ClassCastException during class initialization, and no
     * field or accessor of the class could be used afterwards.
     */
    public static final SynchronizedLazyImpl albums$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(11));
    /**
     * Across all fields, ResourceFactory takes each index from 9 through 29 exactly once. The
     * order is interleaved, though: add_to_playlist has 9, albums 11 and analysis_complete 23,
     * while cancel, further down, fills in 10.
     */
    public static final SynchronizedLazyImpl analysis_complete$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(23));
    /**
     * Across all fields, StringResourceFactory takes each index from 0 through 29 exactly once.
     * Alphabetical field order does not follow index order: this field takes 5, and
     * automix_overview_unavailable, further down, takes 0.
     */
    public static final SynchronizedLazyImpl analysis_in_progress$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(5));
    public static final SynchronizedLazyImpl analysis_refining$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(17));
    public static final SynchronizedLazyImpl artists$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(29));
    /**
     * StringResourceSupplier also takes each index from 0 through 29 exactly once across the
     * fields. This field and audio_output_playing hold 11 and 23, which the later consecutive run
     * skips.
     */
    public static final SynchronizedLazyImpl audio_output$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(11));
    public static final SynchronizedLazyImpl audio_output_playing$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(23));
    /**
     * StringResourceLambda takes each index from 0 through 18 exactly once across the fields. This
     * field holds 6 and automix_analysis_status holds 17, both outside the later consecutive run.
     */
    public static final SynchronizedLazyImpl audio_pipeline$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(6));
    public static final SynchronizedLazyImpl automix_analysis_status$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(17));
    public static final SynchronizedLazyImpl automix_not_supported_video$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(20));
    /**
     * Index 0 for StringResourceFactory is used here, which is why the long consecutive run below
     * starts at 1.
     */
    public static final SynchronizedLazyImpl automix_overview_unavailable$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(0));
    public static final SynchronizedLazyImpl automix_stopped_in_party$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(12));
    public static final SynchronizedLazyImpl autoplay$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(23));
    /**
     * Index 0 for StringResourceSupplier sits here, ahead of the run that starts at
     * listen_together_open.
     */
    public static final SynchronizedLazyImpl autoplay_empty_description$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(0));
    public static final SynchronizedLazyImpl autoplay_off$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(15));
    public static final SynchronizedLazyImpl autoplay_on$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(26));
    /**
     * Index 0 for StringResourceLambda sits here, and bit_depth below takes 18, the highest Lambda
     * index used.
     */
    public static final SynchronizedLazyImpl autoplay_queue_description$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(0));
    public static final SynchronizedLazyImpl bit_depth$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(18));
    /**
     * This field fills ResourceFactory's 10, the gap between add_to_playlist at 9 and albums at
     * 11. From here down to default_replay_holder the indices climb by one, skipping 20 and 23,
     * which automix_not_supported_video and analysis_complete hold.
     */
    public static final SynchronizedLazyImpl cancel$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(10));
    public static final SynchronizedLazyImpl card_plays_format$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(12));
    public static final SynchronizedLazyImpl card_songs_format$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(13));
    public static final SynchronizedLazyImpl card_views_format$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(14));
    public static final SynchronizedLazyImpl cast$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(15));
    public static final SynchronizedLazyImpl cast_casting$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(16));
    public static final SynchronizedLazyImpl cast_connecting$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(17));
    public static final SynchronizedLazyImpl cast_row_subtitle$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(18));
    public static final SynchronizedLazyImpl channel_count$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(19));
    public static final SynchronizedLazyImpl choose_lyrics_provider$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(21));
    public static final SynchronizedLazyImpl clear$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(22));
    public static final SynchronizedLazyImpl clear_search$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(24));
    public static final SynchronizedLazyImpl close$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(25));
    public static final SynchronizedLazyImpl close_lyrics$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(26));

    // Lazy created but not kept in a field.
    public static final SynchronizedLazyImpl data_saver$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(27));

    /**
     * With default_replay_holder at 29, ResourceFactory's range ends. The next field moves to
     * StringResourceFactory, starting at 1.
     */
    public static final SynchronizedLazyImpl decrease_lyrics_offset$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(28));
    public static final SynchronizedLazyImpl default_replay_holder$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new ResourceFactory(29));

    /**
     * From here the StringResourceFactory indices climb by one but skip 5, 12, 17 and 23, which
     * earlier fields already hold. For example, failed takes 6 because analysis_in_progress has 5.
     */
    public static final SynchronizedLazyImpl downgraded_from$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(1));

    public static final SynchronizedLazyImpl downloaded$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(2));
    public static final SynchronizedLazyImpl drag_to_reorder$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(3));
    public static final SynchronizedLazyImpl explore$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(4));
    public static final SynchronizedLazyImpl failed$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(6));
    public static final SynchronizedLazyImpl find_your_mood$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(7));
    public static final SynchronizedLazyImpl hdmi_output$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(8));
    public static final SynchronizedLazyImpl hi_res_lossless$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(9));
    public static final SynchronizedLazyImpl high_quality$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(10));

    /**
     * The next field, import_spotify, jumps from 11 to 13, because automix_stopped_in_party
     * already uses 12.
     */
    public static final SynchronizedLazyImpl high_quality_upgrading$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(11));

    public static final SynchronizedLazyImpl import_spotify$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(13));

    public static final SynchronizedLazyImpl import_spotify_subtitle$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(14));

    /**
     * After instrumental at 16 comes library at 18, since analysis_refining holds 17.
     */
    public static final SynchronizedLazyImpl increase_lyrics_offset$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(15));
    public static final SynchronizedLazyImpl instrumental$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(16));
    public static final SynchronizedLazyImpl library$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(18));
    public static final SynchronizedLazyImpl library_sign_in_description$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(19));
    public static final SynchronizedLazyImpl like$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(20));
    public static final SynchronizedLazyImpl listen_together$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(21));
    public static final SynchronizedLazyImpl listen_together_away$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(22));
    public static final SynchronizedLazyImpl listen_together_host$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(24));
    public static final SynchronizedLazyImpl listen_together_in_party$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(25));
    public static final SynchronizedLazyImpl listen_together_jam$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(26));
    public static final SynchronizedLazyImpl listen_together_jam_unnamed$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(27));
    public static final SynchronizedLazyImpl listen_together_manage$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceFactory(28));
    /**
     * listen_together_manage used 28, and artists holds StringResourceFactory's 29, so the fields
     * move to StringResourceSupplier from here, starting at 1.
     */
    public static final SynchronizedLazyImpl listen_together_open$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(1));
    public static final SynchronizedLazyImpl listen_together_open_count$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(2));
    public static final SynchronizedLazyImpl listen_together_you$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(3));
    public static final SynchronizedLazyImpl lossless$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(4));
    public static final SynchronizedLazyImpl lyrics_already_in_language$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(5));
    public static final SynchronizedLazyImpl lyrics_already_romanized$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(6));
    public static final SynchronizedLazyImpl lyrics_by$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(7));
    public static final SynchronizedLazyImpl lyrics_not_available$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(8));
    public static final SynchronizedLazyImpl lyrics_offset$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(9));
    public static final SynchronizedLazyImpl lyrics_offset_description$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(10));
    /**
     * This field is at 12, skipping 11, which audio_output holds.
     */
    public static final SynchronizedLazyImpl lyrics_offset_reset$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(12));
    public static final SynchronizedLazyImpl lyrics_provider_current$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(13));
    public static final SynchronizedLazyImpl lyrics_provider_fetching$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(14));
    /**
     * This field is at 16, skipping 15, which autoplay_off holds.
     */
    public static final SynchronizedLazyImpl lyrics_provider_found$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(16));
    public static final SynchronizedLazyImpl lyrics_provider_not_fetched$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(17));
    public static final SynchronizedLazyImpl lyrics_provider_not_found$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(18));
    public static final SynchronizedLazyImpl lyrics_romanization_unavailable$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(19));
    public static final SynchronizedLazyImpl lyrics_romanized$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(20));
    public static final SynchronizedLazyImpl lyrics_saved_with_download$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(21));
    public static final SynchronizedLazyImpl lyrics_share_pick_limit$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(22));
    /**
     * This field is at 24, skipping 23, which audio_output_playing holds.
     */
    public static final SynchronizedLazyImpl lyrics_translated_to$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(24));
    public static final SynchronizedLazyImpl lyrics_translation_unavailable$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(25));

    /**
     * This field is at 27, skipping 26, which autoplay_on holds. The Supplier run then ends with
     * mix_view_bars at 29.
     */
    public static final SynchronizedLazyImpl medium_quality$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(27));

    public static final SynchronizedLazyImpl member_since$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(28));
    public static final SynchronizedLazyImpl mix_view_bars$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceSupplier(29));
    /**
     * The fields move to StringResourceLambda from here, starting at 1, because
     * autoplay_queue_description already holds 0.
     */
    public static final SynchronizedLazyImpl mix_view_bpm$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(1));
    public static final SynchronizedLazyImpl mix_view_one_bar$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(2));
    public static final SynchronizedLazyImpl mix_view_seconds$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(3));
    public static final SynchronizedLazyImpl mixing$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(4));
    public static final SynchronizedLazyImpl mono$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(5));
    /**
     * This field is at 7, skipping 6, which audio_pipeline holds.
     */
    public static final SynchronizedLazyImpl mood_after_hours$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(7));
    public static final SynchronizedLazyImpl mood_after_hours_line$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(8));
    public static final SynchronizedLazyImpl mood_alone_time$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(9));
    public static final SynchronizedLazyImpl mood_alone_time_line$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(10));
    public static final SynchronizedLazyImpl mood_chill$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(11));
    public static final SynchronizedLazyImpl mood_chill_line$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(12));
    public static final SynchronizedLazyImpl mood_commuting$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(13));
    public static final SynchronizedLazyImpl mood_commuting_line$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(14));
    public static final SynchronizedLazyImpl mood_eating_cooking$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(15));
    /**
     * The last field ends the Lambda run at 16. Indices 17 and 18 belong to
     * automix_analysis_status and bit_depth, so every Lambda index from 0 to 18 is now taken.
     */
    public static final SynchronizedLazyImpl mood_eating_cooking_line$delegate = (SynchronizedLazyImpl) LazyKt.lazy(new StringResourceLambda(16));

    /**
     * This accessor holds no state of its own. Each call reads the single shared
     * add_to_playlist$delegate, so all callers go through the same wrapper.
     */
    public static final StringResource getAdd_to_playlist() {
        // A value that is not a StringResource fails this cast with ClassCastException at the
        // call, not at class initialization. A null value passes the cast and is returned as null.
        return (StringResource) add_to_playlist$delegate.getValue();
    }
}
