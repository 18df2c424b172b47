/*
 * Holds five configuration strings, each made by decode when the class initializes. decode
 * Base64-decodes its input and XORs it byte by byte against a Base64-decoded key, repeating the
 * key.
 */
package com.music.bitchord.account;

import java.util.Base64;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class PanelConfig {
    /**
     * Each lazy is forced by its matching field below during class initialization, so decoding
     * happens at class load and not on first use.
     */
    public static final Lazy<String> apiUrl$delegate    = LazyKt.lazy(() -> decode(""));
    public static final Lazy<String> apiKey$delegate    = LazyKt.lazy(() -> decode(""));
    public static final Lazy<String> apiSecret$delegate = LazyKt.lazy(() -> decode(""));
    public static final Lazy<String> brandUrl$delegate  = LazyKt.lazy(() -> decode(""));
    public static final Lazy<String> renewUrl$delegate  = LazyKt.lazy(() -> decode(""));

    // The values as Kotlin callers read them (PanelConfig.apiUrl): Kotlin sees a Java static
    // field as a property, not a static getter.
    public static final String apiUrl    = apiUrl$delegate.getValue();
    public static final String apiKey    = apiKey$delegate.getValue();
    public static final String apiSecret = apiSecret$delegate.getValue();
    public static final String brandUrl  = brandUrl$delegate.getValue();
    public static final String renewUrl  = renewUrl$delegate.getValue();

    // Base64 input XOR-ed with a Base64 key; any decoding failure yields "".
    public static String decode(String b64) {
        if (b64.length() == 0) return "";
        byte[] keyBytes;
        try { keyBytes = Base64.getDecoder().decode(StringsKt.trim("").toString()); }
        catch (Throwable t) { keyBytes = null; }
        // An empty or undecodable key returns "" here, because the loop below would otherwise
        // divide by zero in i % keyBytes.length.
        if (keyBytes == null || keyBytes.length == 0) return "";
        byte[] input;
        try { input = Base64.getDecoder().decode(StringsKt.trim(b64).toString()); }
        catch (Throwable t) { return ""; }
        byte[] out = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            // The key index wraps around: with a 4-byte key, input index 5 uses key byte 1, since
            // 5 % 4 is 1.
            out[i] = (byte) (input[i] ^ keyBytes[i % keyBytes.length]);
        }
        // Invalid UTF-8 sequences become replacement characters instead of throwing.
        return new String(out, Charsets.UTF_8);
    }
}
