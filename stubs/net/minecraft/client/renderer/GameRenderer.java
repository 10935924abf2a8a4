// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (1.20.1): renders frames; the stand-in keeps only the main camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }
}
