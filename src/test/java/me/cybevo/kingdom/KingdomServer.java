package me.cybevo.kingdom;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import stubserver.ConsoleServer;

/**
 * Base of the tests: the console server in a folder of its own, with the plug-in loaded from its
 * plugin.yml as a server loads it.
 */
public abstract class KingdomServer {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ConsoleServer server;

	/** Starts the server; lines given are first written to instellingen.yml, as an owner would. */
	protected void start(String... settings) throws Exception {
		if (settings.length > 0) {
			write("instellingen.yml", String.join("\n", settings));
		}
		server = new ConsoleServer(folder.getRoot(), new PrintStream(printed, true, "UTF-8"));
		server.loadPlugin(getClass().getClassLoader());
		run();
	}

	/** Carries out the console lines; returns what they printed, failing on an exception. */
	protected String run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		String out = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		printed.reset();
		assertFalse(out, out.contains("[server] error"));
		return out;
	}

	/** Anna, with KingdomFCB.Create, founds Noord (colour c); Bob and Carl are Zwervers. */
	protected void noord() throws Exception {
		run("join Anna", "join Bob", "join Carl", "perm Anna KingdomFCB.Create", "cmd Anna create Noord c");
	}

	protected File file(String name) {
		return new File(folder.getRoot(), "plugins/KingdomFCB/" + name);
	}

	protected void write(String name, String text) throws Exception {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** What the plug-in holds for the player under the key, e.g. player("Anna", "Rank"). */
	protected static String player(String name, String key) {
		return Kingdom.KingdomD.getData().getString("Players." + Server.uuidOf(name) + "." + key);
	}

	protected static String kingdom(String name, String key) {
		return Kingdom.KingdomD.getData().getString("Kingdoms." + name + "." + key);
	}

	protected static void set(String name, String key, Object value) {
		Kingdom.KingdomD.getData().set("Players." + Server.uuidOf(name) + "." + key, value);
	}
}
