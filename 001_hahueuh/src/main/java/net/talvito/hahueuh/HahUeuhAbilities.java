package net.talvito.hahueuh;

import net.minecraft.resources.ResourceLocation;

/**
 * The ids of the mod's abilities: the key of each one's cooldown, sent to the client with
 * {@code AbilityCooldownPacket}. Each id is the ability's name in the {@code hahueuh} namespace.
 */
public final class HahUeuhAbilities {

    private HahUeuhAbilities() {}

    // Divine protection skills, on the protection cooldown ledger (ProtectionCooldowns).
    public static final ResourceLocation AIR_DASH_ABILITY = id("air_dash");
    public static final ResourceLocation CLOSE_WOUND_ABILITY = id("close_wound");
    public static final ResourceLocation OPEN_WOUND_ABILITY = id("open_wound");
    public static final ResourceLocation TUTORING_ABILITY = id("tutoring");
    public static final ResourceLocation IMPART_KNOWLEDGE_ABILITY = id("impart_knowledge");
    public static final ResourceLocation JUDGE_ABILITY = id("judge");
    public static final ResourceLocation TELEPATHY_ABILITY = id("telepathy");
    public static final ResourceLocation USURP_ABILITY = id("usurp");
    public static final ResourceLocation REVITALIZE_ABILITY = id("revitalize");
    public static final ResourceLocation VISUALIZE_DRAFTS_ABILITY = id("visualize_drafts");
    public static final ResourceLocation DETECT_EXIT_ABILITY = id("detect_exit");
    public static final ResourceLocation WIND_DASH_ABILITY = id("wind_dash");
    public static final ResourceLocation REQUEST_PROTECTION_ABILITY = id("request_protection");
    public static final ResourceLocation REMOVE_PROTECTION_ABILITY = id("remove_protection");

    // Witch-factor abilities, each on its own ledger in HahUeuh.
    public static final ResourceLocation LIONS_HEART_ABILITY = id("lions_heart");
    public static final ResourceLocation LITTLE_KING_ABILITY = id("little_king");
    public static final ResourceLocation MATERIAL_PHASE_ABILITY = id("material_phase");
    public static final ResourceLocation OBJECT_FREEZE_ABILITY = id("object_freeze");
    public static final ResourceLocation ALLY_TRACKER_ABILITY = id("ally_tracker");
    public static final ResourceLocation BASE_SHIFT_ABILITY = id("base_shift");
    public static final ResourceLocation SECOND_SHIFT_ABILITY = id("second_shift");
    public static final ResourceLocation BOOK_OF_WISDOM_ABILITY = id("book_of_wisdom");
    public static final ResourceLocation MENTAL_OVERLOAD_ABILITY = id("mental_overload");
    public static final ResourceLocation VISION_OF_DANGER_ABILITY = id("vision_of_danger");
    public static final ResourceLocation VISION_OF_LIFE_ABILITY = id("vision_of_life");
    public static final ResourceLocation FINGER_GRANT_ABILITY = id("finger_grant");

    private static ResourceLocation id(String path) {
        return new ResourceLocation("hahueuh", path);
    }
}
