/*
 * Backend stand-in for Google's Places web API (the app's GoogleMapsClient over GoogleSearchService):
 * GET /maps/api/place/nearbysearch/json and /maps/api/place/details/json, answered in Google's shape
 * ({status, results|result}). The key must be the app's googleApiKey setting. Places are seeded from
 * stubs/server/places.json (or -Dstub.places).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import static stubs.server.StubData.string;

/** Google Places: nearby search and place details. */
final class PlacesApi {

    private final JsonObject seed;
    private final String key;

    private PlacesApi(JsonObject seed, String key) {
        this.seed = seed;
        this.key = key;
    }

    static void register(StubServer server) {
        PlacesApi api = new PlacesApi(CmsApi.readSeed("stub.places", "stubs/server/places.json"), server.settings().get("googleApiKey"));
        server.route("/maps/api/place/nearbysearch/json", api::nearby);
        server.route("/maps/api/place/details/json", api::details);
    }

    /** location=lat,lng, radius (metres), keyword: the places within the radius whose keywords or name hold the keyword, nearest first. */
    private Reply nearby(Call call) {
        JsonObject answer = new JsonObject();
        String[] location = call.query.getOrDefault("location", "").split(",");
        if (!isKeyValid(call)) {
            return status("REQUEST_DENIED");
        }
        if (location.length != 2 || !call.query.getOrDefault("radius", "").matches("\\d+")) {
            return status("INVALID_REQUEST");
        }
        double lat = Double.parseDouble(location[0].trim());
        double lng = Double.parseDouble(location[1].trim());
        double radiusKm = Integer.parseInt(call.query.get("radius")) / 1000.0;
        String keyword = call.query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            boolean matches = string(place, "name").toLowerCase(Locale.ROOT).contains(keyword)
                    || place.getAsJsonArray("keywords").toString().toLowerCase(Locale.ROOT).contains(keyword);
            if (matches && distance(place, lat, lng) <= radiusKm) {
                found.add(place);
            }
        }
        // Results are ordered by distance here, whereas Google's nearby search ranks by prominence
        // unless rankby=distance is asked, and every match comes in one reply without
        // next_page_token paging.
        found.sort(Comparator.comparingDouble(place -> distance(place, lat, lng)));
        JsonArray results = new JsonArray();
        for (JsonObject place : found) {
            results.add(summary(place));
        }
        answer.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        answer.add("results", results);
        return Reply.json(200, answer, found.size() + " places");
    }

    /** place_id: the place with its address, phone, website, types and whether it is open now (its local time). */
    private Reply details(Call call) {
        if (!isKeyValid(call)) {
            return status("REQUEST_DENIED");
        }
        for (JsonElement element : seed.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (string(place, "place_id").equals(call.query.get("place_id"))) {
                JsonObject result = summary(place);
                // A fixed set of fields is returned and any fields parameter is ignored, unlike
                // Google's details request, which uses fields to limit the reply.
                for (String field : new String[] {"formatted_address", "formatted_phone_number", "website", "types"}) {
                    result.add(field, place.get(field));
                }
                LocalTime now = LocalTime.now(ZoneId.of(string(place, "timezone")));
                JsonObject hours = new JsonObject();
                hours.addProperty("open_now", !now.isBefore(LocalTime.parse(string(place, "open")))
                        && !now.isAfter(LocalTime.parse(string(place, "close"))));
                result.add("opening_hours", hours);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "OK");
                answer.add("result", result);
                return Reply.json(200, answer, "OK");
            }
        }
        // A missing place_id also ends here as NOT_FOUND, where Google answers INVALID_REQUEST.
        return status("NOT_FOUND");
    }

    private boolean isKeyValid(Call call) {
        // When there is no googleApiKey setting, any key or none is accepted, unlike Google, which
        // denies requests without a valid key.
        return key == null || key.equals(call.query.get("key"));
    }

    private static Reply status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return Reply.json(200, answer, status);
    }

    /** What a search result holds: name, place_id, vicinity and geometry.location. */
    private static JsonObject summary(JsonObject place) {
        JsonObject location = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.add("name", place.get("name"));
        result.add("place_id", place.get("place_id"));
        result.add("vicinity", place.get("vicinity"));
        result.add("geometry", geometry);
        return result;
    }

    private static double distance(JsonObject place, double lat, double lng) {
        return CareNetworkApi.distanceKm(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }
}
