// Stand-in for the MoPub SDK's MediationSettings, the settings of one mediated network.
package com.mopub.common;

public interface MediationSettings {
}
