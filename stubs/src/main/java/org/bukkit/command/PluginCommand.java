// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    protected PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public Plugin getPlugin() { return owner; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // This skips Bukkit's permission check, and a null executor fails here instead of falling
        // back to the owning plugin.
        boolean ok = executor != null && executor.onCommand(sender, this, label, args);
        if (!ok && !getUsage().isEmpty()) sender.sendMessage(getUsage().replace("<command>", label));
        return ok;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
