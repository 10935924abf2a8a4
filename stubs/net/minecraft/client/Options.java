// Stand-in for Minecraft's net.minecraft.client.Options (1.20.1): the client's settings and key bindings, at their defaults.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    /** keyJump */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** keyMappings: every key binding, the game's and those mods register. */
    public KeyMapping[] f_92059_ = { f_92089_ };
    /** hideGui (F1) */
    public boolean f_92062_;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);

    /** fov: the field of view in degrees. */
    public OptionInstance<Integer> m_231837_() {
        return fov;
    }
}
