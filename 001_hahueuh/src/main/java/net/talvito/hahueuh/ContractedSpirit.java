package net.talvito.hahueuh;

/** Grade access for contracted spirit entities. */
public interface ContractedSpirit {
    /**
     * Grades rise as a spirit levels, so the result may differ between calls.
     */
    SpiritRank spiritGrade();
}
