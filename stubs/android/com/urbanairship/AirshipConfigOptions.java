// Stand-in for com.urbanairship:urbanairship-core (not served): the Airship configuration values
// set through the Builder.
package com.urbanairship;

/**
 * Every value is kept in a private field with no getter, so nothing can read the options back,
 * while the library exposes them as public fields.
 */
public class AirshipConfigOptions {
    private final String developmentAppKey, developmentAppSecret, productionAppKey, productionAppSecret, site;
    private final boolean inProduction;
    private final int enabledFeatures;
    private final String[] urlAllowList;

    private AirshipConfigOptions(Builder b) {
        developmentAppKey = b.developmentAppKey;
        developmentAppSecret = b.developmentAppSecret;
        productionAppKey = b.productionAppKey;
        productionAppSecret = b.productionAppSecret;
        site = b.site;
        inProduction = b.inProduction;
        enabledFeatures = b.enabledFeatures;
        urlAllowList = b.urlAllowList == null ? null : b.urlAllowList.clone();
    }

    public static final class Builder {
        private String developmentAppKey, developmentAppSecret, productionAppKey, productionAppSecret, site;
        private boolean inProduction;
        private int enabledFeatures;
        private String[] urlAllowList;

        public Builder setDevelopmentAppKey(String v) { developmentAppKey = v; return this; }
        public Builder setDevelopmentAppSecret(String v) { developmentAppSecret = v; return this; }
        public Builder setProductionAppKey(String v) { productionAppKey = v; return this; }
        public Builder setProductionAppSecret(String v) { productionAppSecret = v; return this; }
        public Builder setInProduction(boolean v) { inProduction = v; return this; }
        public Builder setSite(String v) { site = v; return this; }
        public Builder setEnabledFeatures(int features) { enabledFeatures = features; return this; }
        public Builder setUrlAllowList(String[] v) { urlAllowList = v; return this; }

        public AirshipConfigOptions build() { return new AirshipConfigOptions(this); }
    }
}
