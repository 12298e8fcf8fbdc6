/*
 * Checks each kingdom command and both menus through KingdomServer's script. Most tests follow
 * noord(), where Anna is Koning of Noord and Bob and Carl are Zwervers. Each test asserts on the
 * replies each player receives and on the stored player and kingdom fields they leave behind. Geen
 * oorlog is the stored Oorlog value of a kingdom at peace.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The kingdom commands and menus. */
public class KingdomCommandsTest extends KingdomServer {

	@Test
	public void createMakesTheFounderKoning() throws Exception {
		start();
		run("join Anna", "perm Anna KingdomFCB.Create");
		assertTrue(run("cmd Anna create Noord c").contains("[Anna] §3Vanaf nu bent u de koning van §bNoord §3!"));
		assertEquals("Koning", player("Anna", "Rank"));
		assertEquals("Noord", player("Anna", "Kingdom"));
		assertEquals("Noord", player("Anna", "Chatchannel"));
		// The colour argument c is stored as the code §c. The founder's rank, kingdom and chat
		// channel are set at the same time.
		assertEquals("§c", kingdom("Noord", "Kleur"));
		assertEquals("Geen oorlog", kingdom("Noord", "Oorlog"));
	}

	@Test
	public void inviteTakesAZwerverInAtTheSpawn() throws Exception {
		start();
		noord();
		String out = run("cmd Anna invite Bob");
		assertTrue(out.contains("[Anna] §3U heeft §bBob §3toegevoegt aan je Kingdom!"));
		// The new member is teleported to 0 64 0, since no setspawn has moved Noord's spawn. He
		// joins as a Burger.
		assertTrue(out.contains("[Bob] teleport: world 0.0 64.0 0.0"));
		assertTrue(out.contains("[Bob] §3U bent toegevoegt door §bAnna §3aan §bNoord§3!"));
		assertEquals("Burger", player("Bob", "Rank"));
		assertEquals("Noord", player("Bob", "Kingdom"));
		// Joining gives Bob's list name Noord's colour code.
		assertTrue(run("board Bob").contains("[Bob] list name: §cBob"));
	}

	@Test
	public void uninviteSendsAMemberAway() throws Exception {
		start();
		noord();
		run("cmd Anna invite Bob");
		String out = run("cmd Anna uninvite Bob");
		assertTrue(out.contains("[Anna] §3U heeft §bBob §3verwijderd uit je Kingdom!"));
		assertTrue(out.contains("[Bob] §3U bent door §bAnna §3uit §bNoord§3 gezet!"));
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		// Uninvite makes Bob a Zwerver again but leaves his Rank at Burger, and his list name
		// returns to the Zwerver colour.
		assertEquals("Burger", player("Bob", "Rank"));
		assertTrue(run("board Bob").contains("[Bob] list name: §7Bob"));
	}

	@Test
	public void leaveEmptiesTheInventory() throws Exception {
		start();
		noord();
		run("cmd Anna invite Bob");
		Bukkit.getPlayer("Bob").getInventory().setItem(0, new ItemStack(Material.STONE));
		assertTrue(run("cmd Bob leave").contains("[Bob] §3U heeft de Kingdom verlaten!"));
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		// Leaving clears the inventory, here the stone in slot 0.
		assertNull(Bukkit.getPlayer("Bob").getInventory().getItem(0));
		assertTrue(run("board Bob").contains("[Bob] list name: §7Bob"));
		assertTrue(run("cmd Anna leave").contains("[Anna] §cJe kan je Kingdom niet verlaten als Koning!"));
		// The Koning cannot leave, and a Zwerver has nothing to leave.
		assertTrue(run("cmd Bob leave").contains("[Bob] §cJe zit niet in een Kingdom!"));
	}

	@Test
	public void disbandEndsTheKingdom() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Anna disband").contains("[Anna] §3Je hebt je Kingdom nu verwijderd!"));
		// Disband removes the kingdom's fields, so Kleur reads null, and makes the Koning a
		// Zwerver with the rank Burger.
		assertNull(kingdom("Noord", "Kleur"));
		assertEquals("Zwerver", player("Anna", "Kingdom"));
		assertEquals("Burger", player("Anna", "Rank"));
	}

	@Test
	public void deleteDemotesTheKoning() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Bob delete Noord").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		run("perm Bob KingdomFCB.Delete");
		// delete needs KingdomFCB.Delete, works on any kingdom by name, and demotes its Koning.
		assertTrue(run("cmd Bob delete Noord").contains("[Bob] §3Je hebt de Kingdom nu verwijderd!"));
		assertNull(kingdom("Noord", "Kleur"));
		assertEquals("Burger", player("Anna", "Rank"));
		assertEquals("Zwerver", player("Anna", "Kingdom"));
	}

	@Test
	public void membersOfARemovedKingdomBecomeZwervers() throws Exception {
		start();
		noord();
		run("cmd Anna invite Bob", "cmd Anna disband");
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		// Members of a disbanded kingdom become Zwervers, and their chat channel is reset along
		// with their kingdom.
		assertEquals("Zwerver", player("Bob", "Chatchannel"));
		// Bob goes through tick, rejoin and spawn while his old kingdom is gone. The asserts
		// further on check only the stored state.
		run("tick 300", "quit Bob", "join Bob", "cmd Bob spawn");
		run("cmd Anna create Zuid e", "cmd Anna invite Bob", "cmd Anna setrole Bob Hertog", "perm Carl KingdomFCB.Delete");
		run("cmd Carl delete Zuid", "cmd Carl delete Onbekend");
		// Deleting Zuid returns its Hertog Bob to Burger and Zwerver, and its founder Anna to the
		// Zwerver channel. Deleting the unknown name Onbekend changes none of the fields asserted.
		assertEquals("Burger", player("Bob", "Rank"));
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		assertEquals("Zwerver", player("Anna", "Chatchannel"));
		// Anna's chat now carries the Zwerver channel tag and reaches the Zwerver Carl.
		assertTrue(run("chat Anna hallo").contains("[Carl] §8[§7Zwerver§8]"));
	}

	@Test
	public void setspawnStoresWhereTheKoningStands() throws Exception {
		start();
		noord();
		run("move Anna 10 70 -5");
		assertTrue(run("cmd Anna setspawn").contains("[Anna] §3Je hebt de spawn van je Kingdom aangepast."));
		assertEquals("10.0", kingdom("Noord", "SpawnLocation.X"));
		// setspawn stores the Koning's X and Z as doubles: 10 and -5 become 10.0 and -5.0.
		assertEquals("-5.0", kingdom("Noord", "SpawnLocation.Z"));
		assertTrue(run("cmd Bob setspawn Noord").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		run("perm Bob KingdomCB.SetSpawn.Staff");
		// With KingdomCB.SetSpawn.Staff and a kingdom name, Bob moves Noord's spawn to where he
		// stands, X 0.0.
		assertTrue(run("cmd Bob setspawn Noord").contains("[Bob] §3Je hebt de spawn van je Kingdom aangepast."));
		assertEquals("0.0", kingdom("Noord", "SpawnLocation.X"));
		// Without a name, the staff node does not help a player who is not a Koning.
		assertTrue(run("cmd Bob setspawn").contains("[Bob] §cJe moet de Koning van een Kingdom zijn"));
	}

	@Test
	public void spawnTakesMembersHomeAndZwerversToTheWorldSpawn() throws Exception {
		start();
		noord();
		run("move Anna 10 70 -5", "cmd Anna setspawn", "move Anna 50 64 50");
		// spawn needs KingdomFCB.Spawn even for the Koning.
		assertTrue(run("cmd Anna spawn").contains("[Anna] §cHelaas is deze actie niet mogelijk."));
		run("perm Anna KingdomFCB.Spawn", "perm Bob KingdomFCB.Spawn");
		assertTrue(run("cmd Anna spawn").contains("[Anna] teleport: world 10.0 70.0 -5.0"));
		assertTrue(run("cmd Bob spawn").contains("[Bob] teleport: world 0.0 64.0 0.0"));
		// Naming a kingdom needs the staff node KingdomCB.Staff.Spawn; without it Bob is not
		// teleported.
		assertFalse(run("cmd Bob spawn Noord").contains("teleport"));
		run("perm Bob KingdomCB.Staff.Spawn");
		assertTrue(run("cmd Bob spawn Noord").contains("[Bob] teleport: world 10.0 70.0 -5.0"));
	}

	@Test
	public void setroleChangesAMembersRank() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Anna setrole Bob Hertog").contains("[Anna] §cDeze speler zit niet in je Kingdom!"));
		run("cmd Anna invite Bob");
		// Underscores in the role become spaces, so Grote_Hertog is stored as Grote Hertog.
		assertTrue(run("cmd Anna setrole Bob Grote_Hertog").contains("[Anna] §3Je hebt de rol van §bBob §3aangepast naar §bGrote Hertog§3!"));
		assertEquals("Grote Hertog", player("Bob", "Rank"));
		assertTrue(run("cmd Bob setrole Anna Burger").contains("[Bob] §cJe moet de Koning zijn"));
		// setrole refuses the console, since it only runs for a player.
		assertTrue(run("console setrole Bob Hertog").contains("[console] §cDit commando kan enkel worden uitgevoerd door een speler!"));
	}

	@Test
	public void setprefixIsForTheKoning() throws Exception {
		start();
		noord();
		// In the stored prefix, &6 becomes §6 and the underscore becomes a space. The reply turns
		// & into § but keeps the underscore.
		assertTrue(run("cmd Anna setprefix &6Mijn_Rijk").contains("[Anna] §3Je hebt de prefix van je kingdom aangepast naar §b§6Mijn_Rijk§3!"));
		assertEquals("§6Mijn Rijk", kingdom("Noord", "Prefix"));
		assertTrue(run("cmd Bob setprefix").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		// Bob is not a Koning, so he is refused whether or not he gives an argument, and Noord's
		// prefix stays as Anna set it.
		assertTrue(run("cmd Bob setprefix x").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		assertEquals("§6Mijn Rijk", kingdom("Noord", "Prefix"));
	}

	@Test
	public void oorlogStartsShowsAndStopsAWar() throws Exception {
		start();
		noord();
		run("perm Carl KingdomFCB.Create", "cmd Carl create Zuid e");
		assertTrue(run("cmd Anna oorlog").contains("[Anna] §cJe hebt geen oorlog!"));
		assertTrue(run("cmd Anna oorlog start Zuid").contains("[Anna] §cJe hebt een oorlog gestart tegen Zuid!"));
		assertEquals("Zuid", kingdom("Noord", "Oorlog"));
		// A war is stored on both sides, each kingdom naming the other under Oorlog.
		assertEquals("Noord", kingdom("Zuid", "Oorlog"));
		assertTrue(run("cmd Carl oorlog").contains("[Carl] §cJe hebt oorlog met Noord!"));
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create West a");
		// Zuid is already at war, so Dirk's start against it only returns the usage text. Starting
		// against the unknown Bogus stores nothing.
		assertTrue(run("cmd Dirk oorlog start Zuid").contains("[Dirk] /Oorlog"));
		run("cmd Dirk oorlog start Bogus");
		assertEquals("Noord", kingdom("Zuid", "Oorlog"));
		assertEquals("Geen oorlog", kingdom("West", "Oorlog"));
		assertNull(kingdom("Bogus", "Oorlog"));
		// stop accepts the enemy's name in any letter case and resets both kingdoms to Geen
		// oorlog.
		assertTrue(run("cmd Carl oorlog stop noord").contains("[Carl] §cJe hebt de oorlog tegen Noord beëndigd!"));
		assertEquals("Geen oorlog", kingdom("Noord", "Oorlog"));
		assertEquals("Geen oorlog", kingdom("Zuid", "Oorlog"));
	}

	@Test
	public void askReachesTheKoning() throws Exception {
		start();
		noord();
		String out = run("cmd Bob ask Anna");
		assertTrue(out.contains("[Bob] §3De aanvraag is verzonden naar Anna!"));
		assertTrue(out.contains("[Anna] §3Je hebt een aanvraag ontvangen van §bBob§3!"));
		assertTrue(run("cmd Bob ask Carl").contains("[Bob] §cDeze speler is geen Koning!"));
		assertTrue(run("cmd Anna ask Anna").contains("[Anna] §cJe zit al in een Kingdom!"));
		// ask reaches only a Koning who is online. A player already in a kingdom cannot ask, and
		// an unknown name is reported as not found.
		assertTrue(run("cmd Bob ask Niemand").contains("[Bob] §cDe ingevoerde spelernaam werd niet gevonden!"));
	}

	@Test
	public void guiShowsTheKingdomAndAnswersClicks() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Bob gui").contains("[Bob] §cJe moet in een Kingdom zitten!"));
		String menu = run("cmd Anna gui");
		assertTrue(menu.contains("[Anna] opens: §cNoord"));
		assertTrue(menu.contains("\n  1: NETHER_STAR §fKoning: §cAnna"));
		assertTrue(run("click Anna 1").contains("[Anna] §3De koning van §bNoord §3is §bAnna§3."));
		// The menu answers clicks by slot: 1 names the Koning and 2 shows the war state.
		assertTrue(run("click Anna 2").contains("[Anna] §cJe hebt geen oorlog!"));
		String pearl = run("click Anna 3");
		// Slot 3 teleports to the kingdom spawn and opens the menu again.
		assertTrue(pearl.contains("[Anna] teleport: world 0.0 64.0 0.0"));
		assertTrue(pearl.contains("[Anna] opens: §cNoord"));
		assertTrue(run("click Anna 6").contains("[Anna] §3Jou rank in Kingdom §bNoord§3 is §bKoning§3."));
		// Unlike slot 3, slots 6 and 7 are each followed by a fresh gui before the next click.
		// Slot 8 closes the inventory.
		run("cmd Anna gui");
		assertTrue(run("click Anna 7").contains("[Anna] §3Jou global rank is §bSpeler§3."));
		run("cmd Anna gui");
		assertTrue(run("click Anna 8").contains("[Anna] closes inventory"));
	}

	@Test
	public void selectorLetsAZwerverPickAKingdom() throws Exception {
		// OpenKingdomList names the kingdoms the selector offers; Noord appears at slot 0 as
		// REDSTONE.
		start("Selector:", "  OpenKingdomList:", "  - Noord");
		noord();
		String menu = run("cmd Bob selector");
		assertTrue(menu.contains("[Bob] opens: §6Kingdom Selector"));
		assertTrue(menu.contains("\n  0: REDSTONE Noord"));
		String out = run("click Bob 0");
		assertTrue(out.contains("[Bob] §6Je zit nu in kingdom §eNoord§6."));
		assertEquals("Noord", player("Bob", "Kingdom"));
		// Picking a kingdom in the selector makes the Zwerver a Burger of it, and the selector
		// then refuses him.
		assertEquals("Burger", player("Bob", "Rank"));
		assertTrue(run("cmd Bob selector").contains("[Bob] §cJe bent al in een Kingdom."));
		String move = run("move Carl 5 64 5");
		assertTrue(move.contains("[Carl] opens: §6Kingdom Selector"));
		// With onmove not turned off, a Zwerver who moves is shown the selector and the move is
		// cancelled.
		assertTrue(move.contains("[Carl] cancelled: move"));
	}
}
