/*
 * Drives the plugin end to end through the stub server: each test loads it from plugin.yml, types
 * lines as players, then checks what players were told on standard output and what the config
 * holds. start first deletes any plugins folder left from before, so every test begins with no
 * config file, then sends System.out into a buffer before loading. Player messages show up as
 * "[name] text" lines with their colour codes stripped.
 */
package co.zenranor.Friends;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class FriendsTest {
	/**
	 * Kept so clean can put standard output back after each test.
	 */
	static final PrintStream console = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		clean();
		// Redirected before loading so anything printed while the plugin starts is captured too.
		System.setOut(new PrintStream(out));
		plugin = Bukkit.load();
	}

	/**
	 * Also called at the start of each test; walking paths in reverse order deletes files before
	 * the folders that hold them, since a folder must be empty to be deleted.
	 */
	@After
	public void clean() throws IOException {
		System.setOut(console);
		if (new File("plugins").exists())
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	void type(String... lines) {
		for (String line : lines) Bukkit.run(line);
	}

	void sees(String... lines) {
		// Each expected line must appear whole and end with a newline; the failure message shows
		// everything printed so far.
		for (String line : lines) assertTrue(out + "lacks: " + line, out.toString().contains(line + "\n"));
	}

	@Test
	public void startsAndAnswersUsage() {
		assertTrue(plugin instanceof Main);
		// A bare command with no arguments, to reach the usage error.
		type("Steve friends");
		sees("[Steve] Error: Please use /friends <add/list/tp>");
		// System.out::println serves as a sender that is not a Player and holds every permission
		// by default, so this reply is printed with its colour code still in place.
		Bukkit.commands.get("friends").execute(System.out::println, "friends", null);
		sees("\u00a7cOnly players can use /friends");
	}

	@Test
	public void addSendsThenAcceptsARequest() {
		// The lone "Alex" line only brings Alex online, because run creates a player on first
		// mention and returns when no command follows.
		type("Alex", "Steve friends add Alex", "Alex friends add Steve");
		sees("[Steve] Success! You sent Alex a friend request",
				"[Alex] Steve has sent you a friend request. Type /friends add Steve to accept.",
				"[Alex] Success! You have added Steve as a friend!", "[Steve] Alex has added you as a friend");
		// Reloading reads config.yml back from disk, so these checks prove the plugin saved the
		// friendship rather than only changing it in memory.
		plugin.reloadConfig();
		FileConfiguration config = plugin.getConfig();
		assertEquals("Friend", config.getString("Friends.Steve.Alex"));
		assertEquals("Friend", config.getString("Friends.Alex.Steve"));
		assertNull(config.getString("Requests.Alex.Steve"));
	}

	@Test
	public void listShowsFriendsOrNone() {
		type("Alex", "Steve friends add Alex", "Alex friends add Steve", "Steve friends list", "Bob friends list");
		sees("[Steve] Your Friends: [Alex]", "[Bob] Your Friends: []");
	}

	@Test
	public void tpMovesToFriend() {
		type("Alex", "Steve friends add Alex", "Alex friends add Steve", "Steve friends tp Alex");
		// Players start apart, Alex at x 0 and Steve at x 10 because each new player is placed at
		// ten times the count already online, so equal locations show the teleport took place.
		assertEquals(Bukkit.getPlayer("Alex").getLocation(), Bukkit.getPlayer("Steve").getLocation());
		sees("[Steve] Success! You have teleported to Alex");
	}

	@Test
	public void addErrors() {
		type("Alex", "Steve friends add Alex", "Steve friends add Alex", "Alex friends add Steve",
				"Alex friends add Steve", "Steve friends add Bob", "Steve friends add");
		sees("[Steve] Error: You already sent Alex a friend request!!", "[Alex] Error: Steve is already your friend!!!",
				"[Steve] Error: Bob is not online!", "[Steve] Error: Please use /Friends add <PlayerName>");
	}

	@Test
	public void tpErrors() {
		// Bob becomes Steve's friend in the config without ever coming online, so the tp reaches
		// the not-online error.
		plugin.getConfig().set("Friends.Steve.Bob", "Friend");
		type("Alex", "Steve friends tp Alex", "Steve friends tp Bob", "Steve friends tp");
		sees("[Steve] Error: Alex is not your friend!!", "[Steve] Error: Bob is not online!",
				"[Steve] Error: Please use /Friends tp <PlayerName>");
	}

	@Test
	public void withoutPermission() {
		// With no permission granted, every command is refused.
		Bukkit.permissions.clear();
		type("Alex", "Steve friends add Alex", "Steve friends list", "Steve friends tp Alex");
		// Splitting on the message gives one more piece than it has occurrences, for example 4
		// pieces for 3 refusals, as each refusal is followed by a newline.
		assertEquals(3, out.toString().split("You do not have permission to run this command").length - 1);
		assertNull(plugin.getConfig().getString("Requests.Alex.Steve"));
	}
}
