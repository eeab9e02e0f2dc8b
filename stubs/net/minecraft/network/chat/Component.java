// Stand-in for Minecraft's Component, translatable only.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

/**
 * This stub holds only a translation key; Minecraft's Component also carries style and siblings.
 */
public class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    /** translatable */
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public String getString() {
        return I18n.m_118938_(key);
    }
}
