// Stands in for Bukkit's Player: a name, the id an offline-mode server gives it, and what it is told.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Player extends LivingEntity {

	public final List<String> messages = new ArrayList<String>();
	private final String name;

	public Player(String name) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}
}
