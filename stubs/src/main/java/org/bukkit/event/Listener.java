// Stand-in, not the real game server API.
package org.bukkit.event;

public interface Listener {
}
