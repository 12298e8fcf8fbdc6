/*
 * Checks the staff commands setrank, influence, erkenning, reset and kdreload. Each command is
 * first refused to Bob, who has no permission, and then run from the console. Stored numbers are
 * read back through player() as the text of the value, so "5" stands for the int 5. One test
 * starts with Influence.enable set to false, to show that the influence command is then silent.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The staff commands. */
public class StaffTest extends KingdomServer {

	@Test
	public void setrankSetsTheGlobalRank() throws Exception {
		start();
		noord();
		// Bob lacks the permission and gets the NoPermission message from instellingen.yml.
		assertTrue(run("cmd Bob setrank Anna &cVIP").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		// The &c in the argument is turned into §c before it is stored as Prefix.
		assertTrue(run("console setrank Anna &cVIP").contains("[console] §3Je hebt §bAnna's §3rank aangepast naar §b§cVIP§3!"));
		assertEquals("§cVIP", player("Anna", "Prefix"));
		assertTrue(run("console setrank Niemand x").contains("[console] §cDe ingevoerde spelernaam werd niet gevonden!"));
	}

	@Test
	public void influenceChangesAmountAndMaximum() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Bob influence add Anna 5").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		// Starting from no value, add 5 gives 5; remove 2 then leaves 3.
		assertTrue(run("console influence add Anna 5").contains("[console] §6Je hebt Anna's Influence verhoogd met 5!"));
		assertEquals("5", player("Anna", "Influence.Aantal"));
		assertTrue(run("console influence add Niemand 5").contains("[console] §cDe ingevoerde spelernaam werd niet gevonden!"));
		run("console influence remove Anna 2");
		assertEquals("3", player("Anna", "Influence.Aantal"));
		run("console influence set Anna 40");
		assertEquals("40", player("Anna", "Influence.Aantal"));
		run("console influence setmax Anna 50");
		assertEquals("50", player("Anna", "Influence.Max"));
	}

	@Test
	public void influenceKeepsItsBounds() throws Exception {
		start();
		noord();
		run("console influence setmax Anna 50", "console influence set Anna 40");
		// None of these applies from 40 with a maximum of 50: 40+11=51 passes the maximum, 40-40
		// and set 0 reach 0, set 51 passes the maximum, and setmax 0 is refused.
		run("console influence add Anna 11", "console influence remove Anna 40", "console influence set Anna 0",
				"console influence set Anna 51", "console influence setmax Anna 0");
		assertEquals("40", player("Anna", "Influence.Aantal"));
		assertEquals("50", player("Anna", "Influence.Max"));
		// Both bounds hold at their edges: 40+10 reaches exactly the maximum of 50, and 50-49
		// leaves 1, the lowest value accepted.
		run("console influence add Anna 10", "console influence remove Anna 49");
		assertEquals("1", player("Anna", "Influence.Aantal"));
		// A missing amount prints the usage instead of changing anything.
		assertTrue(run("console influence add Anna").contains("[console] §cGebruik: /Influence [add/remove/set/setmax] [speler] [hoeveelheid]"));
	}

	@Test
	public void influenceDoesNothingWhileDisabled() throws Exception {
		start("Influence:", "  enable: false");
		noord();
		// While influence is disabled the command prints nothing and creates no key.
		assertEquals("", run("console influence add Anna 5"));
		assertNull(player("Anna", "Influence.Aantal"));
	}

	@Test
	public void erkenningAddsRemovesAndSets() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Bob erkenning add Anna 5").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		assertTrue(run("console erkenning add Anna 5").contains("[console] §6Je hebt Anna's Erkenning verhoogd met 5!"));
		assertTrue(run("console erkenning add Niemand 5").contains("[console] §cDe ingevoerde spelernaam werd niet gevonden!"));
		run("console erkenning remove Anna 8");
		// Unlike influence, erkenning may go below zero: 5-8 gives -3.
		assertEquals("-3", player("Anna", "Erkenning"));
		run("console erkenning set Anna 12");
		assertEquals("12", player("Anna", "Erkenning"));
	}

	@Test
	public void resetPutsAPlayerBackAtTheStart() throws Exception {
		start();
		noord();
		// Forty ticks give Anna two seconds of playtime, so the reset visibly brings Time.Seconden
		// back to 0.
		run("console influence set Anna 30", "tick 40");
		assertTrue(run("cmd Bob reset Anna").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		// Having KingdomFCB.reset is enough for Bob to reset another player.
		run("perm Bob KingdomFCB.reset");
		assertTrue(run("cmd Bob reset Anna").contains("[Bob] §3Je hebt §bAnna §3reset!"));
		assertEquals("Zwerver", player("Anna", "Kingdom"));
		assertEquals("Burger", player("Anna", "Rank"));
		assertEquals("0", player("Anna", "Influence.Aantal"));
		assertEquals("0", player("Anna", "Time.Seconden"));
		assertTrue(run("console reset Bob").contains("[console] §3Je hebt §bBob §3reset!"));
	}

	@Test
	public void kdreloadReadsAnEditedMessage() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Bob kdreload").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		String settings = new String(java.nio.file.Files.readAllBytes(file("instellingen.yml").toPath()), "UTF-8");
		// Edits the settings file the plug-in wrote at start, so that kdreload has a new message
		// to read.
		write("instellingen.yml", settings.replace("Je hebt de plugin reloaden!", "Alles opnieuw gelezen!"));
		assertTrue(run("console kdreload").contains("[console] §3Alles opnieuw gelezen!"));
		// Reloading keeps the player data, and the sidebar still refreshes after it.
		assertEquals("Koning", player("Anna", "Rank"));
		assertTrue(run("tick 300", "board Anna").contains("\n  §f Koning"));
	}
}
