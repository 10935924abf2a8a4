// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer (1.20.1): where vertices would be written; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
