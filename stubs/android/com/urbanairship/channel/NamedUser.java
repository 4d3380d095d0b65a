// Stand-in for com.urbanairship:urbanairship-core (not served): keeps the named user id.
package com.urbanairship.channel;

public class NamedUser {
    private String id;

    public NamedUser() {
    }

    public void setId(String id) { this.id = id; }
}
