package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds the string resource entries for the shared UI, each entry listing its per-locale
// resource files with the offset and size of the string inside them.
public final class StringResourceProvider implements Function0 {
    //  --- Generated string resources ---

    private final Object loadLyricsOffsetDescription() {
        // Each item names a byte range inside a generated .cvr file: the first long after the path
        // is the start offset and the second is the length. Both must match the file as it is
        // packaged, or the read returns the wrong bytes.
        ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"),
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4292L, 77L);
        ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"),
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4264L, 77L);
        ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4356L, 77L);
        ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"),
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4788L, 77L);
        ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7068L, 77L);
        ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"),
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4016L, 77L);
        ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"),
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4200L, 77L);
        ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4600L, 77L);
        // Korean is the only locale whose length differs from the rest (101 against 77). Lengths
        // belong to each file and cannot be copied from another locale.
        ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4539L, 101L);
        ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4260L, 77L);
        ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4400L, 77L);
        ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5676L, 77L);
        ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"),
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 6892L, 77L);
        ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4232L, 77L);
        ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4668L, 77L);
        // This set is built from a language and a region qualifier, so a Chinese locale with
        // region HK can match values-zh-rHK ahead of the plain values-zh entry below.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3832L,
                77L);
        // This is the same pairing for Taiwan. Its offset of 3832 equals the HK one because the
        // bytes before this entry add up to the same length in both files. Each item still reads
        // only its own path.
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3832L,
                77L);
        // The plain zh file starts this string four bytes earlier than the regional files (3828
        // against 3832), so its offsets cannot be reused for zh-HK or zh-TW.
        ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"),
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3828L, 77L);
        // The empty qualifier set marks the values/ entry used when none of the listed locales
        // match. Without it, such locales have no file to read this string from.
        ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4008L, 77L);
        // The array holds one item per locale plus the default, nineteen in all. Every loader in
        // this class lists the same locales in the same order.
        ResourceItem[] items = new ResourceItem[]{
                deItem,
                esItem,
                frItem,
                heItem,
                hiItem,
                idItem,
                itItem,
                jaItem,
                koItem,
                plItem,
                ptItem,
                ruItem,
                thItem,
                trItem,
                viItem,
                zhHkItem,
                zhTwItem,
                zhItem,
                defaultItem,
        };
        // Kotlin's toSet keeps the array order. The resulting set, not the array, is what the
        // StringResource holds.
        Set itemSet = ArraysKt.toSet(items);
        // The id is the string: prefix plus the resource name. Every call builds a new
        // StringResource and new items, and nothing here is kept between calls.
        return new StringResource("string:lyrics_offset_description", itemSet);
    }

    /**
     * This loader follows the same layout for audio_output. Its offsets lie nearer the start of
     * each file (989 to 2361), and every length is 36 bytes except Korean's.
     */
    private final Object loadAudioOutput() {
        ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"),
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1109L, 36L);
        ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"),
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1113L, 36L);
        ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1149L, 36L);
        ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"),
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1285L, 36L);
        // Hindi and Thai start much later in their files (2325 and 2361) than the other locales.
        // Offsets follow each file's own content and are not comparable across languages.
        ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2325L, 36L);
        ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"),
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1037L, 36L);
        ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"),
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1133L, 36L);
        ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1273L, 36L);
        // The Korean length is again the odd one out (44 against 36), in step with the other
        // loaders.
        ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1253L, 44L);
        ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1061L, 36L);
        ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1141L, 36L);
        ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1613L, 36L);
        ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"),
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2361L, 36L);
        ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1105L, 36L);
        ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1349L, 36L);
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 993L,
                36L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 993L,
                36L);
        // The four-byte gap to the regional files holds here as well (989 against 993).
        ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"),
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 989L, 36L);
        ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1013L, 36L);
        ResourceItem[] items = new ResourceItem[]{
                deItem,
                esItem,
                frItem,
                heItem,
                hiItem,
                idItem,
                itItem,
                jaItem,
                koItem,
                plItem,
                ptItem,
                ruItem,
                thItem,
                trItem,
                viItem,
                zhHkItem,
                zhTwItem,
                zhItem,
                defaultItem,
        };
        Set itemSet = ArraysKt.toSet(items);
        // This id names audio_output. The items above must point at that string's bytes and not at
        // a neighbour's.
        return new StringResource("string:audio_output", itemSet);
    }

    /**
     * Each offset here sits one byte past the end of the lyrics_offset_description entry in the
     * same file. For example, de 4292 + 77 = 4369, so this one starts at 4370, and ko 4539 + 101 =
     * 4640 gives 4641. The two strings are neighbours in every file, so a size change in one moves
     * the other's offset too.
     */
    private final Object loadLyricsOffsetReset() {
        ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"),
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4370L, 35L);
        ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"),
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4342L, 35L);
        ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4434L, 35L);
        ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"),
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4866L, 35L);
        ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7146L, 35L);
        ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"),
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4094L, 35L);
        ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"),
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4278L, 35L);
        ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4678L, 35L);
        // The Korean length differs here too (39 against 35), so a shared length cannot be assumed
        // for a new string.
        ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4641L, 39L);
        ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4338L, 35L);
        ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"),
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4478L, 35L);
        ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"),
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5754L, 35L);
        ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"),
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 6970L, 35L);
        ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"),
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4310L, 35L);
        ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"),
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4746L, 35L);
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3910L,
                35L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3910L,
                35L);
        ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"),
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3906L, 35L);
        ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4086L, 35L);
        ResourceItem[] items = new ResourceItem[]{
                deItem,
                esItem,
                frItem,
                heItem,
                hiItem,
                idItem,
                itItem,
                jaItem,
                koItem,
                plItem,
                ptItem,
                ruItem,
                thItem,
                trItem,
                viItem,
                zhHkItem,
                zhTwItem,
                zhItem,
                defaultItem,
        };
        Set itemSet = ArraysKt.toSet(items);
        // This id names lyrics_offset_reset, whose bytes directly follow lyrics_offset_description
        // in each file.
        return new StringResource("string:lyrics_offset_reset", itemSet);
    }
}
