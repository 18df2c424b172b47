package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import java.util.Set;

import com.music.bitchord.compat.ArraysKt___ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds builders for the lyrics-provider status strings. Each builder returns a new StringResource
 * on every call, so callers get distinct instances each time.
 */
public final class LyricsProviderStrings implements Function0 {

    // Each builder lists one string's per-locale offset and length in the packed .cvr files; the default locale comes last.
    private final Object lyrics_provider_not_found() {
        // Hong Kong and Taiwan Chinese carry both a language and a region qualifier, unlike the
        // single-language items. These two sets are built once here and are equivalent to the
        // inline sets in the other builders.
        Set zhHongKong = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        Set zhTaiwan = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        // The key is "string:" followed by the same name as the builder. Within one .cvr file, the
        // three strings in this class sit back to back, and each starts one byte after the
        // previous one ends. In values-de, lyrics_provider_found runs 4569 + 85 = 4654,
        // lyrics_provider_not_fetched starts at 4655 and runs + 59 = 4714, and this one starts at
        // 4715. Changing one entry's length therefore shifts every later offset in that file, so
        // all builders must be updated together.
        return new StringResource("string:lyrics_provider_not_found", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4715L, 65L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4675L, 65L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4795L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5239L, 69L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7727L, 97L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4431L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4607L, 57L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5043L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4998L, 69L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4679L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4803L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6215L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7495L, 89L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4663L, 61L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5119L, 81L),
            new ResourceItem(zhHongKong, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4231L, 53L),
            new ResourceItem(zhTaiwan, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4231L, 53L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4227L, 53L),
            new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4395L, 57L),
        }));
    }

    /**
     * Uses the same layout as lyrics_provider_not_found, one slot earlier in each file. In the
     * default values file, 4343 + 51 = 4394, and lyrics_provider_not_found starts at 4395.
     */
    private final Object lyrics_provider_not_fetched() {
        // Pulling the German item into locals does not change the result; it equals the inline
        // form used for the other languages.
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4655L, 59L);
        // The zh-rHK and zh-rTW items share offset 4175 and length 55 but point at different
        // files. Each pair is only valid for its own path, so they cannot be merged into one item.
        return new StringResource("string:lyrics_provider_not_fetched", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
            deItem,
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4615L, 59L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4727L, 67L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5163L, 75L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7619L, 107L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4367L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4543L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4979L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4930L, 67L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4615L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4743L, 59L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6119L, 95L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7391L, 103L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4599L, 63L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5059L, 59L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4175L, 55L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4175L, 55L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4171L, 55L),
            new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4343L, 51L),
        }));
    }

    /**
     * This is the first of the three strings in each file, so its offset plus length plus one
     * gives the start of lyrics_provider_not_fetched. In values-es, 4537 + 77 = 4614, and the next
     * string starts at 4615. In values, 4277 + 65 = 4342, and the next starts at 4343.
     */
    private final Object lyrics_provider_found() {
        // The item with no qualifiers is the default locale, so it must remain in every builder.
        // The plain zh item starts four bytes earlier than the zh-rHK and zh-rTW items (4093
        // against 4097) with the same length 77. Offsets are therefore per file and cannot be
        // copied between Chinese variants.
        return new StringResource("string:lyrics_provider_found", ArraysKt___ArraysKt.toSet(new ResourceItem[]{
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4569L, 85L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4537L, 77L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4637L, 89L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5069L, 93L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7429L, 189L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4285L, 81L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4469L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4873L, 105L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4856L, 73L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4533L, 81L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4665L, 77L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5985L, 133L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7265L, 125L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4513L, 85L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4957L, 101L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4097L, 77L),
            new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4097L, 77L),
            new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4093L, 77L),
            new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4277L, 65L),
        }));
    }
}
