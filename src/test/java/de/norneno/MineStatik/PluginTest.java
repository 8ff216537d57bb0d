/*
 * Runs the MineStatik plug-in on a server kept in a temporary folder, then checks the totals it
 * stores, the config it writes and its replies to commands. Each test enables PlayerManager first,
 * which opens the shared database connection. It then drops the Stats table through that
 * connection, unless totals from an earlier run are wanted, and enables MineStatik. Events are
 * fired as player alice through the plug-in manager, and stored totals are read back only after
 * onDisable.
 */
package de.norneno.MineStatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginTest {

	/**
	 * A fresh folder for each test, so a config.yml written by one test never reaches the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PluginManager manager;
	private Plugin plugin;
	private Player alice = new Player("alice");

	@BeforeClass
	public static void startShortener() throws Exception {
		// Set once before any test, so UrlUtils.getTinyUrl asks the local shortener instead of the
		// public service.
		System.setProperty("tinyurl.api", tinyurl.Shortener.start());
	}

	@Before
	public void enableWithoutStats() {
		enable(true);
	}

	private void enable(boolean dropStats) {
		// A new Server brings a new plug-in manager with no listeners, so events reach only the
		// plug-ins enabled by this call.
		manager = new Server(folder.getRoot()).getPluginManager();
		manager.enablePlugin(new de.norneno.PlayerManager.Plugin(), "PlayerManager");
		if (dropStats) {
			// The table is dropped before MineStatik is enabled, so its enable must create Stats
			// again, which enableCreatesStats checks.
			de.norneno.PlayerManager.Plugin.con.execute("DROP TABLE IF EXISTS Stats");
		}
		plugin = new Plugin();
		manager.enablePlugin(plugin, "MineStatik");
	}

	private PlayerCommandPreprocessEvent command(String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(alice, message);
		manager.callEvent(event);
		return event;
	}

	private int stored(Player player, String column) {
		return Plugin.sm.getPlayerValueInt(player.getUniqueId().toString(), column);
	}

	@Test
	public void enableCreatesStats() {
		// execute gives false on any SQL error, so true means the table exists.
		assertTrue(de.norneno.PlayerManager.Plugin.con.execute("SELECT * FROM Stats"));
	}

	@Test
	public void countsAndAddsThemToTheStoredTotalsOnDisable() throws Exception {
		Player bob = new Player("bob");
		LivingEntity mob = new LivingEntity(UUID.randomUUID());
		mob.setKiller(alice);
		bob.setKiller(alice);
		manager.callEvent(new BlockBreakEvent(alice));
		manager.callEvent(new BlockPlaceEvent(alice));
		manager.callEvent(new AsyncPlayerChatEvent(alice));
		manager.callEvent(new EntityDeathEvent(mob));
		manager.callEvent(new PlayerDeathEvent(bob));
		command("/stats");
		command("/other");
		plugin.onDisable();
		// Worked totals: alice broke 1, placed 1, died 0 times, killed 1 mob and 1 player (bob),
		// chatted once and ran 2 commands, since /other counts as well as /stats.
		assertEquals("1 1 0 1 1 1 2", stored(alice, "destroyedBlocks") + " " + stored(alice, "placedBlocks") + " "
				+ stored(alice, "deaths") + " " + stored(alice, "killedMobs") + " " + stored(alice, "killedPlayers")
				+ " " + stored(alice, "chatting") + " " + stored(alice, "executedCommands"));
		// bob's death is stored for bob, while the kill goes to alice through setKiller.
		assertEquals(1, stored(bob, "deaths"));
		assertTrue(Files.readString(new File(folder.getRoot(), "plugins/MineStatik/config.yml").toPath())
				.contains("webpage-url"));

		// The table is kept this time, so the second break adds to the stored 1 and gives 2.
		enable(false);
		manager.callEvent(new BlockBreakEvent(alice));
		plugin.onDisable();
		assertEquals(2, stored(alice, "destroyedBlocks"));
	}

	@Test
	public void countsChatFromSeveralThreads() throws Exception {
		// Two threads each fire 20000 chat events at the same time; a total of 40000 shows no
		// count was lost.
		Runnable chat = () -> {
			for (int i = 0; i < 20000; i++) {
				manager.callEvent(new AsyncPlayerChatEvent(alice));
			}
		};
		Thread other = new Thread(chat);
		other.start();
		chat.run();
		other.join();
		plugin.onDisable();
		assertEquals(40000, stored(alice, "chatting"));
	}

	@Test
	public void statsCommandShowsStoredTotalsAndShortLink() throws Exception {
		manager.callEvent(new BlockPlaceEvent(alice));
		// Disabling and enabling again makes /stats show the total read back from the database.
		plugin.onDisable();
		enable(false);
		// Upper case is still handled, so the command is matched without regard to case.
		assertTrue(command("/STATS").isCancelled());
		assertEquals(7, alice.messages.size());
		assertTrue(alice.messages.get(1).endsWith("Blocks placed\u00a77: \u00a7f1"));
		assertTrue(alice.messages.get(5).endsWith("http://localhost/stats/"));
		String link = alice.messages.get(6).substring(alice.messages.get(6).indexOf("http"));
		HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
		// Redirects are not followed, so the 302's Location header shows which page the short link
		// stands for.
		connection.setInstanceFollowRedirects(false);
		assertEquals("http://localhost/stats/index.php?page=player&player=alice", connection.getHeaderField("Location"));
	}

	@Test
	public void statsCommandWithArgumentShowsHelp() {
		// Any argument after /stats gives the help: a heading and lines for /playtime and /stats.
		assertTrue(command("/stats top").isCancelled());
		assertEquals(3, alice.messages.size());
		assertTrue(alice.messages.get(1).contains("/playtime"));
		assertTrue(alice.messages.get(2).contains("/stats"));
	}

	@Test
	public void playTimeCommandShowsOnlineTime() {
		assertTrue(command("/playtime").isCancelled());
		// No join was fired for alice, so her online time is zero, which TimeUtils writes as 0s.
		assertTrue(alice.messages.get(0).endsWith("You have played \u00a7b0s\u00a77."));
	}

	@Test
	public void disabledCommandsAreNotAnsweredButCounted() throws Exception {
		File config = new File(folder.getRoot(), "plugins/MineStatik/config.yml");
		config.getParentFile().mkdirs();
		// Written before enabling, so commands.enable false in the file wins over the bundled
		// default.
		Files.writeString(config.toPath(), "commands:\n  enable: false\n");
		enable(false);
		assertFalse(command("/stats").isCancelled());
		assertTrue(alice.messages.isEmpty());
		plugin.onDisable();
		assertEquals(1, stored(alice, "executedCommands"));
	}

	@Test
	public void reopensAKilledConnection() {
		manager.callEvent(new BlockBreakEvent(alice));
		// Ends every session of that database user, the shared connection included; the break is
		// stored only if onDisable gets a reopened connection.
		de.norneno.PlayerManager.Plugin.con.execute("KILL USER minestatik");
		plugin.onDisable();
		assertEquals(1, stored(alice, "destroyedBlocks"));
	}
}
