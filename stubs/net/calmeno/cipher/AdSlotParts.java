// Stand-in for the ad SDK: the parts of an ad slot that AdHolder holds and this add-on never uses.
package net.calmeno.cipher;

class AdConfig {
}

class ResponseCache {
}

class CookieHolder {
}

class MetadataCache {
}

class MediationManager {
}

class OverlayState {
}

class AdListenerProxy {
}

class RendererHandler {
}

class InterstitialHandler {
}

class LoaderState {
}

class AdRequestInfo {
}

class NativeAdInfo {
}
