package net.talvito.hahueuh;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.talvito.hahueuh.capability.PlayerData;
import net.talvito.hahueuh.network.WitchFactorAuthority;

/**
 * Yes/no questions that can be asked about a living entity: each has an id, a translation key and
 * the predicate that answers it. Players are answered from their player data and authorities, mobs
 * from their mob magic and witch factor.
 */
public final class Questions {

    private Questions() {}

    public record Question(String id, String translationKey, Predicate<LivingEntity> truth) {}

    /**
     * Built once at class load; the list is immutable and its ids and order never change.
     */
    private static final List<Question> ALL = build();

    private static List<Question> build() {
        List<Question> all = new ArrayList<>();
        all.add(new Question("has_protection", "hahueuh.question.has_protection",
                o -> !DivineProtections.heldBy(o).isEmpty()));
        all.add(new Question("can_use_magic", "hahueuh.question.can_use_magic",
                Questions::canUseMagic));
        // One question per element, id "can_use_" plus the school id, in ELEMENTS order.
        for (MagicSchool school : MagicSchool.ELEMENTS) {
            all.add(new Question("can_use_" + school.id, "hahueuh.question.can_use_" + school.id,
                    o -> canUseSchool(o, school)));
        }
        all.add(new Question("has_authority", "hahueuh.question.has_authority",
                Questions::hasAnyAuthority));
        all.add(new Question("has_sloth", "hahueuh.question.has_sloth",
                o -> hasAuthority(o, WitchFactorAuthority.SLOTH)));
        all.add(new Question("has_greed", "hahueuh.question.has_greed",
                o -> hasAuthority(o, WitchFactorAuthority.GREED)));
        return List.copyOf(all);
    }

    /** Player: general magic access from their data.  Mob: whether it is a magic user. */
    private static boolean canUseMagic(LivingEntity o) {
        // Only server-side players use player data; any other entity, a client-side player
        // included, is answered as a mob.
        return o instanceof ServerPlayer sp
                ? MagicSchool.canUseGeneralMagic(PlayerData.get(sp))
                : MobMagic.isMagicUser(o);
    }

    private static boolean canUseSchool(LivingEntity o, MagicSchool school) {
        return o instanceof ServerPlayer sp
                ? school.acquiredBy(PlayerData.get(sp))
                : o instanceof Mob m && MobMagic.hasSchool(m, school);
    }

    /**
     * Player: domain, sloth, greed or return by death.
     * Mob: any witch factor authority.
     */
    private static boolean hasAnyAuthority(LivingEntity o) {
        if (o instanceof ServerPlayer sp) {
            var am = HahUeuh.SNAPSHOT_MANAGER.getAuthorityManager();
            var uuid = sp.m_20148_();
            return am.canUseDomain(uuid) || am.canUseSloth(uuid)
                    || am.canUseGreed(uuid) || am.canReturnByDeath(uuid);
        }
        return MobWitchFactor.authorityOf(o) != WitchFactorAuthority.NONE;
    }

    /** Player: sloth when asked for sloth, greed otherwise.  Mob: its own witch factor authority. */
    private static boolean hasAuthority(LivingEntity o, WitchFactorAuthority want) {
        if (o instanceof ServerPlayer sp) {
            var am = HahUeuh.SNAPSHOT_MANAGER.getAuthorityManager();
            // Any wanted authority other than SLOTH is answered as greed for players; build only
            // asks SLOTH and GREED.
            return want == WitchFactorAuthority.SLOTH
                    ? am.canUseSloth(sp.m_20148_())
                    : am.canUseGreed(sp.m_20148_());
        }
        return MobWitchFactor.authorityOf(o) == want;
    }

    public static List<Question> all() {
        return ALL;
    }

    public static Question byId(String id) {
        // Linear scan; if ids repeat, the first one wins.
        for (Question q : ALL) {
            if (q.id().equals(id)) return q;
        }
        // Unknown ids give null; keyOf turns that into the unknown key.
        return null;
    }

    /** Translation key for a question id; an unknown id gets the generic unknown key. */
    public static String keyOf(String id) {
        Question q = byId(id);
        return q == null ? "hahueuh.question.unknown" : q.translationKey();
    }
}
