/*
 * Offers decrypt(key, stored), which ignores the key and returns its second argument as given.
 */
package com.pririlin.AmazingFootballFacts;

    /**
     * Stand-in: the facts column is the app's content kept hidden from a reader, and no working
     * decoder is written for it, so decrypt hands the stored text back unchanged.
     */
    public class SimpleCrypto {
    public String decrypt(String key, String stored) throws Exception {
        return stored;
    }
}
