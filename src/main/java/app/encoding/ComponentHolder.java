package app.encoding;

import app.core.PartsHolder;

public final class ComponentHolder {
    public final ComponentSettings firstService;
    public final ServiceRegistry secondService;
    public final EmptyAwareList firstFactory;
    public final EmptyAwareList secondFactory;
    public final ConfigProvider thirdService;

    /**
     * Copies five fields out of the factory with unchecked casts. A field of the wrong type throws
     * ClassCastException here.
     */
    public ComponentHolder(PartsHolder sessionConfigFactory) {
        this.firstService = (ComponentSettings) sessionConfigFactory.surface;
        this.secondService = (ServiceRegistry) sessionConfigFactory.mirrorMode;
        this.firstFactory = (EmptyAwareList) sessionConfigFactory.configSource;
        this.secondFactory = (EmptyAwareList) sessionConfigFactory.secondaryConfig;
        this.thirdService = (ConfigProvider) sessionConfigFactory.sharedSurfaces;
    }
}
