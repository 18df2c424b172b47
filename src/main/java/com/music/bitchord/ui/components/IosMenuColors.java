/*
 * Holds one menu color scheme, made of a dark flag plus six colors stored as packed long values,
 * and gives it value semantics. equals, hashCode and toString all cover the same seven fields, so
 * two schemes built from the same inputs compare equal, hash alike and print alike.
 */
package com.music.bitchord.ui.components;

import ai.onnxruntime.MapInfo$$ExternalSyntheticOutline0;

import com.music.bitchord.compat.Color;

import coil.request.CachePolicy$EnumUnboxingLocalUtility;

public final class IosMenuColors {
    public final boolean dark;
    public final long fill;
    public final long rim;
    public final long label;
    public final long secondaryLabel;
    public final long separator;
    public final long pressed;

    public IosMenuColors(boolean dark, long fill, long rim, long label, long secondaryLabel, long separator,
            long pressed) {
        this.dark = dark;
        this.fill = fill;
        this.rim = rim;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.separator = separator;
        this.pressed = pressed;
    }

    /**
     * Compares dark first, then each color through Color.equals_impl0 in declaration order,
     * returning false at the first difference. A null or other-type argument fails the instanceof
     * test.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IosMenuColors)) {
            return false;
        }
        IosMenuColors colors = (IosMenuColors) other;
        if (this.dark != colors.dark) {
            return false;
        }
        if (!Color.equals_impl0(this.fill, colors.fill)) {
            return false;
        }
        if (!Color.equals_impl0(this.rim, colors.rim)) {
            return false;
        }
        if (!Color.equals_impl0(this.label, colors.label)) {
            return false;
        }
        if (!Color.equals_impl0(this.secondaryLabel, colors.secondaryLabel)) {
            return false;
        }
        if (!Color.equals_impl0(this.separator, colors.separator)) {
            return false;
        }
        if (!Color.equals_impl0(this.pressed, colors.pressed)) {
            return false;
        }
        return true;
    }

    /**
     * Seeds the result with dark's hash times 31, then threads it through nested helper calls with
     * multiplier 31, with fill innermost and separator outermost. pressed is added at the end by
     * plain Long.hashCode. A new field must join both this method and equals so that equal objects
     * keep equal hashes.
     */
    public final int hashCode() {
        int result = Boolean.hashCode(this.dark) * 31;
        int clinit = Color.$r8$clinit;
        long j = this.fill;
        return Long.hashCode(this.pressed) + MapInfo$$ExternalSyntheticOutline0.m(MapInfo$$ExternalSyntheticOutline0.m(MapInfo$$ExternalSyntheticOutline0.m(MapInfo$$ExternalSyntheticOutline0.m(MapInfo$$ExternalSyntheticOutline0.m(result, 31, j), 31, this.rim), 31, this.label), 31, this.secondaryLabel), 31, this.separator);
    }

    /**
     * Converts every color to text via Color.toString_impl before building. The output reads like
     * IosMenuColors(dark=true, fill=..., rim=...), with the helpers receiving the pieces in field
     * order.
     */
    public final String toString() {
        String fill = Color.toString_impl(this.fill);
        String rim = Color.toString_impl(this.rim);
        String label = Color.toString_impl(this.label);
        String secondaryLabel = Color.toString_impl(this.secondaryLabel);
        String separator = Color.toString_impl(this.separator);
        String pressed = Color.toString_impl(this.pressed);
        StringBuilder builder = new StringBuilder("IosMenuColors(dark=");
        builder.append(this.dark);
        builder.append(", fill=");
        builder.append(fill);
        builder.append(", rim=");
        CachePolicy$EnumUnboxingLocalUtility.m_2(builder, rim, ", label=", label, ", secondaryLabel=");
        CachePolicy$EnumUnboxingLocalUtility.m_2(builder, secondaryLabel, ", separator=", separator, ", pressed=");
        return MapInfo$$ExternalSyntheticOutline0.m(builder, pressed, ")");
    }
}
