/*
 * Builds a table of extra durability for each elytra variant, starting from
 * CodeGenUtils.ELYTRA_EXTRA_DURABILITY and letting an optional classpath JSON resource override
 * single entries once, when the class is first initialized. CONFIG_CACHE and DEFAULT_CONFIG are
 * declared above the static block, so both are set before that block copies the defaults and calls
 * loadFromFile. After that, getMaxExtraDurability only reads the filled table.
 */
package net.mcreator.mutats.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 鞘翅最大耐久配置读取器
 * 
 * 从 JSON 配置文件读取各材质鞘翅的最大耐久
 * 
 * 配置文件格式:
 * ```json
 * {
 *   "Elytra": 432,
 *   "IronElytra": 557,
 *   ...
 * }
 * ```
 */
public class ElytraDurabilityConfig {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    // 配置缓存
    private static final Map<String, Integer> CONFIG_CACHE = new HashMap<>();
    
    // 默认配置
    private static final Map<String, Integer> DEFAULT_CONFIG = CodeGenUtils.ELYTRA_EXTRA_DURABILITY;
    
    static {
        // 初始化默认配置
        CONFIG_CACHE.putAll(DEFAULT_CONFIG);
        
        // 尝试从 JSON 文件加载配置（如果存在）
        loadFromFile();
    }
    
    /**
     * 从资源文件加载配置
     */
    private static void loadFromFile() {
        try {
            InputStream is = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("data/mut_ats/elytra_durability.json");
            
            if (is != null) {
                try (InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                    JsonObject config = GSON.fromJson(reader, JsonObject.class);
                    
                    // 合并配置（JSON 中的值覆盖默认值）
                    for (String key : DEFAULT_CONFIG.keySet()) {
                        // Only variant names already in the defaults are read, so extra keys in
                        // the JSON are ignored and missing keys keep their default value.
                        if (config.has(key)) {
                            // getAsInt throws for a non-numeric value; the outer catch then logs
                            // the error, and any entries merged before that point keep their new
                            // values.
                            CONFIG_CACHE.put(key, config.get(key).getAsInt());
                        }
                    }
                    
                    System.out.println("[ElytraDurabilityConfig] Loaded config from JSON");
                }
            } else {
                System.out.println("[ElytraDurabilityConfig] No JSON config found, using defaults");
            }
        } catch (Exception e) {
            System.err.println("[ElytraDurabilityConfig] Failed to load config: " + e);
        }
    }
    
    /**
     * 获取指定变体的最大额外耐久
     * @param variant 变体名称（如 "Elytra", "IronElytra"）
     * @param defaultValue 默认值
     * @return 最大额外耐久
     */
    public static int getMaxExtraDurability(String variant, int defaultValue) {
        // A name outside the default variants returns the caller's defaultValue.
        return CONFIG_CACHE.getOrDefault(variant, defaultValue);
    }
}
