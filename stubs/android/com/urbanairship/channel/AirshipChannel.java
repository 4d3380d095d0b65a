// Stand-in for com.urbanairship:urbanairship-core (not served): keeps the channel attributes
// written through editAttributes()...apply().
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.Map;

public class AirshipChannel {
    final Map<String, Object> attributes = new HashMap<>();

    public AirshipChannel() {
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor(this);
    }
}
