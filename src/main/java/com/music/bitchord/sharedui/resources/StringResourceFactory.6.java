package com.music.bitchord.sharedui.resources;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds string resource descriptors for the app's localized UI strings. Each factory method
// creates one StringResource with its per-locale resource items.
public final class StringResourceFactory implements Function0 {

    /**
     * Descriptor for the playing_radio string. It has one item per translated locale plus one
     * default item with no qualifiers. The qualifier sets must stay distinct, since they are what
     * tells the items apart when a locale is matched.
     */
    private final Object playingRadioResource() {
        // Each item's two numbers are a byte offset and a length inside the named .cvr file. For
        // example, the default entry reads 45 bytes starting at byte 8820, so it ends before byte
        // 8865. These numbers only hold for the .cvr files they were produced with. If any string
        // in a file changes length, every later offset in that same file shifts, so the numbers
        // must be regenerated together with the files.
        return new StringResource("string:playing_radio", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("de")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                        6119L, 45L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("es")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                        6039L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("fr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                        6179L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("he")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                        6679L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("hi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                        9783L, 85L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("id")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                        5751L, 45L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("it")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                        5927L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ja")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                        6475L, 57L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        9915L, 57L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pl")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                        6027L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        9516L, 49L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ru")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                        7919L, 85L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("th")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                        9683L, 85L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("tr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                        5963L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("vi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                        6571L, 53L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                        5431L, 53L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                        5431L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                        5427L, 53L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        8820L, 45L)}));
    }

    /**
     * Descriptor for mood_heartbreak_line. It has far fewer locale items than the other strings
     * here.
     */
    private final Object moodHeartbreakLineResource() {
        // Only Korean, Portuguese and the default carry this key. Every other locale, de included,
        // falls back to the default values file entry, because that entry has the empty qualifier
        // set and so matches any locale. Removing the default item would leave those locales with
        // no entry for this key.
        return new StringResource("string:mood_heartbreak_line", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        7319L, 76L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        7036L, 88L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        6496L, 76L)}));
    }

    /**
     * Descriptor for the playlist string. It covers the same locale list as playing_radio and
     * playlist_action. Its items sit at different offsets within the same per-locale files.
     */
    private final Object playlistResource() {
        // zh-rHK and zh-rTW carry both a language and a region qualifier, while plain zh carries
        // only the language. A Chinese locale whose region is neither HK nor TW still resolves to
        // the zh entry. Here the HK and TW entries point at different files but use the same
        // offset and length, 5559 and 32. Each is still read from its own file.
        return new StringResource("string:playlist", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("de")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                        6231L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("es")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                        6199L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("fr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                        6299L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("he")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                        6827L, 44L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("hi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                        9983L, 52L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("id")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                        5863L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("it")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                        6047L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ja")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                        6623L, 40L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        10047L, 32L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pl")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                        6147L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        9632L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ru")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                        8095L, 40L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("th")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                        9891L, 56L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("tr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                        6103L, 36L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("vi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                        6715L, 40L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                        5559L, 32L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                        5559L, 32L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                        5555L, 32L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        8932L, 28L)}));
    }

    /**
     * Descriptor for playlist_action, a key separate from playlist despite the shared prefix. It
     * covers the same locale list, with its own offsets and lengths in each file.
     */
    private final Object playlistActionResource() {
        // Offsets are per file, not shared across locales. In the default file this entry starts
        // at 8866, right after playing_radio's 8820 + 45 = 8865. In the pt file it sits at 9566 +
        // 35 = 9601, ahead of playlist at 9632. The relative position of keys therefore differs
        // from file to file.
        return new StringResource("string:playlist_action", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("de")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                        6165L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("es")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                        6093L, 55L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("fr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                        6233L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("he")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                        6733L, 47L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("hi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                        9869L, 59L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("id")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                        5797L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("it")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                        5981L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ja")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                        6533L, 47L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        9973L, 39L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pl")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                        6081L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        9566L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ru")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                        8005L, 47L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("th")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                        9769L, 63L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("tr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                        6017L, 43L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("vi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                        6625L, 47L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                        5485L, 39L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                        5485L, 39L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                        5481L, 39L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        8866L, 35L)}));
    }
}
