@file:JvmName("BackdropEffects")

package com.music.bitchord.ui.components.backdrop.effects

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.os.Build
import androidx.compose.foundation.shape.CornerBasedShape
import com.music.bitchord.ui.components.backdrop.BackdropEffectScope

/** Wraps the scope's effect so far in [effect] (the earlier one is applied first). */
private fun BackdropEffectScope.chain(effect: RenderEffect) {
    val inner = renderEffect
    renderEffect = if (inner == null) effect else RenderEffect.createChainEffect(effect, inner)
}

/** A gaussian blur of [radius] px over the backdrop (API 31 and above). */
fun BackdropEffectScope.blur(radius: Float) {
    if (Build.VERSION.SDK_INT < 31 || radius <= 0f) return
    chain(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
}

/**
 * Brightness (added, -1..1), contrast and saturation (1 = unchanged) of the backdrop
 * (API 31 and above).
 */
fun BackdropEffectScope.colorControls(brightness: Float = 0f, contrast: Float = 1f, saturation: Float = 1f) {
    if (Build.VERSION.SDK_INT < 31) return
    val matrix = ColorMatrix().apply { setSaturation(saturation) }
    val offset = (brightness + (1f - contrast) / 2f) * 255f
    matrix.postConcat(
        ColorMatrix(
            floatArrayOf(
                contrast, 0f, 0f, 0f, offset,
                0f, contrast, 0f, 0f, offset,
                0f, 0f, contrast, 0f, offset,
                0f, 0f, 0f, 1f, 0f,
            ),
        ),
    )
    chain(RenderEffect.createColorFilterEffect(ColorMatrixColorFilter(matrix)))
}

/**
 * Bends the backdrop near the surface's edge as a glass lens does: within [refractionHeight] px
 * of the rim the picture is pulled inwards, by up to [refractionAmount] px at the rim itself;
 * [chromaticAberration] splits the colours a little where it bends. Needs RuntimeShader (API 33).
 */
fun BackdropEffectScope.lens(refractionHeight: Float, refractionAmount: Float, chromaticAberration: Boolean = false) {
    if (Build.VERSION.SDK_INT < 33 || refractionHeight <= 0f || refractionAmount == 0f) return
    val corner = (shape as? CornerBasedShape)?.topStart?.toPx(size, this) ?: (minOf(size.width, size.height) / 2f)
    val shader = RuntimeShader(LENS_SHADER).apply {
        setFloatUniform("size", size.width, size.height)
        setFloatUniform("radius", corner.coerceAtMost(minOf(size.width, size.height) / 2f))
        setFloatUniform("height", refractionHeight)
        setFloatUniform("amount", refractionAmount)
        setFloatUniform("aberration", if (chromaticAberration) 1f else 0f)
    }
    chain(RenderEffect.createRuntimeShaderEffect(shader, "content"))
}

/** Signed distance to the rounded rectangle, and a displacement along its inward normal. */
private const val LENS_SHADER = """
uniform shader content;
uniform float2 size;
uniform float radius;
uniform float height;
uniform float amount;
uniform float aberration;

float sdRoundRect(float2 p, float2 halfSize, float r) {
    float2 q = abs(p) - halfSize + r;
    return min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - r;
}

half4 main(float2 coord) {
    float2 halfExt = size * 0.5;
    float2 p = coord - halfExt;
    float d = -sdRoundRect(p, halfExt, radius);
    if (d >= height || d < 0.0) {
        return content.eval(coord);
    }
    float e = 1.0;
    float2 grad = normalize(float2(
        sdRoundRect(p + float2(e, 0.0), halfExt, radius) - sdRoundRect(p - float2(e, 0.0), halfExt, radius),
        sdRoundRect(p + float2(0.0, e), halfExt, radius) - sdRoundRect(p - float2(0.0, e), halfExt, radius)) + 1e-5);
    float t = 1.0 - d / height;
    float2 shift = -grad * amount * t * t;
    if (aberration > 0.5) {
        half4 r = content.eval(coord + shift * 1.08);
        half4 g = content.eval(coord + shift);
        half4 b = content.eval(coord + shift * 0.92);
        return half4(r.r, g.g, b.b, g.a);
    }
    return content.eval(coord + shift);
}
"""
