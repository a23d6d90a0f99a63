// Stand-in for an ad network SDK's privacy controller (outside SDK, not served by any registry).
package com.kwad.sdk.api;

public class KsCustomController {
}
