// Replacement for the account SDK's remote settings: read from union_config.properties, which
// ships beside this class.
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.utils.LOG;

import java.io.InputStream;
import java.util.Properties;

public class ConfigManager {
    private final Properties properties = new Properties();

    private static class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    private ConfigManager() {
        try (InputStream in = ConfigManager.class.getResourceAsStream("union_config.properties")) {
            properties.load(in);
        } catch (Exception e) {
            LOG.e("ConfigManager", "no settings: " + e);
        }
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
