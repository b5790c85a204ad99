/*
 * Parses /s arguments and passes the work to the ban and Wirad Warden managers held by the plugin,
 * answering the sender in coloured chat. onCommand reads the first argument as the sub-command
 * and, for unban, the second as a player name; onTabComplete suggests the two sub-command names.
 */
package com.dorlato.dropskin.commands;

import com.dorlato.dropskin.DorlatoDropSkin;

import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Handles /s with the sub-commands unban and spawn-wirad. Each sub-command checks dorlato.admin
 * itself, so usage and unknown-command replies go to anyone.
 */
public class SUnbanCommand implements CommandExecutor, TabCompleter {

    private final DorlatoDropSkin plugin;

    public SUnbanCommand(DorlatoDropSkin plugin) { this.plugin = plugin; }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A bare /s gets the usage line without any permission check.
        if (args.length == 0) {
            sender.sendMessage(ChatColor.YELLOW + "Usage: /s unban <player> | /s spawn-wirad");
            return true;
        }

        // Lowercasing lets "UNBAN" or "Spawn-Wirad" match, while the player name in args[1] keeps
        // its case.
        switch (args[0].toLowerCase()) {

            case "unban" -> {
                if (!sender.hasPermission("dorlato.admin")) {
                    sender.sendMessage(ChatColor.RED + "You do not have permission.");
                    return true;
                }
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /s unban <player>");
                    return true;
                }
                String name = args[1];
                // unbanByName reports whether a banned player with that name was found, and that
                // result picks the green or red reply; arguments after the name are ignored.
                if (plugin.getBanManager().unbanByName(name)) {
                    sender.sendMessage(ChatColor.GREEN + name + " has been manually unbanned.");
                } else {
                    sender.sendMessage(ChatColor.RED + "No banned player found with the name: " + name);
                }
            }

            case "spawn-wirad" -> {
                if (!sender.hasPermission("dorlato.admin")) {
                    sender.sendMessage(ChatColor.RED + "You do not have permission.");
                    return true;
                }
                plugin.getWiradWardenManager().spawnWiradWarden();
                sender.sendMessage(ChatColor.DARK_PURPLE + "Wirad Warden summoned.");
            }

            default -> sender.sendMessage(ChatColor.RED + "Unknown sub-command. Try: unban, spawn-wirad");
        }
        // Returning true on every path keeps Bukkit from printing the plugin.yml usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Both names are offered for the first argument whatever has been typed so far; later
        // arguments get no suggestions.
        if (args.length == 1) {
            return List.of("unban", "spawn-wirad");
        }
        return Collections.emptyList();
    }
}
