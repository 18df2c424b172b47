/*
 * Declares one public static lazily built holder per string key named by each field, and four
 * getters that unwrap some of them. Each holder comes from LazyKt__LazyJVMKt.lazy given a provider
 * object: StringResourceLambda, StringResourceProvider,
 * String1_commonMainKt$$ExternalSyntheticLambda4 or
 * String1_commonMainKt$$ExternalSyntheticLambda7, each built with an int argument. Class
 * initialisation creates every holder and provider in declaration order, and the StringResource
 * itself is read through the holder's getValue(). Holders without a getter here can be reached
 * only through their public fields. No instance state exists.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.compat.LazyKt__LazyJVMKt;
import com.music.bitchord.compat.SynchronizedLazyImpl;

import org.jetbrains.compose.resources.StringResource;

/**
 * With only static members and the abstract modifier, the class serves as a namespace that cannot
 * be instantiated directly; abstract does not stop it being subclassed.
 */
public abstract class String1_commonMainKt {
    /**
     * A holder is told apart by its provider class together with its int, not by the int alone.
     * For example, 19 appears here with StringResourceLambda and again with StringResourceProvider
     * for mood_wellbeing_line. Checked field by field, no class-and-int pair repeats anywhere in
     * this class.
     */
    public static final SynchronizedLazyImpl mood_energy$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(19));
    public static final SynchronizedLazyImpl mood_energy_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(21));
    /**
     * StringResourceProvider(3) is taken here, so the long StringResourceProvider run from
     * mood_party onward skips 3.
     */
    public static final SynchronizedLazyImpl mood_evening$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(3));
    /**
     * StringResourceProvider(15) and (27) on the next field are likewise absent from the later
     * run, which jumps from 14 to 16 and from 26 to 28.
     */
    public static final SynchronizedLazyImpl mood_evening_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(15));
    public static final SynchronizedLazyImpl mood_feel_good$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(27));
    /**
     * Lambda4(9) is taken here, so the Lambda4 run beginning at now_playing goes from 8 straight
     * to 10. The arguments 21 on the next field, 0, 14 and 25 are also taken early.
     */
    public static final SynchronizedLazyImpl mood_feel_good_line$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(9));
    public static final SynchronizedLazyImpl mood_feeling_blue$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(21));
    /**
     * Lambda7(4) and Lambda7(15) on the next field are taken early, so the later Lambda7 run
     * beginning at replay_subtitle skips both. Lambda7(27) on the field after them is never
     * reached by that run, which stops at 26.
     */
    public static final SynchronizedLazyImpl mood_feeling_blue_line$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(4));
    public static final SynchronizedLazyImpl mood_fitness$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(15));
    public static final SynchronizedLazyImpl mood_fitness_line$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(27));
    /**
     * StringResourceProvider(0), (11) and (22) on this and the next two fields complete the values
     * that the later StringResourceProvider run leaves out.
     */
    public static final SynchronizedLazyImpl mood_focus$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(0));
    public static final SynchronizedLazyImpl mood_focus_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(11));
    public static final SynchronizedLazyImpl mood_gaming$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(22));
    public static final SynchronizedLazyImpl mood_gaming_line$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(0));
    public static final SynchronizedLazyImpl mood_heartbreak$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(14));
    public static final SynchronizedLazyImpl mood_heartbreak_line$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(25));
    /**
     * Lambda7(0), (17) and (28) on this and the next two fields are the other Lambda7 arguments
     * that the later run does not use.
     */
    public static final SynchronizedLazyImpl mood_holiday$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(0));
    public static final SynchronizedLazyImpl mood_holiday_line$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(17));
    public static final SynchronizedLazyImpl mood_home$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(28));
    /**
     * StringResourceLambda arguments from here through mood_outdoors_line run 20, then 22 to 29 in
     * order. 21 is skipped because mood_energy_line already uses it, and 19 belongs to
     * mood_energy.
     */
    public static final SynchronizedLazyImpl mood_home_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(20));
    public static final SynchronizedLazyImpl mood_love$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(22));
    public static final SynchronizedLazyImpl mood_love_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(23));
    public static final SynchronizedLazyImpl mood_morning$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(24));
    public static final SynchronizedLazyImpl mood_morning_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(25));
    public static final SynchronizedLazyImpl mood_motivation$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(26));
    public static final SynchronizedLazyImpl mood_motivation_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(27));
    public static final SynchronizedLazyImpl mood_outdoors$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(28));
    public static final SynchronizedLazyImpl mood_outdoors_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceLambda(29));
    /**
     * From here to no_lyrics_found every provider is StringResourceProvider, with arguments
     * ascending from 1 to 29. Only 0, 3, 11, 15, 22 and 27 are missing, all of them used by the
     * earlier mood fields.
     */
    public static final SynchronizedLazyImpl mood_party$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(1));
    public static final SynchronizedLazyImpl mood_party_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(2));
    public static final SynchronizedLazyImpl mood_relax$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(4));
    public static final SynchronizedLazyImpl mood_relax_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(5));
    public static final SynchronizedLazyImpl mood_sleep$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(6));
    public static final SynchronizedLazyImpl mood_sleep_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(7));
    public static final SynchronizedLazyImpl mood_social$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(8));
    public static final SynchronizedLazyImpl mood_social_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(9));
    public static final SynchronizedLazyImpl mood_sports$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(10));
    public static final SynchronizedLazyImpl mood_sports_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(12));
    public static final SynchronizedLazyImpl mood_summertime$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(13));
    public static final SynchronizedLazyImpl mood_summertime_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(14));
    public static final SynchronizedLazyImpl mood_weekend$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(16));
    public static final SynchronizedLazyImpl mood_weekend_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(17));
    public static final SynchronizedLazyImpl mood_wellbeing$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(18));
    public static final SynchronizedLazyImpl mood_wellbeing_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(19));
    public static final SynchronizedLazyImpl mood_work$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(20));
    public static final SynchronizedLazyImpl mood_work_line$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(21));
    /**
     * more$delegate is one of four holders with a getter in this class (getMore); the others are
     * read only through the field.
     */
    public static final SynchronizedLazyImpl more$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(23));
    public static final SynchronizedLazyImpl new_playlist$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(24));
    public static final SynchronizedLazyImpl next_from$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(25));
    public static final SynchronizedLazyImpl next_in_queue$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(26));
    public static final SynchronizedLazyImpl no_lyrics_for_track$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(28));
    public static final SynchronizedLazyImpl no_lyrics_found$delegate = LazyKt__LazyJVMKt.lazy(new StringResourceProvider(29));
    /**
     * From here to repeat_one every provider is Lambda4 with arguments ascending from 1 to 29. The
     * run skips 9, 14, 21 and 25, which the earlier mood fields hold, and 0, which
     * mood_gaming_line holds.
     */
    public static final SynchronizedLazyImpl now_playing$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(1));
    public static final SynchronizedLazyImpl on_device$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(2));
    public static final SynchronizedLazyImpl open_lyrics$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(3));
    public static final SynchronizedLazyImpl pause$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(4));
    public static final SynchronizedLazyImpl personal_phone$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(5));

    public static final SynchronizedLazyImpl personalized_recommendations$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(6));

    public static final SynchronizedLazyImpl pinned$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(7));
    public static final SynchronizedLazyImpl play$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(8));
    public static final SynchronizedLazyImpl play_next$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(10));
    public static final SynchronizedLazyImpl played_by$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(11));
    public static final SynchronizedLazyImpl playing_from$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(12));
    public static final SynchronizedLazyImpl playing_radio$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(13));
    public static final SynchronizedLazyImpl playlist$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(15));
    public static final SynchronizedLazyImpl playlist_action$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(16));
    public static final SynchronizedLazyImpl playlists$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(17));
    public static final SynchronizedLazyImpl previously_played$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(18));
    /**
     * queue$delegate, Lambda4(19), backs getQueue.
     */
    public static final SynchronizedLazyImpl queue$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(19));
    public static final SynchronizedLazyImpl recent_search_edit$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(20));
    public static final SynchronizedLazyImpl recent_search_remove$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(22));
    public static final SynchronizedLazyImpl recent_searches$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(23));
    public static final SynchronizedLazyImpl remove_from_liked$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(24));
    public static final SynchronizedLazyImpl remove_from_queue$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(26));
    public static final SynchronizedLazyImpl repeat_all$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(27));
    public static final SynchronizedLazyImpl repeat_off$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(28));
    public static final SynchronizedLazyImpl repeat_one$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda4(29));

    /**
     * From here to shelf_for_you every provider is Lambda7 with arguments ascending from 1 to 26.
     * The run skips 4, 15 and 17, which the mood fields hold. Arguments 0, 27 and 28 also sit only
     * on earlier mood fields.
     */
    public static final SynchronizedLazyImpl replay_subtitle$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(1));

    /**
     * retry$delegate, Lambda7(2), backs getRetry.
     */
    public static final SynchronizedLazyImpl retry$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(2));
    public static final SynchronizedLazyImpl romanize_lyrics$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(3));
    public static final SynchronizedLazyImpl romanizing_lyrics$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(5));

    public static final SynchronizedLazyImpl saved_to_youtube_music$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(6));

    public static final SynchronizedLazyImpl search$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(7));
    public static final SynchronizedLazyImpl search_addons_empty$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(8));
    public static final SynchronizedLazyImpl search_addons_hint$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(9));
    public static final SynchronizedLazyImpl search_addons_no_results$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(10));
    public static final SynchronizedLazyImpl search_empty$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(11));
    public static final SynchronizedLazyImpl search_hint$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(12));
    public static final SynchronizedLazyImpl search_library_empty$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(13));
    public static final SynchronizedLazyImpl search_library_hint$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(14));
    public static final SynchronizedLazyImpl search_library_no_results$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(16));
    public static final SynchronizedLazyImpl search_top_result$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(18));
    public static final SynchronizedLazyImpl selected$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(19));
    public static final SynchronizedLazyImpl share$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(20));
    public static final SynchronizedLazyImpl shelf_artists_on_the_rise$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(21));
    public static final SynchronizedLazyImpl shelf_chart$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(22));
    public static final SynchronizedLazyImpl shelf_charts$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(23));
    public static final SynchronizedLazyImpl shelf_concerts$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(24));
    public static final SynchronizedLazyImpl shelf_featured_playlists_for_you$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(25));
    /**
     * This is the last holder declared, so it is also the last created during class
     * initialisation. A field added below it and read during that initialisation by an earlier
     * initialiser would still be null at that point.
     */
    public static final SynchronizedLazyImpl shelf_for_you$delegate = LazyKt__LazyJVMKt.lazy(new String1_commonMainKt$$ExternalSyntheticLambda7(26));

    /**
     * Delegates entirely to the holder. The cast means any value that is not a StringResource
     * fails here with ClassCastException, not when the holder was created.
     */
    public static final StringResource getMore() {
        return (StringResource) more$delegate.getValue();
    }

    /**
     * The getter keeps the field's underscore spelling after the get prefix (getNow_playing), so
     * callers must use that exact name.
     */
    public static final StringResource getNow_playing() {
        return (StringResource) now_playing$delegate.getValue();
    }

    /**
     * Like the other getters, this adds no caching of its own. Repeat calls go back to
     * queue$delegate.getValue() each time, so whether the same StringResource is returned depends
     * on the holder.
     */
    public static final StringResource getQueue() {
        return (StringResource) queue$delegate.getValue();
    }

    /**
     * Reads retry$delegate, whose provider is Lambda7(2). Swapping the provider in that field
     * changes what this getter returns without any change here.
     */
    public static final StringResource getRetry() {
        return (StringResource) retry$delegate.getValue();
    }
}
