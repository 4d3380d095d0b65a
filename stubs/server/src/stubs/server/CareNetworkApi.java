/*
 * Backend stand-in for the care-network searches of the insurer's API (the app's PelviFenService over
 * HennerNetClient): out-of-network providers by category group, and the CarteBlanche and Itelis
 * partner networks by partner category, each around the position sent; the international (ResMed)
 * partners of a country, with the country's network. Seeded from
 * stubs/server/network.json (or -Dstub.network).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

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
        CareNetworkApi api = new CareNetworkApi(CmsApi.readSeed("stub.network", "stubs/server/network.json"));
        HennerNetApi net = new HennerNetApi(server);

        // D5 care-network search
        net.secured("reseaux-soins/rechercher-prestataires-hors-reseau",
                (request, member, session) -> api.near(request, "prestatairesHorsReseau", "codeGroupeCategoriePrestataireHorsReseau", "codeGroupeCategorie"));
        net.secured("reseaux-soins/rechercher-partenaires-carte-blanche",
                (request, member, session) -> api.near(request, "partenairesCarteBlanche", "codeCategoriePartenaire", "codeCategorie"));
        net.secured("reseaux-soins/rechercher-partenaires-itelis",
                (request, member, session) -> api.near(request, "partenairesItelis", "codeCategoriePartenaire", "codeCategorie"));

        // D6 international network
        net.secured("reseaux-soins/rechercher-partenaires-resmed", (request, member, session) -> api.resMed(request));

        // D7 assistance and teleconsultation links
        net.secured("reseaux-soins/recuperer-url-dalbevia",
                (request, member, session) -> api.partnerUrl(request, string(request.donnees(), "partenaire")));
        net.secured("reseaux-soins/recuperer-url-teladoc", (request, member, session) -> api.partnerUrl(request, "teladoc"));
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

    /**
     * reseauxSoins {codePays (required, else -1), ville, codesTypesPartenairesResmed, codesCategoriesPartenairesResmed,
     * nom, identifiantPartenaireResmed}: the country's partners that match every criterion given (any of the
     * listed types, any of the listed specialities, part of the name), by name; donneesReseau: the country's network.
     */
    private Answer resMed(Request request) throws ApiError {
        JsonElement networks = request.donnees().get("reseauxSoins");
        JsonObject search = networks != null && networks.isJsonObject() ? networks.getAsJsonObject() : new JsonObject();
        String country = string(search, "codePays");
        if (country == null || country.isBlank()) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        String city = string(search, "ville");
        String name = string(search, "nom");
        String id = string(search, "identifiantPartenaireResmed");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("partenairesResmed")) {
            JsonObject partner = element.getAsJsonObject();
            if (country.equals(string(partner, "codePays"))
                    && (city == null || city.isBlank() || city.equalsIgnoreCase(string(partner, "ville")))
                    && matchesAny(search.get("codesTypesPartenairesResmed"), partner.getAsJsonArray("codesTypes"))
                    && matchesAny(search.get("codesCategoriesPartenairesResmed"), partner.getAsJsonArray("codesSpecialites"))
                    && (name == null || string(partner, "nom").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                    && (id == null || id.equals(string(partner, "identifiant")))) {
                JsonObject copy = StubData.localize(partner, request.lang).getAsJsonObject();
                for (String internal : new String[] {"codePays", "ville", "codesTypes", "codesSpecialites"}) {
                    copy.remove(internal);
                }
                found.add(copy);
            }
        }
        found.sort(Comparator.comparing(partner -> string(partner, "nom")));
        JsonObject answer = new JsonObject();
        answer.add("donneesReseau", seed.getAsJsonObject("reseauxResmed").get(country));
        JsonArray partners = new JsonArray();
        found.forEach(partners::add);
        answer.add("partenaires", partners);
        return new Answer(answer);
    }

    /**
     * donnees {idAyantDroit}, contexteMetropoleInternational: the partner's address for that
     * beneficiary and context, with a one-time token. Unknown partner or no beneficiary: -1.
     */
    private Answer partnerUrl(Request request, String partner) throws ApiError {
        String beneficiary = string(request.donnees(), "idAyantDroit");
        JsonElement base = partner == null ? null : seed.getAsJsonObject("urlsPartenaires").get(partner);
        if (base == null || beneficiary == null || beneficiary.isBlank()) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        String context = string(request.body, "contexteMetropoleInternational");
        JsonObject answer = new JsonObject();
        answer.addProperty("url", base.getAsString() + "?beneficiaire=" + beneficiary
                + (context == null ? "" : "&contexte=" + context) + "&jeton=" + UUID.randomUUID());
        return new Answer(answer);
    }

    /** True when no codes are asked (absent or empty), or when the item has one of them. */
    private static boolean matchesAny(JsonElement asked, JsonArray codes) {
        if (asked == null || !asked.isJsonArray() || asked.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement code : asked.getAsJsonArray()) {
            if (codes.contains(code)) {
                return true;
            }
        }
        return false;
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
