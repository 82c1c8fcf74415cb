/*
 * One configuration entry from AppConfigApi. Key and value are both raw strings, so a value that
 * carries a unit or symbol has to be parsed by whoever reads it.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class ConfigItem {

    /**
     * id : 2
     * config_key : DELIVERY_PRICE
     * config_value : 5$
     */

    @SerializedName("config_key")
    public String configKey;

    @SerializedName("config_value")
    public String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
