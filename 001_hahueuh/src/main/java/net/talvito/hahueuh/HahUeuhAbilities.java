package net.talvito.hahueuh;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.talvito.hahueuh.api.AbilityBehavior;
import net.talvito.hahueuh.api.AbilityContext;

/**
 * The ids of the mod's abilities: the key of each one's cooldown, sent to the client with
 * {@code AbilityCooldownPacket}. Each id is the ability's name in the {@code hahueuh} namespace.
 * The ones a player triggers are bound to the tap their key runs on the server ({@link #TAPS}).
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
    public static final ResourceLocation ASK_QUESTION_ABILITY = id("ask_question");
    /** Client only: picks the question the ask sends. */
    public static final ResourceLocation CHOOSE_QUESTION_ABILITY = id("choose_question");
    public static final ResourceLocation MANAGE_PROTECTIONS_ABILITY = id("manage_protections");

    // Spirit actions.
    public static final ResourceLocation MANAGE_SPIRITS_ABILITY = id("manage_spirits");
    public static final ResourceLocation RENAME_SPIRIT_ABILITY = id("rename_spirit");
    public static final ResourceLocation COMMUNE_ABILITY = id("commune");
    public static final ResourceLocation TEMPORARY_CONTRACT_ABILITY = id("temporary_contract");
    public static final ResourceLocation BIND_SPIRIT_ABILITY = id("bind_spirit");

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

    /** The tap each ability's key runs on the server, by id, in key order. */
    public static final Map<ResourceLocation, AbilityBehavior.Tap> TAPS = new LinkedHashMap<>();

    static {
        tap(AIR_DASH_ABILITY, AirDashing::handleDash);
        tap(CLOSE_WOUND_ABILITY, DeathGod::handleCloseWound);
        tap(OPEN_WOUND_ABILITY, DeathGod::handleOpenWound);
        tap(TUTORING_ABILITY, Instruction::handleTutor);
        tap(IMPART_KNOWLEDGE_ABILITY, Training::handleImpart);
        tap(JUDGE_ABILITY, Judgement::handleJudge);
        tap(USURP_ABILITY, Usurpation::handleUsurp);
        tap(REVITALIZE_ABILITY, Vegetation::handleRevitalize);
        tap(VISUALIZE_DRAFTS_ABILITY, WindReading::handleVisualizeDrafts);
        tap(DETECT_EXIT_ABILITY, Drafts::handleDetectExit);
        tap(WIND_DASH_ABILITY, WindRunning::handleDash);
        tap(REQUEST_PROTECTION_ABILITY, OdLagnaRequests::openRequest);
        tap(REMOVE_PROTECTION_ABILITY, OdLagnaRequests::openRemove);
        TAPS.put(ASK_QUESTION_ABILITY, ctx -> WindReading.handleAsk(((Context) ctx).player(), ((Context) ctx).question()));
        tap(MANAGE_PROTECTIONS_ABILITY, ProtectionManagement::open);
        tap(MANAGE_SPIRITS_ABILITY, SpiritManagementFlow::open);
        tap(RENAME_SPIRIT_ABILITY, SpiritRenameFlow::open);
        tap(COMMUNE_ABILITY, SpiritCommuneFlow::attempt);
        tap(TEMPORARY_CONTRACT_ABILITY, TemporaryContract::attempt);
        tap(BIND_SPIRIT_ABILITY, SpiritBinding::openMenu);
    }

    private static void tap(ResourceLocation ability, Consumer<ServerPlayer> entry) {
        TAPS.put(ability, ctx -> entry.accept(((Context) ctx).player()));
    }

    /** The player pressed the ability's key: runs its tap (an id without one does nothing). */
    public static void activate(ServerPlayer player, ResourceLocation ability, String question) {
        AbilityBehavior.Tap tap = TAPS.get(ability);
        if (tap != null) tap.onActivate(new Context(player, ability, question));
    }

    /** One tap of one ability; the cooldown is the player's on the protection ledger. question: the ask's, else empty. */
    record Context(ServerPlayer player, ResourceLocation ability, String question) implements AbilityContext {
        @Override
        public boolean isOnCooldown() {
            return cooldownSecondsRemaining() > 0;
        }

        @Override
        public int cooldownSecondsRemaining() {
            int ticks = ProtectionCooldowns.captureCooldownRemaining(player.m_20194_(), ability).getOrDefault(player.m_20148_(), 0);
            return (ticks + 19) / 20;
        }

        @Override
        public void startCooldown(double seconds) {
            ProtectionCooldowns.start(player, ability, (int) Math.ceil(seconds));
        }

        /** The server hears presses, not held keys. */
        @Override
        public boolean anyBoundSlotDown() {
            return false;
        }
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("hahueuh", path);
    }
}
