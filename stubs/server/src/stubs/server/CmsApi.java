/*
 * Backend stand-in for the CMS, a WordPress site (the app's BeNetworkClient: FAQService, GlossaryService,
 * HealthService, and the web pages its web views open). Read-only content seeded from
 * stubs/server/cms.json (or -Dstub.cms): GET {cms path}/faq, /glossary, /posts, /quizz answer JSON lists
 * in WordPress's shape (id, date, link, title.rendered, pure_taxonomies); GET {cms path}/pages/<slug>
 * answers the HTML page of a fixed page or of any item. Each item's link is its page on this server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import static stubs.server.StubData.string;

/** The CMS: FAQ, glossary, news, quizzes and web pages. */
final class CmsApi {

    private final JsonObject root;
    private final String cmsPath;

    private CmsApi(JsonObject root, String cmsPath) {
        this.root = root;
        this.cmsPath = cmsPath;
    }

    /** A seed file of the stand-in: the file a system property names, else the relative path found from the working folder up. */
    static JsonObject readSeed(String property, String relative) {
        Path file = Settings.locate(property, relative);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file + ": " + e, e);
        }
    }

    static void register(StubServer server) {
        CmsApi cms = new CmsApi(readSeed("stub.cms", "stubs/server/cms.json"), server.settings().cmsPath());
        // Newest first, as WordPress lists posts; the glossary by term; the FAQ by id.
        cms.list(server, "faq", Comparator.comparing(item -> -item.get("id").getAsLong()));
        cms.list(server, "glossary", Comparator.comparing(item -> string(item, "title").toLowerCase(Locale.ROOT)));
        cms.list(server, "posts", Comparator.comparing((JsonObject item) -> string(item, "date")).reversed());
        cms.list(server, "quizz", Comparator.comparing((JsonObject item) -> string(item, "date")).reversed());
        for (String slug : cms.pages().keySet()) {
            server.route(cms.cmsPath + "/pages/" + slug, call -> cms.page(call, slug));
        }
    }

    /** Registers GET {cms path}/name: the items of that list, filtered by ?search= (title or text) and ?categories= (an id). */
    private void list(StubServer server, String name, Comparator<JsonObject> order) {
        server.route(cmsPath + "/" + name, call -> {
            if (!"GET".equalsIgnoreCase(call.method)) {
                return Reply.text(405, "GET only");
            }
            String search = call.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            String category = call.query.get("categories");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : root.getAsJsonArray(name)) {
                JsonObject item = element.getAsJsonObject();
                String text = (string(item, "title") + " " + string(item, "content")).toLowerCase(Locale.ROOT);
                if (text.contains(search) && (category == null || categoryIds(item).contains(category))) {
                    items.add(item);
                }
            }
            items.sort(order);
            JsonArray answer = new JsonArray();
            for (JsonObject item : items) {
                answer.add(wordpressItem(call, item));
            }
            return Reply.json(200, answer, items.size() + " " + name);
        });
    }

    /** Category ids of an item, in any of its taxonomies. */
    private static List<String> categoryIds(JsonObject item) {
        List<String> ids = new ArrayList<>();
        JsonElement taxonomies = item.get("pure_taxonomies");
        if (taxonomies != null && taxonomies.isJsonObject()) {
            for (var taxonomy : taxonomies.getAsJsonObject().entrySet()) {
                for (JsonElement category : taxonomy.getValue().getAsJsonArray()) {
                    ids.add(string(category.getAsJsonObject(), "term_id"));
                }
            }
        }
        return ids;
    }

    /** The item as WordPress gives it: title as {rendered}, link to its page here, no page text. */
    private JsonObject wordpressItem(Call call, JsonObject item) {
        JsonObject result = item.deepCopy();
        result.remove("content");
        result.remove("slug");
        JsonObject title = new JsonObject();
        title.addProperty("rendered", string(item, "title"));
        result.add("title", title);
        result.addProperty("link", "http://" + call.header("Host") + cmsPath + "/pages/" + string(item, "slug"));
        return result;
    }

    /** Fixed pages and every item's page, by slug. */
    private JsonObject pages() {
        JsonObject pages = root.getAsJsonObject("pages").deepCopy();
        for (String name : new String[] {"faq", "glossary", "posts", "quizz"}) {
            for (JsonElement element : root.getAsJsonArray(name)) {
                JsonObject item = element.getAsJsonObject();
                JsonObject page = new JsonObject();
                page.addProperty("title", string(item, "title"));
                page.addProperty("content", string(item, "content"));
                pages.add(string(item, "slug"), page);
            }
        }
        return pages;
    }

    private Reply page(Call call, String slug) {
        JsonObject page = pages().getAsJsonObject(slug);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + string(page, "title")
                + "</title></head><body><h1>" + string(page, "title") + "</h1>" + string(page, "content") + "</body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
