// Stand-in for the ad mediation SDK's download-confirm info (outside SDK, not served by any registry):
// only used as a parameter type.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
