/*
 * Builds the sidebar text for one player from plugin settings and per-player data. getLines and
 * getTitle pick a line list or a title from the settings store by ScoreboardType, then pass each
 * string through replaceIt. replaceIt fills placeholders such as <speler> or <region> with values
 * read from the kingdom data store under the player's UUID, and with the WorldGuard region at the
 * player's location. getPrefix returns the colour value of the player's kingdom for use as a team
 * prefix.
 */
package me.wouter.scoreboard;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import me.cybevo.kingdom.Kingdom;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;

import org.bukkit.entity.Player;

public class ClientBoard {

	
	public static KingdomData KingdomD = KingdomData.getInstance();
	public static InstellingenData InstellingenD = InstellingenData.getInstance();
	/**
	 * The Zwerver list is used only for ZWERVER; any other type, including null, gets the Kingdom
	 * list.
	 */
	public List<String> getLines(Player p, ScoreboardType type) {
		List<String> board = null;
		List<String> result = new ArrayList<String>();
		if(type == ScoreboardType.ZWERVER)
			board = Kingdom.InstellingenD.getData().getStringList("ScoreBoard.Zwerver.Scores");
		else
			board = Kingdom.InstellingenD.getData().getStringList("ScoreBoard.Kingdom.Scores");
		for(String s : board){
			result.add(replaceIt(s, p));
		}
		return result;
	}

	public String getPrefix(Player player, Player target) {
		String tab = KingdomD.getData().getString("Kingdoms."+KingdomD.getData().getString("Players."+player.getUniqueId()+".Kingdom")+".Kleur");
		// A value of 16 or more characters is cut to its first 16, so a 20-character value keeps
		// 16.
		if(tab.length() >= 16){
			tab = tab.substring(0, 16);
		}
		return tab;
	}

	public String getTitle(Player player) {
		ScoreboardType type = ScoreboardManager.getInstance().getType(player);
		String title = "";
		if(type == ScoreboardType.ZWERVER)
			title = Kingdom.InstellingenD.getData().getString("ScoreBoard.Zwerver.Titel");
		else
			title = Kingdom.InstellingenD.getData().getString("ScoreBoard.Kingdom.Titel");
		// The cut happens before placeholders are filled, so a 40-character title is cut to 31 but
		// can grow again in replaceIt.
		if(title.length() >= 32){
			title = title.substring(0, 31);
		}
		return replaceIt(title, player);
	}

	public static String replaceIt(String line, Player p){
		// Kingdom-level fields take two lookups: first the player's kingdom name, then that
		// kingdom's entry.
		String Oorlog = KingdomD.getData().getString("Kingdoms."+KingdomD.getData().getString("Players."+p.getUniqueId()+".Kingdom")+".Oorlog");
		String Rank = KingdomD.getData().getString("Players."+p.getUniqueId()+".Rank");
		String Kleur = KingdomD.getData().getString("Kingdoms."+KingdomD.getData().getString("Players."+p.getUniqueId()+".Kingdom")+".Kleur");
		String kingdom = KingdomD.getData().getString("Players."+p.getUniqueId()+".Kingdom");
		String Prefix = KingdomD.getData().getString("Players."+p.getUniqueId()+".Prefix");
		String Family = KingdomD.getData().getString("Players."+p.getUniqueId()+".Family");
		String Channel = KingdomD.getData().getString("Players."+p.getUniqueId()+".Chatchannel");
		String InfluenceAantal = KingdomD.getData().getString("Players."+p.getUniqueId()+".Influence.Aantal");
		String InfluenceMax = KingdomD.getData().getString("Players."+p.getUniqueId()+".Influence.Max");
		String Erkenning = KingdomD.getData().getString("Players."+p.getUniqueId()+".Erkenning");
		// This is the value when no region applies; with several regions, the loop keeps the ID of
		// the last one it visits.
		String Region = "§7Onbekend";
		ApplicableRegionSet set = Kingdom.getWorldGuard().getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation());
		if(!set.getRegions().isEmpty()){
			for(ProtectedRegion region : set){
				Region = region.getId();
			}
		}
		String score = line.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel).replaceAll("<influence aantal>", InfluenceAantal)
				.replaceAll("<influence max>", InfluenceMax).replaceAll("<erkenning>", Erkenning).replaceAll("<region>", Region);
		
		// A second identical pass fills placeholders and & codes that the first pass brought in
		// through stored values, such as a prefix containing <rank>.
		score = score.replaceAll("&", "§").replaceAll("<oorlog>", Oorlog).replaceAll("<speler>", p.getName()).replaceAll("<kingdom>", kingdom).replaceAll("<kleur>", Kleur).replaceAll("<rank>", Rank).replaceAll("<prefix>", Prefix).replaceAll("<family>", Family).replaceAll("<channel>", Channel).replaceAll("<influence aantal>", InfluenceAantal)
				.replaceAll("<influence max>", InfluenceMax).replaceAll("<erkenning>", Erkenning).replaceAll("<region>", Region);
		
		
		return score;
	}

}
