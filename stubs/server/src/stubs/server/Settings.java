/*
 * Backend stand-in, settings side: reads the settings the app itself reads (the string resources of
 * src/main/res/values/settings.xml: hennernet_rec_api_url, hennernet_rec_api_path, ...), so that the
 * server listens on the port and answers under the paths the app calls. Stands in for nothing of the
 * app; it only keeps the server and the app on one set of values.
 */
package stubs.server;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The app's server settings, read from its string resources. */
public final class Settings {

    /** The app's platform (manifest meta-data com.selvivan.henner.platform); names are built with it. */
    public static final String PLATFORM = "rec";

    static final String SETTINGS_FILE = "src/main/res/values/settings.xml";
    static final String DATA_FILE = "stubs/server/data.json";

    private final Map<String, String> strings;

    Settings(Map<String, String> strings) {
        this.strings = strings;
    }

    /** Reads the settings file: system property stub.settings, else src/main/res/values/settings.xml found from the working folder up. */
    public static Settings load() {
        Path file = locate("stub.settings", SETTINGS_FILE);
        Map<String, String> strings = new LinkedHashMap<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document document = factory.newDocumentBuilder().parse(file.toFile());
            NodeList nodes = document.getElementsByTagName("string");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                strings.put(element.getAttribute("name"), unescape(element.getTextContent().trim()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the settings " + file + ": " + e, e);
        }
        return new Settings(strings);
    }

    /** Android string resources escape quotes and apostrophes with a backslash. */
    private static String unescape(String value) {
        return value.replace("\\'", "'").replace("\\\"", "\"");
    }

    /** A file named by a system property, else the relative path found from the working folder or one of its parents. */
    static Path locate(String property, String relative) {
        String given = System.getProperty(property);
        if (given != null && !given.isEmpty()) {
            return Paths.get(given);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(relative);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException(new IOException(relative + " not found from " + Paths.get("").toAbsolutePath()
                + " (or set -D" + property + "=...)"));
    }

    /** The string resource of that name, or null. */
    public String get(String name) {
        return strings.get(name);
    }

    private String required(String name) {
        String value = get(name);
        if (value == null) {
            throw new IllegalStateException("The setting @string/" + name + " is missing from " + SETTINGS_FILE);
        }
        return value;
    }

    /** Port of hennernet_rec_api_url, where the server listens. */
    public int port() {
        URI uri = URI.create(required("hennernet_" + PLATFORM + "_api_url"));
        return uri.getPort() > 0 ? uri.getPort() : 80;
    }

    /** hennernet_rec_api_path, e.g. "/api": the app's API calls are POST {api path}/... */
    public String apiPath() {
        return pathOf(required("hennernet_" + PLATFORM + "_api_path"));
    }

    /** hennernet_rec_public_api_path: the version check and availability check go under it. */
    public String publicApiPath() {
        String value = get("hennernet_" + PLATFORM + "_public_api_path");
        return value == null ? apiPath() : pathOf(value);
    }

    /** beapi_rec_api_path: the CMS's base path. */
    public String cmsPath() {
        String value = get("beapi_" + PLATFORM + "_api_path");
        return value == null ? "/cms" : pathOf(value);
    }

    /** A path with one leading slash and none at the end ("" for the root). */
    static String pathOf(String value) {
        String path = value.trim();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (!path.isEmpty() && !path.startsWith("/")) {
            path = "/" + path;
        }
        return path;
    }
}
