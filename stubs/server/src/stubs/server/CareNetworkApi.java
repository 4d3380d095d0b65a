/*
 * Backend stand-in for the care-network searches of the insurer's API (the app's PelviFenService over
 * HennerNetClient): out-of-network providers by category group, and the CarteBlanche and Itelis
 * partner networks by partner category, each around the position sent. Seeded from
 * stubs/server/network.json (or -Dstub.network).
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.HennerNetApi.Answer;
import stubs.server.HennerNetApi.ApiError;
import stubs.server.HennerNetApi.Request;

import static stubs.server.StubData.string;

/** Care networks: providers and partners near a position. */
final class CareNetworkApi {

    private final JsonObject seed;

    private CareNetworkApi(JsonObject seed) {
        this.seed = seed;
    }

    static void register(StubServer server) {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Settings.locate("stub.network", "stubs/server/network.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read network.json: " + e, e);
        }
        CareNetworkApi api = new CareNetworkApi(seed);
        HennerNetApi net = new HennerNetApi(server);

        // D5 care-network search
        net.secured("reseaux-soins/rechercher-prestataires-hors-reseau",
                (request, member, session) -> api.near(request, "prestatairesHorsReseau", "codeGroupeCategoriePrestataireHorsReseau", "codeGroupeCategorie"));
        net.secured("reseaux-soins/rechercher-partenaires-carte-blanche",
                (request, member, session) -> api.near(request, "partenairesCarteBlanche", "codeCategoriePartenaire", "codeCategorie"));
        net.secured("reseaux-soins/rechercher-partenaires-itelis",
                (request, member, session) -> api.near(request, "partenairesItelis", "codeCategoriePartenaire", "codeCategorie"));
    }

    /**
     * The list's entries of the requested category within rayonKm of reseauxSoins.coordonneesGeographiques,
     * nearest first, each with its distance (coordonnees.distanceEnKm). No position: -1.
     */
    private Answer near(Request request, String list, String requestCode, String itemCode) throws ApiError {
        JsonElement networks = request.donnees().get("reseauxSoins");
        JsonObject search = networks != null && networks.isJsonObject() ? networks.getAsJsonObject() : new JsonObject();
        JsonElement position = search.get("coordonneesGeographiques");
        if (position == null || !position.isJsonObject() || !position.getAsJsonObject().has("latitude")) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        double latitude = position.getAsJsonObject().get("latitude").getAsDouble();
        double longitude = position.getAsJsonObject().get("longitude").getAsDouble();
        String code = string(search, requestCode);
        double radius = seed.get("rayonKm").getAsDouble();

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject place = item.getAsJsonObject("coordonnees");
            double distance = distanceKm(latitude, longitude, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
            if ((code == null || code.equals(string(item, itemCode))) && distance <= radius) {
                place.addProperty("distanceEnKm", Math.round(distance * 10) / 10.0);
                found.add(item);
            }
        }
        found.sort(Comparator.comparingDouble(item -> item.getAsJsonObject("coordonnees").get("distanceEnKm").getAsDouble()));
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return new Answer(answer);
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
