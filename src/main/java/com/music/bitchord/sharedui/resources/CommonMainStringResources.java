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
 * Each builder pairs one string key with the byte range of its entry in every localized strings
 * file, so these numbers must match the packaged files exactly.
 */
public final class CommonMainStringResources implements Function0 {
   // Builds "remove_from_queue" with one item per localized strings file, the default last.
   private final Object createRemoveFromQueueResource() {
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      // The two numbers are the byte offset and byte length of this key's entry inside the file;
      // here that is 69 bytes starting at 6597, so up to and including byte 6665.
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6597L, 69L);
      Set qualifiers = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6537L, 49L);
      // Reassigning qualifiers only rebinds the local; items already built keep the set they were
      // given.
      qualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6649L, 65L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7241L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10477L, 73L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6181L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6377L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6977L, 61L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10443L, 57L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6481L, 45L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9996L, 45L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8549L, 73L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10385L, 69L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6445L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7081L, 57L);
      // Region variants carry a RegionQualifier alongside the language qualifier, so this set is
      // built inline rather than through languageSet.
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      // The HK and TW items share offset and length because their files line up at this key, but
      // they stay separate items because their paths and qualifiers differ.
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5873L, 57L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5873L, 57L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      // The plain zh file sits 4 bytes earlier at this key than the two region files, so its
      // numbers cannot be copied from them.
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5869L, 57L);
      // An empty qualifier set marks the fallback entry for locales that match none of the items
      // above.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9284L, 49L);
      // Every key builder lists the same 19 files; a key missing from this array has no text for
      // that locale apart from the fallback.
      ResourceItem[] items = new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem};
      // The "string:" prefix and the key name form the id of this resource; the items only locate
      // its text.
      return new StringResource("string:remove_from_queue", ArraysKt___ArraysKt.toSet(items));
   }

   // Builds "repeat_all" with one item per localized strings file, the default last.
   private final Object createRepeatAllResource() {
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      // Entries in one file follow each other with one byte between them: remove_from_queue in the
      // German file ends at 6597 + 69 = 6666, and repeat_all starts at 6667.
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6667L, 42L);
      Set qualifiers = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6587L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6715L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7291L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10551L, 62L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6231L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6427L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 7039L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10501L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6527L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 10042L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8623L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10455L, 66L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6495L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7139L, 50L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5931L, 34L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5931L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5927L, 34L);
      // The default file follows the same spacing: 9284 + 49 + 1 = 9334 for this key, then 9334 +
      // 34 + 1 = 9369 for repeat_off.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9334L, 34L);
      ResourceItem[] items = new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem};
      // Editing any entry earlier in a strings file shifts the offsets of every later key in that
      // file, so all builders that point into it must change together.
      return new StringResource("string:repeat_all", ArraysKt___ArraysKt.toSet(items));
   }

   // Builds "repeat_off" with one item per localized strings file, the default last.
   private final Object createRepeatOffResource() {
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      // This is 6667 + 42 + 1, right after repeat_all in the German file.
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6710L, 42L);
      Set qualifiers = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6622L, 50L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6754L, 54L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7338L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10614L, 62L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6266L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6462L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 7086L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10540L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6570L, 50L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 10081L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8670L, 58L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10522L, 50L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6538L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7190L, 42L);
      // Each region set is built anew for each key; none is shared between builders.
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5966L, 38L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5966L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5962L, 38L);
      // A length of 34 here and for repeat_all is a coincidence of entry size; the two keys still
      // occupy different byte ranges.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9369L, 34L);
      ResourceItem[] items = new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem};
      // The key string must match the entry stored at these offsets; pointing it at another key's
      // range would show that key's text.
      return new StringResource("string:repeat_off", ArraysKt___ArraysKt.toSet(items));
   }
}
