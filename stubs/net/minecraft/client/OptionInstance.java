// Stand-in for Minecraft's net.minecraft.client.OptionInstance (1.20.1): one option's current value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) {
        this.value = initial;
    }

    /** get */
    public T m_231551_() {
        return value;
    }

}
