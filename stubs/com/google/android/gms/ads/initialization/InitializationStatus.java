// Stand-in for the ads SDK's initialisation status: the placeholder ads have no adapters to report on.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's interface, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
