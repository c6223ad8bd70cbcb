/*
 * Exposes the config screen to Mod Menu by returning a factory that builds it on top of the given
 * parent screen.
 */
package com.jalviria.entityscalecore.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class EntityScaleCoreModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return EntityScaleCoreConfigScreen::create;
    }
}
