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

// Builders returning a StringResource together with the offset and size of its entry in each
// locale's strings file.
public final class LyricsStringResources implements Function0 {

    /**
     * Builds the lyrics_romanization_unavailable resource. Each call creates a new array, set and
     * StringResource, and nothing here caches them.
     */
    private final Object getLyricsRomanizationUnavailable() {
        // The length must equal the number of slots filled below, which is 18 locale entries plus
        // one default. A slot left unfilled stays null and is passed into the set.
        ResourceItem[] resourceItemArr = new ResourceItem[19];
        // The two numbers are the byte offset and size of this string inside that locale's file.
        // In every file this entry comes just before lyrics_romanized, with one byte between them.
        // In the de file, 4781 + 115 + 1 = 4897. Changing this text in one locale shifts every
        // later offset in that file, so all three builders must agree with the file.
        resourceItemArr[0] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4781L, 115L);
        resourceItemArr[1] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4741L, 111L);
        resourceItemArr[2] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4857L, 111L);
        resourceItemArr[3] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5309L, 115L);
        resourceItemArr[4] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7825L, 183L);
        resourceItemArr[5] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4493L, 95L);
        resourceItemArr[6] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4665L, 115L);
        resourceItemArr[7] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5117L, 99L);
        resourceItemArr[8] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5068L, 119L);
        resourceItemArr[9] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4741L, 99L);
        resourceItemArr[10] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4865L, 111L);
        resourceItemArr[11] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6289L, 147L);
        resourceItemArr[12] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7585L, 207L);
        resourceItemArr[13] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4725L, 119L);
        resourceItemArr[14] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5201L, 119L);
        // Region entries carry both a language and a region qualifier. They match only when both
        // match, and the plain "zh" entry below covers other Chinese locales.
        resourceItemArr[15] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4285L, 87L);
        // The TW entry has the same offset and size as the HK entry. That is allowed because each
        // entry points into its own file. Each pair must still track its own file if either file
        // changes.
        resourceItemArr[16] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4285L, 87L);
        // This is 4 bytes earlier than the region variants but has the same size. Offsets in one
        // file do not carry over to another.
        resourceItemArr[17] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4281L, 87L);
        // The entry with no qualifiers is the default, used when no locale entry matches. Each of
        // the three resources includes one.
        resourceItemArr[18] = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4453L, 99L);
        Set set = ArraysKt___ArraysKt.toSet(resourceItemArr);
        // The id after "string:" names the entry that these offsets point at in every file.
        return new StringResource("string:lyrics_romanization_unavailable", set);
    }

    /**
     * Builds lyrics_romanized with the same 19 locales. Each offset is the previous resource's
     * offset plus its size plus one byte.
     */
    private final Object getLyricsRomanized() {
        ResourceItem[] resourceItemArr = new ResourceItem[19];
        // 4897 + 56 + 1 = 4954, which is where lyrics_saved_with_download starts in the de file.
        resourceItemArr[0] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4897L, 56L);
        resourceItemArr[1] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4853L, 60L);
        resourceItemArr[2] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4969L, 56L);
        resourceItemArr[3] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5425L, 72L);
        resourceItemArr[4] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8009L, 72L);
        resourceItemArr[5] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4589L, 52L);
        resourceItemArr[6] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4781L, 56L);
        resourceItemArr[7] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5217L, 48L);
        resourceItemArr[8] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5188L, 48L);
        resourceItemArr[9] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4841L, 64L);
        resourceItemArr[10] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4977L, 52L);
        resourceItemArr[11] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6437L, 84L);
        resourceItemArr[12] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7793L, 100L);
        resourceItemArr[13] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4845L, 60L);
        resourceItemArr[14] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5321L, 48L);
        // 4285 + 87 + 1 = 4373, so this is still adjacent to the previous resource in the region
        // files.
        resourceItemArr[15] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4373L, 44L);
        resourceItemArr[16] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4373L, 44L);
        resourceItemArr[17] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4369L, 44L);
        // In the default file, 4453 + 99 + 1 = 4553.
        resourceItemArr[18] = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4553L, 56L);
        Set set = ArraysKt___ArraysKt.toSet(resourceItemArr);
        return new StringResource("string:lyrics_romanized", set);
    }

    /**
     * Builds lyrics_saved_with_download, the last of the three adjacent entries in each file. Its
     * offsets follow from lyrics_romanized the same way.
     */
    private final Object getLyricsSavedWithDownload() {
        ResourceItem[] resourceItemArr = new ResourceItem[19];
        // 4897 + 56 + 1 = 4954. A mismatch here would read bytes from the neighbouring entry.
        resourceItemArr[0] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4954L, 90L);
        resourceItemArr[1] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4914L, 78L);
        resourceItemArr[2] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5026L, 98L);
        resourceItemArr[3] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5498L, 106L);
        resourceItemArr[4] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 8082L, 162L);
        resourceItemArr[5] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4642L, 82L);
        resourceItemArr[6] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4838L, 78L);
        resourceItemArr[7] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 5266L, 98L);
        resourceItemArr[8] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 5237L, 114L);
        resourceItemArr[9] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4906L, 86L);
        resourceItemArr[10] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 5030L, 78L);
        resourceItemArr[11] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 6522L, 130L);
        resourceItemArr[12] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7894L, 214L);
        resourceItemArr[13] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4906L, 78L);
        resourceItemArr[14] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 5370L, 102L);
        resourceItemArr[15] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4418L, 74L);
        resourceItemArr[16] = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4418L, 74L);
        resourceItemArr[17] = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4414L, 74L);
        // 4553 + 56 + 1 = 4610 in the default file.
        resourceItemArr[18] = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4610L, 78L);
        Set set = ArraysKt___ArraysKt.toSet(resourceItemArr);
        return new StringResource("string:lyrics_saved_with_download", set);
    }
}
