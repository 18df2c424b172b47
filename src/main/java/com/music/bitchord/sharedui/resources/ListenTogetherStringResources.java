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

/**
 * Holds the builders for the three listen-together string resources. Each builder pairs one key
 * with one file slice per locale folder, and all three list the same nineteen folders in the same
 * order.
 */
public final class ListenTogetherStringResources implements Function0 {

    // Each ResourceItem points at the entry's byte offset and size inside the locale's strings file.
    private final Object listenTogetherHost() {
        // Worked example: offset 3515 with size 36 covers bytes 3515 through 3550 of the German
        // file. The in-party entry in that same file starts at 3552, so the two slices do not
        // overlap. Changing text earlier in a strings file moves every later offset in that file,
        // so these numbers must stay in step with the files they index.
        Set set = MainActivityHelpers.languageQualifiers("de");
        ResourceItem item = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3515L, 36L);
        Set set1 = MainActivityHelpers.languageQualifiers("es");
        ResourceItem item1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3531L, 44L);
        Set set2 = MainActivityHelpers.languageQualifiers("fr");
        ResourceItem item2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3607L, 36L);
        Set set3 = MainActivityHelpers.languageQualifiers("he");
        ResourceItem item3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3943L, 40L);
        Set set4 = MainActivityHelpers.languageQualifiers("hi");
        ResourceItem item4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5867L, 48L);
        Set set5 = MainActivityHelpers.languageQualifiers("id");
        ResourceItem item5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3295L, 44L);
        Set set6 = MainActivityHelpers.languageQualifiers("it");
        ResourceItem item6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3479L, 36L);
        Set set7 = MainActivityHelpers.languageQualifiers("ja");
        ResourceItem item7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3787L, 40L);
        Set set8 = MainActivityHelpers.languageQualifiers("ko");
        ResourceItem item8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3786L, 40L);
        Set set9 = MainActivityHelpers.languageQualifiers("pl");
        ResourceItem item9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3483L, 40L);
        Set set10 = MainActivityHelpers.languageQualifiers("pt");
        ResourceItem item10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3675L, 44L);
        Set set11 = MainActivityHelpers.languageQualifiers("ru");
        ResourceItem item11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4767L, 40L);
        Set set12 = MainActivityHelpers.languageQualifiers("th");
        ResourceItem item12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5659L, 84L);
        Set set13 = MainActivityHelpers.languageQualifiers("tr");
        ResourceItem item13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3503L, 36L);
        Set set14 = MainActivityHelpers.languageQualifiers("vi");
        ResourceItem item14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3903L, 36L);
        // Carries both a language and a region qualifier, unlike the plain zh entry below, so it
        // is the more specific match for Chinese with the HK region.
        Set set15 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem item15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3179L,
                40L);
        // Same offset and size as the HK entry, but the two pairs index separate files. Matching
        // numbers here say nothing about matching text.
        Set set16 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3179L,
                40L);
        // The language-only Chinese entry starts four bytes before the regional ones (3175 against
        // 3179), so offsets from one Chinese file cannot be reused for another.
        Set set17 = MainActivityHelpers.languageQualifiers("zh");
        ResourceItem item17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3175L, 40L);
        // Holds eighteen localized entries plus the one default entry. Adding a locale means
        // raising this size and filling the new slot. Writing past the end throws
        // ArrayIndexOutOfBoundsException. A slot left unfilled stays null and is carried into the
        // set as null.
        ResourceItem[] items = new ResourceItem[19];
        // With no qualifiers, this entry reads from the default values folder. It is the one left
        // when no locale-specific entry matches.
        EmptySet set18 = EmptySet.INSTANCE;
        ResourceItem item18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3283L, 36L);
        items[0] = item;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item4;
        items[5] = item5;
        items[6] = item6;
        items[7] = item7;
        items[8] = item8;
        items[9] = item9;
        items[10] = item10;
        items[11] = item11;
        items[12] = item12;
        items[13] = item13;
        items[14] = item14;
        items[15] = item15;
        items[16] = item16;
        items[17] = item17;
        items[18] = item18;
        // toSet keeps each distinct element once, so two items that compare equal would collapse
        // into a single entry.
        Set set19 = ArraysKt.toSet(items);
        // Every call builds a new StringResource and a fresh set of items; nothing here caches the
        // result.
        return new StringResource("string:listen_together_host", set19);
    }

    /**
     * Built the same way as the host resource, over the same nineteen folders. Each slice lies
     * later in the same file: for de, this one starts at 3552, just past the host slice that ends
     * at 3550.
     */
    private final Object listenTogetherInParty() {
        Set set = MainActivityHelpers.languageQualifiers("de");
        ResourceItem item = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3552L, 64L);
        Set set1 = MainActivityHelpers.languageQualifiers("es");
        ResourceItem item1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3576L, 60L);
        Set set2 = MainActivityHelpers.languageQualifiers("fr");
        ResourceItem item2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3644L, 64L);
        Set set3 = MainActivityHelpers.languageQualifiers("he");
        ResourceItem item3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3984L, 60L);
        Set set4 = MainActivityHelpers.languageQualifiers("hi");
        ResourceItem item4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5916L, 80L);
        Set set5 = MainActivityHelpers.languageQualifiers("id");
        ResourceItem item5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3340L, 60L);
        Set set6 = MainActivityHelpers.languageQualifiers("it");
        ResourceItem item6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3516L, 60L);
        Set set7 = MainActivityHelpers.languageQualifiers("ja");
        ResourceItem item7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3828L, 68L);
        Set set8 = MainActivityHelpers.languageQualifiers("ko");
        ResourceItem item8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3827L, 56L);
        Set set9 = MainActivityHelpers.languageQualifiers("pl");
        ResourceItem item9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3524L, 56L);
        Set set10 = MainActivityHelpers.languageQualifiers("pt");
        ResourceItem item10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3720L, 60L);
        Set set11 = MainActivityHelpers.languageQualifiers("ru");
        ResourceItem item11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4808L, 72L);
        Set set12 = MainActivityHelpers.languageQualifiers("th");
        ResourceItem item12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5744L, 96L);
        Set set13 = MainActivityHelpers.languageQualifiers("tr");
        ResourceItem item13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3540L, 52L);
        Set set14 = MainActivityHelpers.languageQualifiers("vi");
        ResourceItem item14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3940L, 56L);
        Set set15 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem item15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3220L,
                56L);
        Set set16 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3220L,
                56L);
        Set set17 = MainActivityHelpers.languageQualifiers("zh");
        ResourceItem item17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3216L, 56L);
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        // The default-folder slice follows the same rule: host ends at 3283 + 36 − 1 = 3318, and
        // this slice starts at 3320.
        ResourceItem item18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3320L, 56L);
        items[0] = item;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item4;
        items[5] = item5;
        items[6] = item6;
        items[7] = item7;
        items[8] = item8;
        items[9] = item9;
        items[10] = item10;
        items[11] = item11;
        items[12] = item12;
        items[13] = item13;
        items[14] = item14;
        items[15] = item15;
        items[16] = item16;
        items[17] = item17;
        items[18] = item18;
        Set set19 = ArraysKt.toSet(items);
        return new StringResource("string:listen_together_in_party", set19);
    }

    /**
     * Built the same way again, with every slice placed after the in-party one. For de, the
     * in-party slice ends before 3552 + 64 = 3616, and this slice starts at 3677.
     */
    private final Object listenTogetherJam() {
        Set set = MainActivityHelpers.languageQualifiers("de");
        ResourceItem item = new ResourceItem(set,
                "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3677L, 43L);
        Set set1 = MainActivityHelpers.languageQualifiers("es");
        ResourceItem item1 = new ResourceItem(set1,
                "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3697L, 43L);
        Set set2 = MainActivityHelpers.languageQualifiers("fr");
        ResourceItem item2 = new ResourceItem(set2,
                "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3765L, 43L);
        Set set3 = MainActivityHelpers.languageQualifiers("he");
        ResourceItem item3 = new ResourceItem(set3,
                "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4113L, 55L);
        Set set4 = MainActivityHelpers.languageQualifiers("hi");
        ResourceItem item4 = new ResourceItem(set4,
                "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 6101L, 55L);
        Set set5 = MainActivityHelpers.languageQualifiers("id");
        ResourceItem item5 = new ResourceItem(set5,
                "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3461L, 39L);
        Set set6 = MainActivityHelpers.languageQualifiers("it");
        ResourceItem item6 = new ResourceItem(set6,
                "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3633L, 43L);
        Set set7 = MainActivityHelpers.languageQualifiers("ja");
        ResourceItem item7 = new ResourceItem(set7,
                "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3969L, 51L);
        Set set8 = MainActivityHelpers.languageQualifiers("ko");
        ResourceItem item8 = new ResourceItem(set8,
                "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3940L, 43L);
        Set set9 = MainActivityHelpers.languageQualifiers("pl");
        ResourceItem item9 = new ResourceItem(set9,
                "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3645L, 55L);
        Set set10 = MainActivityHelpers.languageQualifiers("pt");
        ResourceItem item10 = new ResourceItem(set10,
                "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3837L, 43L);
        Set set11 = MainActivityHelpers.languageQualifiers("ru");
        ResourceItem item11 = new ResourceItem(set11,
                "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4953L, 47L);
        Set set12 = MainActivityHelpers.languageQualifiers("th");
        ResourceItem item12 = new ResourceItem(set12,
                "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5937L, 59L);
        Set set13 = MainActivityHelpers.languageQualifiers("tr");
        ResourceItem item13 = new ResourceItem(set13,
                "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3653L, 51L);
        Set set14 = MainActivityHelpers.languageQualifiers("vi");
        ResourceItem item14 = new ResourceItem(set14,
                "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4057L, 43L);
        // The HK and TW entries again share one offset and size (3325, 47), while plain zh sits
        // four bytes earlier at 3321. This is the same pattern as in the other two builders.
        Set set15 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem item15 = new ResourceItem(set15,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3325L,
                47L);
        Set set16 = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem item16 = new ResourceItem(set16,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3325L,
                47L);
        Set set17 = MainActivityHelpers.languageQualifiers("zh");
        ResourceItem item17 = new ResourceItem(set17,
                "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3321L, 47L);
        ResourceItem[] items = new ResourceItem[19];
        EmptySet set18 = EmptySet.INSTANCE;
        ResourceItem item18 = new ResourceItem(set18,
                "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3437L, 43L);
        items[0] = item;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item4;
        items[5] = item5;
        items[6] = item6;
        items[7] = item7;
        items[8] = item8;
        items[9] = item9;
        items[10] = item10;
        items[11] = item11;
        items[12] = item12;
        items[13] = item13;
        items[14] = item14;
        items[15] = item15;
        items[16] = item16;
        items[17] = item17;
        items[18] = item18;
        Set set19 = ArraysKt.toSet(items);
        return new StringResource("string:listen_together_jam", set19);
    }
}
