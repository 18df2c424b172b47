package ai.onnxruntime;

/**
 * The app's own shared code sequences that its Java files call under this name (the onnxruntime
 * library has no such class): folding a long into a hash, and finishing a string.
 */
public final class MapInfo$$ExternalSyntheticOutline0 {
    private MapInfo$$ExternalSyntheticOutline0() {
    }

    /** One step of a 31-based hash: (hash + hash of value) times multiplier. */
    public static int m(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Appends both strings and returns the built text. */
    public static String m(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
