// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
