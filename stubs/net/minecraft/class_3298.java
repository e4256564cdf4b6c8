// Stand-in for Minecraft's Resource: one file of a data pack.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3298 {
    private final String packName;
    private final Path file;

    public class_3298(String packName, Path file) {
        this.packName = packName;
        this.file = file;
    }

    public BufferedReader method_43039() throws IOException {
        return Files.newBufferedReader(this.file);
    }

    public String method_14480() {
        return this.packName;
    }
}
