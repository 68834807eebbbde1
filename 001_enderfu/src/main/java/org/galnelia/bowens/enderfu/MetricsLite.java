/*
 * Sends the plugin's name and version to a statistics server. The constructor builds the form body
 * and reads the server URL from a properties file, and each start call posts that body once.
 */
package org.galnelia.bowens.enderfu;

import java.io.*;
import java.net.*;
import java.util.Properties;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite
{
    private final String data;
    private final URL url;

    public MetricsLite(JavaPlugin plugin) throws IOException {
        data = "plugin=" + plugin.getDescription().getName() +
                "&version=" + plugin.getDescription().getVersion();
        Properties properties = new Properties();
        // The path resolves to PluginMetrics beside the plugin's own data folder, and a missing
        // file makes the constructor throw.
        try (Reader in = new FileReader(new File(plugin.getDataFolder().getParentFile(),
                "PluginMetrics/metrics.properties"))) {
            properties.load(in);
        }
        url = new URL(properties.getProperty("url"));
    }

    public boolean start() throws IOException {
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setDoOutput(true); // writing the body makes it a POST
        try (Writer out = new OutputStreamWriter(connection.getOutputStream())) {
            out.write(data);
        }
        // Only an HTTP 200 reply counts as success.
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
    }
}
