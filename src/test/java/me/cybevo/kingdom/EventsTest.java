/*
 * Drives the plug-in through KingdomServer's script. run feeds lines such as join, chat, move,
 * break, damage or tick, and returns what each receiver got as lines prefixed with his name in
 * brackets: messages, titles, teleports, cancellations and done markers. Each test starts with
 * start. Extra lines passed to start give settings, and a second start mid-test acts as a restart
 * that keeps the stored data. player and kingdom read single stored fields back for the asserts.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Test;

import me.wouter.scoreboard.ScoreboardManager;

/** What the plug-in does when players act. */
public class EventsTest extends KingdomServer {

	@Test
	public void joinGreetsANewPlayerAndShowsHisSidebar() throws Exception {
		start();
		String out = run("join Anna");
		assertTrue(out.contains("[Anna] title: §6Welkom in world | §7Oude legendes sterven niet..."));
		assertTrue(out.contains("[Anna] §6Je zit in het chatkanaal: §7[§fZwerver§7]§6."));
		assertTrue(out.contains("[server] §aAnna §fheeft de server betreden"));
		// A first join stores the defaults Zwerver, Wees and an Influence.Max of 1000, and puts
		// the player in the Zwerver chat channel.
		assertEquals("Zwerver", player("Anna", "Kingdom"));
		assertEquals("Wees", player("Anna", "Family"));
		assertEquals("1000", player("Anna", "Influence.Max"));
		String board = run("board Anna");
		assertTrue(board.contains("[Anna] list name: §7Anna"));
		// board prints each sidebar line after a newline and two spaces, so the checks anchor on
		// that prefix.
		assertTrue(board.contains("\n  §3Kingdom:"));
		assertTrue(board.contains("\n  §f Zwerver"));
	}

	@Test
	public void joinAfterARestartShowsTheKingdom() throws Exception {
		start();
		noord();
		// Dirk founds Zuid to give Noord an enemy. Anna joins the RP channel and starts the war
		// before quitting, so both the channel and the war must survive the restart.
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create Zuid e", "cmd Anna channel join RP", "cmd Anna oorlog start Zuid", "quit Anna");
		start();
		String out = run("join Anna");
		assertTrue(out.contains("[Anna] §6Je zit in het chatkanaal: §7[§fRP§7]§6."));
		// While her kingdom is at war, the join title is the war title instead of the world
		// greeting.
		assertTrue(out.contains("[Anna] title: §4OORLOG | §cDe strijd is begonnen!"));
		assertTrue(out.contains("[server] §aAnna §fheeft de server betreden"));
		// The list name carries Noord's colour code rather than the Zwerver one.
		assertTrue(run("board Anna").contains("[Anna] list name: §cAnna"));
	}

	@Test
	public void quitSaysGoodbyeAndDropsTheSidebar() throws Exception {
		start();
		noord();
		assertTrue(run("quit Bob").contains("[server] §cBob §fheeft de server verlaten"));
		// Quitting removes Bob's sidebar from the map keyed by his UUID.
		assertFalse(ScoreboardManager.getInstance().scoreboards.containsKey(Server.uuidOf("Bob")));
		// Anna's sidebar is checked only after 300 ticks, and by then it must list her rank
		// Koning.
		run("tick 300");
		assertTrue(run("board Anna").contains("\n  §f Koning"));
	}

	@Test
	public void chatGoesByChannel() throws Exception {
		start();
		noord();
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create Zuid e", "cmd Anna invite Bob");
		String kingdom = run("chat Anna hallo allemaal");
		// Plain chat is cancelled and sent again only to the sender's kingdom: Bob, just invited
		// into Noord, gets it, while Dirk of Zuid and the Zwerver Carl do not.
		assertTrue(kingdom.contains("[Anna] cancelled: chat"));
		assertTrue(kingdom.contains("[Bob] §8[§cNoord§8] §7[§5Speler§7] §7[§6Koning§7] §fAnna: hallo allemaal"));
		assertFalse(kingdom.contains("[Dirk]"));
		assertFalse(kingdom.contains("[Carl]"));
		// A leading ! reaches all four players. The ! is stripped from the text and shown as the
		// [!] tag in place of a channel tag.
		String all = run("chat Carl !iedereen");
		for (String p : new String[] { "Anna", "Bob", "Carl", "Dirk" }) {
			assertTrue(all.contains("[" + p + "] §8[!] §7[§5Speler§7] §7[§7Zwerver§7] §7[§6Burger§7] §fCarl: iedereen"));
		}
		// In the GB channel, Bob's chat reaches players outside Noord, here Dirk and Carl.
		run("cmd Bob channel join GB");
		String gb = run("chat Bob wie koopt brood");
		assertTrue(gb.contains("[Dirk] §8[GB]"));
		assertTrue(gb.contains("[Carl] §8[GB]"));
	}

	@Test
	public void chatRulesForRpHashAndAll() throws Exception {
		start();
		noord();
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create Zuid e", "cmd Anna invite Bob", "cmd Anna setrole Bob Hertog");
		// RP is local. Bob at 80 64 80 misses it, and so does Eva on Dirk's very coordinates,
		// because she is in the nether.
		run("join Eva", "cmd Dirk invite Eva", "cmd Dirk channel join RP", "move Dirk 30 64 40", "move Bob 80 64 80", "move Eva 30 64 40 nether");
		String rp = run("chat Dirk hier ben ik");
		assertTrue(rp.contains("[Dirk] §8[RP]"));
		assertTrue(rp.contains("[Anna] §8[RP]"));
		assertFalse(rp.contains("[Bob] §8[RP]"));
		assertFalse(rp.contains("[Eva] §8[RP]"));
		// The # channel reaches the Konings Anna and Dirk and the Hertog Bob. Carl, a Burger,
		// neither receives it nor can send it until he holds KingdomFCB.HKS.
		String hash = run("chat Bob #geheim");
		assertTrue(hash.contains("[Anna] §8[#] §7[§5Speler§7]"));
		assertTrue(hash.contains("[Dirk] §8[#]"));
		assertTrue(hash.contains("[Bob] §8[#]"));
		assertFalse(hash.contains("[Carl] §8[#]"));
		assertFalse(run("chat Carl #ik ook").contains("§8[#]"));
		run("perm Carl KingdomFCB.HKS");
		assertTrue(run("chat Bob #nu wel").contains("[Carl] §8[#]"));
		// With KingdomFCB.Channel.ALL and the ALL channel, Anna also reads Zuid's kingdom chat,
		// tagged with Zuid's colour and name.
		run("perm Anna KingdomFCB.Channel.ALL", "cmd Anna channel join ALL");
		assertTrue(run("chat Dirk alleen voor Zuid").contains("[Anna] §8[ALL] §7[§5Speler§7] §7[§eZuid§7]"));
	}

	@Test
	public void respawnIsAtTheKingdomSpawn() throws Exception {
		// The nether is listed as a world, and selector onmove is off, so the moves below are not
		// cancelled by the kingdom selector opening.
		start("Werelden:", "- world", "- nether", "Selector:", "  enable:", "    onmove: false");
		noord();
		run("move Anna 10 70 -5", "cmd Anna setspawn", "move Anna 50 64 50");
		// A member respawns at his kingdom's setspawn point. The Zwerver Bob goes to 0 64 0 in
		// whichever listed world he is in, here world and then nether.
		assertTrue(run("respawn Anna").contains("[Anna] teleport: world 10.0 70.0 -5.0"));
		assertTrue(run("respawn Bob").contains("[Bob] teleport: world 0.0 64.0 0.0"));
		String nether = run("move Bob 5 64 5 nether", "respawn Bob");
		assertTrue(nether.contains("[Bob] teleport: nether 0.0 64.0 0.0"));
		assertFalse(nether.contains("teleport: world"));
	}

	@Test
	public void damageSparesTheOwnKingdom() throws Exception {
		start();
		noord();
		run("cmd Anna invite Bob");
		// Hitting a kingdom mate is cancelled. Anna hitting the Zwerver Carl goes through, and so
		// does one Zwerver hitting another, Carl on the newly joined Dirk.
		assertTrue(run("damage Anna Bob").contains("[Anna] cancelled: damage"));
		assertTrue(run("damage Anna Carl").contains("[Anna] damage: done"));
		run("join Dirk");
		assertTrue(run("damage Carl Dirk").contains("[Carl] damage: done"));
	}

	/** Noord (Anna, 1000 Influence) is at war with Zuid (Dirk); the region Zuid spans 100-120. */
	private void war() throws Exception {
		start();
		noord();
		// Anna stands at 110 110, inside Zuid, the enemy's region. Elders is a region that belongs
		// to no side of the war.
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create Zuid e", "cmd Anna oorlog start Zuid",
				"console influence set Anna 1000", "region Zuid 100 100 120 120", "region Elders 200 200 210 210", "move Anna 110 64 110");
	}

	@Test
	public void breakInTheWarRegionCostsInfluence() throws Exception {
		war();
		assertTrue(run("break Anna CHEST").contains("[Anna] break: done"));
		// A CHEST broken in the enemy region costs 200 Influence: 1000 becomes 800.
		assertEquals("800", player("Anna", "Influence.Aantal"));
		// Anna stands outside at 99 99, but the block at 105 105 lies in Zuid, so the break is
		// still charged.
		run("move Anna 99 64 99", "break Anna STONE 105 64 105");
		assertEquals("600", player("Anna", "Influence.Aantal"));
		run("region Plein 118 118 130 130");
		// Plein overlaps Zuid from 118 to 120. A block at 119 119 lies in both, and the break is
		// allowed and charged 200: 600 becomes 400.
		assertTrue(run("break Anna STONE 119 64 119").contains("[Anna] break: done"));
		assertEquals("400", player("Anna", "Influence.Aantal"));
	}

	@Test
	public void breakCostsPerMaterialAndItsRefusals() throws Exception {
		war();
		// TRAPPED_CHEST costs 200 like CHEST, WOODEN_DOOR 100, both waters nothing and STONE 200.
		// BEACON then takes the last 500 down to 0.
		run("break Anna TRAPPED_CHEST");
		assertEquals("800", player("Anna", "Influence.Aantal"));
		run("break Anna WOODEN_DOOR");
		assertEquals("700", player("Anna", "Influence.Aantal"));
		run("break Anna WATER", "break Anna STATIONARY_WATER");
		assertEquals("700", player("Anna", "Influence.Aantal"));
		run("break Anna STONE");
		assertEquals("500", player("Anna", "Influence.Aantal"));
		run("break Anna BEACON");
		assertEquals("0", player("Anna", "Influence.Aantal"));
		String poor = run("break Anna CHEST");
		// At 0 Influence, a break that costs something is refused and cancelled.
		assertTrue(poor.contains("[Anna] §cJe hebt te weinig Influence!"));
		assertTrue(poor.contains("[Anna] cancelled: break"));
		String elders = run("move Anna 205 64 205", "break Anna STONE");
		// Breaking in Elders during a war is refused as no war. At 500 500, outside any region,
		// the break succeeds even at 0 Influence, so it costs nothing.
		assertTrue(elders.contains("[Anna] §cHet is geen oorlog!"));
		assertTrue(elders.contains("[Anna] cancelled: break"));
		assertTrue(run("move Anna 500 64 500", "break Anna STONE").contains("[Anna] break: done"));
		run("console influence set Anna 100", "cmd Anna oorlog stop Zuid", "move Anna 205 64 205");
		// Once the war is stopped, breaking in Elders is allowed and free: Anna keeps her 100.
		assertTrue(run("break Anna STONE").contains("[Anna] break: done"));
		assertEquals("100", player("Anna", "Influence.Aantal"));
	}

	@Test
	public void placeInTheWarRegionCostsInfluence() throws Exception {
		war();
		assertTrue(run("place Anna STONE").contains("[Anna] place: done"));
		// Placing STONE in the enemy region costs 50: 1000 becomes 950.
		assertEquals("950", player("Anna", "Influence.Aantal"));
		// As with breaking, the block's position at 105 105 decides, not Anna's at 99 99.
		run("move Anna 99 64 99", "place Anna STONE 105 64 105");
		assertEquals("900", player("Anna", "Influence.Aantal"));
		run("region Plein 118 118 130 130");
		assertTrue(run("place Anna STONE 119 64 119").contains("[Anna] place: done"));
		assertEquals("850", player("Anna", "Influence.Aantal"));
	}

	@Test
	public void placeCostsPerMaterialAndItsRefusals() throws Exception {
		war();
		run("place Anna WATER_BUCKET", "place Anna BUCKET");
		// The two bucket placements cost 20 together, and water costs nothing.
		assertEquals("980", player("Anna", "Influence.Aantal"));
		run("place Anna WATER", "place Anna STATIONARY_WATER");
		assertEquals("980", player("Anna", "Influence.Aantal"));
		run("place Anna TNT");
		// TNT costs 100: 980 becomes 880.
		assertEquals("880", player("Anna", "Influence.Aantal"));
		run("console influence set Anna 40");
		String poor = run("place Anna STONE");
		// At 40 Influence, STONE's cost of 50 is too much, so the place is refused and cancelled.
		assertTrue(poor.contains("[Anna] §cJe hebt te weinig Influence!"));
		assertTrue(poor.contains("[Anna] cancelled: place"));
		assertTrue(run("move Anna 205 64 205", "place Anna STONE").contains("[Anna] §cHet is geen oorlog!"));
		assertTrue(run("move Anna 500 64 500", "place Anna STONE").contains("[Anna] place: done"));
		// Placing outside any region is free, and Influence stays at 40.
		assertEquals("40", player("Anna", "Influence.Aantal"));
	}

	@Test
	public void aZwerverBuildsFreelyInARegion() throws Exception {
		start();
		noord();
		run("region Thuis -10 -10 10 10");
		// Bob, a Zwerver with no war, breaks and places near spawn without a refusal even though
		// the region Thuis is there.
		assertTrue(run("break Bob STONE").contains("[Bob] break: done"));
		assertTrue(run("place Bob STONE").contains("[Bob] place: done"));
	}

	@Test
	public void craftBlocksTheListedResults() throws Exception {
		start();
		run("join Anna");
		// craft reports the result slot. A listed result such as GOLDEN_APPLE is blanked to AIR,
		// BREAD passes unchanged, and a missing item shows as empty.
		assertTrue(run("craft Anna GOLDEN_APPLE").contains("[Anna] craft: AIR"));
		assertTrue(run("craft Anna BREAD").contains("[Anna] craft: BREAD"));
		assertTrue(run("craft Anna").contains("[Anna] craft: empty"));
	}
}
