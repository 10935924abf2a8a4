package net.talvito.hahueuh;

/**
 * The rewind's side of the mod: the authorities players hold, and whether mob targeting is held
 * back while a snapshot is restored. No snapshot restore is in the build, so nothing sets that yet.
 */
public final class SnapshotManager {

    private final AuthorityManager authorityManager = new AuthorityManager();

    /** Set while a snapshot is being restored. */
    private volatile boolean restoring;

    public AuthorityManager getAuthorityManager() {
        return authorityManager;
    }

    /** Whether mob targeting is held back, as it is while a snapshot is being restored. */
    public boolean isTargetingSuppressed() {
        return restoring;
    }
}
