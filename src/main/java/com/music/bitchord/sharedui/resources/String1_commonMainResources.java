package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds string resources for the shared UI; each one lists its locale-specific resource files
// with the offset and size of the entry inside that file.
public final class String1_commonMainResources implements Function0 {

    /**
     * Builds the recent_search_remove string from eighteen locale entries plus one default. In
     * each entry, the two numbers are the byte offset and the byte length of the text inside that
     * locale's .cvr file. They must match the packaged file exactly, or the lookup reads the wrong
     * bytes.
     */
    private final Object createRecentSearchRemoveResource() {
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // Within one file, the entries for these keys sit back to back with one byte between them.
        // Here the German text covers bytes 6378 to 6465 (6378 + 88 - 1). The next key in the same
        // file, recent_searches, starts at 6467 = 6378 + 88 + 1. So if one translation changes
        // length, every later offset in that file must move with it.
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6378L, 88L);
        Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6330L, 88L);
        Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6442L, 88L);
        Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
        // Offsets and lengths are per file, so they differ from locale to locale. Only the byte
        // layout of that locale's own file decides them. A change in German says nothing about the
        // Hebrew numbers.
        ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6998L, 104L);
        Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10186L, 116L);
        Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5986L, 80L);
        Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6178L, 84L);
        Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6774L, 84L);
        Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10232L, 84L);
        Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6278L, 84L);
        Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9797L, 84L);
        Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8262L, 112L);
        Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10066L, 132L);
        Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6250L, 88L);
        Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6866L, 92L);
        // Region variants carry a language qualifier and a region qualifier together, so they are
        // more specific than the plain zh entry below. Dropping the region qualifier would leave
        // two entries with equal qualifiers for the same language.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // HK and TW use the same offset and length here, 5694 and 76, but they point at different
        // files. Each one must be checked against its own file when that file changes.
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5694L, 76L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5694L, 76L);
        Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
        // Plain zh starts 4 bytes earlier than the region files at this key and at the two keys
        // below (5690, 5767, 5807 against 5694, 5771, 5811). The gap stays the same because each
        // pair of lengths matches.
        ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5690L, 76L);
        // The empty qualifier set marks the default entry, the one to use when no locale entry
        // fits. Without it, a locale outside this list would have no text for this key.
        Set defaultQualifiers = SetsKt.emptySet();
        ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9101L, 80L);
        // All three resources list the same nineteen entries in the same order. A locale added to
        // one key's file layout needs a matching entry in each key that has text in that file.
        Set<ResourceItem> items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
        // The key is the resource type, a colon, then the resource name. The name is the only
        // thing that tells these three resources apart.
        return new StringResource("string:recent_search_remove", items);
    }

    /**
     * Builds the recent_searches string. In every file it starts one byte after
     * recent_search_remove ends. For example, in Spanish 6419 = 6330 + 88 + 1, and in the zh-HK
     * file 5771 = 5694 + 76 + 1.
     */
    private final Object createRecentSearchesResource() {
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // German is 51 bytes here against 88 for recent_search_remove. The length follows each
        // translation, so a longer German text would push the offset of remove_from_liked back by
        // the same amount.
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6467L, 51L);
        Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6419L, 51L);
        Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6531L, 51L);
        Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7103L, 63L);
        Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10303L, 67L);
        Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6067L, 47L);
        Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6263L, 47L);
        Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6859L, 43L);
        Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10317L, 47L);
        Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6363L, 51L);
        Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9882L, 47L);
        Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8375L, 67L);
        Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10199L, 79L);
        Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6339L, 39L);
        Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6959L, 55L);
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5771L, 39L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5771L, 39L);
        Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5767L, 39L);
        Set defaultQualifiers = SetsKt.emptySet();
        // Default file: 9182 = 9101 + 80 + 1, which places this entry right after the default
        // recent_search_remove text.
        ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9182L, 43L);
        Set<ResourceItem> items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
        return new StringResource("string:recent_searches", items);
    }

    /**
     * Builds the remove_from_liked string. It is the last of the three in each file shown, and it
     * starts one byte after recent_searches ends. For example, in Polish 6415 = 6363 + 51 + 1, and
     * in Korean 10365 = 10317 + 47 + 1.
     */
    private final Object createRemoveFromLikedResource() {
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // German is 77 bytes while Spanish, French and Italian are 65. Each length is read from
        // its own file and is not shared between locales.
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6519L, 77L);
        Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6471L, 65L);
        Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6583L, 65L);
        Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7167L, 73L);
        Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10371L, 105L);
        Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6115L, 65L);
        Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6311L, 65L);
        Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6903L, 73L);
        Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10365L, 77L);
        Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6415L, 65L);
        Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9930L, 65L);
        Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8443L, 105L);
        Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10279L, 105L);
        Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6379L, 65L);
        Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7015L, 65L);
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5811L, 61L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5811L, 61L);
        Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5807L, 61L);
        Set defaultQualifiers = SetsKt.emptySet();
        // Default file: 9226 = 9182 + 43 + 1. If the default recent_searches text changes length,
        // this offset moves with it.
        ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9226L, 57L);
        Set<ResourceItem> items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
        return new StringResource("string:remove_from_liked", items);
    }
}
