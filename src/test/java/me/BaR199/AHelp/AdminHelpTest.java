/*
 * Drives the plug-in end to end. Before each test a Server is built over a temporary plugins
 * folder; it loads plugin.yml and enables the plug-in, and everything it prints is captured in
 * out. Alice joins with no permissions and Bob as op, and any extra words on a join line become
 * that player's permissions. Each test feeds console lines through run, which returns only the
 * text printed for them, and checks it with has for lines like "[NAME] message" and "* change". A
 * line "NAME: text" chats or runs a command as that player, and "click NAME SLOT" clicks the menu
 * that player has open.
 */
package me.BaR199.AHelp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in as the stand-in server loads it, used from its console. */
public class AdminHelpTest {
	/**
	 * Starts after the player's name, so "[Alice" + NOPERM is the whole refusal line Alice gets.
	 */
	static final String NOPERM = "] [AdminHelp] You do not have permission to do that!";
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	File config;

	@Before
	public void start() throws Exception {
		// The true flag flushes each println at once; what the plug-in prints while enabling stays
		// in out until the first run, which enable reads.
		server = new Server(plugins.getRoot(), new PrintStream(out, true, "UTF-8"));
		config = new File(plugins.getRoot(), "AdminHelp/config.yml");
		server.console("join Alice");
		// The word op makes Bob hold every permission, so he acts as staff throughout.
		server.console("join Bob op");
	}

	String run(String... lines) {
		// Drops earlier output so the returned text holds only what these lines caused.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return new String(out.toByteArray(), UTF_8);
	}

	static void has(String text, String... lines) {
		for (String line : lines) {
			// The whole text is the failure message, to show what was printed instead.
			assertTrue(text, text.contains(line));
		}
	}

	@Test
	public void enable() throws Exception {
		has(new String(out.toByteArray(), UTF_8), "[console] Version: 1.0");
		assertTrue(server.getPluginCommand("aclearchat").getExecutor() instanceof ClearChat);
		// Enabling wrote the default keys out to AdminHelp/config.yml in the plugins folder.
		has(new String(Files.readAllBytes(config.toPath()), UTF_8), "noperm-message:", "Time: 30", "cooldown-message:", "accept-message:", "prefix-asay:");
	}

	@Test
	public void stop() {
		has(run("stop"), "[console] AdminHelp Disabled");
	}

	@Test
	public void adminhelpShowsStaffLinesToStaffOnly() {
		// The last line has no "NAME: " part, so the console runs it and gets the not-a-player
		// reply.
		String text = run("join Carol ahelp.see", "Alice: /adminhelp", "Carol: /adminhelp", "/adminhelp");
		has(text, "[Alice] •/Ahelp <MESSAGE>", "[Carol] •/Amenu", "[console] YOU ARE NOT A PLAYER.");
		assertFalse(text.contains("[Alice] •/Ahreload"));
	}

	@Test
	public void ahreloadReadsTheEditedFile() throws Exception {
		has(run("Alice: /ahreload"), "[Alice" + NOPERM);
		// Replaces the whole file with a single key, so only the refusal text changes after the
		// reload.
		Files.write(config.toPath(), "noperm-message: Nope".getBytes(UTF_8));
		// The trailing newline proves Alice's refusal is exactly the edited text once Bob has
		// reloaded.
		has(run("Bob: /ahreload", "Alice: /ahreload"), "[Bob] [AdminHelp] Has been reloaded!", "[Alice] [AdminHelp] Nope\n");
	}

	@Test
	public void ahelpReachesStaffThenWaitsTime() {
		// Carol joins with no permission, so she must not get the staff lines; the second /ahelp
		// falls inside the cooldown.
		String text = run("join Carol", "Alice: /ahelp need help", "Alice: /ahelp again");
		has(text, "[Alice] [AdminHelp] Your message: need help", "[Bob] [AdminHelp] Alice: need help", "[Bob] [AdminHelp] You may accept", "every 30 seconds!");
		assertFalse(text.contains("[Carol]") || text.contains("[Alice] /ahelp"));
		// The scheduler counts 20 ticks a second, so Time: 30 is 600 ticks: after 590 Alice is
		// still waiting, after 10 more she may ask again.
		server.getScheduler().skip(590);
		assertFalse(run("Alice: /ahelp again").contains("[Bob]"));
		server.getScheduler().skip(10);
		has(run("Alice: /ahelp again", "Alice: /ahelp"), "[Bob] [AdminHelp] Alice: again", "[Alice] [AdminHelp] Usage:/Ahelp <Message>");
	}

	@Test
	public void ahacceptTellsTheNamedPlayer() {
		// "alice" in lower case still finds Alice, as player names are looked up in any case.
		String text = run("Bob: /ahaccept alice", "Bob: /ahaccept Zed", "Bob: /ahaccept", "Alice: /ahaccept Bob");
		has(text, "[Alice] [AdminHelp] Bob has accepted", "[Bob] Zed is not online!", "[Bob] [AdminHelp] Usage:/Ahaccept <Player>", "[Alice" + NOPERM);
		// A false return would add a bare usage line; each case must answer with its own message
		// instead.
		assertFalse(text.contains("/ahaccept\n"));
	}

	@Test
	public void amenuOpensTheAdminMenu() {
		has(run("Bob: /amenu", "Alice: /amenu"), "[Alice" + NOPERM, "* Bob opened Admin Menu (18 slots): 0 \"\"; 3 \"Fly On/Off\";"
				+ " 4 \"Clear Chat\"; 5 \"Weather Clear\"; 8 \"\"; 9 \"\"; 12 \"Vanish On/Off\"; 13 \"Teleport all\"; 14 \"Weather Rain\"; 17 \"\";");
	}

	@Test
	public void asayBroadcasts() {
		String text = run("Bob: /asay hi all", "Bob: /asay", "Alice: /asay hi");
		has(text, "[Alice] [Broadcast] hi all", "[Bob] [Broadcast] hi all", "[Bob] [AdminHelp] Usage:/Asay <Message>", "[Alice" + NOPERM);
		assertFalse(text.contains("/asay\n"));
	}

	@Test
	public void aclearchatClearsEveryChatOrRefuses() {
		String text = run("Bob: /aclearchat");
		// Splitting with limit -1 gives one piece more than there are matches, so 101 pieces means
		// exactly 100 empty lines reached Alice.
		assertEquals(101, text.split("\\[Alice\\] \n", -1).length);
		has(text, "[Alice] [AdminHelp] The chat has been cleared by Bob");
		// A refused sender gets one line and nobody else gets anything.
		assertEquals("[Alice" + NOPERM + "\n", run("Alice: /aclearchat"));
	}

	@Test
	public void staffChatReachesStaffOnly() {
		// Carol may use staff chat, so her message starting with ! goes to staff without the !;
		// Alice may not, so hers goes out as ordinary chat.
		String text = run("join Carol ahelp.staffchat", "Carol: !help", "Alice: !hi");
		has(text, "[Carol] StaffChat» help", "[Bob] <Alice> !hi");
		assertFalse(text.contains("[Alice] StaffChat") || text.contains("<Carol>"));
	}

	@Test
	public void menuFly() {
		// Enabling allows flight before starting it; disabling stops flight before taking the
		// allowance away.
		has(run("Bob: /amenu", "click Bob 3"), "* Bob may fly: true\n* Bob flying: true\n[Bob] Fly mode has been Enabled");
		has(run("click Bob 3"), "* Bob flying: false\n* Bob may fly: false\n[Bob] Fly mode has been Disabled");
	}

	@Test
	public void menuWeather() {
		has(run("Bob: /amenu", "click Bob 5"), "* world storm: false", "set to Clear");
		has(run("click Bob 14"), "* world storm: true", "set to Rain");
	}

	@Test
	public void menuVanishHidesFromOnlineAndLaterPlayers() {
		// Carol joins after Bob vanishes and is still hidden from him.
		has(run("Bob: /amenu", "click Bob 12", "join Carol"), "* Alice can no longer see Bob", "* Carol can no longer see Bob");
		has(run("click Bob 12"), "* Alice can see Bob again", "* Carol can see Bob again");
		// The third click turns vanish off again, so neither Bob's rejoin nor Dave's new join may
		// hide Bob.
		assertFalse(run("click Bob 12", "quit Bob", "join Bob", "join Dave").contains("Dave can no"));
	}

	@Test
	public void menuTeleportAll() {
		has(run("Bob: /amenu", "click Bob 13"), "* Alice teleported to world 10.0,64.0,0.0", "[Alice] The admin Bob teleported all");
		// Opens the menu for Alice directly, without /amenu, and her click on slot 13 must then
		// teleport nobody.
		new MainGui(null).openinv(server.getPlayer("Alice"));
		assertFalse(run("click Alice 13").contains("teleported"));
	}

	@Test
	public void menuClearChatRunsWithTheClickersPermissions() {
		// Carol holds ahelp.amenu but not ahelp.clearchat, so the menu's clear chat refuses her
		// while it works for Bob.
		has(run("join Carol ahelp.amenu", "Bob: /amenu", "click Bob 4"), "[Alice] [AdminHelp] The chat has been cleared by Bob");
		has(run("Carol: /amenu", "click Carol 4"), "[Carol" + NOPERM);
	}

	@Test
	public void menuItemsStayInTheirSlots() {
		// A click prints "took" only when its event stays uncancelled on a filled slot, so these
		// clicks on the empty-named and action slots must all be cancelled.
		assertFalse(run("Bob: /amenu", "click Bob 0", "click Bob 4", "click Bob 13", "click Bob 17").contains("took"));
	}
}
