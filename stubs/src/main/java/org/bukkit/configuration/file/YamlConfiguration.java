// Stand-in for the Bukkit server API (no registry serves it): only what ModUtils calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys read and written through SnakeYAML; ItemStacks go through their serialized map. */
public class YamlConfiguration {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) {
				loaded.forEach((key, value) -> config.values.put(key, convert(value, YamlConfiguration::fromYaml)));
			}
		} catch (IOException e) {
			// no file: nothing to load
		}
		return config;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public List<?> getList(String path) {
		Object value = values.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public double getDouble(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>();
		values.forEach((key, value) -> out.put(key, convert(value, YamlConfiguration::toYaml)));
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(out, writer);
		}
	}

	/** Applies the conversion to a value, or to each element of a list. */
	private static Object convert(Object value, Function<Object, Object> conversion) {
		if (value instanceof List) {
			return ((List<?>) value).stream().map(conversion).collect(Collectors.toList());
		}
		return conversion.apply(value);
	}

	private static Object toYaml(Object value) {
		return value instanceof ItemStack ? ((ItemStack) value).serialize() : value;
	}

	private static Object fromYaml(Object value) {
		return value instanceof Map && ((Map<?, ?>) value).containsKey("==") ? ItemStack.deserialize((Map<?, ?>) value) : value;
	}
}
