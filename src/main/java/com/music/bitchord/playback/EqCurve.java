package com.music.bitchord.playback;

// A parametric curve for the filter bank
public final class EqCurve {

    public static final EqCurve FLAT;
    public final float[] gainsDb;

    public final float[] qs;
    // Applied alongside the bank
    public final float preampDb;

    static {
        // Ten bands at 0 dB gain with Q 0.707 make the flat curve.
        float[] gains = new float[10];
        float[] qValues = new float[10];
        for (int i = 0; i < 10; i++) {
            qValues[i] = 0.707f;
        }
        FLAT = of(gains, qValues);
    }

    /**
     * The arrays are kept by reference, so later writes by the caller change this curve.
     */
    public EqCurve(float preampDb, float[] gainsDb, float[] qs) {
        this.gainsDb = gainsDb;
        this.qs = qs;
        this.preampDb = preampDb;
    }

    /** A curve of [gainsDb] and [qs] whose preamp lowers the loudest boost to 0 dB. */
    public static EqCurve of(float[] gainsDb, float[] qs) {
        float max = 0f;
        for (float g : gainsDb) max = Math.max(max, g);
        return new EqCurve(-max, gainsDb, qs);
    }
}
