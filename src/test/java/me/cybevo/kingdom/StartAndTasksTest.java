/*
 * Covers the plug-in's start and its repeating tasks: the command registration, the written
 * instellingen.yml and data.yml, the name and sidebar refresh, the periodic save, and the playtime
 * counter that grants influence. Time only passes through "tick n" lines, so each expectation is
 * given in ticks: 300 reach a refresh, saves come 200 apart, and 20 make one counted second. Some
 * tests put values straight into the data with set() to start the counter just before a carry.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/** The start and the three repeating tasks. */
public class StartAndTasksTest extends KingdomServer {

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startRegistersEveryCommandAndWritesTheSettings() throws Exception {
		start();
		JavaPlugin plugin = (JavaPlugin) Bukkit.getServer().getPluginManager().getPlugin("KingdomFCB");
		// plugin.yml is read from the test class path; each of its 33 commands must have an
		// executor set at start.
		Map<String, Map<?, ?>> commands = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getCommands();
		assertEquals(33, commands.size());
		for (String name : commands.keySet()) {
			assertNotNull(name, plugin.getCommand(name).getExecutor());
		}
		String settings = read("instellingen.yml");
		// Start writes the defaults to instellingen.yml, and data.yml exists even before any
		// player joins.
		assertTrue(settings.contains("NoPermission: '&cHelaas is deze actie niet mogelijk.'"));
		assertTrue(settings.contains("OpenKingdomItemId: 331"));
		assertTrue(settings.contains("Blocked blocks:\n- golden_apple"));
		assertTrue(file("data.yml").exists());
		assertEquals(Arrays.asList("world"), Kingdom.wereldlist);
	}

	@Test
	public void namesAndSidebarsAreRefreshed() throws Exception {
		// The sidebar lines use the placeholders <kleur> and <region>, whose filled-in values are
		// checked below.
		start("ScoreBoard:", "  Kingdom:", "    Scores:", "    - '<kleur>Regio:'", "    - '&f <region>'");
		noord();
		run("perm Anna KingdomFCB.FamilyCreate", "cmd Anna familycreate Stam S", "region Markt -5 -5 5 5");
		String board = run("tick 300", "board Anna");
		assertTrue(board.contains("[Anna] list name: §f[§2Stam§f] §cAnna"));
		assertTrue(board.contains("[Anna] display name: Stam§cAnna"));
		// <kleur> becomes Anna's §c, and <region> becomes Markt, since she stands inside the box
		// from -5 -5 to 5 5.
		assertTrue(board.contains("\n  §cRegio:\n  §f Markt\n"));
		// Outside every region the line reads §7Onbekend.
		assertTrue(run("move Anna 50 64 50", "tick 300", "board Anna").contains("\n  §f §7Onbekend"));
		assertTrue(run("board Bob").contains("[Bob] list name: §7Bob"));
		// The world eind is not in wereldlist, so Anna there has no sidebar; back in world at 323
		// it returns.
		assertTrue(run("move Anna 0 64 0 eind", "tick 300", "board Anna").contains("[Anna] sidebar: none"));
		assertTrue(run("move Anna 0 64 0 world", "tick 300", "board Anna").contains("\n  §cRegio:\n  §f Markt\n"));
	}

	@Test
	public void noUpdateGivesEmptyBoards() throws Exception {
		start("ScoreBoard:", "  Update: false");
		noord();
		assertTrue(run("tick 300", "board Anna").contains("[Anna] sidebar: none"));
	}

	@Test
	public void dataIsSavedEvery200Ticks() throws Exception {
		start();
		// The save at tick 201 runs before Anna joins. She only appears with the next save, 200
		// ticks later at tick 401.
		run("tick 201", "join Anna");
		String id = org.bukkit.Server.uuidOf("Anna").toString();
		assertFalse(read("data.yml").contains(id));
		run("tick 199");
		assertFalse(read("data.yml").contains(id));
		run("tick 1");
		assertTrue(read("data.yml").contains(id));
	}

	@Test
	public void playtimeCountsAndAMinuteGivesInfluence() throws Exception {
		start();
		// 1180 ticks are 59 seconds, one short of the minute that grants influence.
		run("join Anna", "tick 1180");
		assertEquals("59", player("Anna", "Time.Seconden"));
		assertEquals("0", player("Anna", "Influence.Aantal"));
		run("tick 20");
		assertEquals("0", player("Anna", "Time.Seconden"));
		assertEquals("1", player("Anna", "Time.Minuten"));
		assertEquals("1", player("Anna", "Influence.Aantal"));
	}

	@Test
	public void playtimeCarriesIntoHoursAndDays() throws Exception {
		start();
		run("join Anna");
		set("Anna", "Time.Seconden", 59);
		set("Anna", "Time.Minuten", 59);
		set("Anna", "Time.Uren", 22);
		// One second more rolls 59 seconds into a minute and 59 minutes into an hour: 22 hours
		// become 23. At 370 the same carry takes 23 hours to 0 and one day.
		run("tick 20");
		assertEquals("0", player("Anna", "Time.Minuten"));
		assertEquals("23", player("Anna", "Time.Uren"));
		assertEquals("0", player("Anna", "Time.Dagen"));
		set("Anna", "Time.Seconden", 59);
		set("Anna", "Time.Minuten", 59);
		run("tick 20");
		assertEquals("0", player("Anna", "Time.Uren"));
		assertEquals("1", player("Anna", "Time.Dagen"));
	}

	@Test
	public void influenceStopsAtItsMaximum() throws Exception {
		start();
		run("join Anna", "console influence setmax Anna 3", "console influence set Anna 3");
		set("Anna", "Time.Seconden", 59);
		// This second completes a minute, but Anna already holds her maximum of 3, so her
		// influence stays 3.
		run("tick 20");
		assertEquals("3", player("Anna", "Influence.Aantal"));
	}
}
