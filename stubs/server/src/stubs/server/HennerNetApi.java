/*
 * Backend stand-in for the insurer's own API, "HennerNet" (the app's HennerNetClient, UserApi,
 * MemberService, ReferenceTableService... over Retrofit). Every call is POST {api path}/<path> with a
 * JSON body, the envelope GenericRequest {codeLangue, identifiantClient, donnees} or
 * GenericAuthenticatedRequest (adds cleAuthentification, identifiantAyantDroitConnecte). Every answer
 * is HTTP 200 with the envelope HennerNetResponse / HennerNetListResponse
 * {statut OK|KO, codeStatut, donnees, messages, messagesTechniques}; the keys of donnees are those of
 * the app's LoganSquare mappers.
 *
 * Paths are registered under the API path and the public API path of the app's settings. To add an
 * endpoint: open(path, handler) for a call without session, secured(path, handler) for one that
 * needs cleAuthentification.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubs.server.StubData.Session;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import static stubs.server.StubData.bool;
import static stubs.server.StubData.localize;
import static stubs.server.StubData.string;

/** The insurer's API: envelope, session check and the endpoints. */
final class HennerNetApi {

    // codeStatut values the app handles (app.error.ApiErrorCode and the callbacks)
    static final int OK = 0;
    static final int INVALID_REQUEST = -1;
    static final int AUTH_FAILURE = -110;
    static final int BLOCKED = -120;
    static final int FIRST_AUTH_FAILURE = -130;
    static final int BIRTH_DATE_NEEDED = -140;
    static final int WRONG_APP = -150;
    static final int EXPIRED_TOKEN = -210;
    static final int ACCESS_DENIED = -220;
    static final int EXPIRED_SESSION = -240;
    static final int SERVICE_UNAVAILABLE = -300;

    /** A refusal: answered as statut KO with its code, the message in the request's language and optional donnees. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final String messageKey;
        final transient JsonElement donnees;
        /** A message given as is (already in the request's language) instead of a key of "messages". */
        String text;

        ApiError(int code) {
            this(code, String.valueOf(code), null);
        }

        ApiError(int code, String messageKey, JsonElement donnees) {
            super(messageKey);
            this.code = code;
            this.messageKey = messageKey;
            this.donnees = donnees;
        }

        static ApiError withText(int code, String text) {
            ApiError error = new ApiError(code);
            error.text = text;
            return error;
        }
    }

    /** What an endpoint answers on success: donnees (may be null) and messages. */
    static final class Answer {
        final JsonElement donnees;
        final List<String> messages = new ArrayList<>();

        Answer(JsonElement donnees) {
            this.donnees = donnees;
        }

        Answer message(String text) {
            messages.add(text);
            return this;
        }
    }

    /** The request as the app sends it. */
    static final class Request {
        final Call call;
        final JsonObject body;
        final String lang;
        final int clientId;

        Request(Call call) {
            this.call = call;
            this.body = call.jsonObject();
            this.lang = StubData.language(string(body, "codeLangue"));
            String client = string(body, "identifiantClient");
            this.clientId = client != null && client.trim().matches("-?\\d{1,9}") ? Integer.parseInt(client.trim()) : 0;
        }

        /** The donnees object (empty when absent or null). */
        JsonObject donnees() {
            JsonElement element = body.get("donnees");
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    interface Endpoint {
        Answer handle(Request request) throws ApiError;
    }

    interface MemberEndpoint {
        Answer handle(Request request, JsonObject member, Session session) throws ApiError;
    }

    private final StubServer server;
    private final StubData data;

    HennerNetApi(StubServer server) {
        this.server = server;
        this.data = server.data();
    }

    static void register(StubServer server) {
        HennerNetApi api = new HennerNetApi(server);

        // A1 reference tables (no session)
        api.open("referentiel/recuperer-tout", api::fullReferenceTable);
        api.open("referentiel/recuperer-pays", api::countries);
        api.open("referentiel/recuperer-villes-par-pays", api::citiesByCountry);
        api.open("referentiel/recuperer-specialites-types-partenaires-reseau-resmed", api::resMedTypesAndSpecialities);

        // A2 app version and service availability (no session)
        api.open("public/verifier-compatibilite-application", api::checkAppVersion);
        api.open("public/verifier-disponibilite-application", api::checkAvailability);

        // A5 log-in, member information
        api.open("utilisateur/authentifier", api::authenticate);
        api.secured("affilie/recuperer-informations", api::memberInformations);

        // A15 log-out
        api.secured("utilisateur/deconnecter", api::disconnect);
    }

    // ---- registration and envelope -------------------------------------------------------------

    /** Registers an endpoint under the API path and the public API path. */
    void open(String path, Endpoint endpoint) {
        Set<String> prefixes = new LinkedHashSet<>(List.of(server.settings().apiPath(), server.settings().publicApiPath()));
        for (String prefix : prefixes) {
            server.route(prefix + "/" + path, call -> answer(call, endpoint));
        }
    }

    /** Registers an endpoint that needs a valid cleAuthentification; it gets the session's member. */
    void secured(String path, MemberEndpoint endpoint) {
        open(path, request -> {
            Session session = session(request);
            JsonObject member = data.member(session.memberId);
            String holder = string(request.body, "identifiantAyantDroitConnecte");
            if (holder != null && !holder.isEmpty() && !isBeneficiaryOf(member, holder)) {
                throw new ApiError(ACCESS_DENIED);
            }
            return endpoint.handle(request, member, session);
        });
    }

    /** The session of the request's key: a missing or unknown key (e.g. after log-out) is -240, an idle one -210. */
    Session session(Request request) throws ApiError {
        Session session = data.session(string(request.body, "cleAuthentification"));
        if (session == null || data.member(session.memberId) == null) {
            throw new ApiError(EXPIRED_SESSION);
        }
        if (data.isExpired(session)) {
            data.closeSession(session.key);
            throw new ApiError(EXPIRED_TOKEN);
        }
        session.lastUse = Instant.now();
        return session;
    }

    private Reply answer(Call call, Endpoint endpoint) {
        if (!"POST".equalsIgnoreCase(call.method)) {
            return Reply.json(405, envelope(false, INVALID_REQUEST, null, List.of("POST only")), null);
        }
        String expected = data.serverString("identifiantsBasic");
        if (expected != null && !expected.isEmpty()) {
            String header = "Basic " + Base64.getEncoder().encodeToString(expected.getBytes(StandardCharsets.UTF_8));
            if (!header.equals(call.header("Authorization"))) {
                return Reply.json(401, envelope(false, INVALID_REQUEST, null, List.of("Unauthorized")), null);
            }
        }
        if (call.isJsonMalformed()) {
            return Reply.json(400, envelope(false, INVALID_REQUEST, null, List.of("Malformed JSON")), null);
        }
        Request request = new Request(call);
        try {
            Answer answer = endpoint.handle(request);
            return Reply.json(200, envelope(true, OK, answer.donnees, answer.messages), "OK");
        } catch (ApiError error) {
            String message = error.text != null ? error.text : data.message(error.messageKey, request.lang);
            return Reply.json(200, envelope(false, error.code, error.donnees, List.of(message)), "KO " + error.code);
        }
    }

    static JsonObject envelope(boolean ok, int code, JsonElement donnees, List<String> messages) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statut", ok ? "OK" : "KO");
        envelope.addProperty("codeStatut", code);
        envelope.add("donnees", donnees == null ? JsonNull.INSTANCE : donnees);
        JsonArray list = new JsonArray();
        messages.forEach(list::add);
        envelope.add("messages", list);
        envelope.add("messagesTechniques", new JsonArray());
        return envelope;
    }

    static Reply notFound(Call call) {
        return Reply.json(404, envelope(false, INVALID_REQUEST, null, List.of("No such endpoint: " + call.path)), null);
    }

    // ---- A1 reference tables -------------------------------------------------------------------

    /** The full reference table: every list of "referentiel", labels in the request's language; countries sorted, without their cities. */
    Answer fullReferenceTable(Request request) {
        JsonObject table = new JsonObject();
        for (var entry : data.section("referentiel").entrySet()) {
            table.add(entry.getKey(), localize(entry.getValue(), request.lang));
        }
        table.add("pays", countryList(request.lang, false));
        return new Answer(table);
    }

    /** All countries {code, libelle, codeDevise, geolocalisationResmed}, sorted by label. */
    Answer countries(Request request) {
        return new Answer(countryList(request.lang, false));
    }

    /** The countries that have cities, each {code, libelle, villes} with its cities sorted. */
    Answer citiesByCountry(Request request) {
        JsonArray result = new JsonArray();
        for (JsonElement element : countryList(request.lang, true)) {
            JsonObject country = element.getAsJsonObject();
            if (country.has("villes") && country.getAsJsonArray("villes").size() > 0) {
                JsonObject item = new JsonObject();
                item.add("code", country.get("code"));
                item.add("libelle", country.get("libelle"));
                item.add("villes", country.get("villes"));
                result.add(item);
            }
        }
        return new Answer(result);
    }

    private JsonArray countryList(String lang, boolean withCities) {
        List<JsonElement> countries = new ArrayList<>();
        for (JsonElement element : data.list(data.section("referentiel"), "pays")) {
            JsonObject country = localize(element, lang).getAsJsonObject();
            if (withCities && country.has("villes")) {
                List<JsonElement> cities = new ArrayList<>();
                country.getAsJsonArray("villes").forEach(cities::add);
                Collator collator = Collator.getInstance(Locale.forLanguageTag(lang));
                cities.sort((a, b) -> collator.compare(a.getAsString(), b.getAsString()));
                JsonArray sorted = new JsonArray();
                cities.forEach(sorted::add);
                country.add("villes", sorted);
            } else {
                country.remove("villes");
            }
            countries.add(country);
        }
        countries.sort(StubData.byText("libelle", lang));
        JsonArray result = new JsonArray();
        countries.forEach(result::add);
        return result;
    }

    /** The ResMed network's partner types and specialities, each list sorted by label. */
    Answer resMedTypesAndSpecialities(Request request) {
        JsonObject source = data.section("specialitesTypesPartenairesResmed");
        JsonObject result = new JsonObject();
        for (String name : new String[] {"types", "specialites"}) {
            List<JsonElement> items = new ArrayList<>();
            localize(data.list(source, name), request.lang).getAsJsonArray().forEach(items::add);
            items.sort(StubData.byText("libelle", request.lang));
            JsonArray sorted = new JsonArray();
            items.forEach(sorted::add);
            result.add(name, sorted);
        }
        return new Answer(result);
    }

    // ---- A2 version and availability -----------------------------------------------------------

    /**
     * donnees.versionApplicationExterne compared with application.versionMinimale: OK with
     * {estCompatible, messageAlerte, urlTelechargement}; the app shows a blocking dialog when
     * estCompatible is false.
     */
    Answer checkAppVersion(Request request) throws ApiError {
        String version = string(request.donnees(), "versionApplicationExterne");
        if (version == null || !version.matches("\\d+(\\.\\d+)*.*")) {
            throw new ApiError(INVALID_REQUEST);
        }
        JsonObject application = data.section("application");
        String minimum = string(application, "versionMinimale");
        boolean compatible = minimum == null || compareVersions(version, minimum) >= 0;
        JsonObject result = new JsonObject();
        result.addProperty("estCompatible", compatible);
        if (!compatible) {
            result.addProperty("messageAlerte", StubData.text(application.get("messageIncompatible"), request.lang));
        }
        result.addProperty("urlTelechargement", string(application, "urlTelechargement"));
        return new Answer(result);
    }

    /** Negative, zero or positive as version a is older, the same or newer than b (numbers compared part by part). */
    static int compareVersions(String a, String b) {
        String[] pa = a.replaceAll("[^0-9.].*$", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.].*$", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length && !pa[i].isEmpty() ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length && !pb[i].isEmpty() ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * The service is available unless application.disponible is false or now falls in one of
     * application.maintenances [debut, fin): then KO -300 with the window's (or the general) message,
     * which the app shows on its retry overlay.
     */
    Answer checkAvailability(Request request) throws ApiError {
        JsonObject application = data.section("application");
        if (application.has("disponible") && !bool(application, "disponible")) {
            throw ApiError.withText(SERVICE_UNAVAILABLE, StubData.text(application.get("messageIndisponible"), request.lang));
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement element : data.list(application, "maintenances")) {
            JsonObject window = element.getAsJsonObject();
            LocalDateTime start = LocalDateTime.parse(string(window, "debut"));
            LocalDateTime end = LocalDateTime.parse(string(window, "fin"));
            if (!now.isBefore(start) && now.isBefore(end)) {
                String message = StubData.text(window.get("message"), request.lang);
                throw ApiError.withText(SERVICE_UNAVAILABLE, message != null ? message
                        : StubData.text(application.get("messageIndisponible"), request.lang));
            }
        }
        return new Answer(null);
    }

    // ---- A5 log-in and member information ------------------------------------------------------

    /**
     * donnees.utilisateur {identifiant, motDePasse (MD5), dateNaissance?}. The login is a member's
     * identifiant or employee code (matricule, which several members may share).
     * -110 unknown login, wrong password or wrong birth date; -140 birth date needed (login shared
     * by several members, or a member who must confirm it on first connection); -130 account not
     * activated (no password yet); -120 account locked (or locked now after too many wrong
     * passwords); -150 member of another client's app (donnees carry its download URL).
     * OK: a new session key and the user.
     */
    Answer authenticate(Request request) throws ApiError {
        JsonElement userElement = request.donnees().get("utilisateur");
        JsonObject user = userElement != null && userElement.isJsonObject() ? userElement.getAsJsonObject() : new JsonObject();
        String login = trimmed(string(user, "identifiant"));
        String passwordMd5 = trimmed(string(user, "motDePasse"));
        String birthText = trimmed(string(user, "dateNaissance"));
        LocalDate birthDate = StubData.date(birthText);
        if (login == null || passwordMd5 == null) {
            throw new ApiError(AUTH_FAILURE);
        }

        List<JsonObject> candidates = data.membersByLogin(login);
        if (candidates.isEmpty()) {
            throw new ApiError(AUTH_FAILURE);
        }
        if (candidates.size() > 1) {
            if (birthDate != null) {
                candidates.removeIf(member -> !birthDate.equals(birthDate(member)));
                if (candidates.isEmpty()) {
                    throw new ApiError(AUTH_FAILURE, "-110-date", null);
                }
            }
            if (candidates.size() > 1) {
                candidates.removeIf(member -> !passwordMatches(member, passwordMd5));
                if (candidates.isEmpty()) {
                    throw new ApiError(AUTH_FAILURE);
                }
                throw new ApiError(BIRTH_DATE_NEEDED);
            }
        }

        JsonObject member = candidates.get(0);
        String state = string(member, "etat");
        if ("A_ACTIVER".equals(state) || string(member, "motDePasseMd5") == null) {
            throw new ApiError(FIRST_AUTH_FAILURE);
        }
        if ("BLOQUE".equals(state)) {
            throw new ApiError(BLOCKED);
        }
        if (!passwordMatches(member, passwordMd5)) {
            int failures = member.has("tentativesEchouees") ? member.get("tentativesEchouees").getAsInt() + 1 : 1;
            member.addProperty("tentativesEchouees", failures);
            if (failures >= data.serverInt("tentativesMaxMotDePasse", 5)) {
                member.addProperty("etat", "BLOQUE");
                throw new ApiError(BLOCKED);
            }
            throw new ApiError(AUTH_FAILURE);
        }
        member.addProperty("tentativesEchouees", 0);

        if (bool(member, "dateNaissanceRequise")) {
            if (birthText == null) {
                throw new ApiError(BIRTH_DATE_NEEDED);
            }
            if (birthDate == null || !birthDate.equals(birthDate(member))) {
                throw new ApiError(AUTH_FAILURE, "-110-date", null);
            }
            member.addProperty("dateNaissanceRequise", false);
        }

        int memberClient = member.has("identifiantClient") ? member.get("identifiantClient").getAsInt() : 0;
        if (request.clientId != 0 && memberClient != 0 && memberClient != request.clientId) {
            JsonObject client = data.client(memberClient);
            JsonObject donnees = new JsonObject();
            donnees.addProperty("urlTelechargementApplication", string(client, "urlTelechargementApplication"));
            donnees.addProperty("identifiantClient", memberClient);
            throw new ApiError(WRONG_APP, "-150", donnees);
        }

        JsonObject affiliate = data.affiliate(member);
        JsonObject client = data.client(memberClient);
        JsonObject result = new JsonObject();
        result.addProperty("cleAuthentification", data.openSession(string(member, "identifiant")));
        result.addProperty("doitChangerMotDePasse", bool(member, "doitChangerMotDePasse"));
        result.addProperty("estPremiereConnexion", bool(member, "estPremiereConnexion"));
        result.add("groupesCommerciaux", data.list(member, "groupesCommerciaux").deepCopy());
        result.addProperty("identifiantClient", memberClient);
        result.addProperty("urlTelechargementApplication", string(client, "urlTelechargementApplication"));
        JsonObject userOut = new JsonObject();
        userOut.addProperty("identifiant", string(member, "identifiant"));
        userOut.addProperty("nom", string(affiliate, "nom"));
        userOut.addProperty("prenom", string(affiliate, "prenom"));
        userOut.addProperty("courriel", string(affiliate, "email"));
        LocalDate born = birthDate(member);
        if (born != null) {
            userOut.addProperty("dateNaissance", born.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        }
        result.add("utilisateur", userOut);
        return new Answer(result);
    }

    /**
     * The session's member: beneficiaries (ayantsDroit), contracts (each with its beneficiaries),
     * authorizations (habilitations, habilitationServiceClient), labels and phone numbers; labels in
     * the request's language.
     */
    Answer memberInformations(Request request, JsonObject member, Session session) {
        String lang = request.lang;
        JsonArray beneficiaries = localize(data.list(member, "ayantsDroit"), lang).getAsJsonArray();
        JsonArray contracts = new JsonArray();
        for (JsonElement element : data.list(member, "contrats")) {
            JsonObject contract = localize(element, lang).getAsJsonObject();
            JsonArray holders = new JsonArray();
            for (JsonElement id : data.list(contract, "ayantsDroit")) {
                JsonObject beneficiary = findBeneficiary(beneficiaries, id.isJsonPrimitive() ? id.getAsString() : null);
                if (beneficiary != null) {
                    JsonObject holder = new JsonObject();
                    for (String key : new String[] {"identifiant", "codeCivilite", "nom", "prenom", "nomPrenomConcatene", "codeLienParente", "dateNaissance",
                            "donneesSecuriteSociale", "dateDebutCouvertureComplementaire", "produits"}) {
                        if (beneficiary.has(key)) {
                            holder.add(key, beneficiary.get(key));
                        }
                    }
                    holders.add(holder);
                }
            }
            contract.add("ayantsDroit", holders);
            contracts.add(contract);
        }
        JsonObject result = new JsonObject();
        result.add("ayantsDroit", beneficiaries);
        result.add("contrats", contracts);
        result.add("habilitations", member.has("habilitations") ? member.get("habilitations").deepCopy() : new JsonObject());
        result.add("habilitationServiceClient", localize(data.list(member, "habilitationServiceClient"), lang));
        for (String key : new String[] {"libelleModeReglementPrestations", "libellePaysOrigine", "libellePaysExpatriation",
                "telephoneCrcPourContratCollectif", "telephoneCrcPourContratIndividuel", "telephoneCrcPostMarchePourContratIndividuel"}) {
            if (member.has(key)) {
                result.add(key, localize(member.get(key), lang));
            }
        }
        return new Answer(result);
    }

    // ---- A15 log-out ---------------------------------------------------------------------------

    /** Closes the session: its key is refused from now on (-240). */
    Answer disconnect(Request request, JsonObject member, Session session) {
        data.closeSession(session.key);
        return new Answer(null).message(data.message("deconnexion", request.lang));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private LocalDate birthDate(JsonObject member) {
        return StubData.date(string(data.affiliate(member), "dateNaissance"));
    }

    private static boolean passwordMatches(JsonObject member, String md5) {
        String stored = string(member, "motDePasseMd5");
        return stored != null && stored.equalsIgnoreCase(md5);
    }

    private boolean isBeneficiaryOf(JsonObject member, String beneficiaryId) {
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            if (beneficiaryId.equals(string(element.getAsJsonObject(), "identifiant"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject findBeneficiary(JsonArray beneficiaries, String id) {
        for (JsonElement element : beneficiaries) {
            if (id != null && id.equals(string(element.getAsJsonObject(), "identifiant"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String trimmed(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }
}
