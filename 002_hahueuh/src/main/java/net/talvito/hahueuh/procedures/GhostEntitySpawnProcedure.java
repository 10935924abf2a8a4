/*
 * Writes two persistent-data tags on the given entity, ReturnMob as an empty string and
 * ReturnExists as true, and ignores a null entity.
 */
package net.talvito.hahueuh.procedures;

import net.minecraft.world.entity.Entity;

public class GhostEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("ReturnMob", "");
		entity.getPersistentData().m_128379_("ReturnExists", true);
	}
}
