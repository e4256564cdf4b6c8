// Stand-in for Fabric API's ResourceManagerHelper: keeps the reload listeners registered per resource type, in order.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Fabric API's ResourceManagerHelper has no such getter; this one returns the live list, in
     * registration order.
     */
    public List<SimpleSynchronousResourceReloadListener> getListeners() {
        return this.listeners;
    }
}
