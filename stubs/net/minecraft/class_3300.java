// Stand-in for Minecraft's ResourceManager over the server's data: pack folders, each with data/<namespace>/...,
// in order, a later pack lying on top.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
    private final List<Path> packs;

    public class_3300(List<Path> packs) {
        this.packs = packs;
    }

    /** Every file under data/<namespace>/<startingPath>/ whose id the filter takes, with one resource per pack that has it. */
    public Map<class_2960, List<class_3298>> findAllResourceStacks(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, List<class_3298>> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (Path pack : this.packs) {
            Path data = pack.resolve("data");
            try (Stream<Path> files = Files.isDirectory(data) ? Files.walk(data) : Stream.empty()) {
                files.filter(Files::isRegularFile).forEach(file -> {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() < 2) {
                        return;
                    }
                    String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                    class_2960 id = class_2960.method_12829(relative.getName(0) + ":" + path);
                    if (id != null && path.startsWith(startingPath + "/") && allowedPathPredicate.test(id)) {
                        found.computeIfAbsent(id, k -> new ArrayList<>()).add(new class_3298(pack.getFileName().toString(), file));
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
