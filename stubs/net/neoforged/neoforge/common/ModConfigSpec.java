// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public void acceptConfig(UnmodifiableConfig config) { values.forEach(value -> value.accept(config)); }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * Comment text is dropped here; NeoForge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(spec, config -> config.get(path) instanceof Boolean value ? value : defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return new ConfigValue<>(spec, config -> config.get(path) instanceof List<?> list
                    ? (List<T>) list.stream().filter(elementValidator).toList() : defaultValue);
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        private final Function<UnmodifiableConfig, T> reader;
        private T value;

        ConfigValue(ModConfigSpec spec, Function<UnmodifiableConfig, T> reader) { this.reader = reader; spec.values.add(this); }
        void accept(UnmodifiableConfig config) { value = reader.apply(config); }
        /**
         * Null before acceptConfig here; NeoForge throws if read before loading.
         */
        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, Function<UnmodifiableConfig, Boolean> reader) { super(spec, reader); }
    }
}
