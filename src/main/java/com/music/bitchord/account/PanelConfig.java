package com.music.bitchord.account;

import java.util.Base64;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class PanelConfig {
    public static final SynchronizedLazyImpl apiUrl$delegate    = LazyKt__LazyJVMKt.lazy(() -> decode(""));
    public static final SynchronizedLazyImpl apiKey$delegate    = LazyKt__LazyJVMKt.lazy(() -> decode(""));
    public static final SynchronizedLazyImpl apiSecret$delegate = LazyKt__LazyJVMKt.lazy(() -> decode(""));
    public static final SynchronizedLazyImpl brandUrl$delegate  = LazyKt__LazyJVMKt.lazy(() -> decode(""));
    public static final SynchronizedLazyImpl renewUrl$delegate  = LazyKt__LazyJVMKt.lazy(() -> decode(""));

    // Base64 input XOR-ed with a Base64 key; any decoding failure yields "".
    public static String decode(String b64) {
        if (b64.length() == 0) return "";
        byte[] keyBytes;
        try { keyBytes = Base64.getDecoder().decode(StringsKt.trim("").toString()); }
        catch (Throwable t) { keyBytes = null; }
        if (keyBytes == null || keyBytes.length == 0) return "";
        byte[] input;
        try { input = Base64.getDecoder().decode(StringsKt.trim(b64).toString()); }
        catch (Throwable t) { return ""; }
        byte[] out = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            out[i] = (byte) (input[i] ^ keyBytes[i % keyBytes.length]);
        }
        return new String(out, Charsets.UTF_8);
    }
}
