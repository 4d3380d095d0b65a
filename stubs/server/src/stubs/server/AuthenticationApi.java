/*
 * Backend stand-in for the insurer's account-access endpoints beyond log-in (the app's UserService
 * and CookieManagementService): the temporary password in two steps (identity, then the channel it
 * is sent through), the new password's validity check, the password change, and the cookie consent.
 * Rules, channels and messages are seeded from stubs/server/authentication.json; members come from
 * data.json. What the server "sends" (temporary passwords) and the consents it receives are kept in
 * the data, under envoisMotDePasse and consentementsCookies.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.HennerNetApi.Answer;
import stubs.server.HennerNetApi.ApiError;
import stubs.server.HennerNetApi.Request;
import stubs.server.StubData.Session;

import static stubs.server.StubData.string;

/** Temporary password, password check and change, cookie consent. */
final class AuthenticationApi {

    static final String DATA_FILE = "stubs/server/authentication.json";
    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    private final StubData data;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();

    private AuthenticationApi(StubServer server) {
        this.data = server.data();
        try (Reader reader = Files.newBufferedReader(Settings.locate("stub.authentication", DATA_FILE), StandardCharsets.UTF_8)) {
            this.seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE + ": " + e, e);
        }
    }

    static void register(StubServer server) {
        AuthenticationApi api = new AuthenticationApi(server);
        HennerNetApi net = new HennerNetApi(server);

        // A7 temporary password: step 1 (who), step 2 (through which channel); "reinitialiser" for a
        // forgotten password, "demander" for an account not activated yet
        net.open("utilisateur/reinitialiser-mot-de-passe-etape1", request -> api.channels(request, true));
        net.open("utilisateur/demander-mot-de-passe-temporaire-etape1", request -> api.channels(request, false));
        net.open("utilisateur/reinitialiser-mot-de-passe-etape2", request -> api.sendTemporaryPassword(request, true));
        net.open("utilisateur/demander-mot-de-passe-temporaire-etape2", request -> api.sendTemporaryPassword(request, false));

        // A8 new password: validity check, then change
        net.secured("utilisateur/verifier-validite-mot-de-passe", api::checkPassword);
        net.secured("utilisateur/modifier-mot-de-passe", api::changePassword);

        // A12 cookie consent
        net.open("public/enregistrer-consentement-cookies", api::saveCookieConsent);
    }

    // ---- A7 temporary password -----------------------------------------------------------------

    /**
     * donnees.utilisateur {identifiant, dateNaissance}: the member with that login (or employee code)
     * and birth date, else -110. A forgotten password needs an activated account (-130 otherwise, the
     * app then asks in first-connection mode); a first connection needs one not activated yet.
     */
    private JsonObject claimant(Request request, boolean forgotten) throws ApiError {
        JsonObject user = object(request.donnees(), "utilisateur");
        String login = string(user, "identifiant");
        LocalDate birthDate = StubData.date(string(user, "dateNaissance"));
        List<JsonObject> found = new ArrayList<>();
        if (login != null && birthDate != null) {
            for (JsonObject member : data.membersByLogin(login.trim())) {
                if (birthDate.equals(StubData.date(string(data.affiliate(member), "dateNaissance")))) {
                    found.add(member);
                }
            }
        }
        if (found.size() != 1) {
            throw error(HennerNetApi.AUTH_FAILURE, "identiteInconnue", request);
        }
        JsonObject member = found.get(0);
        boolean activated = !"A_ACTIVER".equals(string(member, "etat")) && string(member, "motDePasseMd5") != null;
        if (forgotten && !activated) {
            throw new ApiError(HennerNetApi.FIRST_AUTH_FAILURE);
        }
        if (!forgotten && activated) {
            throw error(HennerNetApi.INVALID_REQUEST, "dejaActive", request);
        }
        return member;
    }

    /** The channels the member can be reached through, each with its masked destination. */
    private Map<String, String> destinations(JsonObject member) {
        JsonObject affiliate = data.affiliate(member);
        JsonObject contact = object(affiliate, "coordonneesPostalesEtMobiles");
        Map<String, String> destinations = new LinkedHashMap<>();
        String email = string(contact, "courriel") != null ? string(contact, "courriel") : string(affiliate, "email");
        if (email != null && email.contains("@")) {
            destinations.put("MAI", email.charAt(0) + "***" + email.substring(email.indexOf('@')));
        }
        String mobile = string(contact, "telephonePortable");
        if (mobile != null && mobile.replaceAll("\\D", "").length() > 2) {
            String digits = mobile.replaceAll("\\D", "");
            destinations.put("SMS", "*".repeat(digits.length() - 2) + digits.substring(digits.length() - 2));
        }
        String street = string(contact, "adresse");
        if (street != null) {
            destinations.put("COU", street + ", " + String.join(" ",
                    String.valueOf(string(contact, "codePostal")), String.valueOf(string(contact, "ville"))).replace("null", "").trim());
        }
        return destinations;
    }

    /** Step 1: {nom, prenom, modesTransmissionPossibles {channel: label}}. */
    Answer channels(Request request, boolean forgotten) throws ApiError {
        JsonObject member = claimant(request, forgotten);
        JsonObject affiliate = data.affiliate(member);
        JsonObject modes = new JsonObject();
        for (Map.Entry<String, String> entry : destinations(member).entrySet()) {
            String label = StubData.text(seed.getAsJsonObject("canaux").get(entry.getKey()), request.lang);
            modes.addProperty(entry.getKey(), String.format(label, entry.getValue()));
        }
        JsonObject result = new JsonObject();
        result.addProperty("nom", string(affiliate, "nom"));
        result.addProperty("prenom", string(affiliate, "prenom"));
        result.add("modesTransmissionPossibles", modes);
        return new Answer(result);
    }

    /**
     * Step 2: donnees.utilisateur {identifiant, codeModeTransmissionMotDePasse, dateNaissance}. A new
     * temporary password replaces the member's, unlocks the account and must be changed at the next
     * log-in; it is "sent" to the chosen channel (kept in envoisMotDePasse).
     */
    Answer sendTemporaryPassword(Request request, boolean forgotten) throws ApiError {
        JsonObject member = claimant(request, forgotten);
        String channel = string(object(request.donnees(), "utilisateur"), "codeModeTransmissionMotDePasse");
        String destination = destinations(member).get(channel);
        if (destination == null) {
            throw error(HennerNetApi.INVALID_REQUEST, "canalIndisponible", request);
        }
        String password = temporaryPassword();
        member.addProperty("motDePasseMd5", md5(password));
        member.addProperty("etat", "ACTIF");
        member.addProperty("tentativesEchouees", 0);
        member.addProperty("doitChangerMotDePasse", true);

        JsonObject sent = new JsonObject();
        sent.addProperty("identifiant", string(member, "identifiant"));
        sent.addProperty("canal", channel);
        sent.addProperty("destination", destination);
        sent.addProperty("motDePasse", password);
        sent.addProperty("date", LocalDateTime.now().toString());
        store("envoisMotDePasse").add(sent);
        return new Answer(null).message(message("motDePasseEnvoye", request));
    }

    /** Random letters and digits, with at least one lower-case, one upper-case letter and one digit. */
    private String temporaryPassword() {
        int length = seed.has("longueurMotDePasseProvisoire") ? seed.get("longueurMotDePasseProvisoire").getAsInt() : 10;
        while (true) {
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < length; i++) {
                password.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            }
            if (composed(password.toString())) {
                return password.toString();
            }
        }
    }

    // ---- A8 password check and change ----------------------------------------------------------

    /** The rules a new password must follow: length, a lower-case and an upper-case letter and a digit, not the current one. */
    private void validate(String password, JsonObject member, Request request) throws ApiError {
        JsonObject rules = seed.getAsJsonObject("reglesMotDePasse");
        int min = rules.get("longueurMinimale").getAsInt();
        int max = rules.get("longueurMaximale").getAsInt();
        if (password == null || password.length() < min) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, String.format(message("motDePasseTropCourt", request), min));
        }
        if (password.length() > max) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, String.format(message("motDePasseTropLong", request), max));
        }
        if (!composed(password)) {
            throw error(HennerNetApi.INVALID_REQUEST, "motDePasseComposition", request);
        }
        if (md5(password).equalsIgnoreCase(String.valueOf(string(member, "motDePasseMd5")))) {
            throw error(HennerNetApi.INVALID_REQUEST, "motDePasseInchange", request);
        }
    }

    private static boolean composed(String password) {
        return password.chars().anyMatch(Character::isLowerCase) && password.chars().anyMatch(Character::isUpperCase)
                && password.chars().anyMatch(Character::isDigit);
    }

    /** donnees.motDePasse (as typed): OK when it follows the rules, else -1 with the rule broken. */
    Answer checkPassword(Request request, JsonObject member, Session session) throws ApiError {
        validate(string(request.donnees(), "motDePasse"), member, request);
        return new Answer(null);
    }

    /** donnees {ancienMotDePasse, nouveauMotDePasse} (as typed): the current one must match, the new one follow the rules. */
    Answer changePassword(Request request, JsonObject member, Session session) throws ApiError {
        String current = string(request.donnees(), "ancienMotDePasse");
        if (current == null || !md5(current).equalsIgnoreCase(String.valueOf(string(member, "motDePasseMd5")))) {
            throw error(HennerNetApi.INVALID_REQUEST, "ancienMotDePasseFaux", request);
        }
        String password = string(request.donnees(), "nouveauMotDePasse");
        validate(password, member, request);
        member.addProperty("motDePasseMd5", md5(password));
        member.addProperty("doitChangerMotDePasse", false);
        return new Answer(null).message(message("motDePasseModifie", request));
    }

    // ---- A12 cookie consent --------------------------------------------------------------------

    /** donnees.listeCookies {name: purpose}: the cookies the user consents to, kept with the client and the time. */
    Answer saveCookieConsent(Request request) throws ApiError {
        JsonElement cookies = request.donnees().get("listeCookies");
        if (cookies == null || !cookies.isJsonObject()) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        JsonObject consent = new JsonObject();
        consent.addProperty("identifiantClient", request.clientId);
        consent.addProperty("codeLangue", request.lang);
        consent.add("listeCookies", cookies.deepCopy());
        consent.addProperty("date", LocalDateTime.now().toString());
        store("consentementsCookies").add(consent);
        return new Answer(null).message(message("consentementEnregistre", request));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private String message(String key, Request request) {
        String text = StubData.text(seed.getAsJsonObject("messages").get(key), request.lang);
        return text == null ? key : text;
    }

    private ApiError error(int code, String key, Request request) {
        return ApiError.withText(code, message(key, request));
    }

    /** A list kept in the data (created on first use). */
    private JsonArray store(String name) {
        if (!data.root().has(name) || !data.root().get(name).isJsonArray()) {
            data.root().add(name, new JsonArray());
        }
        return data.root().getAsJsonArray(name);
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
