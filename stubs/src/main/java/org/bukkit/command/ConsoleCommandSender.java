// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
