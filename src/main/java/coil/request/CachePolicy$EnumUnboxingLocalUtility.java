package coil.request;

/**
 * The app's own shared code sequence that its Java files call under this name (no such library
 * class is on the class path): appending four strings in order.
 */
public final class CachePolicy$EnumUnboxingLocalUtility {
    private CachePolicy$EnumUnboxingLocalUtility() {
    }

    public static void m_2(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
