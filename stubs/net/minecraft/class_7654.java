// Stand-in for Minecraft's ResourceFinder: the files of one extension under one data directory.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_7654 {
    private final String directoryName;
    private final String fileExtension;

    public class_7654(String directoryName, String fileExtension) {
        this.directoryName = directoryName;
        this.fileExtension = fileExtension;
    }

    public static class_7654 method_45114(String directoryName) {
        return new class_7654(directoryName, ".json");
    }

    public class_2960 method_45115(class_2960 path) {
        String string = path.method_12832();
        return new class_2960(path.method_12836(), string.substring(this.directoryName.length() + 1, string.length() - this.fileExtension.length()));
    }

    public Map<class_2960, List<class_3298>> method_45116(class_3300 resourceManager) {
        return resourceManager.findAllResourceStacks(this.directoryName, id -> id.method_12832().endsWith(this.fileExtension));
    }
}
