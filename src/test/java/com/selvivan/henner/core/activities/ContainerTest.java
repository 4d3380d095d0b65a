package com.selvivan.henner.core.activities;

import static org.junit.Assert.assertEquals;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.bindings.Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.junit.Test;

import testing.AppTest;

/**
 * The Application builds one container, and every binding in it resolves from the main screen (presenters
 * get their view from the screen that shows them).
 */
public class ContainerTest extends AppTest {

    @Test
    public void everyBindingResolvesWithTheMainScreenOpen() {
        Kodein kodein = logIn("1000001", "Henner2024!").getInjector().kodein().getValue();

        List<String> failures = new ArrayList<>();
        for (Map.Entry<Kodein.Key<?, ?>, Binding<?, ?>> binding : kodein.getContainer().getBindings().entrySet()) {
            Kodein.Key<?, ?> key = binding.getKey();
            if (!"Unit".equals(key.getArgType().simpleDispString())) {
                continue; // a factory: its callers hand in the argument
            }
            try {
                if (kodein.getContainer().nonNullProvider(key.getBind()).invoke() == null) {
                    failures.add(key.getBind().getDescription() + ": null");
                }
            } catch (RuntimeException e) {
                if (String.valueOf(e.getMessage()).matches("(?s)No provider found for bind<\\w+View(<.*?>)?>\\(\\).*")) {
                    continue; // a presenter: the screen that shows it binds its view
                }
                failures.add(key.getBind().getDescription() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
