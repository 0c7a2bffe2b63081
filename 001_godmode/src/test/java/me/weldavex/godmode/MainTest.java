package me.weldavex.godmode;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	static final Path CONFIG = Paths.get("plugins/RemGodMode/config.yml");

	@Before
	public void resetConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	static String run(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(in);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(null);
		return out.toString("UTF-8").replace('\u00a7', '$');
	}

	static String run(String lines) throws Exception {
		return run(new ByteArrayInputStream(lines.getBytes()));
	}

	@Test
	public void enableWritesTheDefaultConfigOnlyWhenNoneExists() throws Exception {
		run("");
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml"))), new String(Files.readAllBytes(CONFIG)));
		Files.write(CONFIG, "regions: []\n".getBytes());
		run("");
		assertEquals("regions: []\n", new String(Files.readAllBytes(CONFIG)));
	}

	@Test
	public void enteringAListedRegionSwitchesGodModeOff() throws Exception {
		assertEquals("[Steve] God mode enabled.\n[Alex] God mode enabled.\n[Steve] $cSteve, god mode is off in arena.\n[Alex] God mode disabled.\n",
				run("Steve /god\nAlex /god\nSteve enter arena\nSteve enter arena\nAlex enter spawn\nAlex /god"));
	}

	@Test
	public void leavingRestoresOnlyTheGodModeThePluginSwitchedOff() throws Exception {
		assertEquals("[Steve] God mode enabled.\n[Steve] $cSteve, god mode is off in arena.\n[Steve] $aSteve, you left arena: god mode is back on.\n[Steve] God mode disabled.\n[Alex] God mode enabled.\n",
				run("Steve /god\nSteve enter arena\nAlex enter arena\nSteve leave arena\nAlex leave arena\nSteve leave arena\nSteve /god\nAlex /god"));
	}
}
