/*
 * Checks the family commands through KingdomServer's script. familycreate makes its founder Hoofd
 * with Leden at 1. Invite and uninvite belong to the Hoofd alone, and the family stops growing at
 * 11 leden. familyleave empties the leaver's inventory, and familydisband removes the family's
 * fields. Wees is the Family value of a player in no family.
 */
package me.cybevo.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Families, their Hoofd and their cap of 11 leden. */
public class FamilyTest extends KingdomServer {

	/** Anna heads the family Stam; Bob and Carl are Wees. */
	private void stam() throws Exception {
		start();
		// Only Anna holds KingdomFCB.FamilyCreate. Both a name and a prefix must be given.
		run("join Anna", "join Bob", "join Carl", "perm Anna KingdomFCB.FamilyCreate", "cmd Anna familycreate Stam S");
	}

	@Test
	public void familycreateMakesTheFounderHoofd() throws Exception {
		start();
		run("join Anna");
		// Without KingdomFCB.FamilyCreate, even a complete command gets the generic refusal.
		assertTrue(run("cmd Anna familycreate Stam S").contains("[Anna] §cHelaas is deze actie niet mogelijk."));
		run("perm Anna KingdomFCB.FamilyCreate");
		// One argument is too few, since name and prefix are both required.
		assertTrue(run("cmd Anna familycreate Stam").contains("[Anna] §cGebruik: /FamilyCreate [Family Naam] [Prefix] !"));
		assertTrue(run("cmd Anna familycreate Stam S").contains("[Anna] §3Je hebt zonet een family gemaakt!"));
		assertEquals("Stam", player("Anna", "Family"));
		assertEquals("1", Kingdom.KingdomD.getData().getString("Family.Stam.Leden"));
		assertTrue(run("cmd Anna familycreate Ander A").contains("[Anna] §cJe zit al in een Family!"));
		run("join Bob", "perm Bob KingdomFCB.FamilyCreate");
		// A family name that is already taken is refused, and Stam's Hoofd stays Anna.
		assertTrue(run("cmd Bob familycreate Stam B").contains("[Bob] §cDeze Family is al aangemaakt!"));
		assertEquals("Anna", Kingdom.KingdomD.getData().getString("Family.Stam.Hoofd"));
	}

	@Test
	public void familyinviteAddsAWeesUpToElevenLeden() throws Exception {
		stam();
		String out = run("cmd Anna familyinvite Bob");
		assertTrue(out.contains("[Anna] §3U heeft §bBob §3toegevoegt aan je Family!"));
		assertTrue(out.contains("[Bob] §3U bent toegevoegt door §bAnna §3aan zijn/haar family!"));
		assertEquals("Stam", player("Bob", "Family"));
		assertTrue(run("cmd Anna familyinvite Bob").contains("[Anna] §cDeze speler zit al in een Family!"));
		// Bob is a member of Stam but not its Hoofd, so he may not invite.
		assertTrue(run("cmd Bob familyinvite Carl").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		for (int i = 3; i <= 11; i++) {
			run("join Lid" + i, "cmd Anna familyinvite Lid" + i);
		}
		// Anna and Bob make 2, and Lid3 to Lid11 add 9 more, reaching the cap of 11. Inviting Carl
		// after that leaves him Wees.
		assertEquals("11", Kingdom.KingdomD.getData().getString("Family.Stam.Leden"));
		run("cmd Anna familyinvite Carl");
		assertEquals("Wees", player("Carl", "Family"));
	}

	@Test
	public void familyuninviteIsForTheHoofd() throws Exception {
		stam();
		run("cmd Anna familyinvite Bob", "cmd Anna familyinvite Carl");
		assertTrue(run("cmd Bob familyuninvite Carl").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		// The Hoofd cannot uninvite himself.
		assertTrue(run("cmd Anna familyuninvite Anna").contains("[Anna] §cDe speler mag geen Koning zijn!"));
		String out = run("cmd Anna familyuninvite Bob");
		assertTrue(out.contains("[Anna] §3U heeft §bBob §3verwijderd uit je Kingdom!"));
		assertTrue(out.contains("[Bob] §3U bent door §bAnna"));
		assertEquals("Wees", player("Bob", "Family"));
		// Three leden after the two invites, minus Bob, leaves 2.
		assertEquals("2", Kingdom.KingdomD.getData().getString("Family.Stam.Leden"));
		run("join Dirk", "join Eva", "perm Dirk KingdomFCB.FamilyCreate", "cmd Dirk familycreate Tak T", "cmd Dirk familyinvite Eva");
		assertTrue(run("cmd Anna familyuninvite Eva").contains("[Anna] §cDeze speler zit niet in je Kingdom!"));
		// Eva belongs to Tak and Bob is now in no family, so Anna is refused for both.
		assertTrue(run("cmd Anna familyuninvite Bob").contains("[Anna] §cDeze speler zit niet in je Kingdom!"));
	}

	@Test
	public void aWeesIsNoHoofd() throws Exception {
		stam();
		assertTrue(run("cmd Bob familydisband").contains("[Bob] §cJe moet het hoofd van de family zijn"));
		assertTrue(run("cmd Bob familyinvite Carl").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		assertTrue(run("cmd Bob familyuninvite Carl").contains("[Bob] §cHelaas is deze actie niet mogelijk."));
		assertEquals("Wees", player("Carl", "Family"));
	}

	@Test
	public void familyleaveEmptiesTheInventory() throws Exception {
		stam();
		run("cmd Anna familyinvite Bob");
		Bukkit.getPlayer("Bob").getInventory().setItem(3, new ItemStack(Material.BREAD));
		assertTrue(run("cmd Bob familyleave").contains("[Bob] §3U heeft de Family verlaten!"));
		assertEquals("Wees", player("Bob", "Family"));
		assertEquals("1", Kingdom.KingdomD.getData().getString("Family.Stam.Leden"));
		// The bread in slot 3 is gone after leaving, and Leden drops from 2 to 1.
		assertNull(Bukkit.getPlayer("Bob").getInventory().getItem(3));
		assertTrue(run("cmd Bob familyleave").contains("[Bob] §cJe zit niet in een Family!"));
		// A Hoofd cannot leave; the family has to be disbanded instead.
		assertTrue(run("cmd Anna familyleave").contains("[Anna] §cJe kan je Family niet verlaten als Hoofd!"));
	}

	@Test
	public void familydisbandIsForTheHoofd() throws Exception {
		stam();
		run("cmd Anna familyinvite Bob");
		assertTrue(run("cmd Bob familydisband").contains("[Bob] §cJe moet het hoofd van de family zijn"));
		assertTrue(run("cmd Anna familydisband").contains("[Anna] §3Je hebt je Family nu verwijderd!"));
		assertEquals("Wees", player("Anna", "Family"));
		// Disbanding makes Anna Wees again and removes Stam's stored fields, Prefix included.
		assertNull(Kingdom.KingdomD.getData().getString("Family.Stam.Prefix"));
	}
}
