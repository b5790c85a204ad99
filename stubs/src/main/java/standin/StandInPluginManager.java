// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

/** Loads plug-ins and runs event handlers by priority, registration order within one priority. */
public class StandInPluginManager implements PluginManager {
    private final StandInServer server;
    private final JavaPluginLoader loader;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {}

    public StandInPluginManager(StandInServer server) {
        this.server = server;
        this.loader = new JavaPluginLoader(server);
    }

    @Override
    public Plugin loadPlugin(File file) throws InvalidPluginException {
        Plugin plugin = loader.loadPlugin(file);
        plugins.put(plugin.getName(), plugin);
        return plugin;
    }

    @Override
    public void enablePlugin(Plugin plugin) { loader.enablePlugin(plugin); }

    @Override
    public void disablePlugin(Plugin plugin) {
        loader.disablePlugin(plugin);
        server.getScheduler().cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
    }

    @Override
    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // getMethods finds only public methods, where the server also registers non-public handler
        // methods declared in the listener's class.
        for (Method m : listener.getClass().getMethods()) {
            EventHandler info = m.getAnnotation(EventHandler.class);
            if (info == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            handlers.add(new Handler(plugin, listener, m, info));
        }
        handlers.sort(Comparator.comparing(h -> h.info.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler h : List.copyOf(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            if (h.info.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ite ? ite.getCause() : e;
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), cause);
            }
        }
    }
}
