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
 * Builds the Compose Multiplatform StringResource descriptors for three string keys, each with 18
 * locale entries plus one fallback. Each builder returns Object, so callers must cast the result
 * to StringResource before using it.
 */
public final class StringResourceFactory implements Function0 {

    /**
     * Describes "string:audio_output_playing" across 19 .cvr files. Each ResourceItem pairs a
     * qualifier set with a file path and the offset and size of this entry inside that file. The
     * numbers come from the generated files, so they must be regenerated together with them. A
     * stale offset reads bytes that belong to a neighbouring entry.
     */
    private final Object buildAudioOutputPlaying() {
        Set set = MainActivityHelpers.languageQualifierSet("de");
        String path = "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr";
        // For German this entry starts at byte 1064 and is 44 bytes long, so it spans bytes 1064
        // through 1107 of the values-de file.
        ResourceItem resourceItem = new ResourceItem(set, path, 1064L, 44L);
        Set set2 = MainActivityHelpers.languageQualifierSet("es");
        String path2 = "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr";
        ResourceItem resourceItem2 = new ResourceItem(set2, path2, 1068L, 44L);
        Set set3 = MainActivityHelpers.languageQualifierSet("fr");
        String path3 = "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr";
        ResourceItem resourceItem3 = new ResourceItem(set3, path3, 1104L, 44L);
        Set set4 = MainActivityHelpers.languageQualifierSet("he");
        String path4 = "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr";
        ResourceItem resourceItem4 = new ResourceItem(set4, path4, 1240L, 44L);
        Set set5 = MainActivityHelpers.languageQualifierSet("hi");
        String path5 = "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr";
        ResourceItem resourceItem5 = new ResourceItem(set5, path5, 2280L, 44L);
        Set set6 = MainActivityHelpers.languageQualifierSet("id");
        String path6 = "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr";
        ResourceItem resourceItem6 = new ResourceItem(set6, path6, 992L, 44L);
        Set set7 = MainActivityHelpers.languageQualifierSet("it");
        String path7 = "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr";
        ResourceItem resourceItem7 = new ResourceItem(set7, path7, 1088L, 44L);
        Set set8 = MainActivityHelpers.languageQualifierSet("ja");
        String path8 = "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr";
        ResourceItem resourceItem8 = new ResourceItem(set8, path8, 1228L, 44L);
        Set set9 = MainActivityHelpers.languageQualifierSet("ko");
        String path9 = "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr";
        // The Korean entry is 52 bytes, unlike the 44 of most others, so the sizes cannot be
        // assumed equal across locales.
        ResourceItem resourceItem9 = new ResourceItem(set9, path9, 1200L, 52L);
        Set set10 = MainActivityHelpers.languageQualifierSet("pl");
        String path10 = "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr";
        ResourceItem resourceItem10 = new ResourceItem(set10, path10, 1016L, 44L);
        Set set11 = MainActivityHelpers.languageQualifierSet("pt");
        String path11 = "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr";
        ResourceItem resourceItem11 = new ResourceItem(set11, path11, 1096L, 44L);
        Set set12 = MainActivityHelpers.languageQualifierSet("ru");
        String path12 = "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr";
        ResourceItem resourceItem12 = new ResourceItem(set12, path12, 1568L, 44L);
        Set set13 = MainActivityHelpers.languageQualifierSet("th");
        String path13 = "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr";
        ResourceItem resourceItem13 = new ResourceItem(set13, path13, 2316L, 44L);
        Set set14 = MainActivityHelpers.languageQualifierSet("tr");
        String path14 = "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr";
        ResourceItem resourceItem14 = new ResourceItem(set14, path14, 1060L, 44L);
        Set set15 = MainActivityHelpers.languageQualifierSet("vi");
        String path15 = "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr";
        ResourceItem resourceItem15 = new ResourceItem(set15, path15, 1304L, 44L);
        // Hong Kong Chinese carries both a language and a region qualifier. Resolution can then
        // tell it apart from plain "zh", which has only the language.
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        String path16 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr";
        // The HK and TW entries share offset 948 and size 44 but live in different files. Their
        // paths and qualifier sets differ, so they stay two separate items.
        ResourceItem resourceItem16 = new ResourceItem(set16, path16, 948L, 44L);
        Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        String path17 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr";
        ResourceItem resourceItem17 = new ResourceItem(set17, path17, 948L, 44L);
        // Plain "zh" serves Chinese locales whose region matches neither HK nor TW. Its offset is
        // 944, not 948, because it points into its own file.
        Set set18 = MainActivityHelpers.languageQualifierSet("zh");
        String path18 = "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr";
        ResourceItem resourceItem18 = new ResourceItem(set18, path18, 944L, 44L);
        // The empty qualifier set marks the default entry in the unqualified "values" folder. It
        // is what resolution falls back to when no locale entry matches.
        EmptySet emptySet = EmptySet.INSTANCE;
        String path19 = "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr";
        // toSet drops duplicate items. Every item here differs in path and qualifiers, so all 19
        // survive. Adding a locale means adding its item to this array as well as building it
        // above.
        Set set19 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, new ResourceItem(emptySet, path19, 968L, 44L)});
        // The key must match the entry name used in the .cvr files. The "string:" prefix is part
        // of the key as written.
        return new StringResource("string:audio_output_playing", set19);
    }

    /**
     * Same layout as the audio builder, for "string:lyrics_translated_to". Offsets are larger
     * because this entry sits further into each file. The offsets here and in the other builders
     * must never overlap within one file.
     */
    private final Object buildLyricsTranslatedTo() {
        Set set = MainActivityHelpers.languageQualifierSet("de");
        String path = "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr";
        ResourceItem resourceItem = new ResourceItem(set, path, 5097L, 56L);
        Set set2 = MainActivityHelpers.languageQualifierSet("es");
        String path2 = "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr";
        ResourceItem resourceItem2 = new ResourceItem(set2, path2, 5057L, 52L);
        Set set3 = MainActivityHelpers.languageQualifierSet("fr");
        String path3 = "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr";
        ResourceItem resourceItem3 = new ResourceItem(set3, path3, 5185L, 48L);
        Set set4 = MainActivityHelpers.languageQualifierSet("he");
        String path4 = "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr";
        ResourceItem resourceItem4 = new ResourceItem(set4, path4, 5665L, 52L);
        Set set5 = MainActivityHelpers.languageQualifierSet("hi");
        String path5 = "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr";
        // Hindi needs 80 bytes from offset 8333, ending at byte 8412. Sizes vary per locale and
        // are not derivable from the fallback's 52.
        ResourceItem resourceItem5 = new ResourceItem(set5, path5, 8333L, 80L);
        Set set6 = MainActivityHelpers.languageQualifierSet("id");
        String path6 = "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr";
        ResourceItem resourceItem6 = new ResourceItem(set6, path6, 4781L, 56L);
        Set set7 = MainActivityHelpers.languageQualifierSet("it");
        String path7 = "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr";
        ResourceItem resourceItem7 = new ResourceItem(set7, path7, 4973L, 52L);
        Set set8 = MainActivityHelpers.languageQualifierSet("ja");
        String path8 = "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr";
        ResourceItem resourceItem8 = new ResourceItem(set8, path8, 5437L, 56L);
        Set set9 = MainActivityHelpers.languageQualifierSet("ko");
        String path9 = "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr";
        ResourceItem resourceItem9 = new ResourceItem(set9, path9, 5420L, 52L);
        Set set10 = MainActivityHelpers.languageQualifierSet("pl");
        String path10 = "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr";
        ResourceItem resourceItem10 = new ResourceItem(set10, path10, 5049L, 60L);
        Set set11 = MainActivityHelpers.languageQualifierSet("pt");
        String path11 = "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr";
        ResourceItem resourceItem11 = new ResourceItem(set11, path11, 5169L, 56L);
        Set set12 = MainActivityHelpers.languageQualifierSet("ru");
        String path12 = "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr";
        ResourceItem resourceItem12 = new ResourceItem(set12, path12, 6733L, 68L);
        Set set13 = MainActivityHelpers.languageQualifierSet("th");
        String path13 = "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr";
        ResourceItem resourceItem13 = new ResourceItem(set13, path13, 8193L, 80L);
        Set set14 = MainActivityHelpers.languageQualifierSet("tr");
        String path14 = "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr";
        ResourceItem resourceItem14 = new ResourceItem(set14, path14, 5029L, 56L);
        Set set15 = MainActivityHelpers.languageQualifierSet("vi");
        String path15 = "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr";
        ResourceItem resourceItem15 = new ResourceItem(set15, path15, 5529L, 52L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        String path16 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr";
        // Shares offset 4541 and size 52 with the TW entry below, each in its own file.
        ResourceItem resourceItem16 = new ResourceItem(set16, path16, 4541L, 52L);
        Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        String path17 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr";
        ResourceItem resourceItem17 = new ResourceItem(set17, path17, 4541L, 52L);
        Set set18 = MainActivityHelpers.languageQualifierSet("zh");
        String path18 = "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr";
        ResourceItem resourceItem18 = new ResourceItem(set18, path18, 4537L, 52L);
        EmptySet emptySet = EmptySet.INSTANCE;
        // The default-folder entry for this key, read from offset 4737 for 52 bytes.
        String path19 = "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr";
        Set set19 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, new ResourceItem(emptySet, path19, 4737L, 52L)});
        return new StringResource("string:lyrics_translated_to", set19);
    }

    /**
     * Same layout again, for "string:lyrics_share_pick_limit". In every file this entry comes
     * before lyrics_translated_to. For example, in the German file it starts at 5045 against 5097.
     */
    private final Object buildLyricsSharePickLimit() {
        Set set = MainActivityHelpers.languageQualifierSet("de");
        String path = "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr";
        // The German entry spans bytes 5045 through 5095 (51 bytes), which ends before the
        // lyrics_translated_to entry at 5097.
        ResourceItem resourceItem = new ResourceItem(set, path, 5045L, 51L);
        Set set2 = MainActivityHelpers.languageQualifierSet("es");
        String path2 = "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr";
        ResourceItem resourceItem2 = new ResourceItem(set2, path2, 4993L, 63L);
        Set set3 = MainActivityHelpers.languageQualifierSet("fr");
        String path3 = "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr";
        ResourceItem resourceItem3 = new ResourceItem(set3, path3, 5125L, 59L);
        Set set4 = MainActivityHelpers.languageQualifierSet("he");
        String path4 = "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr";
        ResourceItem resourceItem4 = new ResourceItem(set4, path4, 5605L, 59L);
        Set set5 = MainActivityHelpers.languageQualifierSet("hi");
        String path5 = "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr";
        ResourceItem resourceItem5 = new ResourceItem(set5, path5, 8245L, 87L);
        Set set6 = MainActivityHelpers.languageQualifierSet("id");
        String path6 = "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr";
        ResourceItem resourceItem6 = new ResourceItem(set6, path6, 4725L, 55L);
        Set set7 = MainActivityHelpers.languageQualifierSet("it");
        String path7 = "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr";
        ResourceItem resourceItem7 = new ResourceItem(set7, path7, 4917L, 55L);
        Set set8 = MainActivityHelpers.languageQualifierSet("ja");
        String path8 = "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr";
        ResourceItem resourceItem8 = new ResourceItem(set8, path8, 5365L, 71L);
        Set set9 = MainActivityHelpers.languageQualifierSet("ko");
        String path9 = "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr";
        ResourceItem resourceItem9 = new ResourceItem(set9, path9, 5352L, 67L);
        Set set10 = MainActivityHelpers.languageQualifierSet("pl");
        String path10 = "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr";
        ResourceItem resourceItem10 = new ResourceItem(set10, path10, 4993L, 55L);
        Set set11 = MainActivityHelpers.languageQualifierSet("pt");
        String path11 = "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr";
        ResourceItem resourceItem11 = new ResourceItem(set11, path11, 5109L, 59L);
        Set set12 = MainActivityHelpers.languageQualifierSet("ru");
        String path12 = "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr";
        ResourceItem resourceItem12 = new ResourceItem(set12, path12, 6653L, 79L);
        Set set13 = MainActivityHelpers.languageQualifierSet("th");
        String path13 = "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr";
        ResourceItem resourceItem13 = new ResourceItem(set13, path13, 8109L, 83L);
        Set set14 = MainActivityHelpers.languageQualifierSet("tr");
        String path14 = "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr";
        // The Turkish entry is the shortest for this key at 43 bytes, which shows the size is per
        // locale rather than per key.
        ResourceItem resourceItem14 = new ResourceItem(set14, path14, 4985L, 43L);
        Set set15 = MainActivityHelpers.languageQualifierSet("vi");
        String path15 = "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr";
        ResourceItem resourceItem15 = new ResourceItem(set15, path15, 5473L, 55L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        String path16 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr";
        ResourceItem resourceItem16 = new ResourceItem(set16, path16, 4493L, 47L);
        Set set17 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        String path17 = "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr";
        ResourceItem resourceItem17 = new ResourceItem(set17, path17, 4493L, 47L);
        Set set18 = MainActivityHelpers.languageQualifierSet("zh");
        String path18 = "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr";
        ResourceItem resourceItem18 = new ResourceItem(set18, path18, 4489L, 47L);
        EmptySet emptySet = EmptySet.INSTANCE;
        String path19 = "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr";
        // The fallback is listed last among the 19 items. Like the other builders, dropping it
        // would leave locales outside the 18 listed with no entry to resolve to.
        Set set19 = ArraysKt___ArraysKt.toSet(new ResourceItem[]{resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, new ResourceItem(emptySet, path19, 4689L, 47L)});
        // The key here must match the entry at offset 4689 in the default file and at the listed
        // offsets in every locale file.
        return new StringResource("string:lyrics_share_pick_limit", set19);
    }
}
