package com.normelor.yzy.frame.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取应用配置: the settings file config.properties at the root of the classpath (keys
 * DEFAULT_PARTNER, DEFAULT_SELLER, PRIVATE for Alipay; APP_ID, MCH_ID, API_KEY for WeChat pay).
 */
public class Toolkit {

    private static final String CONFIG_FILE = "config.properties";

    private static Properties properties;

    /**
     * The value of the key, or null when the key or the file is missing.
     */
    public static String getConfigProperties(String key) {
        return getProperties().getProperty(key);
    }

    /**
     * Loaded only once. A missing or unreadable file leaves an empty Properties cached, so every
     * later lookup returns null without retrying.
     */
    private static synchronized Properties getProperties() {
        if (properties == null) {
            properties = new Properties();
            InputStream in = Toolkit.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
            if (in != null) {
                try {
                    // Read as UTF-8 instead of the ISO-8859-1 that load(InputStream) assumes, so
                    // non-Latin values are read correctly.
                    properties.load(new InputStreamReader(in, "UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return properties;
    }
}
