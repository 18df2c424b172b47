/*
 * Maps an integer id, fixed at construction, to a value produced each time invoke runs. Ids 1
 * through 22 build Compose Multiplatform StringResource objects, and the other ids return Boolean,
 * Unit or Highlight values, some after reading a static field of another UI file. Every string
 * builder follows one recipe: it pairs each locale's qualifier set with that locale's
 * strings.commonMain.cvr path and the byte offset and length of the entry inside that file,
 * collects the ResourceItems into an insertion-ordered set, and wraps them with a prefixed id and
 * a bare key. The only code the builders share is singletonQualifierSet, and the only state is the
 * final id. Instances can therefore be invoked any number of times, and each string call allocates
 * new objects. At lookup the resources library chooses the item whose qualifiers best fit the
 * current locale and falls back to the item with no qualifiers.
 */
package com.music.bitchord.ui;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.music.bitchord.ui.components.AppLanguageDialogKt;
import com.music.bitchord.ui.components.AudioPopupCardKt;
import com.music.bitchord.ui.components.CommonKt;
import com.music.bitchord.ui.components.LiquidGlassKt;
import com.music.bitchord.ui.components.backdrop.highlight.Highlight;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Zero-argument factory whose result is chosen by an id: default values for composition
 * locals and other UI state, or localized string resources.
 */
@SuppressWarnings("unchecked")
public final class AppUiSupplier implements Function0 {
    /**
     * Selects which branch of invoke runs. Because it is final, an instance returns the same kind
     * of value for its whole life. Ids 0 through 28 have their own branches; any other int,
     * negative ones included, reaches the default branch and yields Boolean.FALSE.
     */
    public final int classId;

    /**
     * No range check happens here. An id such as 29 or -1 is accepted silently and only shows its
     * effect when invoke later falls through to the default branch.
     */
    public AppUiSupplier(int id) {
        this.classId = id;
    }

    /**
     * Implements the raw Function0 contract, so callers get a plain Object and must cast it. The
     * result is Boolean for ids 0, 26 and any unlisted id, StringResource for 1 to 22, Unit for 23
     * to 25, and Highlight.Default for 27 and 28. Nothing is cached: every call for a string id
     * builds a new StringResource and new items.
     */
    @Override
    public Object invoke() {
        // A plain switch on the stored id. The branches share no state, so their order has no
        // effect. Adding an id needs a new case and, for a string, a builder that follows the same
        // recipe as those below.
        switch (classId) {
            // Yields the constant Boolean.TRUE. The result does not depend on what the composition
            // local read just below holds; that read only has to happen first.
            case 0: {
                // Reading the field makes sure its owning class is initialized.
                StaticProvidableCompositionLocal local = AppUiKt.LocalPullToRefreshEnabled;
                return Boolean.TRUE;
            }
            // Ids 1 through 22 each delegate to one builder. The mapping is only by position, so
            // renumbering a case silently changes which string a caller receives, with no compile
            // error.
            case 1: return buildVideoQualityAuto();
            // Id 2 is the first builder with the full nineteen locale entries. Ids 1, 4 and 5 are
            // the only ones with three entries, so for most languages those three show the default
            // text.
            case 2: return buildWaiting();
            case 3: return buildShelfSingle();
            // Ids 4 and 5 read neighbouring entries in the same files. In the base file the
            // subtitle entry runs from 12806 for 89 bytes, ending before 12895, and the
            // watch_output entry starts at 12896.
            case 4: return buildWatchOutput();
            case 5: return buildWatchOutputSubtitle();
            // Ids 6 and 7 are the two widget labels. In every file that has both, their entries
            // are consecutive: for German, the next entry ends before 9503 and the previous entry
            // starts at 9504.
            case 6: return buildWidgetNext();
            case 7: return buildWidgetPrevious();
            // From here to id 22 the cases mix shelf titles with other labels. The ids do not
            // follow the order in which the entries are placed in the files, so neither order can
            // be derived from the other.
            case 8: return buildShelfListenAgain();
            case 9: return buildWiredHeadphones();
            case 10: return buildYourListeningExperience();
            case 11: return buildYourReplay();
            case 12: return buildShelfMixedForYou();
            case 13: return buildShelfNewReleases();
            case 14: return buildShelfSongItem();
            // Ids 15 to 22 are more shelf titles. Their default-file entries run from 11057 up to
            // 11622, a range separate from that of the non-shelf labels, which sit above 12700.
            case 15: return buildShelfQuickPicks();
            case 16: return buildShelfRecents();
            case 17: return buildShelfRecommendedMusicVideos();
            case 18: return buildShelfTopMusicVideos();
            case 19: return buildShelfTopTunesRightNow();
            case 20: return buildShelfTrending();
            case 21: return buildShelfTrendingCommunityPlaylists();
            case 22: return buildShelfYoutubeCharts();
            // Gives Unit.INSTANCE, the Kotlin no-value result, without reading anything from
            // another class first.
            case 23:
                return Unit.INSTANCE;
            // SUPPORTED_LANGUAGES is a reference-typed static field, so reading it forces
            // AppLanguageDialogKt to initialize before Unit is returned. The contents of the list
            // have no effect on the result.
            case 24: {
                List languages = AppLanguageDialogKt.SUPPORTED_LANGUAGES;
                return Unit.INSTANCE;
            }
            case 25: {
                // Same pattern as the language list: reading POPUP_CARD_SHAPE brings
                // AudioPopupCardKt through static initialization, and the shape itself is never
                // part of the value handed back.
                RoundedCornerShape shape = AudioPopupCardKt.POPUP_CARD_SHAPE;
                return Unit.INSTANCE;
            }
            // Gives Boolean.TRUE whatever PAGE_GUTTER holds. The float read before the return does
            // not change which value comes back.
            case 26: {
                float padding = CommonKt.PAGE_GUTTER;
                return Boolean.TRUE;
            }
            // Ids 27 and 28 both return the same Highlight.Default field, so a caller cannot tell
            // the two ids apart by their result.
            case 27: return Highlight.Default;
            case 28: return Highlight.Default;
            // Catches every id outside 0 through 28. It first reads LocalLiquidGlassEnabled, which
            // initializes LiquidGlassKt, and then gives Boolean.FALSE. A mistyped id therefore
            // does not throw; it just yields FALSE.
            default: {
                StaticProvidableCompositionLocal local = LiquidGlassKt.LocalLiquidGlassEnabled;
                return Boolean.FALSE;
            }
        }
    }

    /**
     * Builds the qualifier set for an entry that depends on language only: a one-element set
     * holding a LanguageQualifier for the given code. Kotlin's one-argument setOf returns an
     * immutable singleton set, so a region cannot be added afterwards. Regional entries build
     * their two-element sets directly with ArraysKt.toSet.
     */
    private static Set<Qualifier> singletonQualifierSet(String language) {
        return kotlin.collections.SetsKt.<Qualifier>setOf(new LanguageQualifier(language));
    }

    /**
     * Assembles video_quality_auto from three entries only: Korean, Portuguese and the unqualified
     * default. For a locale such as de or ja no qualified entry matches, so the library serves the
     * default text. Adding a translation takes both an entry in that locale's file and a matching
     * ResourceItem here.
     */
    private Object buildVideoQualityAuto() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("ko");
        // The two longs are the byte offset and byte length of the entry inside the Korean file:
        // the read starts at 14222 and takes 34 bytes, ending before byte 14256. These numbers
        // stay valid only while that file keeps its current layout.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14222L, 34L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("pt");
        // The Portuguese entry begins at 13661 and spans 42 bytes, through byte 13702. Offsets are
        // per file, so this number has no relation to the Korean 14222.
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13661L, 42L);
        java.util.Set<Qualifier> qualifiers5 = EmptySet.INSTANCE;
        // EmptySet qualifiers make this the fallback item for any locale without a better match.
        // Its entry in the base values file covers 12701 plus 34 bytes, ending before 12735.
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12701L, 34L);
        ResourceItem[] vectorTemp = {item0, item2, item4};
        // ArraysKt.toSet copies the items into a LinkedHashSet. This keeps array order and drops
        // any item equal to an earlier one; the three paths differ, so all three are kept.
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // The first argument is the resource id with a string: prefix and the second is the bare
        // key. Both spell the same name and must be changed together.
        return new StringResource("string:video_quality_auto", "video_quality_auto", items);
    }

    /**
     * Builds the waiting string with the full nineteen-entry layout used by most builders: fifteen
     * locales keyed by language alone, two Chinese region variants, plain Chinese and the
     * unqualified default. Each entry reads its own locale file, so re-laying out one translation
     * file changes offsets only for that locale's items.
     */
    private Object buildWaiting() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German entry: 23 bytes from offset 9452, ending before 9475. The other German offsets in
        // this class sit in the same file, so none of their byte ranges may overlap this one.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 9452L, 23L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 9416L, 27L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 9604L, 31L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 10520L, 31L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // The Hindi entry is the longest one here, 67 bytes from 15024, ending before 15091.
        // Lengths differ by locale because each counts the bytes of its own file's entry.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 15024L, 67L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8888L, 27L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 9112L, 27L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 10160L, 27L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14303L, 31L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 9312L, 31L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13754L, 31L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        // Russian reads 39 bytes at 12300. A locale ru-RU carries a region that no item here
        // names, so it can only match this language-only item or the default.
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 12300L, 39L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 14264L, 43L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 9420L, 27L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 10372L, 31L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese needs two qualifiers, the language and a RegionQualifier, so the set is
        // built with ArraysKt.toSet; singletonQualifierSet holds only a language. This item and
        // the zh-rTW item below both start at 8540 with length 27, but they point into different
        // files, so they are distinct items.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 8540L, 27L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        // The Taiwan variant reuses the Hong Kong offset and length. Their paths differ, so toSet
        // keeps both; a locale of zh-TW selects this item, and zh-HK selects the previous one.
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 8540L, 27L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        // The language-only Chinese item serves zh locales whose region is neither HK nor TW, such
        // as zh-CN. Its offset, 8536, is a position in yet another file and is independent of the
        // regional 8540.
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 8536L, 27L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Fallback for any locale outside the eighteen qualified entries, for example nl or sv: 27
        // bytes at 12778 in the base file, ending before 12805. The watch_output_subtitle entry
        // starts right after, at 12806.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12778L, 27L);
        // The array keeps the alphabetical locale order, with regional Chinese before plain
        // Chinese and the default last. toSet preserves this order, but which item is served
        // depends on qualifier matching, not on position.
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Wraps the nineteen items under the key waiting. Each call returns a new instance built
        // from freshly created items.
        return new StringResource("string:waiting", "waiting", items);
    }

    /**
     * Produces the shelf_single title. Its German entry sits at 8505, well below the 9452 used by
     * waiting in the same file, so the two strings occupy separate byte ranges.
     */
    private Object buildShelfSingle() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // 28 bytes from 8505, ending before 8533. Editing the German text in its file shifts this
        // pair of numbers and those of every later German entry.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8505L, 28L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8401L, 32L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8561L, 28L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9421L, 36L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // The Hindi entry is 40 bytes at 13457, ending before 13497. Hindi lengths run larger than
        // most others in the class; here 40 against 28 for German.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13457L, 40L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7961L, 28L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8165L, 32L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9121L, 36L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12655L, 28L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8321L, 32L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12150L, 28L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11085L, 36L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12953L, 28L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8405L, 28L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9301L, 36L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // The Hong Kong and Taiwan items both read 28 bytes at 7629 from their own files. They
        // stay separate items because their qualifier sets and paths differ.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7629L, 28L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7629L, 28L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        // Plain Chinese reads at 7625, the fallback for zh-CN or a bare zh locale. Without this
        // item such locales would drop to the default text.
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7625L, 28L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // The default entry takes 28 bytes from 11278 and ends before 11306. The shelf_song_item
        // default starts at 11307, so these two entries sit next to each other in the base file.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11278L, 28L);
        // Nineteen items, each with a distinct path, so the resulting set holds exactly nineteen.
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key and prefixed id both spell shelf_single; the prefix is the only difference between
        // the two arguments.
        return new StringResource("string:shelf_single", "shelf_single", items);
    }

    /**
     * Builds watch_output with only Korean, Portuguese and default entries, the same three-entry
     * layout as video_quality_auto. A Japanese locale, for instance, gets the default text.
     */
    private Object buildWatchOutput() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("ko");
        // Korean: 28 bytes from 14433, ending before 14461. The widget_next Korean entry starts at
        // 14462, so the two lie back to back in that file.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14433L, 28L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("pt");
        // Portuguese: 32 bytes from 13880, ending before 13912; widget_next's Portuguese entry
        // follows at 13913.
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13880L, 32L);
        java.util.Set<Qualifier> qualifiers5 = EmptySet.INSTANCE;
        // Default: 28 bytes from 12896, ending before 12924; widget_next's default follows at
        // 12925. Growing this entry would overrun the start of that one unless both are
        // recomputed.
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12896L, 28L);
        ResourceItem[] vectorTemp = {item0, item2, item4};
        // Three distinct paths, so toSet returns a three-element set in array order.
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Returned under the key watch_output; a new StringResource for each invoke with id 4.
        return new StringResource("string:watch_output", "watch_output", items);
    }

    /**
     * Builds the subtitle that accompanies watch_output, again only for Korean, Portuguese and the
     * default. Its entries come just before the watch_output entries in each of the three files.
     */
    private Object buildWatchOutputSubtitle() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("ko");
        // Korean: 97 bytes from 14335 end before 14432, and the watch_output Korean entry starts
        // at 14433.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14335L, 97L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("pt");
        // Portuguese: 93 bytes from 13786 end before 13879, just ahead of watch_output's 13880.
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13786L, 93L);
        java.util.Set<Qualifier> qualifiers5 = EmptySet.INSTANCE;
        // Default: 89 bytes at 12806 end before 12895, ahead of watch_output's default at 12896.
        // The subtitle entries are about three times longer than the watch_output entries in every
        // file.
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12806L, 89L);
        ResourceItem[] vectorTemp = {item0, item2, item4};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // The key watch_output_subtitle must match its prefixed id; the remaining string builders
        // use the same pairing.
        return new StringResource("string:watch_output_subtitle", "watch_output_subtitle", items);
    }

    /**
     * Builds the widget_next label with all nineteen locale entries. In each file its entry is
     * followed by the widget_previous entry.
     */
    private Object buildWidgetNext() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 27 bytes from 9476, ending before 9503; widget_previous's German entry begins at
        // 9504.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 9476L, 27L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 9444L, 31L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 9636L, 31L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 10552L, 27L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 35 bytes from 15092, ending before 15127. widget_previous's Hindi entry begins at
        // 15128.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 15092L, 35L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8916L, 35L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 9140L, 35L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 10188L, 27L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14462L, 27L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 9344L, 27L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13913L, 31L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 12340L, 35L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 14308L, 39L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 9448L, 31L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 10404L, 35L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Both regional Chinese items read 31 bytes at 8568 from their own files. The zh-rHK and
        // zh-rTW files give this entry identical positions.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 8568L, 31L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 8568L, 31L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        // The plain Chinese offset, 8564, is four lower than the regional ones. It is a position
        // in a separate file, so the two numbers are not derived from each other.
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 8564L, 31L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 27 bytes from 12925, ending before 12952; widget_previous's default follows at
        // 12953.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12925L, 27L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key widget_next; the returned resource carries every item above in array order.
        return new StringResource("string:widget_next", "widget_next", items);
    }

    /**
     * Builds the widget_previous label, the partner of widget_next, with the same nineteen locales
     * in the same order.
     */
    private Object buildWidgetPrevious() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 35 bytes at 9504, directly after widget_next's German entry, which ends before
        // 9503.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 9504L, 35L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 9476L, 35L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 9668L, 39L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 10580L, 39L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 15128L, 43L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8952L, 39L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 9176L, 39L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 10216L, 31L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14490L, 31L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 9372L, 35L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13945L, 35L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 12376L, 39L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        // Thai: 55 bytes at 14348, ending before 14403. The wired_headphones Thai entry starts at
        // 14404.
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 14348L, 55L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 9480L, 35L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 10440L, 35L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong and Taiwan share 8600 and length 35, and plain Chinese below uses 8596. The
        // same four-byte difference appears for the other strings, though each value is read from
        // its own file.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 8600L, 35L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 8600L, 35L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 8596L, 35L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 35 bytes from 12953, ending before 12988; wired_headphones' default starts at
        // 12989.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12953L, 35L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key widget_previous. A caller that expects widget_next gets this label if the case ids
        // are swapped, and no error appears.
        return new StringResource("string:widget_previous", "widget_previous", items);
    }

    /**
     * Builds the shelf_listen_again title. Its offsets are the lowest of all the shelf entries in
     * this class, for example 8118 in German against 8165 for shelf_mixed_for_you.
     */
    private Object buildShelfListenAgain() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 46 bytes at 8118, ending before 8164; shelf_mixed_for_you's German entry starts
        // at 8165.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8118L, 46L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8026L, 50L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8202L, 42L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 8998L, 46L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 70 bytes from 12918, ending before 12988. shelf_mixed_for_you's Hindi entry
        // follows at 12989.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 12918L, 70L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7574L, 46L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 7798L, 50L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 8690L, 50L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12288L, 46L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 7962L, 54L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 11779L, 46L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        // Russian shares the largest length here with Hindi, 70 bytes at 10622. The German entry
        // of the same string is only 46 bytes.
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 10622L, 70L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12598L, 42L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8018L, 42L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 8870L, 42L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // The regional Chinese items read 42 bytes at 7258, and plain Chinese reads at 7254. The
        // gap of four recurs, but each number stands on its own file.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7258L, 42L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7258L, 42L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7254L, 42L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 42 bytes from 10923, ending before 10965; shelf_mixed_for_you's default starts
        // at 10966.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 10923L, 42L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_listen_again with its prefixed id.
        return new StringResource("string:shelf_listen_again", "shelf_listen_again", items);
    }

    /**
     * Builds wired_headphones. Every one of its nineteen entries has the same length of 48 bytes,
     * so only the offsets tell the locales apart.
     */
    private Object buildWiredHeadphones() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 48 bytes from 9540 end before 9588; your_listening_experience's German entry
        // follows at 9589.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 9540L, 48L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 9512L, 48L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 9708L, 48L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 10620L, 48L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 48 bytes from 15172, ending before 15220, with your_listening_experience's Hindi
        // entry at 15221.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 15172L, 48L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8992L, 48L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 9216L, 48L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 10248L, 48L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14522L, 48L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 9408L, 48L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 13981L, 48L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 12416L, 48L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 14404L, 48L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 9516L, 48L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 10476L, 48L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // The regional Chinese items use 8636 and plain Chinese uses 8632, each 48 bytes like the
        // other entries.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 8636L, 48L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 8636L, 48L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 8632L, 48L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 48 bytes from 12989 end before 13037; your_listening_experience's default
        // begins at 13038.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 12989L, 48L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key wired_headphones. Like the other string ids, id 9 gets a new resource on each call.
        return new StringResource("string:wired_headphones", "wired_headphones", items);
    }

    /**
     * Builds the your_listening_experience text. Its lengths vary widely across locales, from 57
     * bytes in German to 121 in Thai.
     */
    private Object buildYourListeningExperience() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 57 bytes from 9589 end before 9646; your_replay's German entry begins at 9647.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 9589L, 57L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 9561L, 65L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 9757L, 73L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 10669L, 73L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 101 bytes from 15221, ending before 15322; your_replay's Hindi entry follows at
        // 15323.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 15221L, 101L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 9041L, 73L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 9265L, 73L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 10297L, 65L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14571L, 57L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 9457L, 81L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 14030L, 69L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 12465L, 89L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        // Thai: 121 bytes at 14453, the longest entry of this string, ending before 14574.
        // your_replay's Thai entry starts at 14575.
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 14453L, 121L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 9565L, 57L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 10525L, 85L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong and Taiwan both read 57 bytes at 8685, and plain Chinese below reads at 8681.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 8685L, 57L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 8685L, 57L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 8681L, 57L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 69 bytes from 13038, ending before 13107; your_replay's default begins at
        // 13108.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 13038L, 69L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key your_listening_experience; the same name appears in the prefixed id.
        return new StringResource("string:your_listening_experience", "your_listening_experience", items);
    }

    /**
     * Builds the your_replay label with all nineteen locale entries. In most files shown here it
     * is the last entry of the ones this class reads.
     */
    private Object buildYourReplay() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 9647L, 35L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 9627L, 31L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 9831L, 35L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 10743L, 43L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 47 bytes from 15323, ending before 15370, the highest Hindi end position in this
        // class.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 15323L, 47L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 9115L, 35L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 9339L, 39L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 10363L, 43L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 14629L, 43L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 9539L, 35L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 14100L, 35L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 12555L, 39L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        // Thai: 55 bytes from 14575, directly after your_listening_experience's Thai entry.
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 14575L, 55L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 9623L, 35L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        // Vietnamese: 67 bytes at 10611, ending before 10678, the longest entry of this string.
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 10611L, 67L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 8743L, 39L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 8743L, 39L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 8739L, 39L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 35 bytes at 13108, ending before 13143. A locale with no match, such as nl,
        // reads exactly this range.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 13108L, 35L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key your_replay.
        return new StringResource("string:your_replay", "your_replay", items);
    }

    /**
     * Builds the shelf_mixed_for_you title. Its entries follow shelf_listen_again and come before
     * shelf_new_releases in each file.
     */
    private Object buildShelfMixedForYou() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 51 bytes from 8165, ending before 8216; shelf_new_releases' German entry starts
        // at 8217.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8165L, 51L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8077L, 47L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8245L, 47L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9045L, 59L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 79 bytes at 12989, the longest entry of this string, ending before 13068.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 12989L, 79L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7621L, 55L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 7849L, 43L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 8741L, 43L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12335L, 47L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8017L, 47L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 11826L, 51L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 10693L, 59L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12641L, 47L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8061L, 59L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 8913L, 59L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong: 43 bytes at 7301, ending before 7344; shelf_new_releases' Hong Kong entry
        // starts at 7345. Taiwan below uses the same numbers.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7301L, 43L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7301L, 43L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7297L, 43L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 47 bytes from 10966 end before 11013; shelf_new_releases' default begins at
        // 11014.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 10966L, 47L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_mixed_for_you.
        return new StringResource("string:shelf_mixed_for_you", "shelf_mixed_for_you", items);
    }

    /**
     * Builds the shelf_new_releases title, which lies between shelf_mixed_for_you and
     * shelf_quick_picks in each locale file.
     */
    private Object buildShelfNewReleases() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 50 bytes from 8217, ending before 8267; shelf_quick_picks' German entry starts
        // at 8268.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8217L, 50L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8125L, 38L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8293L, 42L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        // Hebrew: 58 bytes at 9105, ending before 9163; shelf_quick_picks' Hebrew entry starts at
        // 9164.
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9105L, 58L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13069L, 62L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7677L, 42L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 7893L, 42L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 8785L, 50L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12383L, 46L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8065L, 38L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 11878L, 42L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 10753L, 46L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12689L, 42L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8121L, 46L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 8973L, 58L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // The regional Chinese items read 42 bytes at 7345, right after the mixed-for-you entries
        // that end before 7344.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7345L, 42L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7345L, 42L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7341L, 42L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 42 bytes from 11014, ending before 11056; shelf_quick_picks' default begins at
        // 11057.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11014L, 42L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_new_releases.
        return new StringResource("string:shelf_new_releases", "shelf_new_releases", items);
    }

    /**
     * Builds the shelf_song_item label. Its default entry follows shelf_single in the base file,
     * although the two are built by separate methods with unrelated case ids.
     */
    private Object buildShelfSongItem() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 31 bytes at 8534. shelf_single's German entry ends before 8533, so the two sit
        // back to back.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8534L, 31L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8434L, 35L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8590L, 35L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9458L, 31L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13498L, 39L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7990L, 31L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8198L, 31L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        // Japanese: 27 bytes at 9158, ending before 9185; shelf_top_music_videos' Japanese entry
        // begins at 9186.
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9158L, 27L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12684L, 31L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8354L, 31L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12179L, 35L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11122L, 35L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12982L, 31L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8434L, 35L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9338L, 35L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Hong Kong and Taiwan read 31 bytes at 7658; plain Chinese reads the same length at 7654.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7658L, 31L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7658L, 31L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7654L, 31L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 31 bytes from 11307, ending before 11338; shelf_top_music_videos' default
        // begins at 11339.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11307L, 31L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_song_item.
        return new StringResource("string:shelf_song_item", "shelf_song_item", items);
    }

    /**
     * Builds the shelf_quick_picks title, placed after shelf_new_releases and before shelf_recents
     * in each file.
     */
    private Object buildShelfQuickPicks() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8268L, 45L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8164L, 49L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8336L, 49L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        // Hebrew: 61 bytes from 9164, ending before 9225; shelf_recents' Hebrew entry starts at
        // 9226.
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9164L, 61L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13132L, 65L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7720L, 45L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 7936L, 45L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 8836L, 61L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12430L, 45L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8104L, 45L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 11921L, 49L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 10800L, 61L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        // Thai: 41 bytes at 12732. The Thai entry is shorter here than the German one, 45 bytes,
        // so lengths do not grow with any fixed locale order.
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12732L, 41L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8168L, 49L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9032L, 49L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 41 bytes at 7388. A zh-HK device reads the Hong Kong file and a zh-TW
        // device reads the Taiwan file.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7388L, 41L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7388L, 41L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7384L, 41L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 41 bytes from 11057, ending before 11098; shelf_recents' default begins at
        // 11099.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11057L, 41L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_quick_picks.
        return new StringResource("string:shelf_quick_picks", "shelf_quick_picks", items);
    }

    /**
     * Builds the shelf_recents title, the entry before shelf_recommended_music_videos in each
     * file.
     */
    private Object buildShelfRecents() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8314L, 41L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8214L, 33L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8386L, 33L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9226L, 41L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13198L, 53L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7766L, 33L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 7982L, 33L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        // Japanese: 29 bytes at 8898. The Korean entry below has the same length at a different
        // position in its own file.
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 8898L, 29L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        // Korean: 29 bytes from 12476, ending before 12505; shelf_recommended_music_videos' Korean
        // entry begins at 12506.
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12476L, 29L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8150L, 33L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 11971L, 33L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        // Russian: 45 bytes at 10862, ending before 10907; the next Russian entry, for recommended
        // music videos, is at 10908.
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 10862L, 45L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12774L, 33L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8218L, 41L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9082L, 37L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7430L, 37L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7430L, 37L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7426L, 37L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 33 bytes from 11099, ending before 11132; shelf_recommended_music_videos'
        // default begins at 11133.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11099L, 33L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_recents.
        return new StringResource("string:shelf_recents", "shelf_recents", items);
    }

    /**
     * Builds the shelf_recommended_music_videos title. Its entries are among the longest in this
     * class, up to 118 bytes for Hindi.
     */
    private Object buildShelfRecommendedMusicVideos() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8356L, 70L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8248L, 78L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8420L, 62L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9268L, 74L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 118 bytes from 13252, ending before 13370.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13252L, 118L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 7800L, 82L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8016L, 74L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        // Japanese: 98 bytes from 8928, ending before 9026. For comparison, the shelf_recents
        // Japanese entry is 29 bytes.
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 8928L, 98L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12506L, 70L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8184L, 62L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12005L, 66L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 10908L, 90L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 12808L, 70L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8260L, 74L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9120L, 78L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 62 bytes at 7468. Plain Chinese below reads 62 bytes at 7464.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7468L, 62L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7468L, 62L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7464L, 62L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 70 bytes from 11133, ending before 11203. Any locale without its own item reads
        // this range.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11133L, 70L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_recommended_music_videos.
        return new StringResource("string:shelf_recommended_music_videos", "shelf_recommended_music_videos", items);
    }

    /**
     * Builds the shelf_top_music_videos title, followed in each file by shelf_top_tunes_right_now.
     */
    private Object buildShelfTopMusicVideos() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 50 bytes from 8566, ending before 8616; shelf_top_tunes_right_now's German entry
        // starts at 8617.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8566L, 50L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8470L, 70L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8626L, 62L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9490L, 66L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13538L, 98L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8022L, 58L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8230L, 62L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        // Japanese: 82 bytes at 9186, right after shelf_song_item's Japanese entry, which ends
        // before 9185.
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9186L, 82L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12716L, 62L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8386L, 58L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12215L, 70L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11158L, 62L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 13014L, 54L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8470L, 70L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9374L, 70L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 54 bytes at 7690. Plain Chinese sits at 7686 with the same length.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7690L, 54L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7690L, 54L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7686L, 54L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 54 bytes from 11339 end before 11393; shelf_top_tunes_right_now's default
        // starts at 11394.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11339L, 54L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_top_music_videos.
        return new StringResource("string:shelf_top_music_videos", "shelf_top_music_videos", items);
    }

    /**
     * Builds the shelf_top_tunes_right_now title. Its Hindi entry comes just before the trending
     * community playlists entry in the Hindi file.
     */
    private Object buildShelfTopTunesRightNow() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8617L, 53L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8541L, 57L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8689L, 65L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9557L, 81L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 121 bytes from 13637, ending before 13758; shelf_trending_community_playlists'
        // Hindi entry starts at 13759.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13637L, 121L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8081L, 61L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8293L, 57L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9269L, 49L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12779L, 61L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8445L, 65L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12286L, 65L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        // Russian: 101 bytes from 11221, ending before 11322; the community playlists Russian
        // entry begins at 11323.
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11221L, 101L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 13069L, 61L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8541L, 73L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9445L, 81L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 57 bytes at 7745. Plain Chinese reads the same length at 7741.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7745L, 57L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7745L, 57L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7741L, 57L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 61 bytes from 11394, ending before 11455; shelf_trending_community_playlists'
        // default begins at 11456.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11394L, 61L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_top_tunes_right_now.
        return new StringResource("string:shelf_top_tunes_right_now", "shelf_top_tunes_right_now", items);
    }

    /**
     * Builds the shelf_trending title. Its entries come after the community playlists entries in
     * the files, even though its case id, 20, is lower than that builder's 21.
     */
    private Object buildShelfTrending() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 30 bytes from 8754, ending before 8784; shelf_youtube_charts' German entry
        // starts at 8785.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8754L, 30L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8686L, 38L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8846L, 34L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9758L, 58L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 58 bytes at 13914, directly after the community playlists Hindi entry, which ends
        // before 13913.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13914L, 58L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8222L, 38L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8438L, 34L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9422L, 34L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12940L, 46L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8602L, 30L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12439L, 34L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11446L, 42L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 13214L, 34L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8706L, 34L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9630L, 42L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 38 bytes at 7878, and plain Chinese at 7874, each read from its own
        // file.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7878L, 38L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7878L, 38L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7874L, 38L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 34 bytes from 11539, ending before 11573; shelf_youtube_charts' default starts
        // at 11574.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11539L, 34L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_trending.
        return new StringResource("string:shelf_trending", "shelf_trending", items);
    }

    /**
     * Builds the shelf_trending_community_playlists title, whose Hindi entry, 154 bytes, is the
     * longest entry anywhere in this class.
     */
    private Object buildShelfTrendingCommunityPlaylists() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8671L, 82L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8599L, 86L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8755L, 90L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9639L, 118L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        // Hindi: 154 bytes from 13759, ending before 13913; shelf_trending's Hindi entry starts at
        // 13914.
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13759L, 154L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8143L, 78L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8351L, 86L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9319L, 102L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12841L, 98L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8511L, 90L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12352L, 86L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        // Russian: 122 bytes at 11323. shelf_top_tunes_right_now's Russian entry ends before
        // 11322.
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11323L, 122L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 13131L, 82L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8615L, 90L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9527L, 102L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 74 bytes at 7803; plain Chinese reads the same length at 7799.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7803L, 74L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7803L, 74L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7799L, 74L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 82 bytes from 11456, ending before 11538; shelf_trending's default starts at
        // 11539.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11456L, 82L);
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_trending_community_playlists.
        return new StringResource("string:shelf_trending_community_playlists", "shelf_trending_community_playlists", items);
    }

    /**
     * Builds the shelf_youtube_charts title, the last builder, reached by id 22. Its default entry
     * has the highest end position of the shelf titles in the base file.
     */
    private Object buildShelfYoutubeCharts() {
        java.util.Set<Qualifier> qualifiers1 = singletonQualifierSet("de");
        // German: 48 bytes at 8785, right after shelf_trending's German entry, which ends before
        // 8784.
        ResourceItem item0 = new ResourceItem(qualifiers1, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 8785L, 48L);
        java.util.Set<Qualifier> qualifiers3 = singletonQualifierSet("es");
        ResourceItem item2 = new ResourceItem(qualifiers3, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 8725L, 52L);
        java.util.Set<Qualifier> qualifiers5 = singletonQualifierSet("fr");
        ResourceItem item4 = new ResourceItem(qualifiers5, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 8881L, 56L);
        java.util.Set<Qualifier> qualifiers7 = singletonQualifierSet("he");
        ResourceItem item6 = new ResourceItem(qualifiers7, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 9817L, 52L);
        java.util.Set<Qualifier> qualifiers9 = singletonQualifierSet("hi");
        ResourceItem item8 = new ResourceItem(qualifiers9, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 13973L, 68L);
        java.util.Set<Qualifier> qualifiers11 = singletonQualifierSet("id");
        ResourceItem item10 = new ResourceItem(qualifiers11, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 8261L, 56L);
        java.util.Set<Qualifier> qualifiers13 = singletonQualifierSet("it");
        ResourceItem item12 = new ResourceItem(qualifiers13, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 8473L, 60L);
        java.util.Set<Qualifier> qualifiers15 = singletonQualifierSet("ja");
        ResourceItem item14 = new ResourceItem(qualifiers15, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 9457L, 56L);
        java.util.Set<Qualifier> qualifiers17 = singletonQualifierSet("ko");
        ResourceItem item16 = new ResourceItem(qualifiers17, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 12987L, 48L);
        java.util.Set<Qualifier> qualifiers19 = singletonQualifierSet("pl");
        ResourceItem item18 = new ResourceItem(qualifiers19, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 8633L, 60L);
        java.util.Set<Qualifier> qualifiers21 = singletonQualifierSet("pt");
        ResourceItem item20 = new ResourceItem(qualifiers21, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 12474L, 52L);
        java.util.Set<Qualifier> qualifiers23 = singletonQualifierSet("ru");
        ResourceItem item22 = new ResourceItem(qualifiers23, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 11489L, 52L);
        java.util.Set<Qualifier> qualifiers25 = singletonQualifierSet("th");
        ResourceItem item24 = new ResourceItem(qualifiers25, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 13249L, 48L);
        java.util.Set<Qualifier> qualifiers27 = singletonQualifierSet("tr");
        ResourceItem item26 = new ResourceItem(qualifiers27, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 8741L, 52L);
        java.util.Set<Qualifier> qualifiers29 = singletonQualifierSet("vi");
        // Vietnamese: 64 bytes from 9673, ending before 9737.
        ResourceItem item28 = new ResourceItem(qualifiers29, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 9673L, 64L);
        java.util.Set<Qualifier> qualifiers31 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Regional Chinese: 52 bytes at 7917; plain Chinese sits at 7913 with the same length.
        ResourceItem item30 = new ResourceItem(qualifiers31, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 7917L, 52L);
        java.util.Set<Qualifier> qualifiers33 = kotlin.collections.ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item32 = new ResourceItem(qualifiers33, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 7917L, 52L);
        java.util.Set<Qualifier> qualifiers35 = singletonQualifierSet("zh");
        ResourceItem item34 = new ResourceItem(qualifiers35, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 7913L, 52L);
        java.util.Set<Qualifier> qualifiers37 = EmptySet.INSTANCE;
        // Default: 48 bytes from 11574, ending before 11622. Like every default item it has no
        // qualifiers and serves any locale left unmatched.
        ResourceItem item36 = new ResourceItem(qualifiers37, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 11574L, 48L);
        // The same nineteen-slot order as the other full builders. Changing the order does not
        // change which item a locale selects.
        ResourceItem[] vectorTemp = {item0, item2, item4, item6, item8, item10, item12, item14, item16, item18, item20, item22, item24, item26, item28, item30, item32, item34, item36};
        java.util.Set<ResourceItem> items = kotlin.collections.ArraysKt.toSet(vectorTemp);
        // Key shelf_youtube_charts; as with every builder, the key repeats the name after the
        // string: prefix.
        return new StringResource("string:shelf_youtube_charts", "shelf_youtube_charts", items);
    }
}
