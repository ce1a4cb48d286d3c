// Stand-in for the ad SDK: the holder's handle on its signals loader.
package net.calmeno.cipher;

class SignalsWrapper {
    final SignalsListener signals;

    SignalsWrapper(SignalsListener signals) {
        this.signals = signals;
    }
}
