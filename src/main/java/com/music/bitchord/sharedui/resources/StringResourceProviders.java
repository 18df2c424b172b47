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
 * Each method builds one StringResource that maps a string key to per-locale byte ranges inside
 * the packed strings.commonMain.cvr files. There is one file per locale folder, so every locale
 * entry points at a different file.
 */
public final class StringResourceProviders implements Function0 {

   /**
    * Builds the "playlists" string. It has 18 locale-specific entries plus one default entry, all
    * stored in a single set.
    */
   private final Object createPlaylistsResource() {
      Set set = MainActivityHelpers.singletonQualifierSet("de");
      // The two longs are the byte offset and byte length of this string's record inside the named
      // .cvr file. For example, German starts at byte 6201 and spans 29 bytes, up to byte 6229.
      // These numbers are only valid for that exact file, so regenerating or editing the file
      // without updating them makes reads return the wrong bytes.
      ResourceItem item = new ResourceItem(set,
            "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6201L, 29L);
      Set set1 = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem item1 = new ResourceItem(set1,
            "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6149L, 49L);
      Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem item2 = new ResourceItem(set2,
            "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6269L, 29L);
      Set set3 = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem item3 = new ResourceItem(set3,
            "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6781L, 45L);
      Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
      ResourceItem item4 = new ResourceItem(set4,
            "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9929L, 53L);
      Set set5 = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem item5 = new ResourceItem(set5,
            "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5833L, 29L);
      Set set6 = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem item6 = new ResourceItem(set6,
            "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6017L, 29L);
      Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem item7 = new ResourceItem(set7,
            "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6581L, 41L);
      Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem item8 = new ResourceItem(set8,
            "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10013L, 33L);
      Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem item9 = new ResourceItem(set9,
            "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6117L, 29L);
      Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem item10 = new ResourceItem(set10,
            "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9602L, 29L);
      Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem item11 = new ResourceItem(set11,
            "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8053L, 41L);
      Set set12 = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem item12 = new ResourceItem(set12,
            "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9833L, 57L);
      Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem item13 = new ResourceItem(set13,
            "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6061L, 41L);
      Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem item14 = new ResourceItem(set14,
            "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6673L, 41L);
      // Hong Kong and Taiwan Chinese are keyed by language plus region. This makes them a more
      // specific match than the plain "zh" entry further down. Region variants build their
      // qualifier set inline from both qualifiers, not through languageSet.
      Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem item15 = new ResourceItem(set15,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5525L,
            33L);
      // This entry has the same offset and length as the Hong Kong entry (5525, 33). That is not a
      // duplicate, because the path points at the values-zh-rTW file, a separate file whose layout
      // happens to line up.
      Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem item16 = new ResourceItem(set16,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5525L,
            33L);
      // The plain Chinese entry sits 4 bytes earlier (5521) than the regional ones, so its numbers
      // cannot be copied from them.
      Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem item17 = new ResourceItem(set17,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5521L, 33L);
      // There are 19 slots: 15 single-language entries, three Chinese entries (HK, TW, plain) and
      // the default.
      ResourceItem[] items = new ResourceItem[19];
      EmptySet set18 = EmptySet.INSTANCE;
      // The default entry has no qualifiers, so it is the fallback when the device locale matches
      // no other entry. If it were dropped, locales without their own folder would have nothing to
      // resolve to.
      ResourceItem item18 = new ResourceItem(set18,
            "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8902L, 29L);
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
      // The entries are handed over as a set. What matters for lookup is each entry's qualifiers,
      // not its slot number.
      Set set19 = ArraysKt___ArraysKt.toSet(items);
      // The key ties this resource to its string name. Each method here uses a distinct key.
      return new StringResource("string:playlists", set19);
   }

   /**
    * Builds the "queue" string with the same 19 locale layout as the playlists resource. The
    * offsets differ because each string occupies its own record in every file.
    */
   private final Object createQueueResource() {
      Set set = MainActivityHelpers.singletonQualifierSet("de");
      // German "queue" starts at 6289 and spans 33 bytes, so it is unrelated to the German
      // "playlists" range at 6201.
      ResourceItem item = new ResourceItem(set,
            "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6289L, 33L);
      Set set1 = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem item1 = new ResourceItem(set1,
            "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6257L, 21L);
      Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem item2 = new ResourceItem(set2,
            "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6353L, 33L);
      Set set3 = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem item3 = new ResourceItem(set3,
            "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6901L, 41L);
      Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
      ResourceItem item4 = new ResourceItem(set4,
            "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10069L, 29L);
      Set set5 = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem item5 = new ResourceItem(set5,
            "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5913L, 25L);
      Set set6 = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem item6 = new ResourceItem(set6,
            "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6101L, 21L);
      Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem item7 = new ResourceItem(set7,
            "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6685L, 33L);
      Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem item8 = new ResourceItem(set8,
            "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10155L, 25L);
      Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem item9 = new ResourceItem(set9,
            "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6201L, 25L);
      Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem item10 = new ResourceItem(set10,
            "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9724L, 21L);
      Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem item11 = new ResourceItem(set11,
            "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8165L, 33L);
      Set set12 = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem item12 = new ResourceItem(set12,
            "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9977L, 25L);
      Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem item13 = new ResourceItem(set13,
            "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6161L, 21L);
      Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem item14 = new ResourceItem(set14,
            "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6777L, 29L);
      // Hong Kong and Taiwan again share numbers (5613, 29) across their two separate files. Plain
      // Chinese sits at 5609.
      Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem item15 = new ResourceItem(set15,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5613L,
            29L);
      Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem item16 = new ResourceItem(set16,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5613L,
            29L);
      Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem item17 = new ResourceItem(set17,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5609L, 29L);
      ResourceItem[] items = new ResourceItem[19];
      EmptySet set18 = EmptySet.INSTANCE;
      // This is the default, unqualified entry for "queue": 21 bytes starting at 9032 in the base
      // values file.
      ResourceItem item18 = new ResourceItem(set18,
            "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9032L, 21L);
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
      Set set19 = ArraysKt___ArraysKt.toSet(items);
      return new StringResource("string:queue", set19);
   }

   /**
    * Builds the "recent_search_edit" string with the same 19 locale layout. The lengths vary
    * widely by locale because each record holds that locale's encoded text.
    */
   private final Object createRecentSearchEditResource() {
      Set set = MainActivityHelpers.singletonQualifierSet("de");
      ResourceItem item = new ResourceItem(set,
            "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6323L, 54L);
      Set set1 = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem item1 = new ResourceItem(set1,
            "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6279L, 50L);
      Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem item2 = new ResourceItem(set2,
            "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6387L, 54L);
      Set set3 = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem item3 = new ResourceItem(set3,
            "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6943L, 54L);
      Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
      // Hindi is the longest record here: 86 bytes from offset 10099, ending at byte 10184.
      // Lengths are per locale and must not be assumed equal across languages.
      ResourceItem item4 = new ResourceItem(set4,
            "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10099L, 86L);
      Set set5 = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem item5 = new ResourceItem(set5,
            "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5939L, 46L);
      Set set6 = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem item6 = new ResourceItem(set6,
            "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6123L, 54L);
      Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem item7 = new ResourceItem(set7,
            "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6719L, 54L);
      Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem item8 = new ResourceItem(set8,
            "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10181L, 50L);
      Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem item9 = new ResourceItem(set9,
            "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6227L, 50L);
      Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem item10 = new ResourceItem(set10,
            "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9746L, 50L);
      Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem item11 = new ResourceItem(set11,
            "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8199L, 62L);
      Set set12 = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem item12 = new ResourceItem(set12,
            "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10003L, 62L);
      Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem item13 = new ResourceItem(set13,
            "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6183L, 66L);
      Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem item14 = new ResourceItem(set14,
            "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6807L, 58L);
      // As in the other methods, region-qualified Chinese entries carry both a language and a
      // region qualifier so they outrank plain "zh".
      Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem item15 = new ResourceItem(set15,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5643L,
            50L);
      Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem item16 = new ResourceItem(set16,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5643L,
            50L);
      Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem item17 = new ResourceItem(set17,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5639L, 50L);
      ResourceItem[] items = new ResourceItem[19];
      EmptySet set18 = EmptySet.INSTANCE;
      // This is the fallback entry for "recent_search_edit": 46 bytes from offset 9054, ending at
      // byte 9099, in the base values file.
      ResourceItem item18 = new ResourceItem(set18,
            "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9054L, 46L);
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
      Set set19 = ArraysKt___ArraysKt.toSet(items);
      return new StringResource("string:recent_search_edit", set19);
   }
}
