/*
 * Wraps a dimension key and an area id as a handle onto an AreaManager entry. The Area is looked
 * up afresh on each containment check, and the handle turns itself off once it is removed.
 */
package com.jalviria.entityscalecore.area;

import com.jalviria.entityscalecore.api.AreaHandle;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

public class AreaHandleImpl implements AreaHandle {

    private final AreaManager areaManager;
    private final class_5321<class_1937> dimension;
    private final String id;
    /**
     * Set false only by this handle's remove(); removing the area directly through AreaManager
     * leaves it true.
     */
    private boolean valid = true;

    public AreaHandleImpl(AreaManager areaManager, class_5321<class_1937> dimension, String id) {
        this.areaManager = areaManager;
        this.dimension = dimension;
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public void remove() {
        // Repeat calls do nothing, so each handle asks the manager to remove its id at most once.
        if (!valid) {
            return;
        }
        areaManager.removeArea(dimension, id);
        valid = false;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public boolean contains(int x, int y, int z) {
        if (!valid) {
            return false;
        }
        // Looked up by id on every call, so this reflects the first area now registered with that
        // id, or null if none remains.
        Area area = areaManager.getArea(dimension, id);
        return area != null && area.contains(x, y, z);
    }
}
