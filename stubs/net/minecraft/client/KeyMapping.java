// Stand-in for Minecraft's net.minecraft.client.KeyMapping (1.20.1): a named key binding and whether it is held.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;
    private int clickCount;

    /** A binding by its translation key, default GLFW key and category; the stand-in reads no keyboard, so only the name, held state and clicks are kept. */
    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
    }

    /** getName: the translation key. */
    public String m_90860_() {
        return name;
    }

    /** consumeClick: takes one counted press, if any is left. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** isDown */
    public boolean m_90857_() {
        return isDown;
    }

    /** setDown: the key was pressed (true; a press while up also counts one click, as the keyboard does) or released (false). */
    public void m_7249_(boolean down) {
        if (down && !isDown) clickCount++;
        this.isDown = down;
    }
}
