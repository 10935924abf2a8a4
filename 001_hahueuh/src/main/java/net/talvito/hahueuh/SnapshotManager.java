package net.talvito.hahueuh;

/**
 * Keeps the world snapshots that a rewind restores, and the authorities players hold. While a
 * snapshot is being restored, mobs are not given new targets.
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
