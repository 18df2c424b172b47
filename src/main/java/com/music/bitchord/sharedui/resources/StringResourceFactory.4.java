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

// Builds the shared UI string resources, one localized resource item per supported locale
// plus the default (unqualified) item.
public final class StringResourceFactory implements Function0 {

    /**
     * Builds the lyrics_provider_current resource from the same per-locale files the other
     * builders read. Only the offsets and lengths differ between builders.
     */
    private final Object buildLyricsProviderCurrent() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // The two numbers are a byte offset and a byte length inside the named .cvr file, so
        // German reads 55 bytes from 4448. They are valid only while that file keeps its current
        // contents. Any edit that grows or shrinks text earlier in the file shifts every later
        // offset, and each such offset here must change with it.
        ResourceItem resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4448L, 55L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4420L, 55L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4512L, 51L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 4944L, 59L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7224L, 87L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4172L, 55L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4356L, 51L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4756L, 55L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4727L, 55L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4416L, 55L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4556L, 51L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5832L, 75L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7048L, 111L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4388L, 59L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4824L, 59L);
        // Java has no set literal, so the two qualifiers go through an array and toSet. A
        // duplicate qualifier would collapse to one entry.
        Set setOf = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        // This item carries both a language and a region qualifier. The plain "zh" item below
        // carries no region qualifier.
        ResourceItem resourceItem16 = new ResourceItem(setOf, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3988L, 47L);
        Set setOf2 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        // Hong Kong and Taiwan share the same offset and length (3988, 47) but point at separate
        // files. Editing one file moves nothing in the other, so each pair must be checked against
        // its own path.
        ResourceItem resourceItem17 = new ResourceItem(setOf2, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3988L, 47L);
        Set set16 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3984L, 47L);
        EmptySet emptySet = EmptySet.INSTANCE;
        // An empty qualifier set marks the default item, the one left when no locale-specific item
        // fits. Removing it would leave this key without a value for any locale not listed above.
        ResourceItem resourceItem19 = new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4164L, 55L);
        // There are nineteen items: fifteen single-language locales, two Chinese regions, plain
        // Chinese and the default. Adding a locale to the files means adding its item here and in
        // every other builder in this class.
        ResourceItem[] resourceItemArr = {resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19};
        // The resource pairs its key with every localized item. Items for different files may
        // share an offset, as the Chinese regions do, because each item is told apart by its
        // qualifiers and path.
        return new StringResource("string:lyrics_provider_current", ArraysKt___ArraysKt.toSet(resourceItemArr));
    }

    /**
     * Builds the lyrics_provider_fetching resource. Its ranges lie right after the
     * lyrics_provider_current ranges in each file, so a length change in that key moves these
     * offsets too.
     */
    private final Object buildLyricsProviderFetching() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        // In every locale this entry starts exactly one byte past the end of the
        // lyrics_provider_current entry. German current covers 4448 to 4502 (4448 + 55 = 4503 is
        // the first byte after it), and this range starts at 4504. French follows the same
        // pattern: 4512 + 51 = 4563, then 4564.
        ResourceItem resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 4504L, 64L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 4476L, 60L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 4564L, 72L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 5004L, 64L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 7312L, 116L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 4228L, 56L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 4408L, 60L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 4812L, 60L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 4783L, 72L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 4472L, 60L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 4608L, 56L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 5908L, 76L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 7160L, 104L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 4448L, 64L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 4884L, 72L);
        Set setOf = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(setOf, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 4036L, 60L);
        Set setOf2 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(setOf2, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 4036L, 60L);
        Set set16 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 4032L, 60L);
        EmptySet emptySet = EmptySet.INSTANCE;
        ResourceItem resourceItem19 = new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 4220L, 56L);
        ResourceItem[] resourceItemArr = {resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19};
        return new StringResource("string:lyrics_provider_fetching", ArraysKt___ArraysKt.toSet(resourceItemArr));
    }

    /**
     * Builds the autoplay_on resource. Its ranges sit far earlier in each file than the lyrics
     * keys (German 1614 against 4448). The order of the builders in this class therefore says
     * nothing about the order of entries in the files.
     */
    private final Object buildAutoplayOn() {
        Set set = MainActivityHelpers.singletonQualifierSet("de");
        ResourceItem resourceItem = new ResourceItem(set, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1614L, 35L);
        Set set2 = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem resourceItem2 = new ResourceItem(set2, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1630L, 43L);
        Set set3 = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem resourceItem3 = new ResourceItem(set3, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1674L, 43L);
        Set set4 = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem resourceItem4 = new ResourceItem(set4, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1818L, 75L);
        Set set5 = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi and Thai sit further into their files than the other single-language locales (3038
        // and 3042 here, against 1506 to 2318 elsewhere). Offsets cannot be copied from one locale
        // to another.
        ResourceItem resourceItem5 = new ResourceItem(set5, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 3038L, 67L);
        Set set6 = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem resourceItem6 = new ResourceItem(set6, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1506L, 39L);
        Set set7 = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem resourceItem7 = new ResourceItem(set7, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1622L, 39L);
        Set set8 = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem resourceItem8 = new ResourceItem(set8, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1798L, 43L);
        Set set9 = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem resourceItem9 = new ResourceItem(set9, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1806L, 43L);
        Set set10 = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem resourceItem10 = new ResourceItem(set10, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1582L, 55L);
        Set set11 = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem resourceItem11 = new ResourceItem(set11, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1759L, 63L);
        Set set12 = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem resourceItem12 = new ResourceItem(set12, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 2318L, 95L);
        Set set13 = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem resourceItem13 = new ResourceItem(set13, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 3042L, 47L);
        Set set14 = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem resourceItem14 = new ResourceItem(set14, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1602L, 39L);
        Set set15 = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem resourceItem15 = new ResourceItem(set15, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1902L, 51L);
        Set setOf = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem resourceItem16 = new ResourceItem(setOf, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1458L, 43L);
        Set setOf2 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem resourceItem17 = new ResourceItem(setOf2, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1458L, 43L);
        Set set16 = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem resourceItem18 = new ResourceItem(set16, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1454L, 43L);
        EmptySet emptySet = EmptySet.INSTANCE;
        // The default file has its own layout, so 1543 and 35 apply only to
        // values/strings.commonMain.cvr. They cannot be carried over from any localized file.
        ResourceItem resourceItem19 = new ResourceItem(emptySet, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1543L, 35L);
        ResourceItem[] resourceItemArr = {resourceItem, resourceItem2, resourceItem3, resourceItem4, resourceItem5, resourceItem6, resourceItem7, resourceItem8, resourceItem9, resourceItem10, resourceItem11, resourceItem12, resourceItem13, resourceItem14, resourceItem15, resourceItem16, resourceItem17, resourceItem18, resourceItem19};
        return new StringResource("string:autoplay_on", ArraysKt___ArraysKt.toSet(resourceItemArr));
    }
}
