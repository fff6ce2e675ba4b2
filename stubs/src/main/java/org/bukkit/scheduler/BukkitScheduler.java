// Stand-in, not the real game server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Counts 20 ticks a second from its start; skip moves the count on without waiting. */
public class BukkitScheduler {
	private final long start = System.nanoTime();
	private long skipped;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();

	private long now() { return (System.nanoTime() - start) / 50000000L + skipped; }
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, now() + delay); return tasks.size(); }
	public void skip(long ticks) { skipped += ticks; runDue(); }

	public void runDue() {
		for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
			if (tasks.get(task) <= now()) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
