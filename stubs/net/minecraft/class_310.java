// Stand-in for Minecraft's MinecraftClient as the client thread's executor. The stand-in has one thread, which is
// the client's too, so a task runs at once.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
