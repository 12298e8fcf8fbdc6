// Stand-in of the Bukkit API (not the real Bukkit): tasks run on the one thread of the console server.
// One-off tasks, "async" ones too, run before the next console line; repeating tasks run as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Server server;
	private final List<Runnable> pending = new ArrayList<Runnable>();
	private final List<long[]> timings = new ArrayList<long[]>();
	private final List<Runnable> repeating = new ArrayList<Runnable>();
	private long tick;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** The task first runs delay ticks from now (0: on the next tick), then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		repeating.add(task);
		timings.add(new long[] { tick + Math.max(delay, 1), period });
		return repeating.size();
	}

	public void runTask(Plugin plugin, Runnable task) {
		pending.add(task);
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		pending.add(task);
	}

	/** Runs the one-off tasks, and those they add, until none is left. */
	public void runPending() {
		while (!pending.isEmpty()) {
			run(pending.remove(0));
		}
	}

	/** Lets n ticks pass, running each repeating task that falls due. */
	public void tick(long n) {
		for (long i = 0; i < n; i++) {
			tick++;
			for (int t = 0; t < repeating.size(); t++) {
				long[] timing = timings.get(t);
				if (timing[0] == tick) {
					timing[0] += timing[1];
					run(repeating.get(t));
				}
			}
			runPending();
		}
	}

	private void run(Runnable task) {
		try {
			task.run();
		} catch (RuntimeException e) {
			server.report(e);
		}
	}
}
