// Stand-in, not the real game server API.
package org.bukkit;

public enum Material {
	AIR, CARROT_ITEM, FEATHER, GHAST_TEAR, PAPER, PRISMARINE_SHARD, STAINED_GLASS_PANE
}
