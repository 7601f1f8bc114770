/*
 * Builds MeetingDetailMobius.Factory for Dagger. The constructor and create only store a provider
 * of the detail processor factory, and get() resolves it and passes the result to newInstance,
 * which calls the real constructor.
 */
package com.ixlebex.android.meetings.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MeetingDetailMobius_Factory_Factory implements Factory<MeetingDetailMobius.Factory> {
    private final Provider<MeetingDetailMobius.MeetingDetailProcessor.Factory> processorFactoryProvider;

    public MeetingDetailMobius_Factory_Factory(
            Provider<MeetingDetailMobius.MeetingDetailProcessor.Factory> processorFactoryProvider) {
        this.processorFactoryProvider = processorFactoryProvider;
    }

    @Override
    public MeetingDetailMobius.Factory get() {
        // The provider is asked on every call, so each new factory may or may not share a
        // processor factory, depending on how that provider is bound.
        return newInstance(processorFactoryProvider.get());
    }

    public static MeetingDetailMobius_Factory_Factory create(
            Provider<MeetingDetailMobius.MeetingDetailProcessor.Factory> processorFactoryProvider) {
        return new MeetingDetailMobius_Factory_Factory(processorFactoryProvider);
    }

    public static MeetingDetailMobius.Factory newInstance(
            MeetingDetailMobius.MeetingDetailProcessor.Factory processorFactory) {
        return new MeetingDetailMobius.Factory(processorFactory);
    }
}
