/*
 * Checks the app's JSON mapping, date conversion and ordering helpers directly, with plain JUnit
 * and no Android screen or test server. The request test serializes a log-in request and looks for
 * the server's field names in the output. The response test parses a full envelope through a
 * generic type token. The date and comparator tests call the converter and the comparators
 * directly. The parser helper positions a Jackson parser the way the converter expects, and the
 * category helper builds the FAQ items that get sorted.
 */
package com.selvivan.henner.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.network.request.AuthenticateRequest;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.ResultStatus;

import d.e.a.a.comparators.FaqCategoryComparator;
import d.e.a.a.comparators.LocalComparator;
import d.e.a.a.converters.LocalDateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

/** The data layer as the app uses it: its own LoganSquare mappers, converters and comparators. */
public class DataLayerTest {

    @Test
    public void requestIsWrittenWithTheServerKeys() throws IOException {
        // The request object is serialized by its generated LoganSquare mapper, so these checks
        // follow the mapper's key names and nesting, with every field under "utilisateur", and not
        // the Java field names.
        String json = LoganSquare.serialize(new AuthenticateRequest("1234567", "5f933566e6a228758725650790720349", "1980-02-01"));
        assertTrue(json, json.startsWith("{\"utilisateur\":{"));
        assertTrue(json, json.contains("\"identifiant\":\"1234567\""));
        assertTrue(json, json.contains("\"motDePasse\":\"5f933566e6a228758725650790720349\""));
        assertTrue(json, json.contains("\"dateNaissance\":\"1980-02-01\""));
    }

    @Test
    public void responseEnvelopeIsReadWithNestedObjectsAndLists() throws IOException {
        // The envelope carries two messages and no technical messages, and its data block has no
        // first-connection flag; the assertions below depend on both.
        String json = "{\"statut\":\"OK\",\"codeStatut\":0,\"messages\":[\"a\",\"b\"],\"messagesTechniques\":[],"
                + "\"donnees\":{\"cleAuthentification\":\"k1\",\"doitChangerMotDePasse\":true,\"groupesCommerciaux\":[\"G1\",\"G2\"],"
                + "\"identifiantClient\":7,\"utilisateur\":{\"identifiant\":\"42\",\"nom\":\"Doe\"}}}";
        // The anonymous subclass keeps the full generic type, so LoganSquare can pick the mapper
        // for the inner data type as well as for the envelope.
        HennerNetResponse<AuthenticateResponse> response =
                LoganSquare.parse(json, new ParameterizedType<HennerNetResponse<AuthenticateResponse>>() { });

        assertEquals(ResultStatus.OK, response.getStatus());
        // The two entries in "messages" come back as one string joined by a newline, so ["a","b"]
        // gives "a\nb".
        assertEquals("a\nb", response.getMessage());
        AuthenticateResponse data = response.getData();
        assertEquals("k1", data.getAuthKey());
        assertTrue(data.isMustChangePassword());
        // The data block has no key for this flag, so it keeps the default false.
        assertFalse(data.isFirstConnection());
        assertEquals(Arrays.asList("G1", "G2"), data.getCommercialGroups());
        assertEquals(7, data.getClientId());
        assertEquals("Doe", data.getUser().getLastName());
    }

    @Test
    public void datesAreReadInBothServerFormatsAndBadOnesRejected() throws IOException {
        LocalDateConverter converter = new LocalDateConverter();
        assertEquals(new LocalDate(2024, 3, 5), converter.parse(parser("\"2024-03-05\"")));
        // Both the ISO form and the day/month/year form must give 5 March 2024; "05/03/2024" is
        // read day first.
        assertEquals(new LocalDate(2024, 3, 5), converter.parse(parser("\"05/03/2024\"")));
        // A JSON null token becomes a null date rather than an error.
        assertEquals(null, converter.parse(parser("null")));
        try {
            converter.parse(parser("\"March 5th\""));
            fail("an unreadable date must be rejected");
        } catch (IOException expected) {
            // The rejection is an IOException whose message holds the unreadable input, so a bad
            // server value can be spotted in logs.
            assertTrue(expected.getMessage().contains("March 5th"));
        }
    }

    @Test
    public void comparatorsOrderDatesAndFaqCategories() {
        List<LocalDate> dates = new ArrayList<>(Arrays.asList(new LocalDate(2020, 1, 1), new LocalDate(2022, 1, 1), new LocalDate(2021, 1, 1)));
        // With true, the comparator sorts these dates newest first: 2020, 2022, 2021 become 2022,
        // 2021, 2020.
        Collections.sort(dates, new LocalComparator<LocalDate>(true));
        assertEquals(Arrays.asList(new LocalDate(2022, 1, 1), new LocalDate(2021, 1, 1), new LocalDate(2020, 1, 1)), dates);

        // The orders are strings, "10" and "2", so the expected result proves they are compared as
        // numbers: as text, "10" would sort before "2".
        List<FAQCategory> categories = new ArrayList<>(Arrays.asList(category("10", "b"), category("2", "z"), category("2", "A")));
        // Both "2" entries come first, tied on order and then ordered by name ("A" before "z"),
        // and "10" comes last.
        Collections.sort(categories, new FaqCategoryComparator());
        assertEquals("A", categories.get(0).getName());
        assertEquals("z", categories.get(1).getName());
        assertEquals("10", categories.get(2).getOrder());
    }

    private static JsonParser parser(String json) throws IOException {
        JsonParser parser = new JsonFactory().createParser(json);
        // The converter reads the current token, so the parser is moved onto the value first;
        // without this step it would still sit before the first token.
        parser.nextToken();
        return parser;
    }

    /**
     * Only order and name are set, the two fields the comparator is checked against.
     */
    private static FAQCategory category(String order, String name) {
        FAQCategory category = new FAQCategory();
        category.setOrder(order);
        category.setName(name);
        return category;
    }
}
