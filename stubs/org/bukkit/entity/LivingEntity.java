// Stands in for Bukkit's LivingEntity: a creature with an id and the player who killed it.
package org.bukkit.entity;

import java.util.UUID;

public class LivingEntity {

	private final UUID uniqueId;
	private Player killer;

	public LivingEntity(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
