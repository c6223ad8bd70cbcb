/*
 * Classifies a core with two flags: suppressed is set for SAFE and CUSTOM_SAFE, forced for RAGE
 * and CUSTOM_RAGE, and NORMAL and CUSTOM set neither. SerializedName gives each constant a
 * lowercase Gson name, and fromString maps free text to a constant with NORMAL as the fallback.
 */
package com.jalviria.entityscalecore.core;

import com.google.gson.annotations.SerializedName;

public enum CoreType {
    @SerializedName("normal")
    NORMAL(false, false),
    
    @SerializedName("safe")
    SAFE(true, false),
    
    @SerializedName("rage")
    RAGE(false, true),
    
    @SerializedName("custom")
    CUSTOM(false, false),
    
    @SerializedName("custom_safe")
    CUSTOM_SAFE(true, false),
    
    @SerializedName("custom_rage")
    CUSTOM_RAGE(false, true);

    private final boolean suppressed;
    private final boolean forced;

    CoreType(boolean suppressed, boolean forced) {
        this.suppressed = suppressed;
        this.forced = forced;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public boolean isForced() {
        return forced;
    }

    /**
     * Case-insensitive: "custom_safe" uppercases to CUSTOM_SAFE. A null name or an unknown name
     * such as "foo" both yield NORMAL instead of throwing.
     */
    public static CoreType fromString(String name) {
        if (name == null) return NORMAL;
        try {
            return CoreType.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return NORMAL;
        }
    }
}
