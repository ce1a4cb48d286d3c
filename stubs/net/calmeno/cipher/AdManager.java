// Stand-in for the ad SDK: the manager of one ad slot, holding its shared state.
package net.calmeno.cipher;

class AdManager {
    AdHolder holder;
}
