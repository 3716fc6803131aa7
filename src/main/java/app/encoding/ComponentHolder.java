package app.encoding;

import app.core.PartsHolder;

public final class ComponentHolder {
    public final ComponentSettings firstService;
    public final ServiceRegistry secondService;
    public final EmptyAwareList firstFactory;
    public final EmptyAwareList secondFactory;
    public final ConfigProvider thirdService;

    /**
     * Copies five fields out of the parts holder with unchecked casts. A field of the wrong type throws
     * ClassCastException here.
     */
    public ComponentHolder(PartsHolder parts) {
        this.firstService = (ComponentSettings) parts.surface;
        this.secondService = (ServiceRegistry) parts.mirrorMode;
        this.firstFactory = (EmptyAwareList) parts.configSource;
        this.secondFactory = (EmptyAwareList) parts.secondaryConfig;
        this.thirdService = (ConfigProvider) parts.sharedSurfaces;
    }
}
