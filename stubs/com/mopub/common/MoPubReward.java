// Stand-in for the MoPub SDK's MoPubReward, what a watched rewarded video earns.
package com.mopub.common;

public class MoPubReward {
}
