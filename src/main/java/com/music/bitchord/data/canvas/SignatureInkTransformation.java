/*
 * Coil transformation that, when at least 55% of pixels are near white, redraws the image as white
 * pixels whose alpha grows with the original darkness. Otherwise it returns the input unchanged.
 * The suspending transform calls the synchronous one and ignores the requested size.
 */
package com.music.bitchord.data.canvas;

import android.graphics.Bitmap;

import coil3.size.Size;
import coil3.transform.Transformation;
import kotlin.coroutines.Continuation;

public final class SignatureInkTransformation extends Transformation {

    public static final SignatureInkTransformation INSTANCE = new SignatureInkTransformation();

    @Override
    public String getCacheKey() {
        // Coil caches results under this key, so a change to the pixel math needs a new key.
        return "signature-ink-v1";
    }

    @Override
    public Object transform(Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        return transform(input);
    }

    // Turns a mostly white image into white ink whose opacity follows the original darkness.
    public Bitmap transform(Bitmap input) {
        int w = input.getWidth();
        int h = input.getHeight();
        // Returning here also keeps the ratio below from dividing by zero.
        if (w <= 0 || h <= 0) return input;

        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);

        int whiteish = 0;
        for (int p : px) {
            if (luminance(p) >= 0.92f) whiteish++;
        }
        // Example: 600 whiteish pixels out of 1000 gives 0.6, so the image is converted.
        if ((float) whiteish / px.length < 0.55f) {
            return input;
        }

        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            float a = (p >>> 24) / 255.0f;
            if (a <= 0f) continue;
            float k = luminance(p);
            float inv = 1.0f - k;
            if (inv <= 0f) {
                px[i] = 0;
            } else {
                // Example: an opaque black pixel gives 255, and opaque mid gray (luminance 0.5)
                // gives round(127.5) = 128.
                int v = Math.min(255, Math.max(0, Math.round(inv * a * 255.0f)));
                px[i] = (v << 24) | 0x00FFFFFF;
            }
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(px, 0, w, 0, 0, w, h);
        return output;
    }

    public static float luminance(int argb) {
        float r = ((argb >>> 16) & 0xFF) / 255.0f;
        float g = ((argb >>> 8) & 0xFF) / 255.0f;
        float b = (argb & 0xFF) / 255.0f;
        return b * 0.114f + (g * 0.587f + r * 0.299f);
    }
}
