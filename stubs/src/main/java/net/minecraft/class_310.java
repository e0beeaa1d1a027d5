// Stand-in for Minecraft 1.20.1's client singleton (MinecraftClient): its world, local player, open screen and renderers.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_918 itemRenderer = new class_918();
    private final class_4599 buffers = new class_4599();
    private final class_898 entityRenderDispatcher = new class_898();
    private final Thread thread = Thread.currentThread();
    /** Work handed over from other threads, run on the client's thread at the start of the next frame. */
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Whether the caller runs on the client's thread. */
    public boolean method_18854() {
        return Thread.currentThread() == thread;
    }

    /** Opens a screen (null closes it) at the window's size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22789 = 854;
            screen.field_22790 = 480;
        }
    }

    /** One client tick: every using player's use time grows by one, then the end-of-tick event fires. */
    public void method_1574() {
        if (field_1687 != null) {
            field_1687.method_18456().forEach(class_1657::tickUse);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_4599 method_22940() {
        return buffers;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }
}
