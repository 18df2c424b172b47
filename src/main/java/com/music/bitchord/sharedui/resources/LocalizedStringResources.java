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

// Builds string resources with their locale-specific items.
public final class LocalizedStringResources implements Function0 {

    /**
     * Builds the "like" string from one item per translated strings file plus one default item.
     * Each item gives a file, then the byte offset and byte length of this key's entry in that
     * file. Every pair of numbers is tied to the current layout of its own file and has to be
     * regenerated whenever that file changes.
     */
    private final Object buildLikeResource() {
        // Offsets and lengths are not shared across languages. For this key German reads 28 bytes
        // at 3409, while Indonesian reads 20 bytes at 3197. An item therefore cannot be moved to
        // another locale by changing only its path and qualifier.
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem resourceItem = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3409L, 28L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3429L, 24L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3509L, 24L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3841L, 24L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5725L, 28L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3197L, 20L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3385L, 24L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3673L, 24L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3672L, 24L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3377L, 20L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3577L, 20L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4637L, 36L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5485L, 32L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3417L, 20L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3817L, 20L);
        // The Hong Kong and Taiwan items carry both a language and a region qualifier, which makes
        // them more specific than the plain "zh" item below. Without the region, all three Chinese
        // items would have equal qualifier sets.
        Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // Both regional files place this entry at 3089 with 20 bytes. They are still separate
        // files, so each item keeps its own path and its own numbers.
        ResourceItem resourceItem15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3089L,
                20L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3089L,
                20L);
        // Plain "zh" has no region and sits at 3085, four bytes before the regional files. Numbers
        // from one Chinese file must not be copied into another.
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3085L, 20L);
        // The capacity of 19 is 18 language items plus 1 default. Adding or removing a language
        // means changing this size and the index stores together. Otherwise a slot stays null, or
        // a store throws ArrayIndexOutOfBoundsException.
        ResourceItem[] items = new ResourceItem[19];
        // An empty qualifier set marks the item from the plain values folder, the only one here
        // without a language requirement.
        EmptySet set18 = EmptySet.INSTANCE;
        // The default entry for "like" is at 3197 with 20 bytes, the same numbers as the
        // Indonesian file. The two are still different files with separate paths.
        ResourceItem resourceItem18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3197L, 20L);
        items[0] = resourceItem;
        items[1] = resourceItem1;
        items[2] = resourceItem2;
        items[3] = resourceItem3;
        items[4] = resourceItem4;
        items[5] = resourceItem5;
        items[6] = resourceItem6;
        items[7] = resourceItem7;
        items[8] = resourceItem8;
        items[9] = resourceItem9;
        items[10] = resourceItem10;
        items[11] = resourceItem11;
        items[12] = resourceItem12;
        items[13] = resourceItem13;
        items[14] = resourceItem14;
        items[15] = resourceItem15;
        items[16] = resourceItem16;
        items[17] = resourceItem17;
        items[18] = resourceItem18;
        // Kotlin's toSet keeps array order and drops equal elements. Every item here has a
        // distinct path, so all 19 remain.
        Set set19 = ArraysKt___ArraysKt.toSet(items);
        // The key names the resource, while the items only say where each locale's text lies.
        return new StringResource("string:like", set19);
    }

    /**
     * Builds "listen_together" with the same 19-item layout as "like", using different offsets and
     * lengths. Lengths vary widely per language: Hindi is 71 bytes and Thai 63 bytes, against 43
     * for the default.
     */
    private final Object buildListenTogetherResource() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem resourceItem = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3916L, 47L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3940L, 43L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4000L, 47L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4388L, 51L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 6452L, 71L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3696L, 43L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3868L, 47L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4232L, 43L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4167L, 43L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3904L, 47L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4068L, 39L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5244L, 59L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 6268L, 63L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3892L, 43L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4300L, 43L);
        // The regional Chinese files again share offset 3544 and length 35 for this key.
        Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3544L,
                35L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3544L,
                35L);
        // Plain "zh" is at 3540, keeping the same four-byte gap to the regional files as for
        // "like".
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3540L, 35L);
        // The size must equal the number of index stores below, which is 18 language items plus
        // the default.
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // The default entry here is at 3672 with 43 bytes, the same numbers as the Korean item's
        // length but not its offset (4167). Each item must be checked against its own file.
        ResourceItem resourceItem18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3672L, 43L);
        items[0] = resourceItem;
        items[1] = resourceItem1;
        items[2] = resourceItem2;
        items[3] = resourceItem3;
        items[4] = resourceItem4;
        items[5] = resourceItem5;
        items[6] = resourceItem6;
        items[7] = resourceItem7;
        items[8] = resourceItem8;
        items[9] = resourceItem9;
        items[10] = resourceItem10;
        items[11] = resourceItem11;
        items[12] = resourceItem12;
        items[13] = resourceItem13;
        items[14] = resourceItem14;
        items[15] = resourceItem15;
        items[16] = resourceItem16;
        items[17] = resourceItem17;
        items[18] = resourceItem18;
        Set set19 = ArraysKt___ArraysKt.toSet(items);
        return new StringResource("string:listen_together", set19);
    }

    /**
     * Builds "listen_together_away" with the same 19-item layout. In the German file this entry
     * starts at 3438, one byte after "like" ends (3409 + 28 = 3437). Because the two entries lie
     * next to each other, editing either string in that file means regenerating the numbers of
     * both.
     */
    private final Object buildListenTogetherAwayResource() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem resourceItem = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3438L, 76L);
        Set set1 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3454L, 76L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3534L, 72L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3866L, 76L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5754L, 112L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3218L, 76L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3410L, 68L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3698L, 88L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3697L, 88L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3398L, 84L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3598L, 76L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4674L, 92L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("th");
        // Thai has the longest entry for this key at 140 bytes, against 64 for the default. A
        // fixed length cannot be assumed across languages.
        ResourceItem resourceItem12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5518L, 140L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3438L, 64L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3838L, 64L);
        // The Hong Kong and Taiwan items share offset 3110 and length 68 for this key as well,
        // four bytes after plain "zh" at 3106.
        Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3110L,
                68L);
        Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3110L,
                68L);
        Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3106L, 68L);
        // The capacity of 19 must stay in step with the index stores, just as in the other
        // builders.
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // The default entry starts at 3218, the same offset as the Indonesian item. Its length is
        // 64 bytes rather than Indonesian's 76, so matching offsets say nothing about matching
        // entries.
        ResourceItem resourceItem18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3218L, 64L);
        items[0] = resourceItem;
        items[1] = resourceItem1;
        items[2] = resourceItem2;
        items[3] = resourceItem3;
        items[4] = resourceItem4;
        items[5] = resourceItem5;
        items[6] = resourceItem6;
        items[7] = resourceItem7;
        items[8] = resourceItem8;
        items[9] = resourceItem9;
        items[10] = resourceItem10;
        items[11] = resourceItem11;
        items[12] = resourceItem12;
        items[13] = resourceItem13;
        items[14] = resourceItem14;
        items[15] = resourceItem15;
        items[16] = resourceItem16;
        items[17] = resourceItem17;
        items[18] = resourceItem18;
        // The order set here is the order the set keeps, with the language items first and the
        // default last.
        Set set19 = ArraysKt___ArraysKt.toSet(items);
        return new StringResource("string:listen_together_away", set19);
    }
}
