package org.galnelia.bowens.enderfu;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Posts the plugin's name and version to the stats server at key url of
 * plugins/PluginMetrics/metrics.properties.
 */
public class MetricsLite
{
    private final String data;
    private final URL url;

    public MetricsLite(JavaPlugin plugin) throws IOException {
        data = "plugin=" + plugin.getDescription().getName() +
                "&version=" + plugin.getDescription().getVersion();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(
                plugin.getDataFolder().getParentFile(), "PluginMetrics/metrics.properties"))) {
            properties.load(in);
        }
        url = new URL(properties.getProperty("url"));
    }

    public boolean start() throws IOException {
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data.getBytes("UTF-8"));
        }
        return connection.getResponseCode() == 200;
    }
}
