package com.dorlato.dropskin.libs.com.cryptomorin.xseries.reflection.minecraft;

/**
 * Kinds of naming a Minecraft name may be written in; each constant is one mapping scheme.
 */
public enum MinecraftMapping {
    MOJANG, OBFUSCATED, SPIGOT
}
