// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.event;

public interface Listener {
}
