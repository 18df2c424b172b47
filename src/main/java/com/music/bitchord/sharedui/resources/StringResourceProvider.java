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

// Each resource maps a locale's qualifiers to the offset and length of the string in that locale's .cvr file.
public final class StringResourceProvider implements Function0 {

   /**
    * Builds the library string from 18 locale items plus the default, and a new StringResource is
    * created on every call.
    */
   private final Object createLibraryResource() {
      // Offset and length are byte positions in this locale's .cvr file. Here 31 bytes are read
      // from 3377, stopping before 3408. A wrong pair reads part of a neighbouring entry instead
      // of this string.
      ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3377L, 31L);
      ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3397L, 31L);
      ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3473L, 35L);
      ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3809L, 31L);
      ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5673L, 51L);
      ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 3165L, 31L);
      ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3357L, 27L);
      ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3637L, 35L);
      ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3636L, 35L);
      ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3345L, 31L);
      ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3545L, 31L);
      ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4593L, 43L);
      ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5437L, 47L);
      ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3389L, 27L);
      ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3785L, 31L);
      // Both language and region must match for this item, so a zh-HK locale gets this file while
      // other zh regions fall through to zhItem. Its 3061 matching zhTwItem is a separate value in
      // a separate file, because each offset counts bytes within its own file only.
      ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 3061L, 27L);
      ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 3061L, 27L);
      ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 3057L, 27L);
      // The empty qualifier set marks the fallback for a language with no item of its own.
      // Removing it leaves such locales without any match.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3169L, 27L);
      // Each locale appears once alongside the default. A locale dropped from this list resolves
      // to the default text rather than its own file.
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // The key names this one entry. The three methods each return a StringResource reading
      // different byte ranges of the same files.
      return new StringResource("string:library", items);
   }

   /**
    * Builds the analysis_refining string from the same 19 files as the other methods. Only the
    * byte ranges differ.
    */
   private final Object createAnalysisRefiningResource() {
      // This entry sits earlier in each file than the two library entries, so its offsets are
      // lower. For de, 970 plus 65 ends at 1035, well before 3189.
      ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 970L, 65L);
      ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 982L, 57L);
      ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 1018L, 57L);
      ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 1154L, 53L);
      ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 2118L, 121L);
      ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 902L, 65L);
      ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 998L, 61L);
      ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 1126L, 61L);
      ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 1110L, 57L);
      ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 922L, 65L);
      ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 1010L, 57L);
      ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 1422L, 97L);
      ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 2138L, 137L);
      ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 954L, 73L);
      ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 1194L, 77L);
      // The zh-rHK and zh-rTW files share the offset 858 and length 65, while plain zh has 61
      // bytes at 858. A change in one of these files does not move the offsets in the others.
      ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 858L, 65L);
      ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 858L, 65L);
      ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 858L, 61L);
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 886L, 53L);
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // The offsets above are valid only for this key. Reusing them under another key would read
      // the analysis_refining text.
      return new StringResource("string:analysis_refining", items);
   }

   /**
    * Builds the library_sign_in_description string. Its ranges border the library ranges in every
    * file, so both methods must be regenerated together whenever either text changes.
    */
   private final Object createLibrarySignInDescriptionResource() {
      // The sign-in description ends one byte before the library entry in every locale file. For
      // de it runs from 3189 for 187 bytes to 3376, and library starts at 3377. Lengthening this
      // string in a locale shifts the library offset in that locale's file.
      ResourceItem deItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3189L, 187L);
      ResourceItem esItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3213L, 183L);
      ResourceItem frItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3277L, 195L);
      ResourceItem heItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3565L, 243L);
      ResourceItem hiItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5333L, 339L);
      ResourceItem idItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2993L, 171L);
      ResourceItem itItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3173L, 183L);
      ResourceItem jaItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3417L, 219L);
      ResourceItem koItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3436L, 199L);
      ResourceItem plItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3165L, 179L);
      ResourceItem ptItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3365L, 179L);
      ResourceItem ruItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4337L, 255L);
      ResourceItem thItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5113L, 323L);
      ResourceItem trItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3193L, 195L);
      ResourceItem viItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3565L, 219L);
      ResourceItem zhHkItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2893L, 167L);
      ResourceItem zhTwItem = new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2893L, 167L);
      ResourceItem zhItem = new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2889L, 167L);
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 3009L, 159L);
      Set items = ArraysKt___ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:library_sign_in_description", items);
   }
}
