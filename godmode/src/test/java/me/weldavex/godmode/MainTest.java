package me.weldavex.godmode;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class MainTest {
	static final Path CONFIG = Paths.get("plugins/RemGodMode/config.yml");
	static final String REFUSAL = "You must be a player to use this command!\n";

	@Before
	public void resetConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	/**
	 * Server.main returns only after standard input ends and the plugins are disabled, so the
	 * returned text holds the whole run.
	 */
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
		// The second run must keep this hand-written file, because the default is copied only when
		// no config.yml exists.
		Files.write(CONFIG, "regions: []\n".getBytes());
		run("");
		assertEquals("regions: []\n", new String(Files.readAllBytes(CONFIG)));
	}

	@Test
	public void enteringAListedRegionSwitchesGodModeOff() throws Exception {
		// Steve's second enter prints nothing because his god mode is already off; the expectation
		// relies on spawn not being listed, so Alex's /god goes through and toggles off.
		assertEquals("[Steve] God mode enabled.\n[Alex] God mode enabled.\n[Steve] $cSteve, god mode is off in arena.\n[Alex] God mode disabled.\n",
				run("Steve /god\nAlex /god\nSteve enter arena\nSteve enter arena\nAlex enter spawn\nAlex /god"));
	}

	@Test
	public void leavingRestoresOnlyTheGodModeThePluginSwitchedOff() throws Exception {
		// Alex entered without god mode, so his leave restores nothing; Steve's second leave of
		// arena is silent because he was already removed from the list.
		assertEquals("[Steve] God mode enabled.\n[Steve] $cSteve, god mode is off in arena.\n[Steve] $aSteve, you left arena: god mode is back on.\n[Steve] God mode disabled.\n[Alex] God mode enabled.\n",
				run("Steve /god\nSteve enter arena\nSteve leave spawn\nAlex enter arena\nSteve leave arena\nAlex leave arena\nSteve leave arena\nSteve /god\nAlex /god"));
	}

	@Test
	public void godAndItsAliasesAreRefusedInsideAListedRegion() throws Exception {
		String refusal = "[Steve] $cSteve, /god is not allowed in this region.\n";
		// Once Steve has left arena, /godmode is no longer blocked and turns god mode on.
		assertEquals(refusal + refusal + "[Steve] God mode enabled.\n", run("Steve enter arena\nSteve leave spawn\nSteve /GOD\nSteve /tgm on\nSteve leave arena\nSteve /godmode"));
	}

	@Test
	public void usageAnswersPlayersAndRefusesTheConsole() throws Exception {
		assertEquals("[Steve] $6RAM Usage Is Currently Low By This Plugin!\n" + REFUSAL, run("Steve /usage\n/usage"));
	}

	@Test
	public void remgodmodeRereadsTheConfigFromDisk() throws Exception {
		// Writing the file inside read puts it on disk before the second /remgodmode is read; the
		// cached config stays until that command reloads it, so only the second enter prints.
		InputStream edited = new ByteArrayInputStream("Steve /remgodmode\nSteve enter spawn".getBytes()) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				try {
					Files.write(CONFIG, "regions: [spawn]\nenterMessage: in %region%\n".getBytes());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				return super.read(b, off, len);
			}
		};
		assertEquals(REFUSAL + "[Steve] God mode enabled.\n[Steve] $a$lRemGodMode Successfully Reloaded!\n[Steve] in spawn\n",
				run(new SequenceInputStream(new ByteArrayInputStream("/remgodmode\nSteve /god\nSteve enter spawn\n".getBytes()), edited)));
	}
}
