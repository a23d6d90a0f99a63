/*
 * Groups the ad enums: ad formats, tracked ad events with the action string each one sends, and
 * the outcome of a show attempt.
 */
package com.ht.adsdk.core.constants;

public class AdEnums {
    public enum AdType {BANNER, INSERT, FULL_VIDEO, REWARD_VIDEO, NATIVE}

    /**
     * The phrase is the action sent with tracked events.
     */
    public enum AdEvent {
        EVENT_AD_SHOW("show"),
        EVENT_AD_SHOW_END("show_end"),
        EVENT_AD_CLICK("click");

        private final String phrase;

        AdEvent(String phrase) {
            this.phrase = phrase;
        }

        public String getPhrase() {
            return phrase;
        }
    }

    /**
     * Constants are lower case, so name() already gives "success", "skip" or "fail".
     */
    public enum AdShowResult {success, skip, fail}
}
