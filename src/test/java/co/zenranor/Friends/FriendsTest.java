package co.zenranor.Friends;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class FriendsTest {
	static final PrintStream console = System.out;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		clean();
		System.setOut(new PrintStream(out));
		plugin = Bukkit.load();
	}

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
		for (String line : lines) assertTrue(out + "lacks: " + line, out.toString().contains(line + "\n"));
	}

	@Test
	public void startsAndAnswersUsage() {
		assertTrue(plugin instanceof Main);
		type("Steve friends");
		sees("[Steve] Error: Please use /friends <add/list/tp>");
	}
}
