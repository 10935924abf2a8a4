// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (1.20.1): a "namespace:path" id.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    /** Throws IllegalArgumentException (the game's ResourceLocationException) for a bad namespace or path. */
    public ResourceLocation(String namespace, String path) {
        String ns = namespace == null || namespace.isEmpty() ? DEFAULT_NAMESPACE : namespace;
        if (!isValidNamespace(ns)) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + ns + ":" + path);
        }
        if (path == null || !isValidPath(path)) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + ns + ":" + path);
        }
        this.namespace = ns;
        this.path = path;
    }

    /** "ns:path", or "path" in the "minecraft" namespace. */
    public ResourceLocation(String id) { this(split(id)); }

    private ResourceLocation(String[] parts) { this(parts[0], parts[1]); }

    private static String[] split(String id) {
        int i = id.indexOf(NAMESPACE_SEPARATOR);
        if (i < 0) return new String[]{DEFAULT_NAMESPACE, id};
        return new String[]{i == 0 ? DEFAULT_NAMESPACE : id.substring(0, i), id.substring(i + 1)};
    }

    /** tryParse: null when the text is no valid id */
    public static ResourceLocation m_135820_(String id) {
        // A null text gives null here, while the game's tryParse passes it to the parsing
        // constructor, where indexOf on null throws a NullPointerException.
        if (id == null) return null;
        String[] parts = split(id);
        return isValidNamespace(parts[0]) && isValidPath(parts[1]) ? new ResourceLocation(parts[0], parts[1]) : null;
    }

    /** getNamespace */
    public String m_135827_() { return namespace; }

    /** getPath */
    public String m_135815_() { return path; }

    private static boolean isValidNamespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
        }
        return true;
    }

    private static boolean isValidPath(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
        }
        return true;
    }

    @Override public String toString() { return namespace + NAMESPACE_SEPARATOR + path; }

    @Override public boolean equals(Object o) {
        return o == this || o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    /** By path, then by namespace, as the game orders them. */
    @Override public int compareTo(ResourceLocation other) {
        int c = path.compareTo(other.path);
        return c != 0 ? c : namespace.compareTo(other.namespace);
    }
}
