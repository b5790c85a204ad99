// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {

    /**
     * Accepts null here, whereas Bukkit rejects null defaults with IllegalArgumentException.
     */
    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public void load(File file) throws IOException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents);
}
