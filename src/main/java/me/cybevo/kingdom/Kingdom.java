/*
 * Bootstraps the plugin when the server enables it: onEnable sets up the scoreboard manager,
 * registers event listeners and binds each command name to an executor. It then loads the kingdom
 * and settings stores, fills the settings store with default messages, scoreboard layouts and
 * lists, and saves it. Three repeating scheduler tasks follow: one refreshes scoreboards and
 * player names, one saves the kingdom store, and one counts online time and grants influence. The
 * stores are static fields, so all three tasks read and write the same configuration objects.
 * onDisable saves the kingdom store a final time, and getWorldGuard gives other code access to
 * WorldGuard when it is loaded.
 */
package me.cybevo.kingdom;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.cybevo.kingdom.commands.Ask;
import me.cybevo.kingdom.commands.Channel;
import me.cybevo.kingdom.commands.Check;
import me.cybevo.kingdom.commands.Erkenning;
import me.cybevo.kingdom.commands.FCB;
import me.cybevo.kingdom.commands.Gui;
import me.cybevo.kingdom.commands.Influence;
import me.cybevo.kingdom.commands.KingdomHelp;
import me.cybevo.kingdom.commands.Oorlog;
import me.cybevo.kingdom.commands.Prefix;
import me.cybevo.kingdom.commands.Rank;
import me.cybevo.kingdom.commands.Reload;
import me.cybevo.kingdom.commands.Reset;
import me.cybevo.kingdom.commands.Role;
import me.cybevo.kingdom.commands.Scoreboard;
import me.cybevo.kingdom.commands.Spawn;
import me.cybevo.kingdom.commands.Teleport;
import me.cybevo.kingdom.commands.family.FamilyCreate;
import me.cybevo.kingdom.commands.family.FamilyDisband;
import me.cybevo.kingdom.commands.family.FamilyInvite;
import me.cybevo.kingdom.commands.family.FamilyLeave;
import me.cybevo.kingdom.commands.family.FamilyUninvite;
import me.cybevo.kingdom.commands.kingdom.Create;
import me.cybevo.kingdom.commands.kingdom.Delete;
import me.cybevo.kingdom.commands.kingdom.Disband;
import me.cybevo.kingdom.commands.kingdom.Invite;
import me.cybevo.kingdom.commands.kingdom.Leave;
import me.cybevo.kingdom.commands.kingdom.UnInvite;
import me.cybevo.kingdom.data.InstellingenData;
import me.cybevo.kingdom.data.KingdomData;
import me.cybevo.kingdom.events.Break;
import me.cybevo.kingdom.events.Chat;
import me.cybevo.kingdom.events.Damage;
import me.cybevo.kingdom.events.Death;
import me.cybevo.kingdom.events.GUI;
import me.cybevo.kingdom.events.Join;
import me.cybevo.kingdom.events.Move;
import me.cybevo.kingdom.events.Place;
import me.cybevo.kingdom.events.Quit;
import me.wouter.scoreboard.ClientBoard;
import me.wouter.scoreboard.ScoreboardManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class, created by the server. All setup happens in onEnable; the static fields below
 * let other classes reach the plugin and its two data stores without holding a reference.
 */
public class Kingdom extends JavaPlugin implements Listener{
	
	public HashMap<String,Integer> bantime = new HashMap<String, Integer>();
	
	
    /**
     * Holds the same object as instance. Both are assigned only in onEnable, after every listener
     * and executor has been constructed, so those constructors see them as null.
     */
    public static Plugin pl;
    /**
     * Both store singletons are fetched when the class loads. They become usable only after
     * setup(pl) runs in onEnable, which happens after the listeners and executors are registered.
     */
    public static KingdomData KingdomD = KingdomData.getInstance();
    public static InstellingenData InstellingenD = InstellingenData.getInstance();
    /**
     * Holds the version string from the plugin description, assigned near the start of onEnable.
     */
    public static Object Version;
    
    public static Kingdom instance;
    
   
	/**
	 * Returns the enabled plugin object. It is null until onEnable reaches the assignment of
	 * instance.
	 */
	public static Kingdom getInstance(){
		return instance;
	}
	 

	/**
	 * Starts empty and is replaced near the end of onEnable with the Werelden list read from the
	 * settings store, so code reading it earlier sees an empty list.
	 */
	public static List<String> wereldlist = new ArrayList<String>();
	 
	/**
	 * The order matters: listeners and executors are created first, then pl and instance are
	 * assigned, the stores are set up, the defaults are added and saved, wereldlist is read, and
	 * the repeating tasks start last, once the data they read is loaded.
	 */
	public void onEnable() {
		
		new ScoreboardManager();
		ScoreboardManager.getInstance().setScoreboardHandler(new ClientBoard());
	    
		
		 Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		 // Read from the plugin description; it is held as an Object, so callers must convert it
		 // to use it as text.
		 Version = this.getDescription().getVersion();
		
		
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.events.Chat(), this);
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.events.Damage(), this);
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.events.Join(), this);
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.events.Quit(), this);
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.events.Death(), this);
		 // Named with its full package because, unlike the other listener classes, Craft is not
		 // imported.
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.events.Craft(), this);
		
		
		 // This Gui instance only receives events. The /Gui command further down gets its own new
		 // instance, so any field state is not shared between the two. The same applies to the GUI
		 // listener and the Selector executor.
		 Bukkit.getServer().getPluginManager().registerEvents(new me.cybevo.kingdom.commands.Gui(), this);
		
		 Bukkit.getServer().getPluginManager().registerEvents(new Place(), this);
		 Bukkit.getServer().getPluginManager().registerEvents(new Break(), this);
		 
		 Bukkit.getServer().getPluginManager().registerEvents(new GUI(), this);
		 Bukkit.getServer().getPluginManager().registerEvents(new Move(), this);
		 
	        // Every name passed to getCommand must be declared in the plugin description.
	        // getCommand returns null for an unknown name, and the chained setExecutor call would
	        // then throw and stop onEnable part way.
	        this.getCommand("Create").setExecutor(new Create());
	        
	        this.getCommand("Invite").setExecutor(new Invite());
	        
	        this.getCommand("SetRole").setExecutor(new Role());
	        
	        this.getCommand("Leave").setExecutor(new Leave());
	        
	        this.getCommand("SetSpawn").setExecutor(new Teleport());
	        
	        this.getCommand("Disband").setExecutor(new Disband());
	        
	        this.getCommand("Kingdom").setExecutor(new KingdomHelp());
	        
	        // The four names share behaviour but each gets its own FCB object, so fields set
	        // during one name's calls are not seen through the other names.
	        this.getCommand("FCB").setExecutor(new FCB());
	        this.getCommand("FreeCustomBuild").setExecutor(new FCB());
	        this.getCommand("KingdomFCB").setExecutor(new FCB());
	        this.getCommand("KDFCB").setExecutor(new FCB());
	        
	        this.getCommand("UnInvite").setExecutor(new UnInvite());
	        
	        this.getCommand("Spawn").setExecutor(new Spawn());
	        this.getCommand("SetRank").setExecutor(new Rank());
	        this.getCommand("KDReload").setExecutor(new Reload());
	        this.getCommand("Oorlog").setExecutor(new Oorlog());
	        this.getCommand("Delete").setExecutor(new Delete());
	        this.getCommand("Gui").setExecutor(new Gui());
	        
	        this.getCommand("Ask").setExecutor(new Ask());
	        
	        this.getCommand("FamilyCreate").setExecutor(new FamilyCreate());
	        this.getCommand("FamilyInvite").setExecutor(new FamilyInvite());
	        this.getCommand("FamilyUninvite").setExecutor(new FamilyUninvite());
	        this.getCommand("FamilyLeave").setExecutor(new FamilyLeave());
	        
	        this.getCommand("Channel").setExecutor(new Channel());
	        
	        this.getCommand("Check").setExecutor(new Check());
	        
	        this.getCommand("kdboard").setExecutor(new Scoreboard());
	        
	        // Uses the fully qualified name because List in this file refers to java.util.List.
	        this.getCommand("List").setExecutor(new me.cybevo.kingdom.commands.List());
	        
	        this.getCommand("FamilyDisband").setExecutor(new FamilyDisband());
	        
	        this.getCommand("SetPrefix").setExecutor(new Prefix());
	        
	        this.getCommand("Influence").setExecutor(new Influence());
	        
	        this.getCommand("Reset").setExecutor(new Reset());
	        
	        this.getCommand("Erkenning").setExecutor(new Erkenning());
	        
	        // The GUI event class also serves as the executor for Selector, with its own instance
	        // separate from the one registered as a listener above.
	        this.getCommand("Selector").setExecutor(new GUI());
		
		// The plugin reference must be set before setup(pl), which receives it.
		pl = this;
		instance = this;
		KingdomD.setup(pl);
		// With copyDefaults on, the defaults added further down count as values of this
		// configuration, so a key missing from the file takes its default text.
		KingdomD.getData().options().copyDefaults(true);
		KingdomD.saveData();
		InstellingenD.setup(pl);
		InstellingenD.getData().options().copyDefaults(true);
		InstellingenD.saveData();
		

		
		
		// Lists the placeholders that the messages below may contain. The set call further down
		// overwrites this key on every start.
		InstellingenD.getData().addDefault("variabelen", "<oorlog>; <speler>; <kingdom>; <kleur>; <rank>; <prefix>; <influence aantal>; <influence max>; <kingdomprefix>");
		
		InstellingenD.getData().addDefault("Let op!", "DE VARIABELEN MOGEN NIET MET HOOFDLETTER!");

		// Message texts use & colour codes and the angle-bracket placeholders listed under
		// variabelen. addDefault never replaces a text already present, so server owners can edit
		// these in the file.
		InstellingenD.getData().addDefault("Message.Command.NoPermission", "&cHelaas is deze actie niet mogelijk.");
		InstellingenD.getData().addDefault("Message.Command.NoPlayerFound", "&cDe ingevoerde spelernaam werd niet gevonden!");
		
		InstellingenD.getData().addDefault("Message.Command.Ask.Use", "&cGebruik: /Ask [Koning]!");
		InstellingenD.getData().addDefault("Message.Command.Ask.Successful.Zwerver", "&3De aanvraag is verzonden naar <speler>!");
		InstellingenD.getData().addDefault("Message.Command.Ask.Successful.King", "&3Je hebt een aanvraag ontvangen van &b<speler>&3!");
		InstellingenD.getData().addDefault("Message.Command.Ask.NoKing", "&cDeze speler is geen Koning!");
		InstellingenD.getData().addDefault("Message.Command.Ask.AlreadyKingdom", "&cJe zit al in een Kingdom!");
		
		InstellingenD.getData().addDefault("Message.Command.Channel.Current", "&6Je praat momenteel in: &7[&f<channel>&7]&6.");
		InstellingenD.getData().addDefault("Message.Command.Channel.Use", "&cGebruik: /channel join [channel]");
		InstellingenD.getData().addDefault("Message.Command.Channel.Kingdom", "&6Je hebt &7[&f<channel>&7]&6 gejoint!");
		InstellingenD.getData().addDefault("Message.Command.Channel.RP", "&6Je hebt &7[&f<channel>&7]&6 gejoint!");
		InstellingenD.getData().addDefault("Message.Command.Channel.GB", "&6Je hebt &7[&f<channel>&7]&6 gejoint!");
		InstellingenD.getData().addDefault("Message.Command.Channel.ALL", "&6Je hebt &7[&f<channel>&7]&6 gejoint!");
		InstellingenD.getData().addDefault("Message.Command.Channel.List", "&cKies uit: <channel> of RP");
		InstellingenD.getData().addDefault("Message.Command.Channel.ErrorKingdom", "&6Je moet hiervoor in een Kingdom zitten!");
		
		InstellingenD.getData().addDefault("Message.Command.Check.Use", "&cGebruik: /check [speler]");
		InstellingenD.getData().addDefault("Message.Command.Check.Successful", "&c<speler> &6zit in Kingdom &7[&f<kingdom>&7] &6en heeft de rang &7[&f<rank>&7]");
		
		InstellingenD.getData().addDefault("Message.Command.Create.AlreadyKingdom", "&cJe zit al in een Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.Create.Use", "&cGebruik: /Create [Kingdom Naam] [Kleur]!");
		InstellingenD.getData().addDefault("Message.Command.Create.Successful", "&3Vanaf nu bent u de koning van &b<kingdom> &3!");
		
		InstellingenD.getData().addDefault("Message.Command.Create.AlreadyInKingdom", "&cJe bent al in een Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.Create.AlreadyCreate", "&cDeze Kingdom is al aangemaakt!");

		InstellingenD.getData().addDefault("Message.Command.Delete.Use", "&cGebruik: /Delete [Kingdom] !");
		InstellingenD.getData().addDefault("Message.Command.Delete.Successful", "&3Je hebt de Kingdom nu verwijderd!");
		
		InstellingenD.getData().addDefault("Message.Command.Disband.Successful", "&3Je hebt je Kingdom nu verwijderd!");
		InstellingenD.getData().addDefault("Message.Command.Disband.ErrorKing", "&cJe moet de Koning zijn voor deze actie te kunnen uitvoeren!");
		
		InstellingenD.getData().addDefault("Message.Command.FamilyCreate.AlreadyInFamily", "&cJe zit al in een Family!");
		InstellingenD.getData().addDefault("Message.Command.FamilyCreate.Use", "&cGebruik: /FamilyCreate [Family Naam] [Prefix] !");
		InstellingenD.getData().addDefault("Message.Command.FamilyCreate.Successful", "&3Je hebt zonet een family gemaakt!");
		
		InstellingenD.getData().addDefault("Message.Command.FamilyCreate.AlreadyCreate", "&cDeze Family is al aangemaakt!");
		
		InstellingenD.getData().addDefault("Message.Command.FamilyDisband.Successful", "&3Je hebt je Family nu verwijderd!");
		InstellingenD.getData().addDefault("Message.Command.FamilyDisband.ErrorHead", "&cJe moet het hoofd van de family zijn voor deze actie te kunnen uitvoeren!");
		
		InstellingenD.getData().addDefault("Message.Command.FamilyInvite.Use", "&cGebruik: /FamilyInvite [Speler] !");
		InstellingenD.getData().addDefault("Message.Command.FamilyInvite.Successful.Head", "&3U heeft &b<speler> &3toegevoegt aan je Family!");
		InstellingenD.getData().addDefault("Message.Command.FamilyInvite.Successful.Lid", "&3U bent toegevoegt door &b<speler> &3aan zijn/haar family!");
		InstellingenD.getData().addDefault("Message.Command.FamilyInvite.AlreadyInFamily", "&cDeze speler zit al in een Family!");
		
		InstellingenD.getData().addDefault("Message.Command.FamilyLeave.NoFamily", "&cJe zit niet in een Family!");
		InstellingenD.getData().addDefault("Message.Command.FamilyLeave.ErrorHead", "&cJe kan je Family niet verlaten als Hoofd!");
		InstellingenD.getData().addDefault("Message.Command.FamilyLeave.Successful", "&3U heeft de Family verlaten!");
		
		InstellingenD.getData().addDefault("Message.Command.FamilyUnInvite.Use", "&cGebruik: /UnInvite [Speler] !");
		InstellingenD.getData().addDefault("Message.Command.FamilyUnInvite.ErrorHead", "&cDe speler mag geen Koning zijn!");
		InstellingenD.getData().addDefault("Message.Command.FamilyUnInvite.Successful.Head", "&3U heeft &b<speler> &3verwijderd uit je Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.FamilyUnInvite.Successful.Lid", "&3U bent door &b<speler> &3uit &b<kingdom>&3 gezet!");
		InstellingenD.getData().addDefault("Message.Command.FamilyUnInvite.ErrorPlayer", "&cDeze speler zit niet in je Kingdom!");
		
		InstellingenD.getData().addDefault("Message.Command.Invite.Use", "&cGebruik: /Invite [Speler] !");
		InstellingenD.getData().addDefault("Message.Command.Invite.Successful.King", "&3U heeft &b<speler> &3toegevoegt aan je Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.Invite.Successful.Burger", "&3U bent toegevoegt door &b<speler> &3aan &b<kingdom>&3!");
		InstellingenD.getData().addDefault("Message.Command.Invite.AlreadyInKingdom", "&cDeze speler zit al in een Kingdom!");
		
		InstellingenD.getData().addDefault("Message.Command.Leave.NoKingdom", "&cJe zit niet in een Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.Leave.ErrorKing", "&cJe kan je Kingdom niet verlaten als Koning!");
		InstellingenD.getData().addDefault("Message.Command.Leave.Successful", "&3U heeft de Kingdom verlaten!");
		
		InstellingenD.getData().addDefault("Message.Command.Oorlog.Info", "&cJe hebt oorlog met <oorlog>!");
		InstellingenD.getData().addDefault("Message.Command.Oorlog.NoOorlog", "&cJe hebt geen oorlog!");
		InstellingenD.getData().addDefault("Message.Command.Oorlog.Start", "&cJe hebt een oorlog gestart tegen <oorlog>!");
		InstellingenD.getData().addDefault("Message.Command.Oorlog.Stop", "&cJe hebt de oorlog tegen <oorlog> beëndigd!");
		
		InstellingenD.getData().addDefault("Message.Command.Prefix.Use", "&c/SetPrefix [Prefix]!");
		InstellingenD.getData().addDefault("Message.Command.Prefix.Successful", "&3Je hebt de prefix van je kingdom aangepast naar &b<kingdomprefix>&3!");
		
		InstellingenD.getData().addDefault("Message.Command.Rank.Use", "&c/SetRank [Player] [Rank]!");
		InstellingenD.getData().addDefault("Message.Command.Rank.Successful", "&3Je hebt &b<speler>'s &3rank aangepast naar &b<rank>&3!");
		
		InstellingenD.getData().addDefault("Message.Command.Reload.Successful", "&3Je hebt de plugin reloaden!");
		
		InstellingenD.getData().addDefault("Message.Command.Reset.Use", "&c/reset [Player]!");
		InstellingenD.getData().addDefault("Message.Command.Reset.Successful", "&3Je hebt &b<speler> &3reset!");
		
		InstellingenD.getData().addDefault("Message.Command.Role.Use", "&c/SetRole [Player] [Role]!");
		InstellingenD.getData().addDefault("Message.Command.Role.Successful", "&3Je hebt de rol van &b<speler> &3aangepast naar &b<role>&3!");
		InstellingenD.getData().addDefault("Message.Command.Role.ErrorPlayer", "&cDeze speler zit niet in je Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.Role.ErrorKing", "&cJe moet de Koning zijn voor deze actie te kunnen uitvoeren!");
		
		InstellingenD.getData().addDefault("Message.Command.Prefix.ErrorKing", "&cJe moet de Koning zijn voor deze actie te kunnen uitvoeren!");
		
		InstellingenD.getData().addDefault("Message.Command.Scoreboard.Aan", "&3Je hebt het scoreboard &baangezet&3!");
		InstellingenD.getData().addDefault("Message.Command.Scoreboard.Uit", "&3Je hebt het scoreboard &buitgezet&3!");
		
		
		InstellingenD.getData().addDefault("Message.Command.Teleport.Successful", "&3Je hebt de spawn van je Kingdom aangepast.");
		InstellingenD.getData().addDefault("Message.Command.Teleport.ErrorKing", "&cJe moet de Koning van een Kingdom zijn om deze actie te kunnen uitvoeren!");
		
		InstellingenD.getData().addDefault("Message.Command.UnInvite.Use", "&cGebruik: /UnInvite [Speler] !");
		InstellingenD.getData().addDefault("Message.Command.UnInvite.ErrorKing", "&cDe speler mag geen Koning zijn!");
		InstellingenD.getData().addDefault("Message.Command.UnInvite.Successful.King", "&3U heeft &b<speler> &3verwijderd uit je Kingdom!");
		InstellingenD.getData().addDefault("Message.Command.UnInvite.Successful.Burger", "&3U bent door &b<speler> &3uit &b<kingdom>&3 gezet!");
		InstellingenD.getData().addDefault("Message.Command.UnInvite.ErrorPlayer", "&cDeze speler zit niet in je Kingdom!");
		
		
		InstellingenD.getData().addDefault("Message.Event.Join", "&a<speler> &fheeft de server betreden");
		InstellingenD.getData().addDefault("Message.Event.Quit", "&c<speler> &fheeft de server verlaten");
		// The path separator is a dot, so the keys ! and # become child sections under
		// Message.Event.Chat, one per chat channel symbol.
		InstellingenD.getData().addDefault("Message.Event.Chat.!", "&8[!] &7[&5<prefix>&7] &7[<kleur><kingdom>&7] &7[&6<rank>&7] &f<speler>: <message>");
		InstellingenD.getData().addDefault("Message.Event.Chat.#", "&8[#] &7[&5<prefix>&7] &7[<kleur><kingdom>&7] &7[&6<rank>&7] &f<speler>: <message>");
		InstellingenD.getData().addDefault("Message.Event.Chat.Kingdom", "&8[<kleur><kingdom>&8] &7[&5<prefix>&7] &7[&6<rank>&7] &f<speler>: <message>");
		InstellingenD.getData().addDefault("Message.Event.Chat.RP", "&8[RP] &7[&5<prefix>&7] &7[<kleur><kingdom>&7] &7[&6<rank>&7] &f<speler>: <message>");
		InstellingenD.getData().addDefault("Message.Event.Chat.GB", "&8[GB] &7[&5<prefix>&7] &7[<kleur><kingdom>&7] &7[&6<rank>&7] &f<speler>: <message>");
		InstellingenD.getData().addDefault("Message.Event.Chat.ALL", "&8[ALL] &7[&5<prefix>&7] &7[<kleur><kingdom>&7] &7[&6<rank>&7] &f<speler>: <message>");
		
		// The note here and the spacer lines below exist because, as this note says, no two
		// scoreboard lines may be identical.
		InstellingenD.getData().addDefault("ScoreBoard.Update", true);
		InstellingenD.getData().addDefault("ScoreBoard.Opgelet", "Er mogen geen 2 scores identiek hetzelfde zijn!");
		
		// set comes after addDefault so the note is rewritten on every start, even if someone
		// edited or removed it in the file.
		InstellingenD.getData().set("ScoreBoard.Opgelet", "Er mogen geen 2 scores identiek hetzelfde zijn!");
		
		InstellingenD.getData().addDefault("ScoreBoard.Kingdom.Titel", "     &f&lKingdom     ");
		InstellingenD.getData().addDefault("ScoreBoard.Zwerver.Titel", "     &f&lKingdom     ");
		
		// When the key is absent the read list is empty, so the default becomes exactly the twelve
		// lines added below. When the file already has the key, the stored list wins over this
		// default.
		List<String> kingdomsize = InstellingenD.getData().getStringList("ScoreBoard.Kingdom.Scores");
		// The spacer lines differ only in the number of trailing spaces after &f (one to four),
		// which keeps every scoreboard line unique.
		kingdomsize.add("&f ");
		kingdomsize.add("<kleur>Kingdom:");
		kingdomsize.add("&f <kingdom>");
		kingdomsize.add("&f  ");
		kingdomsize.add("<kleur>Rank:");
		kingdomsize.add("&f <rank>");
		kingdomsize.add("&f   ");
		kingdomsize.add("<kleur>Oorlog:");
		kingdomsize.add("&f <oorlog>");
		kingdomsize.add("&f    ");
		kingdomsize.add("<kleur>GlobalRank:");
		kingdomsize.add("&f <prefix>");
		
		
		InstellingenD.getData().addDefault("ScoreBoard.Kingdom.Scores", kingdomsize);
		
		// Same construction as the kingdom layout, but with fixed &3 colours and a Channel line in
		// place of Oorlog.
		List<String> zwerversize = InstellingenD.getData().getStringList("ScoreBoard.Zwerver.Scores");
		zwerversize.add("&f ");
		zwerversize.add("&3Kingdom:");
		zwerversize.add("&f <kingdom>");
		zwerversize.add("&f  ");
		zwerversize.add("&3Rank:");
		zwerversize.add("&f <rank>");
		zwerversize.add("&f   ");
		zwerversize.add("&3Channel:");
		// The &c before &f changes nothing visible, but it keeps this text different from the
		// other lines that start with &f.
		zwerversize.add("&c&f <channel>");
		zwerversize.add("&f    ");
		zwerversize.add("&3GlobalRank:");
		zwerversize.add("&f <prefix>");
		
		// Unlike addDefault, set overwrites the stored text on every start, so the file always
		// holds this eight-placeholder list, which omits kingdomprefix from the default above.
		InstellingenD.getData().set("variabelen", "<oorlog>; <speler>; <kingdom>; <kleur>; <rank>; <prefix>; <influence aantal>; <influence max>");
		
		
		InstellingenD.getData().addDefault("ScoreBoard.Zwerver.Scores", zwerversize);
		
		InstellingenD.getData().addDefault("Influence.enable", true);
		
		// Same pattern as the scoreboard lists: golden_apple becomes the default entry only when
		// the file has no Blocked blocks list.
		List<String> blocked = InstellingenD.getData().getStringList("Blocked blocks");
		blocked.add("golden_apple");
		
		InstellingenD.getData().addDefault("Blocked blocks", blocked);
		
		
		// Separate switches for the selector command and for opening the selector on movement.
		// OpenKingdomList starts with a placeholder entry for the owner to replace.
		InstellingenD.getData().addDefault("Selector.enable.command", true);
		InstellingenD.getData().addDefault("Selector.enable.onmove", true);
		List<String> openkingdomlist = InstellingenD.getData().getStringList("Selector.OpenKingdomList");
		openkingdomlist.add("vul hier een kingdom in");
		InstellingenD.getData().addDefault("Selector.OpenKingdomList", openkingdomlist);
		InstellingenD.getData().addDefault("Selector.OpenKingdomItemId", 331);
		
		List<String> world = InstellingenD.getData().getStringList("Werelden");
		world.add("world");
		
		InstellingenD.getData().addDefault("Werelden", world);
		
		// Saves after all defaults are added, so with copyDefaults on, a fresh file is written
		// with every key above.
		InstellingenD.saveData();
		
		// Read after the save, so this holds either the stored world list or the default
		// containing only world.
		wereldlist = InstellingenD.getData().getStringList("Werelden");

		// Runs on the main thread with no initial delay and then every 300 ticks, which is 15
		// seconds at the normal 20 ticks per second.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				// Skips the scoreboard refresh when nobody is online.
				if(Bukkit.getOnlinePlayers().size()>0){
				ScoreboardManager.getInstance().doUpdate();
				}
				
				for(Player p : Bukkit.getOnlinePlayers()){
				// Two-step lookup: the player's Players.<uuid>.Kingdom value names the kingdom,
				// whose Kingdoms.<name>.Kleur entry gives the colour code placed before the name.
				String Kleur = KingdomD.getData().getString("Kingdoms." + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Kingdom") + ".Kleur");
				
				// When Family equals Wees, ignoring case, only the colour is prefixed. Otherwise
				// the family name is shown in brackets in the tab list and glued directly in front
				// of the display name.
				if(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family").equalsIgnoreCase("Wees")){
				p.setPlayerListName(Kleur + p.getName());
				p.setDisplayName(Kleur + p.getName());
				}else{
				// Uses the section sign directly, since these texts are built in code and not read
				// from the & based settings.
				p.setPlayerListName("§f[§2" + KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + "§f] " + Kleur + p.getName());
				p.setDisplayName(KingdomD.getData().getString("Players." + p.getUniqueId() + ".Family") + Kleur + p.getName());
				}
				
				
				}
				
				
			
			}
		}, 0, 300L);
		// Saves the kingdom store every 200 ticks (10 seconds), so at most about ten seconds of
		// time and influence changes are unsaved if the server stops without calling onDisable.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				KingdomD.saveData();

			}
		}, 0, 200L);
		// online time per second; influence is granted once per minute
		
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){

			// Runs every 20 ticks, one second, and carries overflow upward. Example: Seconden 59
			// becomes 60, is reduced to 0, and Minuten goes up by 1.
			@Override
			public void run() {
				
				// Missing time keys read as 0, so a player with no stored time starts counting
				// from zero without any setup.
				for(Player p : Bukkit.getOnlinePlayers()){
					KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Seconden",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Seconden") + 1);
					if(KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Seconden") >= 60){
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Seconden",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Seconden") - 60);
						KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Minuten",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Minuten") + 1);
						
						
						// Read once per minute roll-over, so a changed Influence.enable value in
						// the loaded settings takes effect at the next full minute.
						Boolean Influence = InstellingenD.getData().getBoolean("Influence.enable");
						if(Influence){
							// Example: Aantal 3 and Max 5 gives Aantal 4 this minute. Once Aantal
							// reaches 5 it stops rising until Max is raised.
							int InfluenceAantal = KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Influence.Aantal");
							int InfluenceMax = KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Influence.Max");
							// A point is added only while the stored Aantal is below the stored
							// Max. Missing keys read as 0 for both.
							if(InfluenceAantal < InfluenceMax){
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Influence.Aantal", InfluenceAantal + 1);
							}
							
							
							
						
						}
						// Checked only inside the minute roll-over, right after Minuten is
						// increased, so it reaches exactly 60 here. Example: 59 becomes 60, is
						// reset to 0, and Uren goes up by 1.
						if(KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Minuten") == 60){
							KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Minuten",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Minuten") - 60);
							KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Uren",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Uren") + 1);
							
							// Same step for hours: Uren reaching 24 resets to 0 and adds one to
							// Dagen, which has no upper limit.
							if(KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Uren") == 24){
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Uren",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Uren") - 24);
								KingdomD.getData().set("Players." + p.getUniqueId() + ".Time.Dagen",  KingdomD.getData().getInt("Players." + p.getUniqueId() + ".Time.Dagen") + 1);
							}
						}
					}
						
				}
			
			}}, 0L, 20L);
		
	}
	
	// Saves what changed since the last periodic save, such as online time and influence, when the
	// server stops or the plugin is reloaded.
	public void onDisable() {
		KingdomD.saveData();
	}
	
	
	/**
	 * Looks WorldGuard up by name each time it is called. Returns null when the plugin is not
	 * loaded or is not a WorldGuardPlugin, so callers must check for null before using the result.
	 */
	public static WorldGuardPlugin getWorldGuard() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
        
        if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
            return null; 
        }
     
        return (WorldGuardPlugin) plugin; 
    }
	 
	
}
