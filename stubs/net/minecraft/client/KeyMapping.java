// Stand-in for Minecraft's net.minecraft.client.KeyMapping (1.20.1): a named key binding and whether it is held.
package net.minecraft.client;

public class KeyMapping {
    private boolean isDown;

    /** A binding by its translation key, default GLFW key and category; the stand-in reads no keyboard, so only the held state is kept. */
    public KeyMapping(String name, int defaultKey, String category) {
    }

    /** isDown */
    public boolean m_90857_() {
        return isDown;
    }

    /** setDown: the key was pressed (true) or released (false). */
    public void m_7249_(boolean down) {
        this.isDown = down;
    }
}
