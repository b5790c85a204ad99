// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String name);
}
