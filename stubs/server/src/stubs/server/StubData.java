/*
 * Backend stand-in, data side: stands in for the insurer's databases (members, their beneficiaries,
 * contracts and authorizations, the reference tables, the app versions) and for its session store
 * (authentication keys). Seeded from stubs/server/data.json, kept in memory, never written back.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Collator;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory data and sessions. Callers hold its lock (handlers run under it). */
public final class StubData {

    /** Languages of the labels in the data; the app speaks fr and en. */
    static final Set<String> LANGUAGES = Set.of("fr", "en");
    static final String DEFAULT_LANGUAGE = "en";

    /** An open session: the member it belongs to and when it was last used. */
    public static final class Session {
        public final String key;
        public final String memberId;
        public Instant lastUse;

        Session(String key, String memberId) {
            this.key = key;
            this.memberId = memberId;
            this.lastUse = Instant.now();
        }
    }

    private final Path file;
    private JsonObject root;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private StubData(Path file) {
        this.file = file;
    }

    static StubData load(Path file) {
        StubData data = new StubData(file);
        data.reset();
        return data;
    }

    /** Reloads the data file and closes every session. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file + ": " + e, e);
        }
        sessions.clear();
    }

    /** The whole data (mutable). */
    public JsonObject root() {
        return root;
    }

    public JsonObject section(String name) {
        JsonElement element = root.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public JsonArray list(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    // ---- settings of the server itself ("serveur") --------------------------------------------

    public int serverInt(String name, int fallback) {
        JsonElement value = section("serveur").get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    public String serverString(String name) {
        return string(section("serveur"), name);
    }

    // ---- members and clients -------------------------------------------------------------------

    public List<JsonObject> members() {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : list(root, "membres")) {
            members.add(element.getAsJsonObject());
        }
        return members;
    }

    public JsonObject member(String id) {
        for (JsonObject member : members()) {
            if (id != null && id.equals(string(member, "identifiant"))) {
                return member;
            }
        }
        return null;
    }

    /** Members whose login (identifiant) or employee code (matricule) is this one. */
    public List<JsonObject> membersByLogin(String login) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : members()) {
            if (login.equals(string(member, "identifiant")) || login.equals(string(member, "matricule"))) {
                found.add(member);
            }
        }
        return found;
    }

    /** The member's beneficiary with the member's own identifier (the affiliate). */
    public JsonObject affiliate(JsonObject member) {
        String id = string(member, "identifiant");
        for (JsonElement element : list(member, "ayantsDroit")) {
            if (id.equals(string(element.getAsJsonObject(), "identifiant"))) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    public JsonObject client(int id) {
        for (JsonElement element : list(root, "clients")) {
            JsonObject client = element.getAsJsonObject();
            if (client.has("identifiant") && client.get("identifiant").getAsInt() == id) {
                return client;
            }
        }
        return null;
    }

    // ---- sessions ------------------------------------------------------------------------------

    /** Opens a session for the member and gives its authentication key. */
    public String openSession(String memberId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, new Session(key, memberId));
        return key;
    }

    public Session session(String key) {
        return key == null ? null : sessions.get(key);
    }

    public void closeSession(String key) {
        if (key != null) {
            sessions.remove(key);
        }
    }

    /** True when the session was idle longer than serveur.dureeSessionMinutes. */
    public boolean isExpired(Session session) {
        Duration idle = Duration.between(session.lastUse, Instant.now());
        return idle.toMinutes() >= serverInt("dureeSessionMinutes", 30);
    }

    // ---- languages -----------------------------------------------------------------------------

    /** The request's language if the data speaks it, else the default. */
    public static String language(String requested) {
        if (requested != null) {
            String lang = requested.trim().toLowerCase(Locale.ROOT);
            if (lang.length() > 2) {
                lang = lang.substring(0, 2);
            }
            if (LANGUAGES.contains(lang)) {
                return lang;
            }
        }
        return DEFAULT_LANGUAGE;
    }

    /** A label {"fr":..,"en":..} in that language (else English, else French); a plain value as is. */
    public static String text(JsonElement label, String lang) {
        if (label == null || label.isJsonNull()) {
            return null;
        }
        if (isLabel(label)) {
            JsonObject texts = label.getAsJsonObject();
            for (String candidate : new String[] {lang, DEFAULT_LANGUAGE, "fr"}) {
                if (texts.has(candidate) && !texts.get(candidate).isJsonNull()) {
                    return texts.get(candidate).getAsString();
                }
            }
            return null;
        }
        return label.isJsonPrimitive() ? label.getAsString() : label.toString();
    }

    /** A message of the data's "messages" in that language. */
    public String message(String key, String lang) {
        String text = text(section("messages").get(key), lang);
        return text == null ? key : text;
    }

    /** A deep copy in which every label {"fr":..,"en":..} is replaced by its text in that language. */
    public static JsonElement localize(JsonElement element, String lang) {
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (isLabel(element)) {
            return new JsonPrimitive(text(element, lang));
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(localize(item, lang));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), localize(entry.getValue(), lang));
            }
            return copy;
        }
        return element.deepCopy();
    }

    private static boolean isLabel(JsonElement element) {
        if (!element.isJsonObject() || element.getAsJsonObject().size() == 0) {
            return false;
        }
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            if (!LANGUAGES.contains(entry.getKey()) || !entry.getValue().isJsonPrimitive()) {
                return false;
            }
        }
        return true;
    }

    /** Orders objects by a text field the way the language sorts (accents and case aside). */
    public static Comparator<JsonElement> byText(String field, String lang) {
        Collator collator = Collator.getInstance(Locale.forLanguageTag(lang));
        collator.setStrength(Collator.PRIMARY);
        return (a, b) -> collator.compare(
                String.valueOf(string(a.getAsJsonObject(), field)), String.valueOf(string(b.getAsJsonObject(), field)));
    }

    // ---- small helpers -------------------------------------------------------------------------

    /** A field as text, or null when absent or null. */
    public static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static boolean bool(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    /** A date the app or the data writes (yyyy-MM-dd, yyyy-MM-ddTHH:mm:ss or dd/MM/yyyy), or null. */
    public static LocalDate date(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        String value = text.trim();
        try {
            if (value.matches("\\d{2}/\\d{2}/\\d{4}.*")) {
                return LocalDate.parse(value.substring(0, 10), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            }
            if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                return LocalDate.parse(value.substring(0, 10));
            }
            if (value.matches("\\d{8}")) {
                return LocalDate.parse(value, DateTimeFormatter.BASIC_ISO_DATE);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
