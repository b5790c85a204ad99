// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {
    public InvalidPluginException(Throwable cause) { super(cause); }
}
