/*
 * Runs the player commands channel, check, list, kdboard, kingdom and fcb on the console server
 * and checks both the printed lines and what the plug-in stores under the player. Every test
 * starts a fresh server with the default settings, and most then call noord(), so that Anna is
 * Koning of Noord while Bob and Carl stay Zwervers. Each run call clears what was printed, so each
 * assertion sees only the output of its own command lines.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What a player can learn and set about himself. */
public class PlayerInfoTest extends KingdomServer {

	@Test
	public void channelShowsAndChangesTheChatChannel() throws Exception {
		start();
		noord();
		// Without arguments the command prints its usage, which points to the current subcommand.
		assertTrue(run("cmd Anna channel").contains("[Anna] §c/channel §fcurrent"));
		assertTrue(run("cmd Anna channel current").contains("[Anna] §6Je praat momenteel in: §7[§fNoord§7]§6."));
		assertTrue(run("cmd Anna channel join RP").contains("[Anna] §6Je hebt §7[§fRP§7]§6 gejoint!"));
		assertEquals("RP", player("Anna", "Chatchannel"));
		run("cmd Anna channel join GB");
		assertEquals("GB", player("Anna", "Chatchannel"));
		// The name is matched ignoring case, and Noord's own spelling is what gets stored.
		run("cmd Anna channel join noord");
		assertEquals("Noord", player("Anna", "Chatchannel"));
		// The list offers only Anna's kingdom and RP, although GB was accepted at 98.
		assertTrue(run("cmd Anna channel join Zuid").contains("[Anna] §cKies uit: Noord of RP"));
		assertTrue(run("cmd Anna channel join").contains("[Anna] §cGebruik: /channel join [channel]"));
		// Bob is a Zwerver with no kingdom, so he is refused even RP.
		assertTrue(run("cmd Bob channel join RP").contains("[Bob] §6Je moet hiervoor in een Kingdom zitten!"));
	}

	@Test
	public void channelAllNeedsItsPermission() throws Exception {
		start();
		noord();
		// Without KingdomFCB.Channel.ALL the join prints no confirmation, and the channel stays
		// Noord.
		assertFalse(run("cmd Anna channel join ALL").contains("gejoint"));
		assertEquals("Noord", player("Anna", "Chatchannel"));
		run("perm Anna KingdomFCB.Channel.ALL");
		assertTrue(run("cmd Anna channel join ALL").contains("[Anna] §6Je hebt §7[§fALL§7]§6 gejoint!"));
		assertEquals("ALL", player("Anna", "Chatchannel"));
	}

	@Test
	public void checkTellsKingdomRankAndPlaytime() throws Exception {
		start();
		noord();
		// At 20 ticks per second, 1200 ticks are 60 seconds, so check shows 1 minute and 0
		// seconds.
		run("tick 1200");
		String out = run("console check Anna");
		// Anna's name shows in §c, the colour Noord was founded with, while Bob, a Zwerver, shows
		// in §7 at 135.
		assertTrue(out.contains("[console] §cAnna§6 zit in kingdom §7[§fNoord§7] §6en heeft de rang §7[§fKoning§7]§6."));
		assertTrue(out.contains("[console] §6Speeltijd: §c0 §6dagen, §c0 §6uren , §c1 §6minuten, §c0 §6seconden."));
		assertTrue(run("console check Niemand").contains("[console] §cDe ingevoerde spelernaam werd niet gevonden!"));
	}

	@Test
	public void listNamesEveryOnlinePlayer() throws Exception {
		start();
		noord();
		String out = run("console list");
		assertTrue(out.contains("[console] §cAnna§6 zit in kingdom §7[§fNoord§7] §6en heeft de rang §7[§fKoning§7]§6."));
		assertTrue(out.contains("[console] §7Bob§6 zit in kingdom §7[§fZwerver§7] §6en heeft de rang §7[§fBurger§7]§6."));
		// Only online players are listed, so Bob is gone once he quits.
		assertFalse(run("quit Bob", "console list").contains("Bob§6"));
	}

	@Test
	public void kdboardTurnsTheSidebarOffAndOn() throws Exception {
		start();
		noord();
		// The sidebar starts on, so the first kdboard turns it off and stores Uit.
		assertTrue(run("cmd Anna kdboard").contains("[Anna] §3Je hebt het scoreboard §buitgezet§3!"));
		assertEquals("Uit", player("Anna", "Scoreboard"));
		// The 300 ticks let the refresh task run, so the board shows the state after the toggle.
		assertTrue(run("tick 300", "board Anna").contains("[Anna] sidebar: none"));
		assertTrue(run("cmd Anna kdboard").contains("[Anna] §3Je hebt het scoreboard §baangezet§3!"));
		assertEquals("Aan", player("Anna", "Scoreboard"));
		// With the sidebar back on, it again holds Anna's rank line.
		assertTrue(run("board Anna").contains("\n  §f Koning"));
	}

	@Test
	public void kingdomPrintsTheHelp() throws Exception {
		// The help needs no player or kingdom, so noord() is skipped.
		start();
		String out = run("console kingdom");
		assertTrue(out.contains("[console] §b/create§f: Maak een Kingdom!"));
		assertTrue(out.contains("[console] §b/uninvite§f: Verwijder iemand uit"));
	}

	@Test
	public void fcbAndItsAliasesShowTheVersion() throws Exception {
		start();
		// Each of the four names prints the same header and version.
		for (String name : new String[] { "fcb", "freecustombuild", "kingdomfcb", "kdfcb" }) {
			String out = run("console " + name);
			assertTrue(out.contains("[console] §b-------- §3♛ KingdomFCB ♛§b --------"));
			assertTrue(out.contains("[console] §3Version: §b1.0"));
		}
	}
}
