/*
 * Checks that kingdom commands refuse bad input without changing stored data, and that commands
 * and chat in an unlisted world are left alone. Each test starts from noord() and asserts that the
 * stored fields stay unchanged after each refusal.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The refusals the kingdom commands rest on, and the world gate. */
public class KingdomRulesTest extends KingdomServer {

	@Test
	public void commandsAndChatOutsideTheListedWorldsAreLeftAlone() throws Exception {
		start();
		noord();
		run("move Anna 0 64 0 nether");
		// In the nether, which is not a listed world here, a command gives no output and changes
		// nothing.
		assertEquals("", run("cmd Anna disband"));
		assertEquals("§c", kingdom("Noord", "Kleur"));
		assertEquals("", run("cmd Anna invite Bob"));
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		String chat = run("chat Anna hoi");
		assertTrue(chat.contains("[Carl] <Anna> hoi"));
		// Chat in the nether keeps the normal <Anna> format and reaches Carl uncancelled.
		assertTrue(chat.contains("[Anna] chat: done"));
	}

	@Test
	public void createRefusals() throws Exception {
		start();
		noord();
		assertTrue(run("cmd Bob create Zuid e").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		run("perm Bob KingdomFCB.Create");
		assertTrue(run("cmd Bob create Zuid").contains("[Bob] §cGebruik: /Create [Kingdom Naam] [Kleur]!"));
		// A dot in the name gets the usage text. The dot would split the Kingdoms path, and no Zu
		// entry may appear.
		assertTrue(run("cmd Bob create Zu.id e").contains("[Bob] §cGebruik: /Create [Kingdom Naam] [Kleur]!"));
		assertNull(kingdom("Zu", "Kleur"));
		assertTrue(run("cmd Bob create Noord e").contains("[Bob] §cDeze Kingdom is al aangemaakt!"));
		assertEquals("§c", kingdom("Noord", "Kleur"));
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		// A Koning cannot found a second kingdom, and Zuid is not created.
		assertTrue(run("cmd Anna create Zuid e").contains("[Anna] §cJe bent al in een Kingdom!"));
		assertNull(kingdom("Zuid", "Kleur"));
	}

	@Test
	public void inviteAndUninviteRefusals() throws Exception {
		start();
		noord();
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create Zuid e", "cmd Dirk invite Carl");
		assertTrue(run("cmd Anna invite").contains("[Anna] §cGebruik: /Invite [Speler] !"));
		assertTrue(run("cmd Anna invite Niemand").contains("[Anna] §cDe ingevoerde spelernaam werd niet gevonden!"));
		assertTrue(run("cmd Anna invite Carl").contains("[Anna] §cDeze speler zit al in een Kingdom!"));
		assertTrue(run("cmd Carl invite Bob").contains("[Carl] §cHelaas is deze actie niet mogelijk."));
		assertEquals("Zwerver", player("Bob", "Kingdom"));
		assertTrue(run("cmd Anna uninvite Carl").contains("[Anna] §cDeze speler zit niet in je Kingdom!"));
		// Anna cannot uninvite a member of another kingdom, nor another kingdom's Koning.
		assertTrue(run("cmd Anna uninvite Dirk").contains("[Anna] §cDe speler mag geen Koning zijn!"));
		assertTrue(run("cmd Carl uninvite Dirk").contains("[Carl] §cHelaas is deze actie niet mogelijk."));
		assertEquals("Zuid", player("Carl", "Kingdom"));
		assertEquals("Koning", player("Dirk", "Rank"));
	}

	@Test
	public void oorlogRefusals() throws Exception {
		start();
		noord();
		run("join Dirk", "perm Dirk KingdomFCB.Create", "cmd Dirk create Zuid e", "cmd Dirk invite Carl");
		// Carl is a Burger of Zuid, not its Koning, so his start changes nothing.
		run("cmd Carl oorlog start Noord");
		assertEquals("Geen oorlog", kingdom("Zuid", "Oorlog"));
		// Noord is already at war with Zuid, and West does not exist, so the second start stores
		// nothing.
		run("cmd Anna oorlog start Zuid", "cmd Anna oorlog start West");
		assertEquals("Zuid", kingdom("Noord", "Oorlog"));
		assertNull(kingdom("West", "Oorlog"));
		assertTrue(run("cmd Bob oorlog").contains("[Bob] §cJe hebt geen oorlog!"));
		// Stopping against a kingdom that is not the enemy, or as a player who is not a Koning,
		// leaves the war in place.
		run("cmd Anna oorlog stop West", "cmd Carl oorlog stop Noord");
		assertEquals("Zuid", kingdom("Noord", "Oorlog"));
		assertEquals("Noord", kingdom("Zuid", "Oorlog"));
	}
}
