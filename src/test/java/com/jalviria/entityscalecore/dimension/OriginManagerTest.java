/*
 * Writes an OriginManager into an empty compound through method_75 and reads it back with load,
 * checking that origins from both setOrigin and registerIfAbsent persist.
 */
package com.jalviria.entityscalecore.dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class OriginManagerTest {
    @Test
    void originsRoundTripThroughSavedDataAndTheFirstOneStays() {
        class_5321<class_1937> nether = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
        OriginManager origins = new OriginManager();
        origins.setOrigin(class_1937.field_25179, new class_2338(0, 64, 0));
        origins.registerIfAbsent(nether, new class_2338(-7, 40, 12));
        // registerIfAbsent keeps the first nether origin, so (99, 99, 99) is ignored and only (-7,
        // 40, 12) survives the round trip.
        origins.registerIfAbsent(nether, new class_2338(99, 99, 99));

        OriginManager loaded = OriginManager.load(origins.method_75(new class_2487()));

        assertEquals(Map.of(class_1937.field_25179, new class_2338(0, 64, 0), nether, new class_2338(-7, 40, 12)),
                loaded.getOrigins());
    }
}
