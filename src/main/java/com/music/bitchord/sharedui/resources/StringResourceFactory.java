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
 * Builds Compose StringResource descriptors, each listing one ResourceItem per locale. Every item
 * points at a byte range inside a generated .cvr string file.
 */
public final class StringResourceFactory implements Function0 {
   public final int $id;


   public StringResourceFactory(int id) {
      this.$id = id;
   }


   /**
    * Builds the descriptor for the automix_stopped_in_party string. It covers 18 locale-qualified
    * variants plus one unqualified default.
    */
   private final Object createAutomixStoppedInPartyResource() {
      Set deQualifiers = MainActivityHelpers.qualifierSetOf("de");
      // The two numbers are the byte offset and byte length of this string inside that locale's
      // .cvr file. For example, the German entry starts at byte 1385 and spans 92 bytes, ending
      // before byte 1477. The numbers are only valid for the exact generated file. If any string
      // in that file changes, every later offset in it shifts and must be updated with it.
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 1385L, 92L);
      Set esQualifiers = MainActivityHelpers.qualifierSetOf("es");
      ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 1409L, 80L);
      Set frQualifiers = MainActivityHelpers.qualifierSetOf("fr");
      ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1433L, 92L);
      Set heQualifiers = MainActivityHelpers.qualifierSetOf("he");
      ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1561L, 88L);
      Set hiQualifiers = MainActivityHelpers.qualifierSetOf("hi");
      ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2697L, 136L);
      Set idQualifiers = MainActivityHelpers.qualifierSetOf("id");
      ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 1297L, 84L);
      Set itQualifiers = MainActivityHelpers.qualifierSetOf("it");
      ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 1405L, 96L);
      Set jaQualifiers = MainActivityHelpers.qualifierSetOf("ja");
      ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1581L, 80L);
      Set koQualifiers = MainActivityHelpers.qualifierSetOf("ko");
      ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1577L, 92L);
      Set plQualifiers = MainActivityHelpers.qualifierSetOf("pl");
      ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 1337L, 100L);
      Set ptQualifiers = MainActivityHelpers.qualifierSetOf("pt");
      ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1526L, 72L);
      Set ruQualifiers = MainActivityHelpers.qualifierSetOf("ru");
      ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1953L, 136L);
      Set thQualifiers = MainActivityHelpers.qualifierSetOf("th");
      ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2693L, 132L);
      Set trQualifiers = MainActivityHelpers.qualifierSetOf("tr");
      ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 1373L, 96L);
      Set viQualifiers = MainActivityHelpers.qualifierSetOf("vi");
      ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1653L, 88L);
      // Hong Kong and Taiwan Chinese carry a language qualifier and a region qualifier. That makes
      // them a closer match than plain "zh" for those regions. Other Chinese regions fall through
      // to the values-zh item.
      Set zhHkQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 1261L, 80L);
      Set zhTwQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      // This has the same offset and length as the zh-rHK entry, but it reads a different file, so
      // the two do not share data.
      ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 1261L, 80L);
      Set zhQualifiers = MainActivityHelpers.qualifierSetOf("zh");
      ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 1257L, 80L);
      // The empty qualifier set makes this the fallback item, used when no locale-qualified item
      // matches. Without it, unmatched locales would have no string to resolve.
      EmptySet defaultQualifiers = EmptySet.INSTANCE;
      ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 1346L, 80L);
      // Resolution picks among these items by qualifier match, not by array position, so the order
      // here carries no meaning. Each item has a distinct path and qualifier set, so toSet drops
      // nothing.
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // The key names the string entry. It must stay unique among string resources and consistent
      // with the entries at the offsets above.
      return new StringResource("string:automix_stopped_in_party", items);
   }

   /**
    * Builds the descriptor for the high_quality string from the same .cvr files as above, but at
    * different byte ranges. Offsets are per string and per file, so they cannot be copied between
    * methods.
    */
   private final Object createHighQualityResource() {
      Set deQualifiers = MainActivityHelpers.qualifierSetOf("de");
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2925L, 40L);
      Set esQualifiers = MainActivityHelpers.qualifierSetOf("es");
      ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2957L, 36L);
      Set frQualifiers = MainActivityHelpers.qualifierSetOf("fr");
      ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3013L, 40L);
      Set heQualifiers = MainActivityHelpers.qualifierSetOf("he");
      ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3273L, 48L);
      Set hiQualifiers = MainActivityHelpers.qualifierSetOf("hi");
      ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 4953L, 68L);
      Set idQualifiers = MainActivityHelpers.qualifierSetOf("id");
      ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2745L, 40L);
      Set itQualifiers = MainActivityHelpers.qualifierSetOf("it");
      ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2917L, 40L);
      Set jaQualifiers = MainActivityHelpers.qualifierSetOf("ja");
      ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3117L, 32L);
      Set koQualifiers = MainActivityHelpers.qualifierSetOf("ko");
      // Korean starts at 3180 here, while nearby locales start around 2900 to 3300. Each offset
      // depends only on that locale file's own earlier content, so gaps between locales are
      // expected.
      ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3180L, 32L);
      Set plQualifiers = MainActivityHelpers.qualifierSetOf("pl");
      ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2913L, 40L);
      Set ptQualifiers = MainActivityHelpers.qualifierSetOf("pt");
      ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3109L, 40L);
      Set ruQualifiers = MainActivityHelpers.qualifierSetOf("ru");
      ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4013L, 64L);
      Set thQualifiers = MainActivityHelpers.qualifierSetOf("th");
      ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4773L, 56L);
      Set trQualifiers = MainActivityHelpers.qualifierSetOf("tr");
      ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2913L, 40L);
      Set viQualifiers = MainActivityHelpers.qualifierSetOf("vi");
      ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3277L, 48L);
      Set zhHkQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2657L, 32L);
      Set zhTwQualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2657L, 32L);
      Set zhQualifiers = MainActivityHelpers.qualifierSetOf("zh");
      ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2653L, 32L);
      EmptySet defaultQualifiers = EmptySet.INSTANCE;
      // This is the default fallback for high_quality, 36 bytes at offset 2769 in the unqualified
      // values file.
      ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2769L, 36L);
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:high_quality", items);
   }
}
