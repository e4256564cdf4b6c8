// Stand-in for Fabric Loader's class loading: the JVM's system class loader
// (-Djava.system.class.loader=net.fabricmc.loader.impl.launch.KnotClassLoader). Child-first, it passes every class it
// defines through the real Mixin's transformer, booted with the mixin config that fabric.mod.json names.
// This package is loaded by the parent and must name no game or mod class.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", KnotClassLoader.class.getPackageName() + "."};

    private IMixinTransformer transformer;
    private boolean booting;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (this.getClassLoadingLock(name)) {
            Class<?> c = this.findLoadedClass(name);
            if (c == null) {
                try {
                    return getPlatformClassLoader().loadClass(name);
                } catch (ClassNotFoundException notPlatform) {
                    c = this.define(name);
                }
            }
            if (resolve) {
                this.resolveClass(c);
            }
            return c;
        }
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        URL url = this.getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null) {
            throw new ClassNotFoundException(name);
        }
        byte[] bytes;
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        IMixinTransformer transformer = this.transformer();
        if (transformer != null) {
            bytes = transformer.transformClassBytes(name, name, bytes);
        }
        return this.defineClass(name, bytes, 0, bytes.length);
    }

    private synchronized IMixinTransformer transformer() {
        if (this.transformer == null && !this.booting) {
            this.booting = true;
            MixinBootstrap.init();
            // The side is fixed to CLIENT here, whereas Fabric Loader sets it from the environment
            // it is launched in.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Mixins.addConfiguration(this.mixinConfig());
            MixinServiceKnot.phases.accept(MixinEnvironment.Phase.DEFAULT);
            this.transformer = MixinServiceKnot.transformers.createTransformer();
        }
        return this.transformer;
    }

    private String mixinConfig() {
        try (InputStream in = this.getParent().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("No fabric.mod.json on the class path");
            }
            // Only the first string in "mixins" is read, while Fabric Loader applies every config
            // of every mod, and those entries may also be objects that name an environment.
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("mixins").get(0).getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
