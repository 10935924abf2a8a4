// Stand-in for Forge's net.minecraftforge.eventbus.api.Event.HasResult: marks an event that carries a result.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface HasResult {
}
