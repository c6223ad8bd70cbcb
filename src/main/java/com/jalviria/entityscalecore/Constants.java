/*
 * Holds the mod id, display name and a shared SLF4J logger named after the display name.
 */
package com.jalviria.entityscalecore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MOD_ID = "entityscalecore";
    public static final String MOD_NAME = "EntityScaleCore";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
