// Stand-in for com.urbanairship:urbanairship-core (not served): collects attribute changes and
// writes them to its channel on apply().
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeEditor {
    private final AirshipChannel channel;
    private final Map<String, Object> pending = new LinkedHashMap<>();

    AttributeEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public AttributeEditor setAttribute(String key, String value) { pending.put(key, value); return this; }

    public AttributeEditor setAttribute(String key, int value) { pending.put(key, value); return this; }

    public void apply() {
        synchronized (channel.attributes) {
            channel.attributes.putAll(pending);
        }
        pending.clear();
    }
}
